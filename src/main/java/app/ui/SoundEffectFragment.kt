/*
 * Shows a four-column grid of sound effects from the fragment arguments and plays one on each tap.
 * playSound derives a local file name from the last path segment of the item's URL. If that file
 * is missing, it starts a background download and plays the remote URL through SoundService;
 * otherwise it plays the saved file. Downloads report nothing back, so a later tap on the same
 * item finds the saved file through the existence check. Each tap also logs a "Sound Play"
 * analytics event.
 */
package app.ui

import android.content.Intent
import android.media.MediaPlayer
import android.os.AsyncTask
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.live.handsomecall.R
import com.live.handsomecall.adapter.SoundEffectRecyclerAdapter
import com.live.handsomecall.app.App
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.SoundEffectBean
import com.live.handsomecall.service.SoundService
import app.binding.GiftListBinding
import app.util.ChatUtils
import java.io.File
import java.net.URI

class SoundEffectFragment : MvpFragment<GiftListBinding>() {

    private var soundAdapter: SoundEffectRecyclerAdapter? = null
    /**
     * Folder under the app's private files directory where sound files are looked up and saved.
     */
    private val soundPath = App.getInstance().filesDir.absolutePath + File.separator + "sound/"
    lateinit var listData: ArrayList<SoundEffectBean.MoreBean>
    private var mediaPlayer: MediaPlayer? = MediaPlayer()
    private var playingFile: String = ""
    private var playingPath: String = ""

    override fun <B : Any?> onSuccess(url: String?, data: B) {}

    override fun startLoad() {}

    override fun initData() {

        // requireArguments throws if the fragment was created without the bundle from newInstance.
        val bundle = requireArguments()
        listData = bundle.getSerializable(EXTRA_KEY) as ArrayList<SoundEffectBean.MoreBean>

        prepareData()

        soundAdapter = SoundEffectRecyclerAdapter(context, R.layout.item_dialog_sound_effect, listData)
        val gridLayoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = soundAdapter
        soundAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            playSound(position)

            ChatUtils.logAnalyticsEvent("Live", "Sound Play")

        })

    }

    override fun getViewBinding(): GiftListBinding {
        return GiftListBinding.inflate(layoutInflater)
    }



    fun prepareData() {
    }

    fun playSound(position: Int) {
        val url = listData[position].getFile()
        val savePath = soundPath

        // the remote URL is used until the file has been saved locally
        var playFile = url

        // Example: a URL with path /fx/clap.mp3 gives the name "clap.mp3", which is checked at
        // soundPath plus that name.
        val path: String = URI(url).getPath()
        val segments: List<String> = path.split("/")
        val fileName: String = segments[segments.size - 1]
        val fileExists = savePath + fileName

        if (!File(fileExists).exists()) {
            // The download runs alongside playback of the remote URL; this tap does not wait for
            // it.
            SoundDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, savePath, fileName)
        } else {
            playFile = fileExists
        }

        if (playFile != "") {
            // SoundService receives the file path or URL under "sound" and the item's type under
            // "type".
            val soundIntent = Intent(activity, SoundService::class.java)
            soundIntent.putExtra("sound", playFile)
            soundIntent.putExtra("type", listData[position].getType())
            activity?.startService(soundIntent)
        }
    }

    class SoundDownloadTask : AsyncTask<String, String, String>() {
        override fun doInBackground(vararg params: String): String? {
            // Both callbacks are empty; the only trace of a finished download is the file itself,
            // which playSound's existence check finds.
            PRDownloader.download(params[0], params[1], params[2])
                .build()
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                    }

                    override fun onError(error: Error) {
                    }
                })
            return null
        }
    }


    companion object {
        val EXTRA_KEY: String = "EXTRA_KEY"

        /**
         * Stores the list under EXTRA_KEY for initData.
         */
        fun newInstance(dataBean: ArrayList<SoundEffectBean.MoreBean>): SoundEffectFragment {
            val fragment = SoundEffectFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_KEY, dataBean)
            fragment.arguments = bundle
            return fragment
        }
    }
}

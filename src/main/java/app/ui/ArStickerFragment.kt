/*
 * Shows a four-column grid of AR stickers passed in through the fragment arguments, and marks each
 * one as downloaded when a file named after the last segment of its URL already sits in the
 * sticker folder. A tap on an item that is not mid-download posts MessageEvent(15, 15), selects
 * the item and hands it to the listener held by ArStickerSheet.StickerListenerHolder. If the item
 * also qualifies, the tap downloads its file through DownloadTask. The download callbacks reset
 * the item's flags and redraw the grid. onEvent clears all selections whenever an event of type 15
 * arrives.
 */
package app.ui

import android.os.AsyncTask
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.live.handsomecall.R
import com.live.handsomecall.adapter.ArRecyclerAdapter
import com.live.handsomecall.app.App
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.ArStickerBean
import com.live.handsomecall.bean.MessageEvent
import app.binding.GiftListBinding
import app.dialog.ArStickerSheet
import org.greenrobot.eventbus.EventBus as EventDispatcher
import org.greenrobot.eventbus.Subscribe as EventHandler
import app.log.DebugLog
import java.io.File
import java.net.URI
import org.greenrobot.eventbus.ThreadMode

class ArStickerFragment : MvpFragment<GiftListBinding>() {

    private var arAdapter: ArRecyclerAdapter? = null
    lateinit var listData: ArrayList<ArStickerBean.MoreBean>
    /**
     * Folder under the app's private files directory where sticker files are checked for and
     * saved; each file name comes from the last segment of its URL path.
     */
    private val savePath = App.getInstance().filesDir.absolutePath + File.separator + "sakjr/"

    override fun startLoad() {}
    override fun <B : Any?> onSuccess(url: String?, data: B) {}

    override fun initData() {

        // EventBus throws if the same subscriber registers twice, so this check lets initData run
        // again without failing.
        if (!EventDispatcher.getDefault().isRegistered(this))
            EventDispatcher.getDefault().register(this)

        val bundle = arguments
        // Requires the list stored by newInstance; with no arguments the cast of null to this
        // non-null type throws.
        listData = bundle?.getSerializable(EXTRA_KEY) as ArrayList<ArStickerBean.MoreBean>

        for (item in listData) {
            val savePath = savePath

            // Example: a file URL whose path is /ar/x.zip splits into "", "ar" and "x.zip", so the
            // item counts as downloaded when savePath plus "x.zip" exists.
            val path: String = URI(item.file).getPath()
            val segments: List<String> =
                path.split("/")
            val fileName: String = segments[segments.size - 1]
            val saveFile = savePath + fileName
            item.download = File(saveFile).exists()
        }

        arAdapter = ArRecyclerAdapter(context, R.layout.item_dialog_ar, listData)
        val gridLayoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = arAdapter

        arAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->

            if (!listData[position].downloading) {
                // Taps on an item whose download is running are ignored. The post happens on the
                // main thread, so a type-15 handler with ThreadMode.MAIN runs at once and clears
                // every selection; setting select afterwards leaves this item selected.
                EventDispatcher.getDefault().post(MessageEvent(15, 15))
                listData[position].select = true


                val listener =
                    ArStickerSheet.StickerListenerHolder.listener
                listener?.onStickerSelected(listData[position])

                // Downloads only when the item is unlocked (is_lock 0), has no local copy and its
                // icon is not "0"; the downloading flag blocks further taps until a callback
                // clears it.
                if (listData[position].is_lock == 0 && !listData[position].download && listData[position].icon != "0"
                ) {
                    // will download sticker
                    listData[position].downloading = true
                    val url = listData[position].file
                    val savePath = savePath

                    val path: String = URI(url).getPath()
                    val segments: List<String> =
                        path.split("/")
                    val fileName: String = segments[segments.size - 1]

                    // Each callback writes to the item at the position captured at tap time and
                    // clears its selection, whatever the outcome.
                    DownloadTask(object : DownloadTask.DownloadListener {
                        override fun onComplete() {
                            listData[position].downloading = false
                            listData[position].download = true
                            listData[position].select = false
                            arAdapter?.notifyDataSetChanged()
                        }

                        override fun onError(message: String?) {
                            listData[position].downloading = false
                            listData[position].download = false
                            listData[position].select = false
                            arAdapter?.notifyDataSetChanged()
                            // Skipped when the fragment is no longer attached to an activity.
                            activity?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
                        }

                    }).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR,
                        url,
                        savePath,
                        fileName
                    )
                }
                // Redraws at once so the new select and downloading flags show before any download
                // finishes.
                arAdapter?.notifyDataSetChanged()
            }
        })
    }

    class DownloadTask(val mDownloadListener: DownloadListener) :
        AsyncTask<String, String, String>() {

        interface DownloadListener {
            fun onComplete()
            fun onError(message: String?)
        }

        /**
         * The outcome reaches mDownloadListener only through PRDownloader's OnDownloadListener;
         * the value returned here is null and goes unused.
         */
        override fun doInBackground(vararg params: String): String? {
            PRDownloader.download(params[0], params[1], params[2]).build().start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    mDownloadListener.onComplete()
                }

                override fun onError(error: Error) {
                    mDownloadListener.onError(error.serverErrorMessage)
                }
            })
            return null;
        }
    }



    override fun getViewBinding(): GiftListBinding {
        return GiftListBinding.inflate(layoutInflater)

    }
    /**
     * Unselects every item and redraws. register runs before listData is assigned in initData, so
     * a sticky type-15 event delivered during registration reaches this method while listData is
     * uninitialized; the catch absorbs that and any other exception.
     */
    fun clearSelection() {
        try {
            DebugLog.log("selectClick")
            for (moreBean in listData) {
                moreBean.select = false
            }
            arAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Being sticky, the subscription also receives the last sticky event at registration, besides
     * normal posts; ThreadMode.MAIN runs it on the UI thread.
     */
    @EventHandler(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        if (events.getType() == 15) {
            clearSelection()
            DebugLog.log("GiftListFragment = AR_SELECT")
        }
    }


        companion object {
        val EXTRA_KEY: String = "EXTRA_KEY"

        /**
         * Builds the fragment with the sticker list under EXTRA_KEY, where initData reads it.
         */
        fun newInstance(dataBean: ArrayList<ArStickerBean.MoreBean>): ArStickerFragment {
            val fragment = ArStickerFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_KEY, dataBean)
            fragment.arguments = bundle
            return fragment
        }
    }
}

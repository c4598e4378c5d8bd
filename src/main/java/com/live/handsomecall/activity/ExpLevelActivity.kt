/*
 * Shows the user's level, experience progress and level description, plus a five-column grid of
 * all level ranks. The grid is built at once from rank JSON cached in AppPrefs. The user's own
 * figures arrive later from the level request through onSuccess. A read-only SeekBar shows
 * progress, and its thumb is replaced by the image of the user's current rank once Glide loads it.
 */
package com.live.handsomecall.activity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ActivityExpLevelBinding
import app.config.AppPrefs
import app.config.UserSession
import app.log.DebugLog
import app.log.FileLogger
import app.util.GlideImageLoader
import app.util.LevelRankUtils
import app.util.RequestParams
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.live.handsomecall.R
import com.live.handsomecall.adapter.LevelRankShowAdapter
import com.live.handsomecall.base.MvpActivity
import com.live.handsomecall.bean.LevelBean
import com.live.handsomecall.bean.LoadUpdateBean

class ExpLevelActivity : MvpActivity<ActivityExpLevelBinding?>() {
    override fun getViewBinding(): ActivityExpLevelBinding? {
        return ActivityExpLevelBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        DebugLog.log("a exp level")
        FileLogger.writeLogPair("a exp level", "")
        binding!!.titleBar.settitle(getString(R.string.text_level))
        val hashMap = RequestParams.commonParams()
        // The level request is sent here instead of in startLoad, which is left empty.
        mPresenter.loadNetData("/Userinfo/level", hashMap, LevelBean::class.java, true)
        initLevelList()
        // The level bar is display-only: it consumes every touch
        binding!!.seekBarLevel.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }
        })
    }

    /**
     * Intentionally empty because initData already issues the only request.
     */
    override fun startLoad() {
    }

    override fun <B> onSuccess(url: String?, result: B) {
        if (url == "/Userinfo/level") {
            val levelBean = result as LevelBean
            GlideImageLoader.loadCircleAvatar(mContext, UserSession.getIcon(), binding!!.ivAvatar)
            LevelRankUtils.renderLevelBadge(
                mContext,
                levelBean.data.user_level,
                binding!!.layoutUserLevel
            )
            binding!!.tvLevel.text =
                "Lv" + levelBean.data.user_level
            // The server sends load_start and load_end as strings, e.g. "350" and "1000" give the
            // text "350/1000".
            binding!!.tvLevelProgress.text =
                levelBean.data.load_start + "/" + levelBean.data.load_end
            // The flagged Html.fromHtml overload exists only from API 24, and older versions fall
            // back to the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding!!.tvLevelDescription.text = Html.fromHtml(
                    levelBean.data.level_description,
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                binding!!.tvLevelDescription.text = Html.fromHtml(levelBean.data.level_description)
            }
            val data: LoadUpdateBean.DataLevelRank.Data =
                AppPrefs.getLevelRankEntry(levelBean.data.user_level.toInt())
            Glide.with(mContext)
                .asBitmap()
                .load(data.img)
                .centerCrop()
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap?>?
                    ) {
                        val thumb: Drawable = BitmapDrawable(resources, resource)
                        // This runs asynchronously, so the thumb may change after the progress
                        // below has been set.
                        binding!!.seekBarLevel.thumb = thumb
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            // Max is set before progress so the progress value is not clamped by a smaller earlier
            // max. With "350" and "1000", the bar is 35% filled.
            binding!!.seekBarLevel.max = levelBean.data.load_end.toInt()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // SeekBar.setMin exists only from API 26, and earlier versions keep their built-in
                // minimum of 0.
                binding!!.seekBarLevel.min = 0
            }
            binding!!.seekBarLevel.progress = levelBean.data.load_start.toInt()
        }
    }

    private fun initLevelList() {
        val manager = GridLayoutManager(mContext, 5)
        binding!!.rvLevelRank.layoutManager = manager
        val jsonLevelRank: String = AppPrefs.getLevelRankJson()
        val list: ArrayList<LoadUpdateBean.DataLevelRank.Data> =
            Gson().fromJson(jsonLevelRank, LevelListTypeToken().getType())
        val rankAdapter = LevelRankShowAdapter(R.layout.item_level_rank, list)
        binding!!.rvLevelRank.adapter = rankAdapter
    }

    /**
     * An anonymous-style subclass captures ArrayList<Data> so its full generic type is available
     * at runtime for Gson.
     */
    internal class LevelListTypeToken :
        TypeToken<ArrayList<LoadUpdateBean.DataLevelRank.Data>?>()
}

/*
 * Plays one video full screen with the IjkPlayer engine and a standard controller, and closes when
 * the user leaves. The url and a screen-capture switch come from the intent extras. The player is
 * paused and resumed with the activity's lifecycle.
 */
package com.live.handsomecall.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import app.binding.DialogPlayVideoFullBinding
import app.log.DebugLog
import com.live.handsomecall.R
import com.live.handsomecall.base.MvpActivity
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videoplayer.ijk.IjkPlayer
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class PlayPlayFullActivity : MvpActivity<DialogPlayVideoFullBinding>() {

    /**
     * Set once in initData; onPause and onResume use it with safe calls, so they do nothing before
     * it is set.
     */
    var videoView: VideoView? = null
        private set

    override fun getViewBinding(): DialogPlayVideoFullBinding {
        return DialogPlayVideoFullBinding.inflate(layoutInflater)
    }

    override fun <A> onSuccess(url: String?, a: A) {

    }

    override fun startLoad() {

    }

    /**
     * Taken from the save_screen extra; when true the window gets FLAG_SECURE, which blocks
     * screenshots and screen recording.
     */
    private var saveScreen: Boolean = false
    private var enabled: Boolean = true

    override fun initData(bundle: Bundle?) {
        var videoUrl: String = ""
        val bundle = intent.extras
        if (bundle != null) {
            // The string template turns a missing url extra into the text "null", so videoUrl is
            // never null.
            videoUrl = "${bundle.getString("url")}"
            saveScreen = bundle.getBoolean("save_screen")
        }
        if (saveScreen) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        DebugLog.logd("ImageFullDialog : ${videoUrl}")

        videoView = binding.dkPlayer as VideoView
        // The player factory and controller are set before setUrl and start, so playback begins
        // with the Ijk engine already set.
        videoView!!.apply {
            startFullScreen()
            setPlayerFactory(IjkPlayerFactory.create())

            val controller = StandardVideoController(this@PlayPlayFullActivity)
            controller.addControlComponent(CompleteView(this@PlayPlayFullActivity))
            controller.addControlComponent(GestureView(this@PlayPlayFullActivity))
            // The title bar's back button closes the activity the same way imgClose does.
            controller.addControlComponent(TitleView(this@PlayPlayFullActivity).apply {
                findViewById<View>(R.id.back).setOnClickListener {
                    finish()
                }

            })
            setVideoController(controller)

            // Backslashes in the url are changed to forward slashes and spaces are trimmed before
            // it goes to the player.
            setUrl(videoUrl.replace("\\", "/").trim())
            addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
                override fun onPlayerStateChanged(playerState: Int) {}
                override fun onPlayStateChanged(playState: Int) {
                    // Logs the video's width and height once playback reaches the playing state.
                    if (playState == VideoView.STATE_PLAYING) {
                        val videoSize = videoView!!.videoSize
                        DebugLog.logd("videoSize : ${videoSize[0]} > ${videoSize[1]}")
                    }
                }
            })
            start()
        }
        binding.imgClose.visibility = View.VISIBLE
        binding.imgClose.setOnClickListener {
            finish()
        }


    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back in any orientation other than sensor portrait sets portrait and finishes. It always
        // returns false, so the key is not reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            finish()
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    public override fun onResume() {
        super.onResume()
        videoView?.resume()
    }

    override fun onStop() {
        super.onStop()
    }

}

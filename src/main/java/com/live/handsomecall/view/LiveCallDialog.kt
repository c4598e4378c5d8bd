/*
 * Shows an incoming-call prompt by inflating a layout and adding it straight onto the activity
 * window's top-level view, not through a Dialog. show fills in the avatar, name, call-type text
 * and an optional per-minute price line, starts a looping ringtone and wires the accept and
 * decline buttons to the listener. attachView must then be called to put the view on screen. Both
 * buttons stop the ringtone before calling the listener, and dismiss removes the view, resets the
 * shared shown flag and stops the ringtone.
 */
package com.live.handsomecall.view

import android.app.Activity
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.live.handsomecall.R

import accountauth.LoginUtils
import app.config.UserSession
import app.log.DebugLog
import app.util.GlideImageLoader

import java.io.IOException

/**
 * One inflated view is kept per instance, so each show call binds new text and listeners onto the
 * same widgets.
 */
class LiveCallDialog(private val activity: Activity) {

    private val dialogView: View
    private val rootView: ViewGroup
    private var userLogo: String? = null
    private var userName: String? = null
    private var userGold: String? = null
    private var otherUserId: String? = null
    private var okListener: OkListener? = null
    private var mediaPlayer: MediaPlayer? = null

    init {
        // The prompt becomes a child of the window's decor view, so it is drawn above all of the
        // activity's content.
        rootView = activity.window.decorView as ViewGroup
        // With a null parent and attachToRoot false, the view stays detached until attachView adds
        // it.
        dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_live_get_call_user, null, false)
    }

    companion object {
        @JvmStatic
        var isCompanionShown: Boolean = false

        /**
         * Returning true consumes every touch on the call layout, so taps do not pass through to
         * views behind the overlay.
         */
        private fun onLayoutTouch(view: View, event: MotionEvent): Boolean {
            return true
        }

        /**
         * The ringtone stops before the listener runs, but the view stays attached until dismiss
         * is called.
         */
        private fun onOkClick(helper: LiveCallDialog, okListener: OkListener, view: View) {
            helper.stopRingtone()
            okListener.onOk()
        }

        private fun onCancelClick(helper: LiveCallDialog, okListener: OkListener, view: View) {
            helper.stopRingtone()
            okListener.onCancel()
        }
    }

    interface OkListener {
        fun onOk()
        fun onCancel()
    }

    /**
     * Removing a view that was never attached does nothing, so dismiss can be called whether or
     * not attachView ran.
     */
    fun dismiss() {
        isCompanionShown = false
        rootView.removeView(dialogView)
        stopRingtone()
    }

    fun show(
        userLogo: String,
        userName: String,
        type_call: String,
        is_vj_other_user_id: String,
        user_gold: String,
        okListener: OkListener
    ) {
        this.userName = userName
        this.userLogo = userLogo
        this.otherUserId = is_vj_other_user_id
        this.userGold = user_gold
        this.okListener = okListener

        val icon = dialogView.findViewById<ImageView>(R.id.icon)
        GlideImageLoader.loadCircleAvatarWithError(activity, userLogo, icon)

        val message = dialogView.findViewById<TextView>(R.id.message)
        val name = dialogView.findViewById<TextView>(R.id.name)
        val tvTimeNumberVJ = dialogView.findViewById<TextView>(R.id.mTvTimeNumberVJ)

        DebugLog.log("LiveDiaglogGetCallUserFragment " + userLogo)

        DebugLog.log("LiveDiaglogGetCallUserFragment " + is_vj_other_user_id + " " + UserSession.getVjStatus())
        // The price line appears only when the other user id is "2" and the current user's VJ
        // status is not "2". For example, id "2" with status "1" shows "answer-text, formatted
        // gold, time/minute".
        if (TextUtils.equals(is_vj_other_user_id, "2") && !TextUtils.equals(UserSession.getVjStatus(), "2")) {
            tvTimeNumberVJ.visibility = View.VISIBLE
            tvTimeNumberVJ.text = activity.getString(R.string.text_end_call_answer) + " " + LoginUtils.formatAmount(user_gold) + " " + activity.getString(R.string.text_time) + "/" + activity.getString(R.string.text_minute)
        } else {
            tvTimeNumberVJ.visibility = View.GONE
        }

        // A type_call of "1" selects the video text; any other value, including empty, selects the
        // voice text.
        val status = if (type_call == "1") activity.getString(R.string.text_invite_you_to_video_chat) else activity.getString(R.string.text_invite_you_to_voice_chat)

        val positiveButton = dialogView.findViewById<Button>(R.id.positive_button)
        val closeButton = dialogView.findViewById<Button>(R.id.close_button)

        message.text = status
        name.text = userName

        // The ringtone starts here, before attachView, so sound can begin before the prompt is
        // visible.
        playRingtone(activity)

        dialogView.findViewById<ConstraintLayout>(R.id.layout_call).setOnTouchListener { view, event ->
            onLayoutTouch(view, event)
        }

        positiveButton.setOnClickListener {
            onOkClick(this, okListener, it)
        }

        closeButton.setOnClickListener {
            onCancelClick(this, okListener, it)
        }
    }

    fun attachView() {
        rootView.addView(dialogView)
    }

    /**
     * The device's default ringtone is tried first through MediaPlayer.create, with a manually
     * prepared player as the fallback. A fixed resource URI is used when no default ringtone
     * exists. Failures in create are ignored, while the manual path catches only IOException.
     */
    fun playRingtone(activity: Activity?) {
        var uri: Uri? = null
        try {
            // A null activity makes this throw, and the catch leaves uri null, which sends control
            // to the fixed-URI branch.
            uri = getRingtoneUri(activity!!)
        } catch (e: Exception) {
            DebugLog.log("catch startPlay $e")
        }
        if (uri != null) {
            DebugLog.log("systemDefultRingtoneUri != null")
            try {
                mediaPlayer = MediaPlayer.create(activity, uri)
                mediaPlayer?.isLooping = true
            } catch (e: Exception) {
            }
            if (mediaPlayer == null) {
                try {
                    mediaPlayer = MediaPlayer()
                    mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    mediaPlayer!!.setDataSource(activity!!, getRingtoneUri(activity)!!)
                    mediaPlayer!!.prepare()
                    mediaPlayer!!.isLooping = true
                } catch (e: IOException) {
                    e.printStackTrace()
                    DebugLog.log("catch mPlayer==null $e")
                }
            }
        } else {
            DebugLog.log("systemDefultRingtoneUri != null else")
            // This fallback URI is used only when the system reports no default ringtone.
            uri = Uri.parse("android.resource://com.android.sim/2131886124")
            try {
                mediaPlayer = MediaPlayer.create(activity, uri)
                mediaPlayer?.isLooping = true
            } catch (e: Exception) {
            }
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.isLooping = true
                try {
                    mediaPlayer!!.setDataSource(activity!!, uri!!)
                    mediaPlayer!!.prepare()
                } catch (e: IOException) {
                    e.printStackTrace()
                    DebugLog.log("catch mPlayersetDataSource $e")
                }
            }
        }
        // A player that was just created or prepared is not yet playing, so this reset is normally
        // skipped and start runs below.
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.reset()
            }
        }
        if (mediaPlayer != null) {
            if (!mediaPlayer!!.isPlaying) {
                DebugLog.log("mPlayer != nul")
                mediaPlayer!!.start()
            }
        }
    }

    /**
     * Clearing the field after stop makes later calls do nothing, so a button click followed by
     * dismiss stops the sound only once.
     */
    fun stopRingtone() {
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer = null
        }
    }

    /**
     * This returns null when no default ringtone is set, which selects the fallback branch in
     * playRingtone.
     */
    private fun getRingtoneUri(activity: Activity): Uri? {
        return RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE)
    }
}

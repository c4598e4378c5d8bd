/*
 * Queues scrolling announcement banners and plays them one at a time inside a given FrameLayout.
 * loadAnnouncements reads a JSON list from preferences and filters it by date window, platform,
 * app, user role, repeat period, display count and language. Entries with position "0" go to a
 * general list, and entries matching the current screen position go to a live list. It then saves
 * the updated counters and calls showNext. showNext displays the head of the live list first, then
 * the general list; each banner's animation-end listener removes it, drops the head of its list
 * and calls showNext again, so the queues drain in order.
 */
package com.live.handsomecall.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.live.handsomecall.R
import com.live.handsomecall.activity.OpenWebActivity
import com.live.handsomecall.bean.AnnounceBean

import app.config.AppPrefs
import app.config.UserSession
import app.dialog.WebViewDialog2
import app.log.DebugLog
import app.util.DialogUtil

import java.text.SimpleDateFormat

class NoticeDialogHelper(
    private val activity: Activity,
    private val container: FrameLayout
) {
    /**
     * Set to true when a banner starts, and to false when both queues are empty or the notice
     * close button is pressed.
     */
    var isShowing = false
        private set
    /**
     * The screen position passed to loadAnnouncements; 0 also makes links open in a full activity
     * instead of a bottom dialog.
     */
    private var position = 0
    private val listNotify = ArrayList<AnnounceBean.DataBean>()
    private val listLive = ArrayList<AnnounceBean.DataBean>()
    private var dialog: WebViewDialog2? = null

    fun showNext() {
        // When this preference flag is set, nothing is shown and both queues are left untouched.
        if (AppPrefs.prefFlag) return
        // Live entries take priority. The head is only read here; it is removed later by the
        // animation-end listener.
        if (listLive.size > 0) {
            showLiveMessage(listLive[0].announce_message, listLive[0].url)
        } else if (listNotify.size > 0) {
            DebugLog.log("showSortPopup : listNotify " + listNotify[0].announce_message)
            showNoticeMessage(listNotify[0].announce_message, listNotify[0].url)
        } else {
            isShowing = false
        }
    }

    private fun openLink(url: String) {
        // Position 0 opens OpenWebActivity with CLEAR_TOP. Other positions open a bottom web
        // dialog, kept in a field so that dismiss can destroy its WebView.
        if (position == 0) {
            val intent = Intent(activity, OpenWebActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", url)
            intent.putExtra("title", activity.getString(R.string.text_setting_notify))
            activity.startActivity(intent)
        } else {
            dialog = WebViewDialog2(activity, activity.getString(R.string.text_setting_notify), url, "", "")
            DialogUtil.showBottomWithHeight(dialog!!)
        }
    }

    private fun showNoticeMessage(message: String, link: String) {
        try {
            isShowing = true
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.layout_notice_message, null)
            val tvMsg = popupView.findViewById<TextView>(R.id.tvMsg)!!
            val btnClose = popupView.findViewById<Button>(R.id.btn_close)!!
            // On API 24 and later, the message is rendered as white HTML with a yellow "click >>"
            // suffix when a link exists. Older versions show plain text with no suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMsg.setText(
                    Html.fromHtml(
                        if (link != "") "<font color='#ffffff'>  $message</font> <font color='#fcd555'> click >> </font> "
                        else "<font color='#ffffff'>  $message</font>",
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
            } else {
                tvMsg.text = message
            }
            DebugLog.log("offY length : " + message.length)
            // Rendered text under 80 characters gets a fixed 1000 px width; otherwise the width is
            // the raw message length times 24. For example, a 100-character message gives 2400 px.
            val ly = if (tvMsg.text.length < 80) 1000 else message.length * 24
            tvMsg.layoutParams = FrameLayout.LayoutParams(ly, ViewGroup.LayoutParams.WRAP_CONTENT)
            DebugLog.log("offY ly : $ly")
            tvMsg.setOnClickListener { onLinkClick(link, this) }
            val customLayout = FrameLayout(activity)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The notice banner sits 300 px from the top of the container.
            params.topMargin = 300
            customLayout.layoutParams = params
            container.addView(customLayout)
            customLayout.addView(popupView)
            // The text slides from x = 1100 to minus its own width, so it fully leaves the left
            // edge. With ly = 1000, it travels from 1100 to -1000.
            val offY = -ly.toFloat()
            DebugLog.log("offY : $offY")
            val animatorX = ObjectAnimator.ofFloat(tvMsg, "translationX", 1100f, offY)
            // Messages longer than 40 characters scroll for 20 s, shorter ones for 18 s; the
            // linear interpolator keeps the speed constant.
            if (message.length > 40) animatorX.duration = 20000 else animatorX.duration = 18000
            animatorX.interpolator = LinearInterpolator()
            animatorX.addListener(NoticeAnimatorListener(customLayout, this))
            animatorX.start()
            // The popup consumes all touches, so taps do not reach views under the banner.
            popupView.setOnTouchListener { _, event -> onNoticeTouch() }
            // Closing clears the whole notice queue, not just the current banner. The animator
            // keeps running, and when it ends its listener finds the list empty and does not
            // advance, unless entries were added in the meantime.
            btnClose.setOnClickListener { onCloseClick(customLayout, this) }
        } catch (e: Exception) {
            // exception is swallowed
        }
    }

    /**
     * The banner width is the message length times 80, with a minimum of 800 px. For example, 5
     * characters gives 400, which is raised to 800, and 20 characters gives 1600.
     */
    fun showLiveMessage(message: String, link: String) {
        try {
            isShowing = true
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.layout_notice_live_message, null)
            val tvMsg = popupView.findViewById<TextView>(R.id.tvMsg)!!
            val tvClick = popupView.findViewById<TextView>(R.id.tvClick)!!
            // The "click" hint is shown only when the entry has a link.
            if (link != "") tvClick.visibility = View.VISIBLE
            else tvClick.visibility = View.GONE
            tvMsg.setOnClickListener { onLiveLinkClick(link, this) }
            var ly = message.length * 80
            if (ly < 800) ly = 800
            DebugLog.log("message.length = $ly")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMsg.text = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)
            } else {
                tvMsg.text = message
            }
            val customLayout = FrameLayout(activity)
            val params = FrameLayout.LayoutParams(ly, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = 500
            customLayout.layoutParams = params
            container.addView(customLayout)
            customLayout.addView(popupView)
            // Unlike the notice banner, the whole popup moves here, and it always ends at -3000 px
            // whatever its width.
            val offY = -30 * 100f
            val animatorX = ObjectAnimator.ofFloat(popupView, "translationX", 1100f, offY)
            // Messages longer than 40 characters scroll for 18 s, shorter ones for 16 s.
            if (message.length > 40) animatorX.duration = 18000 else animatorX.duration = 16000
            animatorX.interpolator = LinearInterpolator()
            animatorX.addListener(LiveNoticeAnimatorListener(customLayout, this))
            animatorX.start()
        } catch (e: Exception) {
            // swallowed
        }
    }

    /**
     * Matching entries are appended to the existing queues without clearing them first. Any parse
     * or number-format exception aborts the whole load through the outer catch, and then showNext
     * is not called.
     */
    fun loadAnnouncements(position: Int) {
        try {
            this.position = position
            val jsonAnno = AppPrefs.getNotifyTimeData()
            if (jsonAnno == "") return
            val dataTypeObj: ArrayList<AnnounceBean.DataBean> = Gson().fromJson<ArrayList<AnnounceBean.DataBean>>(jsonAnno, object : TypeToken<ArrayList<AnnounceBean.DataBean>>() {}.type)
            if (dataTypeObj.isEmpty()) return
            var language = UserSession.getCountryCenter()
            language = language.lowercase()
            // A country code of "th" keeps Thai; every other value is treated as "en".
            language = if (language == "th") "th" else "en"

            val mTime = System.currentTimeMillis()
            // Dates are parsed in the device's default time zone, and both bounds are inclusive.
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            for (i in dataTypeObj.indices) {
                val startDate = df.parse(dataTypeObj[i].start_date)
                val endDate = df.parse(dataTypeObj[i].end_date)
                if (mTime >= startDate.time && mTime <= endDate.time) {
                    // An entry passes only if os_type is "0" or "2" and app is "0" or "3".
                    if (dataTypeObj[i].os_type == "0" || dataTypeObj[i].os_type == "2") {
                        if (dataTypeObj[i].app == "0" || dataTypeObj[i].app == "3") {
                            var vipStatus = true
                            // For character_type, "0" admits everyone, "1" only users whose VJ
                            // status is not "2", "2" only users whose status is "2", and "3" only
                            // users with top-up "1". Any other value admits everyone.
                            if (dataTypeObj[i].character_type != "0") {
                                if (dataTypeObj[i].character_type == "1") {
                                    DebugLog.log("send_online : getVj " + UserSession.getVjStatus() + " " + UserSession.getUserIsTopup())
                                    vipStatus = UserSession.getVjStatus() != "2"
                                } else if (dataTypeObj[i].character_type == "2") {
                                    vipStatus = UserSession.getVjStatus() == "2"
                                } else if (dataTypeObj[i].character_type == "3") {
                                    vipStatus = UserSession.getUserIsTopup() == "1"
                                }
                            }

                            // cperiod_time is the earliest next showing. Passing this gate pushes
                            // it forward by announce_period seconds; a period of "60" sets it to
                            // now plus 60000 ms.
                            if (mTime >= dataTypeObj[i].cperiod_time && vipStatus) {
                                dataTypeObj[i].cperiod_time = (mTime + dataTypeObj[i].announce_period.toInt() * 1000)
                                val annosTime = dataTypeObj[i].announce_time.toInt()
                                // An announce_time of 0 means no limit. Otherwise the entry
                                // qualifies while canno_time is at most announce_time; with a
                                // limit of 3, counts 0 to 3 pass.
                                if (annosTime == 0 || annosTime >= dataTypeObj[i].canno_time) {
                                    // Thai users get only Thai entries, and everyone else gets
                                    // only non-Thai entries.
                                    var languagePass = if (language == "th") dataTypeObj[i].language.lowercase() == "th" else dataTypeObj[i].language.lowercase() != "th"
                                    if (dataTypeObj[i].position == "0" && languagePass) {
                                        listNotify.add(dataTypeObj[i])
                                    }
                                    // Entries for other non-zero positions pass the gates and
                                    // update their counters but are not queued on this screen.
                                    if (dataTypeObj[i].position == position.toString() && dataTypeObj[i].position != "0" && languagePass) {
                                        listLive.add(dataTypeObj[i])
                                    }
                                }
                                // The count grows whenever the period gate passes, even when the
                                // limit, language or position check kept the entry out of the
                                // queues.
                                dataTypeObj[i].canno_time++
                            }
                        }
                    }
                }
            }
            // Updated counters and next times are saved only if at least one entry was queued;
            // otherwise this run's changes are not written back.
            if (listNotify.size > 0 || listLive.size > 0) {
                AppPrefs.setNotifyTimeData(Gson().toJson(dataTypeObj))
            }
            showNext()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismiss() {
        // Only the web dialog is torn down; running banners and the queues are left as they are.
        if (dialog != null) dialog!!.destroyWebView()
    }

    /**
     * Ends the notice banner chain step: it clears the banner's holder, pops the head of the
     * notice queue and shows the next entry.
     */
    private class NoticeAnimatorListener(
        private val customLayout: FrameLayout,
        private val helper: NoticeDialogHelper
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {}

        /**
         * Clearing the holder without removing it from the container leaves an empty FrameLayout
         * behind for each banner shown.
         */
        override fun onAnimationEnd(animation: Animator) {
            customLayout.removeAllViews()
            // The size check keeps removeAt from failing after the close button has already
            // emptied the list.
            if (helper.listNotify.size > 0) {
                helper.listNotify.removeAt(0)
                helper.showNext()
            }
        }

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }

    /**
     * Same chain step as the notice listener, but it pops the live queue, which showNext always
     * serves first.
     */
    private class LiveNoticeAnimatorListener(
        private val customLayout: FrameLayout,
        private val helper: NoticeDialogHelper
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            customLayout.removeAllViews()
            if (helper.listLive.size > 0) {
                helper.listLive.removeAt(0)
                helper.showNext()
            }
        }

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }

    companion object {
        /**
         * An empty link makes a tap do nothing.
         */
        private fun onLinkClick(link: String, helper: NoticeDialogHelper) {
            if (link != "") helper.openLink(link)
        }

        private fun onNoticeTouch(): Boolean = true

        /**
         * Only the notice queue is cleared; queued live entries are kept and are shown on the next
         * showNext call.
         */
        private fun onCloseClick(customLayout: FrameLayout, helper: NoticeDialogHelper) {
            customLayout.removeAllViews()
            helper.listNotify.clear()
            helper.isShowing = false
        }

        private fun onLiveLinkClick(link: String, helper: NoticeDialogHelper) {
            if (link != "") helper.openLink(link)
        }
    }
}

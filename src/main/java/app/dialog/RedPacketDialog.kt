/*
 * Runs a timed red packet rain inside a non-cancelable, transparent dialog. onCreate builds the
 * view and the API client, setup picks a base URL from the user type and schedules dropPackets,
 * and a later endRound clears the views, reports onClose and dismisses. Each falling packet
 * carries its 1-based index as its tag and a touch listener that routes into onGiftTouch. That
 * method cancels the packet's fall, floats a burst label and posts a claim request whose reply
 * feeds RedPacketListener.onMessage and the label's amount text. The isShowing flag is shared by
 * endRound and the dismiss listener, so the dismissal that endRound itself triggers does not
 * report onClose again.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.live.handsomecall.R
import com.live.handsomecall.app.App
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView

import app.binding.PopupRedPacketBinding
import app.config.AppPrefs
import app.config.ServerUrls
import app.config.UserSession
import app.log.DebugLog
import app.util.AppSession
import app.util.GlideImageLoader
import app.util.RequestParams
import app.util.ViewUtils

import app.api.ApiCallback
import app.api.ApiFactory
import app.api.LiveApi

import okhttp3.ResponseBody

import java.io.IOException
import java.util.Random

import org.json.JSONException
import org.json.JSONObject

class RedPacketDialog(private val typeUser : String,
                      context: Activity,
                      private val roomId : String,
                      private val orderItemNo : String,
                      private val packetCount : Int,
                      private val totalAmount : Int,
                      private val pkId : String,
                      private val roundId : String,
                      val listenerRed: RedPacketListener)
    : Dialog(context), BaseView {

    private val tag = "RedPacketDialog"
    private var binding: PopupRedPacketBinding?=null
    private val presenter = BasePresenter()
    private var httpService: LiveApi?=null
    private val random = Random()
    /**
     * Set through setInfo and read only once, by bindInfoViews during onCreate.
     */
    private var info : RedPacketInfo? = null
    /**
     * Empty until setup runs; every claim URL is built by prefixing this.
     */
    private var baseUrl = ""

    /**
     * This class's own round flag: set true in onCreate and cleared by endRound or by the first
     * dismissal that sees it true.
     */
    private var isShowing = false

    private val ribbonResIds =
        intArrayOf(
            R.mipmap.img_red_packet_ribbon_1,
            R.mipmap.img_red_packet_ribbon_2,
            R.mipmap.img_red_packet_ribbon_3,
            R.mipmap.img_red_packet_ribbon_4,
            R.mipmap.img_red_packet_ribbon_5,
            R.mipmap.img_red_packet_ribbon_6,
            R.mipmap.img_red_packet_ribbon_7,
            R.mipmap.img_red_packet_ribbon_8,
            R.mipmap.img_red_packet_ribbon_9,
        )

    /**
     * Call before the dialog is first shown, because bindInfoViews runs only once from setup;
     * without it the user row stays hidden.
     */
    fun setInfo(icon: String, vip: String, vipRank: String, message: String) {
        this.info = RedPacketInfo(icon, vip, vipRank, message)
    }

    private var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupRedPacketBinding.inflate(layoutInflater)
        // Back presses and outside touches do not close the dialog, so the round ends through
        // endRound or an explicit dismiss.
        setCancelable(false)
        isShowing = true
        // The window feature is requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(binding!!.root)

        // The presenter and httpService are used later by onGiftTouch for each claim request, so
        // they must exist before any packet is added.
        presenter.attachView(this)
        httpService = ApiFactory.getInstance().create(LiveApi::class.java)
        setup()
    }

    private fun setup() {
        // A user type matching neither getUserTypeFirst nor getUserTypeSecond falls through to the
        // default baseUrl.
        baseUrl = if (typeUser == AppSession.getUserTypeFirst()) {
            ServerUrls.backupBaseUrl
        } else if (typeUser == AppSession.getUserTypeSecond()) {
            ServerUrls.mediaBaseUrl
        } else {
            ServerUrls.baseUrl
        }
        // dropPackets runs 100 ms later on the UI thread via the decor view's message queue;
        // bindInfoViews below runs first.
        window!!.decorView.postDelayed({ runDrop(this) }, 100)
        bindInfoViews()
    }

    private fun dropPackets() {
        val w = App.screenWidth
        val h = App.screenHeight
        // Spacing in seconds between packet starts; for example, totalAmount 20 and packetCount 10
        // give (20 - 5.0) / 10 = 1.5.
        val interval = (totalAmount - 5.0) / packetCount

        val bitmap = BitmapFactory.decodeResource(context.resources,
            R.mipmap.img_red_packet)
        var imgW = bitmap.width
        var imgH = bitmap.height
        // If the decoded bitmap reports a non-positive size, the 184 by 261 fallback is used
        // instead.
        if(imgW <= 0){
            imgW = 184
        }
        if(imgH <= 0){
            imgH = 261
        }
        // The view box is enlarged beyond the bitmap, and the padding set below keeps the image
        // inside it; the same size is reused for the burst label in onGiftTouch.
        imgW = (imgW * 1.15).toInt()
        imgH = (imgH * 1.5).toInt()


        DebugLog.log("" +tag + " width " + bitmap.width)
        DebugLog.log("" +tag + " height " + bitmap.height)
        DebugLog.log("" +tag + " " + imgW)
        DebugLog.log("" +tag + " " + imgH)

        // Keeps every packet fully on screen horizontally; with a screen width of 1080 and imgW
        // 212, x falls in [0, 868).
        val xMax = w-imgW
        for (i in 0 until packetCount) {
            val randomX = xMax*random.nextFloat()
            val im = ImageView(context)
            im.setImageResource(R.mipmap.img_red_packet)
            im.x = randomX
            // Starts above the visible area and animates translationY to twice the screen height,
            // so it leaves through the bottom.
            im.y = -400f
            im.layoutParams = ViewGroup.LayoutParams(imgW, imgH)
            im.setPadding(15, 30, 15,50)
            // The 1-based index is sent as the "no" field when this packet is claimed.
            im.tag = i + 1
            val lp = ObjectAnimator.ofFloat(im, View.TRANSLATION_Y, h * 2f)
            val animSet = AnimatorSet()
            animSet.playTogether(lp)
            animSet.duration = 4000
            im.setOnTouchListener(
                AnimatorTouchListener(im, animSet, this, imgW, imgH)
            )
            animSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Runs after a normal finish and also after a cancel, because Animator.cancel
                // calls onAnimationEnd after onAnimationCancel, so tapped packets are removed 2
                // seconds later as well.
                override fun onAnimationEnd(animation: Animator) {
                    val handler = Handler()
                    handler.postDelayed(
                        {
                            binding?.popup?.removeView(im)
                        }, 2000
                    )
                }

                override fun onAnimationCancel(animation: Animator) {
                    // A tapped packet's image is cleared at once, while the view itself lingers
                    // until the delayed removal.
                    im.setImageResource(0)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }
            )
            // Packet i waits 1000 * interval * i ms; with interval 1.5 the third packet (i = 2)
            // starts after 3000 ms.
            animSet.startDelay = (1000 * interval * i).toLong()
            animSet.start()
            binding?.popup?.addView(im)
        }
        // The round length depends only on totalAmount: 20 gives 20 * 850 = 17000 ms before
        // endRound clears everything.
        window!!.decorView.postDelayed({ endRound(this) }, (totalAmount * 850).toLong())
    }

    private fun bindInfoViews(){
        // The user row stays hidden unless setInfo supplied data.
        binding?.layoutUser?.visibility = View.GONE
        if(info != null){
            binding?.layoutUser?.visibility = View.VISIBLE
            GlideImageLoader.loadCircleAvatar180(context, info?.icon, binding?.imgIcon)
            GlideImageLoader.loadFitCenterUrlOrFile(context, AppPrefs.getRankImagePath(info?.vipRank,"img"), binding?.imgVipRank)
            ViewUtils.setVipImage(binding?.imgVip, info?.vip)
            binding?.tvMessage?.text = info?.message
        }
    }

    /**
     * The BaseView callbacks do nothing here; claim results arrive through the ApiCallback in
     * onGiftTouch.
     */
    override fun showLoading() = Unit

    override fun hideLoading() = Unit

    override fun <B : Any?> onSuccess(url: String?, data: B?) = Unit

    override fun <B : Any?> onFailed(url: String?, message: String?, data: B?) = Unit

    /**
     * Once a listener is registered, a dismissal clears the packets and calls onClose, unless
     * endRound has already done so.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(DialogInterface.OnDismissListener { d ->
            if (isShowing) {
                binding?.popup?.removeAllViews()
                this.listenerRed.onClose(roomId, orderItemNo)
                isShowing = false
            }
            // The caller's own listener runs on every dismissal, whether or not onClose was
            // reported here.
            listener?.onDismiss(d)
        })
    }

    /**
     * Value equality and hashing over all four fields, combined with the usual 31 multiplier.
     */
    class RedPacketInfo(val icon: String,val vip : String,val vipRank : String, val message : String){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RedPacketInfo) return false

            if (icon != other.icon) return false
            if (vip != other.vip) return false
            if (vipRank != other.vipRank) return false
            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            var result = icon.hashCode()
            result = 31 * result + vip.hashCode()
            result = 31 * result + vipRank.hashCode()
            result = 31 * result + message.hashCode()
            return result
        }

        override fun toString(): String {
            return "DataUser(icon=$icon, vip=$vip, vip_rank=$vipRank, message=$message)"
        }
    }

    private fun endRound(dialog: RedPacketDialog) {
        // The flag is cleared before dismiss, so the wrapped dismiss listener skips its own
        // removeAllViews and onClose.
        dialog.isShowing = false
        dialog.binding?.popup?.removeAllViews()
        dialog.listenerRed.onClose(
            dialog.roomId,
            orderItemNo
        )
        dialog.dismiss()
    }

    private fun runDrop(dialog: RedPacketDialog) {
        dialog.dropPackets()
    }


    /**
     * Cancels the previous toast first, so repeated taps do not queue up messages.
     */
    private fun showToast(text: String) {
        if (null != toast) {
            toast!!.cancel()
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        toast?.show()
    }


    /**
     * onMessage receives the server's message_all on a successful claim, or "0" when the request
     * fails.
     */
    interface RedPacketListener {
        fun onClose(roomId: String, orderItemNo: String)
        fun onMessage(message: String)
    }


    companion object {
        /**
         * One instance per packet binds the packet's view, animation and the sizes used for its
         * burst label.
         */
        class AnimatorTouchListener(
            private val mIV: ImageView,
            private val mAnimSet: AnimatorSet,
            private val mDialog: RedPacketDialog,
            private val mRibbonWidth: Int,
            private val mRibbonHeight: Int
        ) : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return onGiftTouch(mIV, mAnimSet, mDialog, mRibbonWidth, mRibbonHeight, view, event)
            }
        }

        /**
         * Gives the companion code access to the private binding, which can be null.
         */
        private fun getBinding(dialog: RedPacketDialog): PopupRedPacketBinding? {
            return dialog.binding
        }

        @JvmStatic
        fun onGiftTouch(mIV: ImageView,
                                mAnimSet: AnimatorSet,
                                mDialog: RedPacketDialog,
                                mRibbonWidth: Int,
                                mRibbonHeight: Int, view: View, event: MotionEvent): Boolean {
            // When the hide status is "1", nothing is claimed and the policy message is shown as a
            // toast instead.
            if (UserSession.getStatusUserTypeIsHide() != "1") {
                // Android skips a disabled view's touch listener, so later events of the same
                // gesture do not send a second claim.
                mIV.isEnabled = false
                mAnimSet.cancel()

                // The label is placed from the packet's centre, shifted left 50 and up 10; a
                // packet at x 100 with width 212 gives 100 + 106 - 50 = 156.
                var x = mIV.x + mIV.width / 2
                x -= 50
                var y = mIV.y + mIV.height / 2
                y -= 10
                val params : HashMap<String,String> = RequestParams.getParams()
                params.put("room_id", mDialog.roomId);
                params.put("order_item_no", mDialog.orderItemNo)
                params.put("no", mIV.tag.toString())
                // PK fields are added only when pkId is not empty.
                if (mDialog.pkId != ""){
                    params.put("pk_id", mDialog.pkId)
                    params.put("round_id", mDialog.roundId)
                }
                // Signing happens after every field has been put into the map.
                RequestParams.sign(params);

                val iv = TextView(mDialog.context)

                iv.setBackgroundResource(R.drawable.red_packet_boom_list)
                val anim = iv.background as AnimationDrawable

                // 默认为false，会在动画播放到最后一帧后从头再播放
                anim.isOneShot = true

                iv.gravity = Gravity.CENTER
                iv.layoutParams = ViewGroup.LayoutParams(mRibbonWidth, mRibbonHeight)

                //数字字体大小调整
                iv.textSize = 18f
                iv.setTextColor(Color.parseColor("#FFD51A"))
                iv.setTypeface(iv.typeface, Typeface.BOLD)
                iv.x = x
                iv.y = y
                getBinding(mDialog)?.popup?.addView(iv)
                // The burst frames play only when the normal-effect setting is on; the label still
                // floats and shows the amount either way.
                if (AppPrefs.getSettingOpenEffectNormalEffect()) {
                    anim.start()
                }
                // Floats the label 200 px up over 700 ms and removes it when the animation ends.
                val lp = ObjectAnimator.ofFloat(iv, View.TRANSLATION_Y, iv.y - 200)
                lp.duration = 700
                lp.start()

                lp.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        getBinding(mDialog)?.popup?.removeView(iv)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                DebugLog.log("url : " + "/Gift/live_press_give" + " \n params : " + params)
                mDialog.presenter.addSubscription(
                    mDialog.httpService?.pressGive(mDialog.baseUrl + "/Gift/live_press_give", params),
                    object : ApiCallback<ResponseBody>() {
                        override fun onSuccess(model: ResponseBody?) {
                            // JSON and IO errors are only printed, so a malformed reply leaves the
                            // label empty and sends no onMessage.
                            try {
                                val string = model?.string()
                                DebugLog.log("live_press_give\$ string")
                                val jsonObject = JSONObject(string)
                                val ret = jsonObject.getString("ret")
                                // Any ret other than "1001" is ignored silently.
                                if (TextUtils.equals(ret, "1001")) {
                                    val messageAll = jsonObject.getString("message_all")
                                    val moneyGet = jsonObject.getString("money_get")
                                    mDialog.listenerRed.onMessage(messageAll)

                                    var str = ""
                                    // A zero or empty amount leaves the label blank; for example,
                                    // "5" becomes "+5".
                                    if (moneyGet != "0" && moneyGet != "") {
                                        str = "+$moneyGet"
                                    }
                                    iv.text = str
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }

                        override fun onFailure(msg: String) {
                            // On failure the listener gets "0" and the label stays empty.
                            mDialog.listenerRed.onMessage("0")
                        }

                        override fun onFinish() {

                        }

                        override fun onBegin() {

                        }
                    }
                )
            } else {
                val message = mDialog.context.getString(R.string.text_policy_hide_alert_message_gift_special)
                mDialog.showToast(message)
            }
            // Always consumes the event, on both the claim and the toast path.
            return true
        }
    }


}

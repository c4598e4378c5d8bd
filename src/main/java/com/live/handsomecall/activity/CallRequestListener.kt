/*
 * Handles the accept and decline buttons of the price dialog shown for a group call request. Each
 * path re-enables the labels, posts the request's group, call type and amount to the server, then
 * closes the dialog. The message content must be a GroupRcCallRequest, or each cast throws.
 */
package com.live.handsomecall.activity

import android.view.View
import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.rong.call.GroupRcCallRequest
import app.config.ServerUrls
import app.binding.ActivityVideoBinding
import app.dialog.SalePriceDialog
import io.rong.imlib.model.MessageContent
import app.log.DebugLog
import app.util.RequestParams

class CallRequestListener constructor(
    private val activity: VideoServiceActivity,
    private val content: MessageContent
) : SalePriceDialog.SalePriceListener {
    override fun onSalePriceClick() {

    }

    /**
     * Decline path: only the requested type and amount are sent, with no old type.
     */
    override fun onCancel() {
        VideoServiceActivity.setLabelsEnabled(activity, true)
        val params: HashMap<String, String> = RequestParams.create()
        params["group_id"] = (content as GroupRcCallRequest).group_id
        params["type_call"] = (content as GroupRcCallRequest).type_call
        DebugLog.log("amount reject")
        params["amount"] = (content as GroupRcCallRequest).amount
        activity.getPresenter().loadNetData(
            ServerUrls.webBaseUrl + "/CallNew/reject",
            params,
            BaseBean::class.java, true
        )
        activity.getRequestDialog().dismiss()
    }

    override fun onCommit() {
        VideoServiceActivity.setLabelsEnabled(activity, true)
        DebugLog.log("GroupRcCallRequest " + (content as GroupRcCallRequest).type_call)
        // For type "1" the speaker icon is deselected before updateSpeaker reads it.
        if ((content as GroupRcCallRequest).type_call == "1") {
            with(activity.binding as ActivityVideoBinding) {
                imgSpeaker.isSelected = false
                activity.getAgoraEngine().updateSpeaker(imgSpeaker)
            }

        }
        val params: HashMap<String, String> = RequestParams.create()
        params["group_id"] = (content as GroupRcCallRequest).group_id
        params["type_call"] = (content as GroupRcCallRequest).type_call
        // old_type_call is read from the activity before any reply changes it, so the server gets
        // the current type next to the requested one.
        params["old_type_call"] = activity.getTypeCall()
        params["amount"] = (content as GroupRcCallRequest).amount
        DebugLog.log(
            "testTypeCall : " + activity.getTypeCall() + " typecalltype : " + activity.getCallLabel()
                    + " messagecontent : " + (content as GroupRcCallRequest).type_call
        )
        DebugLog.log("amount : " + (content as GroupRcCallRequest).amount)
        // Any type starting with "3" (e.g. "3" or "31") also sends is_label_first. A null label
        // makes its ?.visibility null, which is not VISIBLE, so the value falls to "2".
        if ((content as GroupRcCallRequest).type_call.startsWith("3")) {
            // "1" only when all four label views are visible
            params["is_label_first"] = if (activity.getLabelViews()
                    .getFirstLabel()?.visibility == View.VISIBLE
                && activity.getLabelViews()
                    .getSecondLabel()?.visibility == View.VISIBLE
                && activity.getLabelViews()
                    .getThirdLabel()?.visibility == View.VISIBLE
                && activity.getLabelViews()
                    .getFourthLabel()?.visibility == View.VISIBLE
            ) "1" else "2"
        }
        activity.getPresenter().loadNetData(
            ServerUrls.webBaseUrl + "/CallNew/accept", params,
            BaseBean::class.java, true
        )

        // The dialog closes once loadNetData returns, on both paths.
        activity.getRequestDialog().dismiss()
    }
}

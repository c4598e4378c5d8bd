package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.live.handsomecall.R
import com.live.handsomecall.inapp.InAppSDK

/**
 * Offered when the host or a viewer taps "gift" on a user's card in the live room: a top-up button
 * that opens the coin store (InAppSDK), as the gift dialogs' top-up button does. userId is the user
 * the gift was meant for.
 */
class RechargeDialog(private val activity: Activity, val userId: String) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val button = Button(context)
        button.setText(R.string.text_topup)
        button.setOnClickListener {
            val topUpIntent = Intent(activity, InAppSDK::class.java)
            topUpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(topUpIntent)
            dismiss()
        }
        setContentView(button)
    }
}

package record

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.config.ServerUrls
import app.log.DebugLog
import com.live.handsomecall.service.CallNotificationService

/**
 * Hears when a call connects, and when an incoming call ends without having connected (CallEndService
 * books only those): that is a missed call, and the missed-call notification is posted for it. Nothing is
 * kept from one call to the next (a connected call never comes back to end its record).
 */
object CallRecordHelper {
    @JvmStatic
    fun startRecord(context: Context, otherUid: String) {
        DebugLog.log("CallRecordHelper connected $otherUid")
    }

    @JvmStatic
    fun endRecord(context: Context, otherUid: String, avatar: Bitmap?, userName: String) {
        DebugLog.log("CallRecordHelper missed call $otherUid ${avatar != null}")
        val intent = Intent(context, CallNotificationService::class.java)
        intent.putExtra("name", userName)
        intent.putExtra("image", ServerUrls.defaultPictureUrl)
        intent.putExtra("mOtherUid", otherUid)
        context.startService(intent)
    }
}

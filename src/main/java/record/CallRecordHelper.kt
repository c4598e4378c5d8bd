package record

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.config.ServerUrls
import app.log.DebugLog
import com.live.handsomecall.service.CallNotificationService

/**
 * Keeps which call connected. A call that ends without having connected is a missed call, and
 * the missed-call notification is posted for it.
 */
object CallRecordHelper {
    private val connected = HashSet<String>()

    @JvmStatic
    fun startRecord(context: Context, otherUid: String) {
        connected.add(otherUid)
    }

    @JvmStatic
    fun endRecord(context: Context, otherUid: String, avatar: Bitmap?, userName: String) {
        if (connected.remove(otherUid)) return
        DebugLog.log("CallRecordHelper missed call $otherUid ${avatar != null}")
        val intent = Intent(context, CallNotificationService::class.java)
        intent.putExtra("name", userName)
        intent.putExtra("image", ServerUrls.defaultPictureUrl)
        intent.putExtra("mOtherUid", otherUid)
        context.startService(intent)
    }
}

package notification

/**
 * Live-room pushes (type message_live / block_chat_live) go from the push service to the live
 * room open at the time: the room registers itself, PushHandler posts the push's message and data.
 */
class NotificationCenter {

    interface NotificationListener {
        fun onNotification(key: String, map: Map<String, String>)
    }

    companion object {
        /** The live room listening now; a new registration replaces the previous one. */
        @JvmStatic
        var listener: NotificationListener? = null
            private set

        fun register(notificationListener: NotificationListener) {
            listener = notificationListener
        }

        fun post(key: String, map: Map<String, String>) {
            listener?.onNotification(key, map)
        }
    }
}

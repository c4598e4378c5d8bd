package app.hidechat

/**
 * A chat the user hid from the chat list: the other user and, as text, the time of the last
 * message when it was hidden (the chat shows again once a newer message arrives).
 */
class HideChatRecord {
    var uid: String = ""
    var name: String = ""
    var logo: String = ""
    var isHideMsg: String = "false"
    var lastMsgDateOfHide: String = ""

    var hidden: String
        get() = isHideMsg
        set(value) { isHideMsg = value }
    var dateTime: String
        get() = lastMsgDateOfHide
        set(value) { lastMsgDateOfHide = value }
    val avatarUrl: String get() = logo
}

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

    val hidden: String get() = isHideMsg
    val dateTime: String get() = lastMsgDateOfHide
    val avatarUrl: String get() = logo
}

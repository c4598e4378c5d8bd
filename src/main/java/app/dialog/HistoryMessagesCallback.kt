/*
 * Turns a page of IM history into ConversationBean rows for the given PmChatDialogFragment and
 * then takes the fragment out of its loading state. onSuccess goes through the messages in list
 * order. For each one it builds a bean holding the sender side, the avatar and name from the user
 * cache, the receive time and a preview text chosen by message type, and it appends that bean to
 * the fragment's chat list. It then updates the participant count, scrolls and redraws the list,
 * and sends a read receipt. onError adds nothing but makes the same loaded, refresh and redraw
 * calls, so the fragment is told that loading ended either way.
 */
package app.dialog

import android.text.TextUtils
import com.live.handsomecall.R
import com.live.handsomecall.bean.ConversationBean
import com.live.handsomecall.rong.chat.ChatRcPhotoPrice
import com.live.handsomecall.rong.chat.ChatRcTip
import com.live.handsomecall.rong.chat.ChatRcVideoPrice
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.InformationNotificationMessage
import io.rong.message.RichContentMessage
import io.rong.message.SightMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import app.util.ChatUtils
import app.log.DebugLog
import app.config.UserSession
import app.chat.ChatInfoNotifier

/**
 * conversation's uid decides which messages count as from the peer and is the read-receipt target;
 * sentTime is a mutable box the caller also holds, so writes here are visible to it.
 */
class HistoryMessagesCallback(
    private val conversation: ConversationBean,
    private val chatFragment: PmChatDialogFragment,
    private val sentTime: Ref.LongRef
) : RongIMClient.ResultCallback<List<Message>>() {

    /**
     * A null list skips this whole block, so no rows are added, the count is not touched and
     * nothing scrolls, but the loaded, refresh and redraw calls below still run.
     */
    override fun onSuccess(list: List<Message>?) {
        list?.let {
            // fromOthers counts messages whose sender equals the conversation's uid and fromSelf
            // counts every other sender; only whether both end up nonzero is used, after the loop.
            var fromSelf = 0
            var fromOthers = 0
            list?.forEach {
                if (TextUtils.equals(conversation.getUid(), it.senderUserId)) {
                    fromOthers++
                } else {
                    fromSelf++
                }
                // Runs once per message, so any non-empty page resets the count to 1 before the
                // check after the loop can raise it to 2; an empty list leaves the earlier value.
                chatFragment.setChatFromPeopleCount(1)
                DebugLog.log("HistoryMessages content = " + it.content)
                DebugLog.log("HistoryMessages messageId = " + it.messageId)
                DebugLog.log("HistoryMessages targetId = " + it.targetId)
                DebugLog.log("HistoryMessages senderUserId = " + it.senderUserId)
                DebugLog.log("HistoryMessages messageDirection = " + it.messageDirection)
                DebugLog.log("HistoryMessages extra = " + it.extra)

                // A cache miss gives null, in which case the bean gets an empty logo and name
                // instead.
                val userInfo = ChatInfoNotifier.getCachedUser(
                    chatFragment.getContext(),
                    it.senderUserId
                )
                val bean = ConversationBean()
                // Compares the direction's string form, so only a direction that prints as "SEND"
                // marks the row as selected.
                bean.setSelect(it.messageDirection.toString() == "SEND")
                bean.setUid(it.senderUserId)
                if (userInfo != null) {
                    bean.setLogo(userInfo.getLogo().toString())
                    bean.setName(userInfo.getName())
                } else {
                    bean.setLogo("")
                    bean.setName("")
                }
                // The row shows the receive time; the send time is kept only in the shared box
                // below.
                bean.setDateTime(Date(it.receivedTime))
                // Overwritten on every pass, so after the loop it holds the sentTime of the last
                // message in list order; it is only logged afterwards, while the receipt uses the
                // first message.
                sentTime.element = it.sentTime
                DebugLog.log("HistoryMessages " + it.content)
                // null keeps whatever last message the bean already has
                val text = when (it.content) {
                    is TextMessage -> {
                        // A text message writes its body as the preview itself and yields null, so
                        // the generic write after the when is skipped.
                        val messageContent = it.content as TextMessage
                        bean.setLastMessage(messageContent.content)
                        DebugLog.log("HistoryMessages TextMessage = " + (it.content as TextMessage).content)
                        DebugLog.log("HistoryMessages TextMessage extra = " + messageContent.extra)
                        null
                    }
                    is RichContentMessage -> {
                        // The body is set as the preview first; a non-null title result below
                        // overwrites it, while null keeps the body.
                        val messageContent = it.content as RichContentMessage
                        DebugLog.log("HistoryMessages richContentMessage = " + messageContent.title)
                        bean.setLastMessage(messageContent.content)
                        // Fetching the call strings in both Thai and English lets a title recorded
                        // in either language match whatever the device language is.
                        val voiceTh = ChatUtils.getLocalizedString(chatFragment.requireActivity(),
                            R.string.text_voice_call_new,
                            "th")

                        val voiceEn = ChatUtils.getLocalizedString(chatFragment.requireActivity(),
                            R.string.text_voice_call_new,
                            "en")

                        val videoTh = ChatUtils.getLocalizedString(chatFragment.requireActivity(),
                            R.string.text_video_call_new,
                            "th")

                        val videoEn = ChatUtils.getLocalizedString(chatFragment.requireActivity(),
                            R.string.text_video_call_new,
                            "en")
                        DebugLog.log("HistoryMessages richContentMessage titleThVoice = ${voiceTh}"+(voiceTh == messageContent.title.lowercase(Locale.getDefault())))
                        DebugLog.log("HistoryMessages richContentMessage titleEnVoice = ${voiceEn}"+(voiceEn == messageContent.title.lowercase(Locale.getDefault())))
                        DebugLog.log("HistoryMessages richContentMessage titleThVdo = ${videoTh}"+(videoTh == messageContent.title.lowercase(Locale.getDefault())))
                        DebugLog.log("HistoryMessages richContentMessage titleEnVdo = ${videoEn}"+(videoEn == messageContent.title.lowercase(Locale.getDefault())))
                        // Both sides are lowercased with the default locale and the first match
                        // wins, checked in this order: Thai voice, English voice, Thai video,
                        // English video, literal "call", literal "gift". For example, a title
                        // "CALL" that matches none of the four localized strings lowercases to
                        // "call" and gets the video-calling text.
                        val title =
                            if (TextUtils.equals(voiceTh.lowercase(Locale.getDefault()),
                                    messageContent.title.lowercase(Locale.getDefault()))
                            ) {
                                chatFragment.getString(R.string.text_pm_call_voice)
                            } else if (TextUtils.equals(voiceEn.lowercase(Locale.getDefault()),
                                    messageContent.title.lowercase(Locale.getDefault()))
                            ) {
                                chatFragment.getString(R.string.text_pm_call_voice)
                            } else if (TextUtils.equals(videoTh.lowercase(Locale.getDefault()),
                                    messageContent.title.lowercase(Locale.getDefault()))) chatFragment.getString(R.string.text_vdo_calling_you
                            )
                            else if (TextUtils.equals(videoEn.lowercase(Locale.getDefault()),
                                    messageContent.title.lowercase(Locale.getDefault()))) chatFragment.getString(R.string.text_vdo_calling_you
                            ) else if (
                                    TextUtils.equals("call", messageContent.title.lowercase(Locale.getDefault()))) chatFragment.getString(
                                R.string.text_vdo_calling_you
                            ) else if (TextUtils.equals(
                                    "gift",
                                    messageContent.title.lowercase(Locale.getDefault())
                                )
                            ) {
                                if (TextUtils.equals(
                                        UserSession.getUserId(),
                                        it.senderUserId
                                    )
                                ) {
                                }
                                // A gift title yields the message body, which is the same text
                                // already set as the preview.
                                messageContent.content
                            } else {
                                // For a transfer title the coupon label goes to the conversation
                                // passed to the constructor, not to this row's bean. The label is
                                // the send text when the current user is the sender and the get
                                // text otherwise, for example "[ " + send text + " ]".
                                if (TextUtils.equals(
                                        chatFragment.getString(
                                            R.string.text_transfer
                                        ).lowercase(Locale.getDefault()),
                                        messageContent.title.lowercase(Locale.getDefault())
                                    )
                                ) {
                                    conversation.setLastMessage(
                                        "[ " + (if (TextUtils.equals(
                                                UserSession.getUserId(),
                                                it.senderUserId
                                            )
                                        ) chatFragment.getString(
                                            R.string.text_send_coupon
                                        ) else chatFragment.getString(
                                            R.string.text_get_coupon
                                        )) + " ]"
                                    )
                                }
                                // Null keeps the row's preview at the body set before the title
                                // checks.
                                null
                            }
                        title
                    }
                    is ImageMessage -> {
                        "[ " + chatFragment.getString(R.string.text_pm_picture) + " ]"
                    }
                    is SightMessage -> {
                        "[ " + chatFragment.getString(R.string.text_pm_vdo) + " ]"
                    }
                    is ChatRcVideoPrice -> {
                        "[ " + chatFragment.getString(R.string.text_pm_vdo) + " ]"
                    }
                    is ChatRcPhotoPrice -> {
                        "[ " + chatFragment.getString(R.string.text_pm_picture) + " ]"
                    }
                    is InformationNotificationMessage -> {
                        "[ " + (it.content as InformationNotificationMessage).message + " ]"
                    }
                    is VoiceMessage -> {
                        "[ " + chatFragment.getString(R.string.text_pm_voice) + " ]"
                    }
                    is HQVoiceMessage -> {
                        "[ " + chatFragment.getString(R.string.text_pm_voice) + " ]"
                    }
                    is ChatRcTip -> {
                        "[ " + chatFragment.getString(R.string.text_pm_tip) + " ]"
                    }
                    else -> {
                        // Types not listed yield null, so this loop sets no preview for them
                        // beyond what a new ConversationBean has.
                        null
                    }
                }
                // Image, video, price, notification, voice and tip messages arrive here as
                // bracketed labels, such as "[ " + the picture string + " ]".
                if (text != null) {
                    bean.setLastMessage(text)
                }
                // Rows are appended in list order, and the adapter is only notified once, after
                // the loop.
                chatFragment.getChatMessageList().add(bean)
            }
            // The count becomes 2 only when both sides appear; for example, two peer messages and
            // one other give 2, while three peer messages stay at 1.
            if (fromOthers > 0 && fromSelf > 0) {
                chatFragment.setChatFromPeopleCount(2)
            }
            (chatFragment.getBinding())?.recyclerView?.scrollToPosition(0)
            // The list is scrolled to position 0 and then the adapter is notified, so the new rows
            // get drawn.
            chatFragment.getChatAdapter()?.notifyDataSetChanged()
        }
        DebugLog.log("HistoryMessages sendReadReceiptMessage = " + sentTime.element)
        // These run for a null list too, so the fragment always leaves its loading state after a
        // successful call.
        chatFragment.setHistoryLoaded(true)
        chatFragment.refreshChatState()
        // isNullOrEmpty guards the index, and the receipt is keyed to the first message's
        // sentTime; for a three-message page that is the sentTime of the message at index 0. Its
        // result goes to a callback that does nothing.
        if (!list.isNullOrEmpty()) {
            val message = list[0]
            RongIMClient.getInstance().sendReadReceiptMessage(
                Conversation.ConversationType.PRIVATE,
                conversation.getUid(), message.sentTime, MessageSendCallback()
            )
        }
        // This second notify runs on every success path, including a null list where the block
        // above did nothing.
        chatFragment.getChatAdapter()?.notifyDataSetChanged()
    }

    /**
     * No rows are added and the count, shared send time and read receipt are left untouched; only
     * the loading state and the redraw are updated.
     */
    override fun onError(code: RongIMClient.ErrorCode?) {
        chatFragment.setHistoryLoaded(true)
        chatFragment.refreshChatState()
        chatFragment.getChatAdapter()?.notifyDataSetChanged()
    }
}

/*
 * Lists the viewer's private IM conversations and switches between that list and one open chat
 * inside the same bottom sheet. onViewCreated sets up both lists, reloads the conversations and
 * opens any chat requested before the views existed. openChat resets the chat pane, then asks the
 * IM client for history, handing this fragment to HistoryMessagesCallback. Incoming texts arrive
 * through addChatData and sent texts through sendText, both adding at index 0. The openChat field
 * decides which pane refreshChatState shows, and binding is null between onDestroyView and the
 * next onCreateView, so methods reached from IM callbacks check it first.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.live.handsomecall.R;
import com.live.handsomecall.adapter.PmLiveMessageAdapter;
import com.live.handsomecall.adapter.PmLiveMessageChatAdapter;
import com.live.handsomecall.bean.ConversationBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.binding.PmChatDialogBinding;
import app.config.UserSession;
import app.log.DebugLog;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;
import kotlin.jvm.internal.Ref;

/**
 * Private messages inside the live room: the viewer's private conversations, and one open chat
 * with its history (HistoryMessagesCallback fills it) and an input line. The dialog instance is
 * kept by the room and shown again from the PM button.
 */
public class PmChatDialogFragment extends BottomSheetDialogFragment {

    /**
     * Callbacks to the room. Visibility changes are reported from onStart and onDismiss, and the
     * unread total after every conversation reload. onStatusChanged receives the tapped row's
     * follow value.
     */
    public interface ChatListener {
        void onPageVisibilityChanged(boolean visible);

        void onStatusChanged(String userId);

        void onUnReadCountChanged(int count);
    }

    private PmChatDialogBinding binding;
    /**
     * Cleared and refilled in place on each reload, so the adapter keeps the same list object.
     */
    private final ArrayList<ConversationBean> conversations = new ArrayList<>();
    /**
     * Newest message at index 0. With the reversed chat layout, index 0 is drawn at the bottom.
     */
    private final ArrayList<ConversationBean> chatMessageList = new ArrayList<>();
    private PmLiveMessageAdapter conversationAdapter;
    private PmLiveMessageChatAdapter chatAdapter;
    private ChatListener chatListener;
    /**
     * Null while the conversation list is shown. It is set by openChat and cleared by the back
     * button and by dismiss.
     */
    private ConversationBean openChat;
    /**
     * Holds a chat requested by openChatDelayed before the views exist. onViewCreated uses it
     * once, then resets it to "".
     */
    private String pendingChatUserId = "";
    private Context context;
    /**
     * statusFollow is copied onto every row on reload, and ownerUserId marks the row whose target
     * id matches it through setVJ. roomId and lockType go to the profile dialog.
     */
    private String ownerUserId = "", statusFollow = "", lockType = "", roomId = "", dialogSource = "", userDetailFrom = "";
    /**
     * Resets to false on each openChat and disables sending in the chat pane until
     * setHistoryLoaded(true) is called and refreshChatState runs.
     */
    private boolean historyLoaded;
    private int chatFromPeopleCount;

    /** Set while the host hides the room's chat; the PM button then leaves the dialog closed. */
    private static boolean hidden;

    /**
     * Static, so it applies to every instance, including one the room keeps and shows again.
     */
    public static void setHidden(boolean hide) {
        hidden = hide;
    }

    public static PmChatDialogFragment newInstance() {
        return new PmChatDialogFragment();
    }

    @Override
    public void show(@NonNull androidx.fragment.app.FragmentManager manager, @Nullable String tag) {
        // A second show of the same kept instance is ignored while it is still added, rather than
        // being added to the manager twice.
        if (hidden || isAdded()) return;
        super.show(manager, tag);
    }

    public void setChatListener(ChatListener listener) { this.chatListener = listener; }
    public void setContext(Context context) { this.context = context; }
    /**
     * Some setters write the same field: setOwnerUserId and setVjUserId both set ownerUserId, and
     * three setters set statusFollow. The last call wins.
     */
    public void setOwnerUserId(String userId) { this.ownerUserId = userId; }
    public void setVjUserId(String userId) { this.ownerUserId = userId; }
    public void setStatusFollow(String status) { this.statusFollow = status; }
    public void setFollowStatus(String status) { this.statusFollow = status; }
    public void setVjFollowStatus(String status) { this.statusFollow = status; }
    public void setLockType(String lockType) { this.lockType = lockType; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public void setDialogSource(String userId) { this.dialogSource = userId; }
    public void setUserDetailFrom(String lockType) { this.userDetailFrom = lockType; }
    public void setHistoryLoaded(boolean loaded) { this.historyLoaded = loaded; }
    public void setChatFromPeopleCount(int count) { this.chatFromPeopleCount = count; }
    public PmChatDialogBinding getBinding() { return binding; }
    public PmLiveMessageChatAdapter getChatAdapter() { return chatAdapter; }
    public List<ConversationBean> getChatMessageList() { return chatMessageList; }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Recreated on each view creation and dropped in onDestroyView.
        binding = PmChatDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvTitle.setText(R.string.text_message);
        conversationAdapter = new PmLiveMessageAdapter(requireActivity(), R.layout.item_pm_live_message, conversations);
        conversationAdapter.setListener(new PmLiveMessageAdapter.MessageActionListener() {
            @Override
            public void onChatClick(int position) {
                // The position is range-checked against the current list before opening a chat.
                if (position >= 0 && position < conversations.size()) openChat(conversations.get(position));
            }

            @Override
            public void onAvatarClick(ConversationBean item) {
                // Shown through the child fragment manager, so the profile dialog belongs to this
                // dialog.
                LiveUserProfileDialog dialog = new LiveUserProfileDialog(item.getUid());
                dialog.setRoomId(roomId);
                dialog.setLockType(lockType);
                dialog.setListener(new ShowDialogCallback(PmChatDialogFragment.this, item));
                dialog.show(getChildFragmentManager(), "pmUserProfile");
            }

            @Override
            public void onFollowClick(ConversationBean bean) {
                if (chatListener != null) chatListener.onStatusChanged(bean.getIsVJFollow());
            }
        });
        // Every row opens its chat, as the host's row does through its chat button.
        conversationAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Only the upper bound is checked here.
            if (position < conversations.size()) openChat(conversations.get(position));
        });
        binding.recyclerConversation.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerConversation.setAdapter(conversationAdapter);
        chatAdapter = new PmLiveMessageChatAdapter(requireActivity(), R.layout.item_pm_live_chat, chatMessageList);
        LinearLayoutManager chatLayout = new LinearLayoutManager(requireContext());
        // The reversed layout lets index 0 sit at the bottom, so prepending and scrolling to 0
        // shows the newest message where a chat expects it.
        chatLayout.setReverseLayout(true);
        binding.recyclerView.setLayoutManager(chatLayout);
        binding.recyclerView.setAdapter(chatAdapter);
        binding.btnBack.setOnClickListener(v -> closeChat());
        binding.btnSend.setOnClickListener(v -> sendText());
        // Reloaded on every view creation, so a dialog shown again gets the current list.
        refreshConversations(requireContext());
        // The reload above is asynchronous, so openChatWith searches the list as it is now. If the
        // user is not found, it falls back to a bare row named by the id.
        if (!TextUtils.isEmpty(pendingChatUserId)) {
            String userId = pendingChatUserId;
            pendingChatUserId = "";
            openChatWith(userId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each show, pairing with the false reported from onDismiss.
        if (chatListener != null) chatListener.onPageVisibilityChanged(true);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The next show starts on the conversation list. chatMessageList keeps its items until the
        // next openChat clears them.
        openChat = null;
        if (chatListener != null) chatListener.onPageVisibilityChanged(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** Reloads the private conversations and reports the unread total to the room. */
    public void refreshConversations(Context context) {
        if (context != null) this.context = context;
        // The callback can arrive after the view is gone. The data list and the unread report are
        // still updated, but the adapter is touched only if it exists.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                conversations.clear();
                int unread = 0;
                if (list != null) {
                    for (Conversation conversation : list) {
                        ConversationBean bean = new ConversationBean();
                        bean.setUid(conversation.getTargetId());
                        // An empty sender name falls back to the target id, and a null portrait
                        // becomes "".
                        bean.setName(TextUtils.isEmpty(conversation.getSenderUserName()) ? conversation.getTargetId() : conversation.getSenderUserName());
                        bean.setLogo(conversation.getPortraitUrl() == null ? "" : conversation.getPortraitUrl());
                        bean.setLastMessage(textOf(conversation.getLatestMessage()));
                        bean.setDateTime(new Date(conversation.getSentTime()));
                        bean.setUnReadNumber(String.valueOf(conversation.getUnreadMessageCount()));
                        bean.setVJ(TextUtils.equals(ownerUserId, conversation.getTargetId()));
                        bean.setIsVJFollow(statusFollow);
                        // Summed over all rows: rows with 2 and 3 unread report 5 to the room.
                        unread += conversation.getUnreadMessageCount();
                        conversations.add(bean);
                    }
                }
                if (conversationAdapter != null) conversationAdapter.notifyDataSetChanged();
                if (chatListener != null) chatListener.onUnReadCountChanged(unread);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                DebugLog.log("PmChat getConversationList " + errorCode);
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    /** A private text arrived: shown at once in the open chat with its sender, else counted. */
    public void addChatData(String senderId, String text) {
        // Only a message from the open chat's user is added to the chat pane. Any other message
        // reloads the list, so its unread count and preview update.
        if (openChat != null && TextUtils.equals(openChat.getUid(), senderId)) {
            ConversationBean bean = new ConversationBean();
            bean.setUid(senderId);
            bean.setLogo(openChat.getLogo());
            bean.setName(openChat.getName());
            bean.setLastMessage(text);
            bean.setDateTime(new Date());
            chatMessageList.add(0, bean);
            if (chatAdapter != null) chatAdapter.notifyDataSetChanged();
            if (binding != null) binding.recyclerView.scrollToPosition(0);
        } else {
            refreshConversations(context);
        }
    }

    /** Opens the chat with userId once the dialog's views exist. */
    public void openChatDelayed(String userId) {
        // Before onCreateView, or after onDestroyView, the id is stored for onViewCreated.
        // Otherwise the open is posted to the root view's queue instead of running at once.
        if (binding == null) {
            pendingChatUserId = userId;
        } else {
            binding.getRoot().post(() -> openChatWith(userId));
        }
    }

    private void openChatWith(String userId) {
        // Reuses the loaded row so the chat keeps its name and logo. A user with no conversation
        // yet gets the id as name and an empty logo.
        for (ConversationBean bean : conversations) {
            if (TextUtils.equals(bean.getUid(), userId)) {
                openChat(bean);
                return;
            }
        }
        ConversationBean bean = new ConversationBean();
        bean.setUid(userId);
        bean.setName(userId);
        bean.setLogo("");
        openChat(bean);
    }

    private void openChat(ConversationBean conversation) {
        openChat = conversation;
        // The old chat's messages are cleared and sending is disabled before the history request,
        // so nothing from the previous chat stays visible while it loads.
        chatMessageList.clear();
        historyLoaded = false;
        chatFromPeopleCount = 0;
        refreshChatState();
        // Up to 50 messages are requested. The callback gets the conversation it was opened for
        // and this fragment to fill.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, conversation.getUid(), -1, 50,
                (RongIMClient.ResultCallback) new HistoryMessagesCallback(conversation, this, new Ref.LongRef()));
    }

    private void closeChat() {
        openChat = null;
        refreshChatState();
        // Reloads the list so counts read during the chat are shown.
        refreshConversations(context);
    }

    /** Shows the open chat (title = the other user's name) or the conversation list. */
    public void refreshChatState() {
        if (binding == null) return;
        boolean chatOpen = openChat != null;
        binding.layoutChat.setVisibility(chatOpen ? View.VISIBLE : View.GONE);
        binding.recyclerConversation.setVisibility(chatOpen ? View.GONE : View.VISIBLE);
        binding.btnBack.setVisibility(chatOpen ? View.VISIBLE : View.GONE);
        // Safe to call getString here because a non-null binding means the view, and so the
        // attachment, exists.
        binding.tvTitle.setText(chatOpen ? openChat.getName() : getString(R.string.text_message));
        // Always enabled on the list pane. In a chat it is enabled only once history is marked
        // loaded.
        binding.btnSend.setEnabled(!chatOpen || historyLoaded);
        if (chatAdapter != null) chatAdapter.notifyDataSetChanged();
    }

    private void sendText() {
        if (openChat == null || binding == null) return;
        // Trimmed, so a blank input sends nothing. The field is cleared before the result arrives,
        // and on error only a log line is written.
        String text = binding.etMessage.getText().toString().trim();
        if (text.isEmpty()) return;
        binding.etMessage.setText("");
        Message message = Message.obtain(openChat.getUid(), Conversation.ConversationType.PRIVATE, TextMessage.obtain(text));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // Own messages are built from UserSession and are the only rows created here with
                // setSelect(true).
                ConversationBean bean = new ConversationBean();
                bean.setSelect(true);
                bean.setUid(UserSession.getUserId());
                bean.setLogo(UserSession.getUserLogo());
                bean.setName(UserSession.getUserName());
                bean.setLastMessage(text);
                bean.setDateTime(new Date());
                chatMessageList.add(0, bean);
                if (chatAdapter != null) chatAdapter.notifyDataSetChanged();
                if (binding != null) binding.recyclerView.scrollToPosition(0);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                DebugLog.log("PmChat sendMessage " + errorCode);
            }
        });
    }

    /**
     * A latest message that is not text gives an empty preview.
     */
    private static String textOf(MessageContent content) {
        return content instanceof TextMessage ? ((TextMessage) content).getContent() : "";
    }
}

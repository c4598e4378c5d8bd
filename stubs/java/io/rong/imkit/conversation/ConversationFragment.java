// Stand-in for the RongCloud IMKit (not served by any registry): the conversation screen. It reads
// the conversation from its activity's intent (targetId and ConversationType, as extras or query
// parameters), lists the stored messages (custom ones through the registered providers, the rest
// as text), adds what is sent and received, marks the conversation read, and hosts the input bar.
package io.rong.imkit.conversation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.IExtensionModule;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.extension.RongExtensionViewModel;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.Serializable;
import java.util.List;

/**
 * Builds its list and input bar in code rather than from the kit's layout. It draws through
 * registered providers only the messages they claim, and shows every other message as a one-line
 * text summary. The kit, by contrast, has built-in item views for text, image, voice and the other
 * standard types.
 */
public class ConversationFragment extends Fragment implements View.OnClickListener {
    protected MessageViewModel mMessageViewModel;
    protected RongExtensionViewModel mRongExtensionViewModel;
    protected RecyclerView mList;
    protected RongExtension mRongExtension;

    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private final MessageAdapter adapter = new MessageAdapter();

    private final RongIMClient.OnReceiveMessageWrapperListener receiveListener = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            if (mMessageViewModel != null && mMessageViewModel.onMessage(message)) {
                RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
                for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
                    module.onReceivedMessage(message);
                }
            }
            return false;
        }
    };

    private final IMCenter.MessageRefreshListener refreshListener = message -> {
        if (mMessageViewModel != null) mMessageViewModel.onMessage(message);
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readConversation();
        mMessageViewModel = new MessageViewModel(conversationType, targetId);
        mRongExtensionViewModel = new RongExtensionViewModel();

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mList = new RecyclerView(requireContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(adapter);
        root.addView(mList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        mRongExtension = new RongExtension(requireContext());
        mRongExtension.bindToConversation(this, conversationType, targetId, mRongExtensionViewModel);
        root.addView(mRongExtension, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMessageViewModel.getUiMessageLiveData().observe(getViewLifecycleOwner(), list -> {
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() > 0) mList.scrollToPosition(adapter.getItemCount() - 1);
        });
        IMCenter.getInstance().addOnReceiveMessageListener(receiveListener);
        IMCenter.getInstance().addMessageRefreshListener(refreshListener);
        mMessageViewModel.load(50);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(this, mRongExtension);
        }
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeOnReceiveMessageListener(receiveListener);
        IMCenter.getInstance().removeMessageRefreshListener(refreshListener);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onDetachedFromExtension();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mRongExtension != null) mRongExtension.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
    }

    private void readConversation() {
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        if (intent == null) return;
        Uri data = intent.getData();
        targetId = data != null && data.isHierarchical() ? data.getQueryParameter("targetId") : null;
        if (targetId == null) targetId = intent.getStringExtra("targetId");
        Serializable type = intent.getSerializableExtra("ConversationType");
        String typeName = type instanceof String ? (String) type
                : data != null && data.isHierarchical() ? data.getQueryParameter("ConversationType") : null;
        if (type instanceof Conversation.ConversationType) {
            conversationType = (Conversation.ConversationType) type;
        } else if (typeName != null) {
            for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                if (t.getName().equalsIgnoreCase(typeName) || t.name().equalsIgnoreCase(typeName)) conversationType = t;
            }
        }
    }

    private static String summary(MessageContent content) {
        if (content instanceof TextMessage) return ((TextMessage) content).getContent();
        if (content instanceof RichContentMessage) {
            RichContentMessage rich = (RichContentMessage) content;
            return rich.getTitle() + ": " + rich.getContent();
        }
        if (content instanceof InformationNotificationMessage) return ((InformationNotificationMessage) content).getMessage();
        if (content instanceof ImageMessage) return "[Image]";
        if (content instanceof SightMessage) return "[Video]";
        if (content instanceof VoiceMessage || content instanceof HQVoiceMessage) return "[Voice]";
        return content == null ? "" : "[" + content.getClass().getSimpleName() + "]";
    }

    private class MessageAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final IViewProviderListener<UiMessage> providerListener = new IViewProviderListener<UiMessage>() {
            // Empty here, so portrait, resend and read-receipt taps reach neither
            // ConversationClickListener nor the view model, unlike the kit's conversation screen.
            @Override
            public void onViewClick(int clickType, UiMessage data) {
            }

            @Override
            public boolean onViewLongClick(int clickType, UiMessage data) {
                return false;
            }
        };

        private List<UiMessage> items() {
            return mMessageViewModel.getUiMessages();
        }

        private List<BaseMessageItemProvider<?>> providers() {
            return RongConfigCenter.conversationConfig().getMessageProviders();
        }

        @Override
        public int getItemCount() {
            return mMessageViewModel == null ? 0 : items().size();
        }

        @Override
        public int getItemViewType(int position) {
            List<BaseMessageItemProvider<?>> providers = providers();
            for (int i = 0; i < providers.size(); i++) {
                if (providers.get(i).isItemViewType(items().get(position))) return i;
            }
            return -1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= 0 && viewType < providers().size()) {
                return providers().get(viewType).onCreateViewHolder(parent, viewType);
            }
            TextView text = new TextView(parent.getContext());
            text.setPadding(24, 12, 24, 12);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(parent.getContext(), text);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            UiMessage ui = items().get(position);
            Message message = ui.getMessage();
            int type = holder.getItemViewType();
            BaseMessageItemProvider<?> provider = type >= 0 && type < providers().size() ? providers().get(type) : null;
            if (provider != null) {
                provider.bindViewHolder(holder, ui, position, items(), providerListener);
            } else {
                TextView text = (TextView) holder.itemView;
                String line = summary(message.getContent());
                if (message.getSentStatus() == Message.SentStatus.FAILED) line += " (!)";
                text.setText(line);
                boolean own = message.getMessageDirection() == Message.MessageDirection.SEND;
                text.setGravity(message.getContent() instanceof InformationNotificationMessage ? Gravity.CENTER
                        : own ? Gravity.END : Gravity.START);
            }
            holder.itemView.setOnClickListener(v -> {
                ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null && listener.onMessageClick(v.getContext(), v, message)) return;
                if (provider != null) provider.onItemClick(holder, ui, holder.getAdapterPosition(), items(), providerListener);
            });
            // Long presses go only to ConversationClickListener; unlike the kit, no provider
            // long-click handling or message menu follows when it returns false.
            holder.itemView.setOnLongClickListener(v -> {
                ConversationClickListener listener = RongIM.getConversationClickListener();
                return listener != null && listener.onMessageLongClick(v.getContext(), v, message);
            });
        }
    }
}

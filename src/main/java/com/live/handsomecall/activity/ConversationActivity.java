/*
 * Runs a one-to-one chat screen on the RongIM kit, with an extra server step in front of most
 * outgoing messages. At start it reads the peer id and an optional chat-request id from the intent
 * and asks /Userinfo/check_chat about the peer. When that answer arrives, the check_chat handler
 * in onSuccess fills the status, block and level fields, installs the kit hooks (send interceptor,
 * click listener, plugin config, custom bubbles) and only then adds ChatFragment, whose callbacks
 * read chatInfo. A message the user sends is held in pendingMessage while /Push/push_chat runs,
 * and is sent to the IM only when that request succeeds. Paid photo and video bubbles carry an
 * order_no in their expansion: clicks either buy them (/Transfer/chat_buy_clip) or fetch them for
 * viewing (/Transfer/get_data_chat_buy). A cover above the input offers accept or reject while a
 * chat request is still open, and it is judged only after both the history and check_chat have
 * arrived.
 */
package com.live.handsomecall.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.AuthDetailBean;
import com.live.handsomecall.bean.BaseBean;
import com.live.handsomecall.bean.DialogGiftSendBean;
import com.live.handsomecall.bean.GiftLiveBean;
import com.live.handsomecall.bean.GiftPlay;
import com.live.handsomecall.bean.MessageEvent;
import com.live.handsomecall.bean.PushChatBean;
import com.live.handsomecall.bean.SendGiftModelBean;
import com.live.handsomecall.bean.TokenBean;
import com.live.handsomecall.bean.TransferChatClipBean;
import com.live.handsomecall.bean.TransferChatGetClipBean;
import com.live.handsomecall.bean.VideoBusBean;
import com.live.handsomecall.rong.GiftPlugin;
import com.live.handsomecall.rong.MessageStatus;
import com.live.handsomecall.rong.PaidAlbumPlugin;
import com.live.handsomecall.rong.PayCouponPlugin;
import com.live.handsomecall.rong.PicPlugin;
import com.live.handsomecall.rong.RongMessageBean;
import com.live.handsomecall.rong.VideoPlugin;
import com.live.handsomecall.rong.chat.ChatRcPhotoPrice;
import com.live.handsomecall.rong.chat.ChatRcTip;
import com.live.handsomecall.rong.chat.ChatRcVideoPrice;
import com.live.handsomecall.view.TitleBar;

import app.adapter.RecommendMessageAdapter;
import app.chat.CachedUser;
import app.chat.ChatInfoNotifier;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.data.RequestChatDao;
import app.data.RequestChatModel;
import app.binding.ConversationBinding;
import app.dialog.CommitDialog;
import app.dialog.FullImageDialog;
import app.dialog.GiftLiveDialogFragment;
import app.dialog.LoginDialog;
import app.dialog.SensitiveWordEditDialog;
import app.dialog.UserActionDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.inapp.InAppDialog;
import app.log.DebugLog;
import app.log.FileLogger;
import app.util.AppInitializer;
import app.util.AppSession;
import app.util.AssetReader;
import app.util.ChatUtils;
import app.util.DataManager;
import app.util.DialogUtil;
import app.util.RequestParams;
import app.util.ResUtil;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.IExtensionModule;
import io.rong.imkit.conversation.extension.InputMode;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.extension.RongExtensionViewModel;
import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab;
import io.rong.imkit.conversation.extension.component.inputpanel.InputPanel;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.manager.SendMediaManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.picture.PictureSelector;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.utils.RongUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IMCenter.FilterSentListener but declares no method of its own for it in this class.
 * All network calls go through mPresenter.loadNetData, and their results return to onSuccess and
 * onFailed keyed by URL path, so each feature is split between a request site and a switch case
 * there.
 */
public class ConversationActivity extends MvpActivity<ConversationBinding>
        implements IMCenter.FilterSentListener {

    /**
     * Set in parseIntent by upper-casing PRIVATE's name and mapping it back through valueOf, so it
     * always ends up PRIVATE.
     */
    Conversation.ConversationType chatType;
    /**
     * Handed over by ChatFragment.setupView once the fragment's view exists; it stays null before
     * then.
     */
    MessageViewModel messageViewModel;
    /**
     * Set only in the check_chat success handler; portrait clicks do nothing until it is true.
     */
    boolean chatInfoLoaded = false;
    /**
     * The single outgoing message waiting for /Push/push_chat, or the paid bubble being bought
     * through /Transfer/chat_buy_clip. While it is non-null, SendMessageInterceptor lets every new
     * send pass straight through instead of holding it, so clearing it on every finish path keeps
     * later messages on the push path.
     */
    Message pendingMessage;
    /**
     * Picked image or video from PicPlugin, kept until the push_chat success handler hands it to
     * the kit's image or media sender and then drops it.
     */
    PendingMedia pendingMedia;

    /**
     * Chat-request id. It comes from the intent first and is replaced by check_chat's id_chat;
     * null there becomes "". It is sent with the accept and reject requests.
     */
    private String idChatOfRequest = "";
    private String userName = "";
    /**
     * Server flags kept as the strings "0" and "1". isBlockMe or isBlockUserChatMe equal to "1"
     * stops text, voice, rich content and picked media before any push. isSuspended "1" shows
     * textError and hides the input extension.
     */
    private String isFollowMe = "0";
    private String isBlockMe = "0";
    private String isBlockUserChatMe = "0";
    private String defaultStatus = "1";
    private String isSuspended = "0";
    /**
     * Both levels are parsed in check_chat. isAvailableChat becomes true only when both are above
     * zero and chatLevel <= userLevel: user 3 and chat 2 gives true, user 1 and chat 2 gives
     * false. A chat level of 0 leaves it false, so the level error shows with "0".
     */
    private int userLevel = 0;
    private int chatLevel = 0;
    private Boolean isAvailableChat = false;

    /**
     * check_chat response. It is null until that request succeeds, and the fragment setup, plugin
     * list, tip button and extension hint all dereference it, so they must run after.
     */
    private TokenBean chatInfo = null;
    /**
     * Peer-side and own-side chat status strings from check_chat ("0", "1" or "2"). They feed the
     * status_me and status_other table used for every push, and they are set to "1" when the
     * call-center account reports the chat accepted.
     */
    private String isChatStatus = "";
    private String isChatStatusMe = "";
    /**
     * "true" when the message at the last index of the history list came from someone other than
     * the peer, "false" otherwise; it stays "" with no history.
     */
    private String isMeSentFirst = "";

    /**
     * 0 before history arrives or when it is empty, 1 when only one side has messages, 2 once both
     * the peer and another sender appear. A value of 2 lets updateChatCover post
     * /Userinfo/chat_update_status.
     */
    private int chatFromPeople = 0;
    /**
     * updateChatCover acts only when both are true. chatReady is set at the end of the check_chat
     * handler, historyLoaded after either history callback, and the two may arrive in either
     * order.
     */
    private boolean chatReady = false;
    private boolean historyLoaded = false;
    /**
     * Captured from the extension in onAttachedToExtension. updateChatCover hides it behind the
     * request cover, and the accept handler restores it.
     */
    private InputPanel inputPanel = null;
    /**
     * Caps history reloads to the first two layout-change callbacks of the message list.
     */
    private int remainingTicks = 2;

    /**
     * Kind code sent as type_chat: 0 none, 1 text, 2 voice, 3 image, 4 video, 5 paid photo, 6 paid
     * video. The push_chat handler also uses it to choose between a normal send, a media send and
     * the pendingMedia senders.
     */
    private int pendingMessageType = 0;
    /** This screen's send hook on the IM (set with the SDK hooks, put back on resume, let go at destroy). */
    private SendMessageInterceptor sendInterceptor;
    /**
     * Notice text built when the user confirms a purchase; after a successful purchase it is
     * posted once as an information message and then cleared.
     */
    private String pendingMessageText = "";
    /**
     * Which viewer the clip fetch opens: 5 photo, 6 video, 8 rich content. get_data_chat_buy
     * treats 6 as video and anything else as image, then resets it to 0.
     */
    private int clipType = 0;
    /**
     * Per-send switch in the interceptor: when false, no /Push/push_chat request is made for the
     * held message.
     */
    boolean shouldPush = true;

    /**
     * Created in parseIntent before the fragment exists; the gift button and GiftPlugin both open
     * this same instance.
     */
    private GiftLiveDialogFragment giftPanel;

    /**
     * The kit's input extension and its panel reference, valid after onAttachedToExtension.
     * readyForInput turns true on check_chat success, and only then do quick replies write into
     * the input box.
     */
    private RongExtension extension = null;
    /**
     * True after the quick-reply strip has slid out; the arrow button toggles between the two
     * animations based on it.
     */
    private boolean inputPanelHidden = false;
    private boolean readyForInput = false;
    /**
     * Filled once by loadSensitiveWords; each entry is applied as a case-insensitive regex to
     * outgoing text.
     */
    List<String> sensitiveWords = new ArrayList<>();
    private UserActionDialog chatMenu;
    private String targetId;

    /**
     * Loads up to 50 stored messages of the private conversation with the peer. It then records
     * whether the message at the last index was sent by someone else and whether both sides have
     * written. Either callback marks the history as loaded, so an error still lets the request
     * cover be judged.
     */
    private void loadHistoryMessages() {
        RongIM.getInstance().getHistoryMessages(
                Conversation.ConversationType.PRIVATE, targetId, 0, 50, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onError(RongIMClient.ErrorCode error) {
                        DebugLog.log("after timer onError getHistoryMessages");
                        DebugLog.log("error=" + error);

                        historyLoaded = true;
                        updateChatCover();
                    }

                    @Override
                    public void onSuccess(List<Message> messages) {
                        DebugLog.log("onSuccess getHistoryMessages");
                        // An empty list skips the scan, leaving chatFromPeople and isMeSentFirst
                        // unchanged.
                        int size = messages.size();
                        DebugLog.log("messages.size=" + size);
                        if (size > 0) {
                            DebugLog.log("pos=0 senderId=" + messages.get(0).getSenderUserId());
                            int lastMessagePos = size - 1;
                            DebugLog.log("pos=" + lastMessagePos + " senderId=" + messages.get(lastMessagePos).getSenderUserId());

                            String senderId = messages.get(lastMessagePos).getSenderUserId();
                            // isMeSentFirst is written as the text "true" or "false", compared
                            // with the peer id.
                            if (senderId != null) {
                                isMeSentFirst = String.valueOf(!TextUtils.equals(senderId, targetId));
                                DebugLog.log("isMeSentFirst=" + isMeSentFirst);
                            }

                            // Counts senders until both sides are seen. For senders [peer, me,
                            // peer], i=0 gives target 1 and own 0, so chatFromPeople is 1; i=1
                            // gives own 1, so chatFromPeople is 2 and the loop breaks. A list with
                            // only the peer's messages ends at 1.
                            int fromTargetCount = 0;
                            int fromOwnCount = 0;
                            for (int i = 0; i < size; i++) {
                                Message temp = messages.get(i);
                                if (TextUtils.equals(targetId, temp.getSenderUserId())) {
                                    fromTargetCount++;
                                } else {
                                    fromOwnCount++;
                                }
                                chatFromPeople = 1;
                                if (fromTargetCount > 0 && fromOwnCount > 0) {
                                    chatFromPeople = 2;
                                    break;
                                }
                            }
                        }
                        historyLoaded = true;
                        updateChatCover();
                    }
                });
    }

    /**
     * Puts a ChatFragment into rong_content and wires its view callbacks back into this activity;
     * the mConversationType argument is not read. It also installs a global expansion listener, so
     * when a message's expansion changes (for example after a purchase clears order_no) the kit
     * redraws that bubble.
     */
    private void setupConversationFragment(Conversation.ConversationType mConversationType, String channelName) {

        ChatFragment conversationFragment = new ChatFragment(new ChatFragment.ChatViewListener() {
            @Override
            public void setupView(View view, MessageViewModel messageViewModel) {
                ConversationActivity.this.messageViewModel = messageViewModel;
                // The emoji button is always hidden; only the tip and gift buttons are added to
                // the input row here.
                ImageView emojiButton = view.findViewById(R.id.input_panel_emoji_btn);
                emojiButton.setVisibility(View.GONE);
                TextView tipButton = view.findViewById(R.id.input_panel_tip_btn);
                // The tip button shows only when tip_price is neither "" nor "0", and it is
                // labelled with that price.
                if (!chatInfo.getData().getTip_price().equals("") && !chatInfo.getData().getTip_price().equals("0")) {
                    tipButton.setText(chatInfo.getData().getTip_price());
                    tipButton.setVisibility(View.VISIBLE);
                    tipButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Status pair sent with the tip. If own status is "1": status_me "2",
                            // and status_other "2" when the peer's is "1", otherwise "3". If both
                            // are "0": "1" and "3". If own is "0" or "2" and the peer's is "1":
                            // "2" and "3". Any other mix, such as own "2" with peer "0", sends two
                            // empty strings.
                            String statusMe = "";
                            String statusOther = "";
                            if (TextUtils.equals(isChatStatusMe, "1")) {
                                statusMe = "2";
                                if (TextUtils.equals(isChatStatus, "1")) {
                                    statusOther = "2";
                                } else {
                                    statusOther = "3";
                                }
                            } else if (TextUtils.equals(isChatStatusMe, "0") || TextUtils.equals(isChatStatusMe, "2")) {
                                if (TextUtils.equals(isChatStatusMe, "0") && TextUtils.equals(isChatStatus, "0")) {
                                    statusMe = "1";
                                    statusOther = "3";
                                } else if (TextUtils.equals(isChatStatus, "1")) {
                                    statusMe = "2";
                                    statusOther = "3";
                                }
                            }
                            HashMap<String, String> params = RequestParams.createParams();
                            params.put("tip_price", chatInfo.getData().getTip_price());
                            // channelName is the targetId passed in from the check_chat handler,
                            // so the tip goes to the peer. Success is handled under
                            // /Transfer/tip_coupon, which posts a tip bubble.
                            params.put("receive_id", channelName);
                            params.put("status_me", statusMe);
                            params.put("status_other", statusOther);
                            mPresenter.loadNetData("/Transfer/tip_coupon", params, BaseBean.class);

                        }
                    });
                } else {
                    tipButton.setVisibility(View.GONE);
                }
                ImageView giftButton = view.findViewById(R.id.input_panel_gift);
                giftButton.setOnClickListener(view1 -> {
                    openGiftDialog(view1);
                });
            }

            private void openGiftDialog(View view) {
                giftPanel.showNow(getSupportFragmentManager(), "giftDialog");
            }

            @Override
            public void onLayoutChanged(RongExtensionViewModel extensionViewModel) {
                if (remainingTicks > 0) {
                    remainingTicks--;
                    loadHistoryMessages();
                }
                // Lifts the quick-reply strip above the input panel with 20 px side margins. A
                // height of 0 (panel not measured yet) keeps the old margins.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.tabMessageRec.getLayoutParams();
                int extensionHeight = inputPanel.getRootView().getHeight();
                if (extensionHeight > 0) {
                    layoutParams.setMargins(20, 0, 20, extensionHeight);
                    binding.tabMessageRec.setLayoutParams(layoutParams);
                }
                // The click listener is replaced on every layout pass; the same toggle is
                // installed each time.
                binding.arrowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (inputPanelHidden) {
                            animateInputPanelShow();
                        } else {
                            animateInputPanelHide();
                        }

                    }
                });
                // Three cases. Voice input with a voice price label shows the label. Plugin or
                // text input hides quick replies and the arrow. Any other mode hides the voice
                // label, shows quick replies and returns early. Voice input with an empty label
                // falls into the third case, and the first case also drops to the lines that hide
                // quick replies.
                InputMode inputMode = extensionViewModel.getInputModeLiveData().getValue();
                DebugLog.log("MyConversation : inputMode " + inputMode);
                if (Objects.equals(inputMode, InputMode.VoiceInput) && !binding.tvMessageVoice.getText().equals("")) {
                    DebugLog.log("MyConversation : inputMode VoiceInput");
                    binding.tvMessageVoice.setVisibility(View.VISIBLE);
                } else if (!Objects.equals(inputMode, InputMode.PluginMode) && !Objects.equals(inputMode, InputMode.TextInput)) {
                    binding.tvMessageVoice.setVisibility(View.GONE);
                    binding.recycleViewRecMessage.setVisibility(View.VISIBLE);
                    binding.arrowButton.setVisibility(View.VISIBLE);
                    DebugLog.log("MyConversation : inputMode else");
                    return;
                }
                binding.recycleViewRecMessage.setVisibility(View.GONE);
                binding.arrowButton.setVisibility(View.GONE);
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(
                R.id.rong_content,
                conversationFragment,
                ConversationFragment.class.getCanonicalName()
        );
        // commitAllowingStateLoss lets the transaction go through even when it runs from a network
        // callback after the activity's state has been saved.
        transaction.commitAllowingStateLoss();
        RongIMClient.getInstance().setMessageExpansionListener(new RongIMClient.MessageExpansionListener() {
            @Override
            public void onMessageExpansionRemove(List<String> keys, io.rong.imlib.model.Message message) {
                String TAG = "MessageExpansionListener onMessageExpansionRemove : ";
                DebugLog.log(TAG + message.getContent());
            }

            @Override
            public void onMessageExpansionUpdate(Map<String, String> expansion, io.rong.imlib.model.Message message) {
                String TAG = "MessageExpansionListener onMessageExpansionUpdate : ";
                DebugLog.log(TAG + message.getContent());
                DebugLog.log("sendMessage : " + message.getContent());
                DebugLog.log("sendMessage : " + message.getSentTime());
                DebugLog.log("sendMessage : " + message.getReadTime());
                DebugLog.log("sendMessage : " + message.getReceivedTime());
                IMCenter.getInstance().refreshMessage(message);
            }
        });

    }

    /**
     * Only starts the check_chat request and always returns null; the answer is handled in
     * onSuccess under "/Userinfo/check_chat".
     */
    private UserInfo checkChatStatus(String userId) {
        HashMap<String, String> params = RequestParams.createParams(userId);
        mPresenter.loadNetData("/Userinfo/check_chat", params, TokenBean.class, true);
        return null;
    }

    /**
     * Reads the peer id and request id, shows the request panel or the button row, then creates
     * the gift panel and registers kit-wide user-info and image hooks. It runs from initData, so
     * everything later that reads targetId depends on it.
     */
    private void parseIntent(Intent intent) {
        // The query parameter is tried first. If getData() is null, the exception falls back to
        // the intent extra, but a data Uri without the parameter yields null with no fallback.
        try {
            targetId = intent.getData().getQueryParameter("targetId");
        } catch (Exception e) {
            targetId = intent.getStringExtra("targetId");
        }
        DebugLog.log("mTargetId : " + targetId);
        try {
            idChatOfRequest = intent.getData().getQueryParameter("idChatOfRequest");
        } catch (Exception e) {
            idChatOfRequest = intent.getStringExtra("idChatOfRequest");
        }
        DebugLog.log("a conversation intent idChatOfRequest=" + idChatOfRequest);

        View hideView;
        // Any value other than "" takes the request branch, including null, since
        // TextUtils.equals(null, "") is false. That branch shows the request panel and hides its
        // button row, while the other branch hides the whole panel.
        if (!TextUtils.equals(idChatOfRequest, "")) {
            binding.llRequestChatParent.setVisibility(View.VISIBLE);
            binding.tvAskForRequestsChat.setText("");
            hideView = binding.llBtnContainer;
        } else {
            hideView = binding.llRequestChatParent;
        }
        hideView.setVisibility(View.GONE);

        // Call-center conversations never show the request panel, whatever the intent said.
        if (ChatUtils.INSTANCE.isCallCenterId(mContext, targetId)) {
            binding.llRequestChatParent.setVisibility(View.GONE);
        }

        // Shared with other code through ResUtil; onDestroy sets it back to "0".
        ResUtil.channelName = targetId;
        // Runs while userName is still "", so the gift panel gets an empty target name.
        setupGiftPanelIfNeeded();
        Conversation.ConversationType mConversationType = Conversation.ConversationType.PRIVATE;
        DebugLog.log("mTargetId_1 : " + mConversationType.getName().toUpperCase(Locale.getDefault()));
        chatType = Conversation.ConversationType.valueOf(mConversationType.getName().toUpperCase(Locale.getDefault()));
        checkChatStatus(targetId);

        // Answers every user lookup with the signed-in user's own id, nickname and icon. The
        // peer's name and avatar reach the kit separately, through refreshUserInfoCache in the
        // check_chat handler.
        RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                return new UserInfo(UserSession.getUserId(), UserSession.getNickname(), Uri.parse(UserSession.getIcon()));
            }
        }, true);

        // Portraits in both the conversation list and the message list load as circular crops,
        // with the launcher icon as placeholder.
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
            @Override
            public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
                Glide.with(imageView)
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(R.mipmap.ic_launcher_foreground)
                        .into(imageView);
            }

            @Override
            public void loadConversationPortrait(Context context, String url, ImageView imageView, io.rong.imlib.model.Message message) {
                Glide.with(imageView)
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(R.mipmap.ic_launcher_foreground)
                        .into(imageView);
            }
        });

    }

    /**
     * Called by the quick-reply adapter. Before check_chat succeeds, the tap is ignored.
     */
    private void fillInputText(String value) {
        if (readyForInput) {
            extension.getInputEditText().setText(value);
        }
    }

    /**
     * Decides whether to cover the input with the chat-request prompt. It waits until both history
     * and check_chat have arrived, and it never applies to the call-center account.
     */
    private void updateChatCover() {
        if (historyLoaded && chatReady) {
            if (!ChatUtils.INSTANCE.isCallCenterId(mContext, targetId)) {
                DebugLog.log("a conversation : set cover above chat input");
                DebugLog.log("idChatOfRequest=" + idChatOfRequest);
                DebugLog.log("isChatStatus=" + isChatStatus);
                DebugLog.log("isChatStatusMe=" + isChatStatusMe);

                // Waiting is true unless own status is "1". Own "0" with peer "0" also counts as
                // not waiting. Examples: own "2" gives waiting; own "0" with peer "1" gives
                // waiting; own "1" never waits.
                boolean isWaitingReceive = false;
                if (!TextUtils.equals(isChatStatusMe, "1")) {
                    isWaitingReceive = true;
                    if (TextUtils.equals(isChatStatusMe, "0")) {
                        if (TextUtils.equals(isChatStatus, "0")) {
                            isWaitingReceive = false;

                            DebugLog.log("chatFromPeople=" + chatFromPeople);
                            // Only when both sides already have messages is the server asked to
                            // update the status. A ret of "1001" in its answer sets both statuses
                            // to "1".
                            if (chatFromPeople >= 2) {
                                HashMap<String, String> params = RequestParams.createParams();
                                params.put("other_user_id", targetId);
                                mPresenter.loadNetData("/Userinfo/chat_update_status", params, BaseBean.class);
                            }
                        }
                    }
                }

                // The cover needs both a pending request state and a level that allows chatting.
                // Below the level, textErrorLevel is shown instead and the input stays open.
                if (isWaitingReceive && isAvailableChat) {
                    DebugLog.log("set chat unavailable");

                    binding.llRequestChatParent.setVisibility(View.VISIBLE);
                    binding.llBtnContainer.setVisibility(View.VISIBLE);

                    binding.tvAskForRequestsChatWithUserName.setVisibility(View.VISIBLE);
                    // userName is wrapped in bold tags and passed through Html.fromHtml, so the
                    // name shows in bold inside the localized sentence.
                    String mFormattedText = getString(R.string.text_ask_of_request_chat, "<b>" + userName + "</b>");
                    binding.tvAskForRequestsChatWithUserName.setText(Html.fromHtml(mFormattedText));
                    binding.tvAskForRequestsChat.setText(getString(R.string.text_notify_of_request_chat));
                    if (inputPanel != null) {
                        DebugLog.log("set chat input size and hide");

                        // The input root takes the cover's height and becomes INVISIBLE, not GONE,
                        // so it keeps its place under the cover. The accept handler sets it back
                        // to wrap_content and visible.
                        int extensionHeight = binding.llRequestChatParent.getHeight();
                        ViewGroup.LayoutParams layoutParams = inputPanel.getRootView().getLayoutParams();
                        layoutParams.height = extensionHeight;
                        inputPanel.getRootView().setLayoutParams(layoutParams);
                        inputPanel.getRootView().setVisibility(View.INVISIBLE);
                    }
                } else {
                    DebugLog.log("set chat available (hide cover)");

                    binding.llRequestChatParent.setVisibility(View.GONE);
                    // Uncovered chats also rebuild the quick-reply strip from saved replies.
                    setupQuickReplies();
                }
            }
        }
    }

    /**
     * Builds a fresh gift dialog for the peer on each call and overwrites giftPanel. Only sent
     * gifts with an animation flag and top-up requests do anything here.
     */
    private void setupGiftPanelIfNeeded() {
        giftPanel = GiftLiveDialogFragment.newInstance(this, targetId);
        giftPanel.setSendType(AppSession.getSessionType());
        giftPanel.setTarget(targetId, userName);
        giftPanel.setListener(new GiftLiveDialogFragment.GiftSendListener() {
            @Override
            public void onGiftSelected(GiftLiveBean.MoreGiftBean gift) {
            }

            @Override
            public void onGiftSending(GiftLiveBean.MoreGiftBean gift) {
            }

            @Override
            public void onGiftSent(GiftLiveBean.MoreGiftBean gift, int count) {
                // Animated gifts ("1") play over frameView. The GiftPlay is posted sticky, so a
                // subscriber that registers later still gets it.
                if (TextUtils.equals("1", gift.getIsCartoon())) {
                    GiftPlay giftPlay = new GiftPlay(binding.frameView, gift.getEnglishName());
                    EventBus.getDefault().postSticky(giftPlay);
                }
            }

            @Override
            public void onGiftSentWithCoupon(GiftLiveBean.MoreGiftBean gift, int coid) {
            }

            @Override
            public void onTopUp() {
                // The panel is closed before the purchase dialog opens; any exception from dismiss
                // is printed and ignored, so the top-up dialog still appears.
                if (giftPanel.getDialog().isShowing()) {
                    try {
                        giftPanel.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                InAppDialog inAppDialog = new InAppDialog();
                inAppDialog.setListener(new InAppDialog.PayListener() {
                    @Override
                    public void onSuccess(String msg) {
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });
                inAppDialog.show(getSupportFragmentManager(), "inApp");
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Makes the html_doc text inside the html string a tappable link that opens the anti-fraud
     * page in OpenWebActivity. The html string must contain html_doc: otherwise indexOf returns -1
     * and setSpan throws.
     */
    private void setupHtmlNotice() {
        TextView tvHTML = (TextView) findViewById(R.id.texthtml);
        String strHTML = getResources().getString(R.string.html);
        tvHTML.setMovementMethod(LinkMovementMethod.getInstance());
        tvHTML.setLinkTextColor(getResources().getColor(R.color.white));
        String needToClickStr = getResources().getString(R.string.html_doc);
        int startIndex = strHTML.indexOf(needToClickStr);
        int endIndex = startIndex + needToClickStr.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strHTML);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ConversationActivity.this, OpenWebActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("link", ServerUrls.getAntiUrl());
                intent.putExtra("title", getResources().getString(R.string.text_anti));
                startActivity(intent);
            }
        }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvHTML.setText(spannableStringBuilder);

    }

    /**
     * Sends a system-style information message with the given text into the private chat with the
     * peer; all three send callbacks are empty.
     */
    private void postNotification(String text) {
        InformationNotificationMessage notification = InformationNotificationMessage.obtain(text);
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, notification);
        RongIM.getInstance().sendMessage(message, "", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Kit click hooks for this screen. A true return consumes the event; false lets the kit run
     * its default behaviour.
     */
    private class ConversationBehavior implements ConversationClickListener {
        @Override
        public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
            DebugLog.log("MyConversationBehavior onUserPortraitClick");

            // Opens the profile only once check_chat has loaded, for a peer that is not suspended
            // and is neither call-center id. The uid comes from the tapped portrait, which can be
            // the user's own.
            if (chatInfoLoaded) {
                if (!TextUtils.equals(ConversationActivity.this.targetId, getString(R.string.id_call_center)) && isSuspended.equals("0")) {
                    if (!TextUtils.equals(ConversationActivity.this.targetId, getString(R.string.id_call_center_2))) {
                        Intent intent = new Intent(context, ProfileDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        if (!TextUtils.isEmpty(userInfo.getUserId())) {
                            intent.putExtra("uid", userInfo.getUserId());
                        }
                        startActivity(intent);
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
            DebugLog.log("MyConversationBehavior onUserPortraitLongClick : " + targetId);
            return false;
        }

        @Override
        public boolean onMessageClick(Context context, View view, io.rong.imlib.model.Message message) {
            DebugLog.log("MyConversationBehavior onMessageClick : " + message);
            DebugLog.log("MyConversationBehavior onMessageClick encode : " + message.getContent().encode().toString());
            DebugLog.log("MyConversationBehavior onMessageClick : " + message.getContent().getExtra());
            if (message.getContent() instanceof RichContentMessage) {
                clipType = 8;
                return true;
            }
            if (message.getContent() instanceof ChatRcPhotoPrice) {
                clipType = 5;
                ChatRcPhotoPrice chatPhotoPrice = (ChatRcPhotoPrice) message.getContent();
                boolean booClick = true;
                // The sender's own paid photo always goes to the fetch below, without any purchase
                // prompt.
                if (message.getSenderUserId().equals(UserSession.getUserId())) {
                    DebugLog.log("ChatRcPhotoPrice else Click");
                } else {
                    DebugLog.log("ChatRcPhotoPrice if Click");
                    // A non-empty order_no in the expansion means the viewer has not bought it
                    // yet. The push_chat handler sets it, and a successful purchase resets it to
                    // "".
                    Map<String, String> expansionKey = message.getExpansion();
                    if (expansionKey != null) {
                        String value = expansionKey.get("order_no");
                        DebugLog.log("expansionKey order_no " + value);
                        if (value != null) {
                            if (!value.equals("")) {
                                booClick = false;
                                CommitDialog commitDialog = new CommitDialog(mContext);
                                commitDialog.show();
                                commitDialog.setHeaderText(getString(R.string.text_unlock_price_album, chatPhotoPrice.getAmount()));
                                commitDialog.setListener(new CommitDialog.OnCommitListener() {
                                    @Override
                                    public void onCommit() {
                                        // pendingMessage takes the clicked bubble so the
                                        // chat_buy_clip handler can reload it by message id. The
                                        // request sends the order number, the seller as receive_id
                                        // and the message UID.
                                        pendingMessageText = getString(R.string.text_unlock_infor_price_album_img, UserSession.getNickname(), chatPhotoPrice.getAmount());
                                        pendingMessage = message;
                                        HashMap<String, String> params = RequestParams.createParams();
                                        params.put("order_no", value);
                                        params.put("receive_id", message.getSenderUserId());
                                        params.put("rc_message_id", message.getUId());
                                        mPresenter.loadNetData("/Transfer/chat_buy_clip", params, TransferChatClipBean.class);
                                    }

                                    @Override
                                    public void onCancel() {
                                        commitDialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                }
                // After a purchase prompt, nothing is fetched; the clip is fetched only when
                // order_no is missing or empty.
                if (!booClick) {
                    return false;
                }

                HashMap<String, String> params = RequestParams.createParams();
                params.put("order_no", chatPhotoPrice.getOrder_no());
                // The response opens the viewer chosen by clipType, here 5, so an image dialog.
                mPresenter.loadNetData("/Transfer/get_data_chat_buy", params, TransferChatGetClipBean.class);

                return false;

            }
            // Same flow as the paid photo with clipType 6, so a fetched clip opens the video
            // player; the sender-owned case goes straight to the fetch.
            if (message.getContent() instanceof ChatRcVideoPrice) {
                ChatRcVideoPrice chatVideoPrice = (ChatRcVideoPrice) message.getContent();
                clipType = 6;
                boolean booClick = true;
                if (!message.getSenderUserId().equals(UserSession.getUserId())) {
                    DebugLog.log("ChatRcVideoPrice if Click");
                    Map<String, String> expansionKey = message.getExpansion();
                    if (expansionKey != null) {
                        String value = expansionKey.get("order_no");
                        DebugLog.log("expansionKey order_no " + value);
                        if (value != null) {
                            if (!value.equals("")) {
                                booClick = false;
                                CommitDialog commitDialog = new CommitDialog(mContext);
                                commitDialog.show();
                                commitDialog.setHeaderText(getString(R.string.text_unlock_price_album, chatVideoPrice.getAmount()));
                                commitDialog.setListener(new CommitDialog.OnCommitListener() {
                                    @Override
                                    public void onCommit() {
                                        pendingMessageText = getString(R.string.text_unlock_infor_price_album_vdo, UserSession.getNickname(), chatVideoPrice.getAmount());
                                        pendingMessage = message;
                                        HashMap<String, String> params = RequestParams.createParams();
                                        params.put("order_no", value);
                                        params.put("receive_id", message.getSenderUserId());
                                        params.put("rc_message_id", message.getUId());
                                        mPresenter.loadNetData("/Transfer/chat_buy_clip", params, TransferChatClipBean.class);
                                    }

                                    @Override
                                    public void onCancel() {
                                        commitDialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                }
                if (!booClick) {
                    return false;
                }

                HashMap<String, String> params = RequestParams.createParams();
                params.put("order_no", chatVideoPrice.getOrder_no());
                mPresenter.loadNetData("/Transfer/get_data_chat_buy", params, TransferChatGetClipBean.class);

                return false;
            }
            return false;
        }

        @Override
        public boolean onMessageLinkClick(Context context, String s, io.rong.imlib.model.Message message) {
            DebugLog.log("MyConversationBehavior onMessageLinkClick : " + message);
            return false;
        }

        @Override
        public boolean onMessageLongClick(Context context, View view, io.rong.imlib.model.Message message) {
            DebugLog.log("MyConversationBehavior onMessageLongClick : " + message);
            if (message.getContent() instanceof TextMessage) {
                return false;
            }
            return true;
        }

        @Override
        public boolean onReadReceiptStateClick(Context context, io.rong.imlib.model.Message message) {
            DebugLog.log("MyConversationBehavior onReadReceiptStateClick : " + message);
            return false;
        }
    }

    /**
     * Installed as the kit's only message interceptor; onResume reinstalls it and onDestroy
     * removes it. It holds the first eligible outgoing message in pendingMessage and requests
     * /Push/push_chat, and the push_chat success handler then sends that message.
     */
    private class SendMessageInterceptor implements MessageInterceptor {

        /**
         * Set for content that skips the push (tips, notices, gifts, call and transfer cards) so
         * the hook returns false and the kit sends it at once.
         */
        boolean sendDirectly = false;

        @Override
        public boolean interceptOnInsertIncomingMessage(Conversation.ConversationType conversationType,
                                                        String targetId,
                                                        String senderId,
                                                        Message.ReceivedStatus receivedStatus,
                                                        MessageContent content,
                                                        long sentTime) {
            DebugLog.log("MySendMessageListener interceptOnInsertIncomingMessage" + targetId);
            return false;
        }

        @Override
        public boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType conversationType, String targetId, Message.SentStatus sentStatus, MessageContent content, long sentTime) {
            DebugLog.log("MySendMessageListener interceptOnInsertOutgoingMessage " + targetId);
            return false;
        }

        @Override
        public boolean interceptOnSendMessage(Message msg) {
            DebugLog.log("MySendMessageListener msg.content=" + msg.getContent());
            boolean result = true;
            // A message arriving while another is held, and every image or short-video message,
            // goes down the else branch and is sent without a push. pendingMessage stays set until
            // the held message's send succeeds, so the push_chat handler's own send also passes
            // through here.
            if (pendingMessage == null && !(msg.getContent() instanceof ImageMessage) && !(msg.getContent() instanceof SightMessage)) {
                pendingMessageType = 0;
                shouldPush = true;
                sendDirectly = false;
                pendingMessage = msg;
                String msgPush = "";
                if (pendingMessage.getContent() instanceof TextMessage) {
                    DebugLog.log("MySendMessageListener TextMessage");
                    TextMessage textMessage = (TextMessage) pendingMessage.getContent();
                    // Text is masked with the sensitive word list before the push and before it is
                    // stored on the held message.
                    String textContent = filterSensitiveWords(textMessage.getContent());
                    textMessage.setContent(textContent);
                    pendingMessage.setContent(textMessage);
                    msgPush = textContent;

                    // When blocked, the held message is dropped. With pendingMessage null, no push
                    // and no send happen, and the hook returns true, so the kit discards the text.
                    if (TextUtils.equals("1", isBlockMe)) {
                        pendingMessage = null;
                        pendingMessageType = 0;
                        shouldPush = false;
                        toastShow(getString(R.string.text_block_me_message));
                    } else if (TextUtils.equals("1", isBlockUserChatMe)) {
                        pendingMessage = null;
                        pendingMessageType = 0;
                        shouldPush = false;
                        toastShow(getString(R.string.text_block_chat_me_message));
                    }
                    pendingMessageType = 1;

                } else if (pendingMessage.getContent() instanceof ImageMessage) {
                    DebugLog.log("MySendMessageListener ImageMessage");
                    if (TextUtils.equals("1", isBlockMe) || TextUtils.equals("1", isBlockUserChatMe)) {
                        pendingMessage = null;
                        pendingMessageType = 0;
                        shouldPush = false;
                        toastShow(getString(R.string.text_block_me_message));
                    }
                    shouldPush = false;
                    sendDirectly = true;
                    msgPush = getString(R.string.text_send_image);
                    pendingMessageType = 3;
                } else if (pendingMessage.getContent() instanceof SightMessage) {
                    DebugLog.log("MySendMessageListener SightMessage");
                    msgPush = getString(R.string.text_send_image);
                    pendingMessageType = 4;
                } else if (pendingMessage.getContent() instanceof VoiceMessage || pendingMessage.getContent() instanceof HQVoiceMessage) {
                    DebugLog.log("MySendMessageListener VoiceMessage or HQVoiceMessage");
                    msgPush = getString(R.string.text_send_voice);
                    if (TextUtils.equals("1", isBlockMe) || TextUtils.equals("1", isBlockUserChatMe)) {
                        pendingMessage = null;
                        pendingMessageType = 0;
                        shouldPush = false;
                        toastShow(getString(R.string.text_block_me_message));
                    }
                    pendingMessageType = 2;
                } else if (pendingMessage.getContent() instanceof ChatRcTip || pendingMessage.getContent() instanceof InformationNotificationMessage) {
                    DebugLog.log("MySendMessageListener ChatRcTip or InformationNotificationMessage");
                    shouldPush = false;
                    sendDirectly = true;
                } else if (pendingMessage.getContent() instanceof RichContentMessage) {
                    DebugLog.log("MySendMessageListener RichContentMessage");
                    RichContentMessage richContentMessage = (RichContentMessage) pendingMessage.getContent();
                    DebugLog.log("RichContentMessage " + "richContentMessage.getTitle().toLowerCase() " + richContentMessage.getTitle().toLowerCase());
                    // Call cards are recognised by title in both Thai and English, old and new
                    // wording, plus "call" and the transfer label, compared in lower case. These
                    // go out directly without a push.
                    String titleVoiceTh = ChatUtils.INSTANCE.getLocalizedString(ConversationActivity.this, R.string.text_voice_call_new, "th");
                    String titleVoiceEn = ChatUtils.INSTANCE.getLocalizedString(ConversationActivity.this, R.string.text_voice_call_new, "en");
                    String titleVdoTh = ChatUtils.INSTANCE.getLocalizedString(ConversationActivity.this, R.string.text_video_call_new, "th");
                    String titleVdoEn = ChatUtils.INSTANCE.getLocalizedString(ConversationActivity.this, R.string.text_video_call_new, "en");
                    String titleOldVdoTh = ChatUtils.INSTANCE.getLocalizedString(ConversationActivity.this, R.string.text_vdo_call, "th");
                    String titleOldVdoEn = ChatUtils.INSTANCE.getLocalizedString(ConversationActivity.this, R.string.text_vdo_call, "en");
                    DebugLog.log("titleThVoice " + titleVoiceTh);
                    DebugLog.log("titleEnVoice " + titleVoiceEn);
                    DebugLog.log("titleThVdo " + titleVdoTh);
                    DebugLog.log("titleEnVdo " + titleVdoEn);
                    // A "gift" card sets the push text and goes out directly. It still reaches the
                    // block check below, since its title matches none of the call titles.
                    if (TextUtils.equals("gift", richContentMessage.getTitle().toLowerCase())) {
                        msgPush = getString(R.string.text_send_gift);
                        shouldPush = false;
                        sendDirectly = true;
                    }
                    if (TextUtils.equals(titleVoiceTh.toLowerCase(), richContentMessage.getTitle().toLowerCase())
                            || TextUtils.equals(titleVoiceEn.toLowerCase(), richContentMessage.getTitle().toLowerCase())
                            || TextUtils.equals(titleVdoTh.toLowerCase(), richContentMessage.getTitle().toLowerCase())
                            || TextUtils.equals(titleVdoEn.toLowerCase(), richContentMessage.getTitle().toLowerCase())
                            || TextUtils.equals(titleOldVdoTh.toLowerCase(), richContentMessage.getTitle().toLowerCase())
                            || TextUtils.equals(titleOldVdoEn.toLowerCase(), richContentMessage.getTitle().toLowerCase())
                            || TextUtils.equals("call", richContentMessage.getTitle().toLowerCase())
                            || TextUtils.equals(getString(R.string.text_transfer).toLowerCase(), richContentMessage.getTitle().toLowerCase())) {
                        shouldPush = false;
                        sendDirectly = true;
                    } else {
                        // Any other rich card is held for a push unless the user is blocked. For
                        // cards other than gifts the push text stays "".
                        if (TextUtils.equals("1", isBlockMe) || TextUtils.equals("1", isBlockUserChatMe)) {
                            pendingMessage = null;
                            pendingMessageType = 0;
                            shouldPush = false;
                            toastShow(getString(R.string.text_block_me_message));
                        }
                    }
                }
                // Stamps the held message with the sender's id, nickname, icon and a JSON extra
                // with is_vip, vip_rank, vip_rank_image and os. The content extra carries
                // is_chat_status, so the receiving side can read the sender's VIP data and chat
                // status.
                if (pendingMessage != null) {
                    UserInfo userInfo = new UserInfo(UserSession.getUserId(), UserSession.getNickname(), Uri.parse(UserSession.getIcon()));
                    HashMap<String, String> mapExtra = new HashMap<>();
                    mapExtra.put("is_vip", UserSession.getUserIsVip());
                    mapExtra.put("vip_rank", String.valueOf(UserSession.getVipRank()));
                    mapExtra.put("vip_rank_image", AppPrefs.getRankImagePath(UserSession.getVipRank(), "img"));
                    mapExtra.put("os", "android");
                    Gson gson = new Gson();
                    userInfo.setExtra(gson.toJson(mapExtra));
                    pendingMessage.getContent().setUserInfo(userInfo);
                    DebugLog.log("a conversation : isChatStatus=" + isChatStatus + " and set extra");
                    mapExtra = new HashMap<>();
                    mapExtra.put("is_chat_status", isChatStatus);
                    pendingMessage.getContent().setExtra(gson.toJson(mapExtra));
                    DebugLog.log("MySendMessageListener sendMessage != null setUserInfo");
                }
                DebugLog.log("a conversation before push chat"
                        + " booPush=" + shouldPush
                        + " sendMessage.isNotNull=" + (pendingMessage != null));
                if (shouldPush && pendingMessage != null) {
                    // Same status table as the tip button. For example own "0" with peer "0" sends
                    // status_me "1" and status_other "3". A text "hi" with both statuses "1" sends
                    // "2" and "2" with type_chat 1, and the content reads "nickname : hi".
                    String statusMe = "";
                    String statusOther = "";
                    if (TextUtils.equals(isChatStatusMe, "1")) {
                        statusMe = "2";
                        if (TextUtils.equals(isChatStatus, "1")) {
                            statusOther = "2";
                        } else {
                            statusOther = "3";
                        }
                    } else if (TextUtils.equals(isChatStatusMe, "0") || TextUtils.equals(isChatStatusMe, "2")) {
                        if (TextUtils.equals(isChatStatusMe, "0") && TextUtils.equals(isChatStatus, "0")) {
                            statusMe = "1";
                            statusOther = "3";
                        } else if (TextUtils.equals(isChatStatus, "1")) {
                            statusMe = "2";
                            statusOther = "3";
                        }
                    }

                    DebugLog.log("MySendMessageListener push status_me=" + statusMe + " status_other=" + statusOther);
                    HashMap<String, String> params = RequestParams.createParams(targetId);
                    params.put("content", UserSession.getNickname() + " : " + msgPush);
                    params.put("message", UserSession.getNickname() + " : " + msgPush);
                    params.put("type", "message");
                    params.put("status_me", statusMe);
                    params.put("status_other", statusOther);
                    params.put("type_chat", "" + pendingMessageType);
                    mPresenter.loadNetData("/Push/push_chat", params, PushChatBean.class);
                }
                // A visible textError means the peer is suspended. The push request has already
                // been made at this point, so clearing here only stops the push_chat handler from
                // sending the message afterwards.
                if (binding.textError.getVisibility() == View.VISIBLE) {
                    pendingMessage = null;
                    pendingMessageType = 0;
                }
                // true keeps the SDK from sending; a pending message goes out after /Push/push_chat succeeds
                if (pendingMessage != null && sendDirectly) {
                    result = false;
                    pendingMessage = null;
                }
            } else {
                DebugLog.log("!= null=" + (pendingMessage == null ? false : true));
                DebugLog.log("instanceof ImageMessage=" + (msg.getContent() instanceof ImageMessage));
                DebugLog.log("instanceof SightMessage=" + (msg.getContent() instanceof SightMessage));
                DebugLog.log("MySendMessageListener return false");
                // Passing through returns false, so the kit sends the message itself.
                result = false;
            }
            return result;
        }

        @Override
        public boolean interceptOnSentMessage(io.rong.imlib.model.Message message) {
            DebugLog.log("MySendMessageListener interceptOnSentMessage" + message);
            return false;
        }

        @Override
        public boolean interceptReceivedMessage(io.rong.imlib.model.Message message, int left, boolean hasPackage, boolean offline) {
            DebugLog.log("MySendMessageListener interceptReceivedMessage " + message.getContent());
            if (message.getSenderUserId().equals(getString(R.string.id_call_center_2))) {
                DebugLog.log("MySendMessageListener interceptReceivedMessage id_call_center_2");
                if (message.getContent() instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) message.getContent();
                    if (textMessage.getExtra() != null) {
                        String str = textMessage.getExtra();
                        try {
                            // A malformed extra or a missing "type" or "other_user_id" key throws
                            // JSONException, which is rethrown as a RuntimeException.
                            JSONObject jsonObject = new JSONObject(str);
                            if (jsonObject.getString("type").equals("chat_accepted")
                                    && jsonObject.getString("other_user_id").equals(targetId)) {
                                isChatStatus = "1";
                                isChatStatusMe = "1";
                                DebugLog.log("MySendMessageListener interceptReceivedMessage id_call_center_2 1 1");
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Draws paid-video bubbles. An unpaid item (non-empty order_no) shows a fixed locked preview
     * and no play icon; otherwise it shows the server thumbnail with a play icon. A lock icon sits
     * on the sender's side or the receiver's side depending on who sent it.
     */
    public class VideoPriceProvider extends BaseMessageItemProvider<ChatRcVideoPrice> {
        public VideoPriceProvider() {
            mConfig.showReadState = true;
        }

        @Override
        protected void bindMessageContentViewHolder(
                ViewHolder viewHolder, ViewHolder itemViewHolder, ChatRcVideoPrice messageContent,
                UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
            ImageView img = itemViewHolder.itemView.findViewById(R.id.imgPaidAlbum);
            ImageView imgPlay = itemViewHolder.itemView.findViewById(R.id.imgPlay);
            // The expansion is read from the list entry at position, the same item as the message
            // argument.
            Map<String, String> expansion = list.get(position).getExpansion();
            if (expansion != null) {
                String value = expansion.get("order_no");
                DebugLog.log("bindMessageContentViewHolder value : " + value);
                if (value != null && !value.equals("")) {
                    // Any exception thrown by Glide here is ignored, and the view keeps its
                    // previous image.
                    try {
                        Glide.with(img)
                                .load(R.mipmap.chat_preview_cell_vdo_mhee)
                                .placeholder(R.mipmap.chat_preview_cell_vdo_mhee)
                                .into(img);
                    } catch (Exception e) {
                    }
                    imgPlay.setVisibility(View.GONE);
                } else {
                    try {
                        Glide.with(img)
                                .load(messageContent.getImgThumbnail())
                                .placeholder(R.mipmap.chat_preview_cell_vdo_mhee)
                                .into(img);
                    } catch (Exception e) {
                    }
                    imgPlay.setVisibility(View.VISIBLE);
                }

            } else {
                try {
                    Glide.with(img)
                            .load(messageContent.getImgThumbnail())
                            .placeholder(R.mipmap.chat_preview_cell_vdo_mhee)
                            .into(img);
                } catch (Exception e) {
                }
                imgPlay.setVisibility(View.VISIBLE);
            }
            ImageView imgLockMe = itemViewHolder.itemView.findViewById(R.id.imgLockMe);
            ImageView imgLockOther = itemViewHolder.itemView.findViewById(R.id.imgLockOther);
            // Chooses which of the two lock icons to show by comparing the sender with the
            // signed-in user.
            if (list.get(position).getSenderUserId().equals(UserSession.getUserId())) {
                imgLockMe.setVisibility(View.VISIBLE);
                imgLockOther.setVisibility(View.GONE);
            } else {
                imgLockMe.setVisibility(View.GONE);
                imgLockOther.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public Spannable getSummarySpannable(Context context, ChatRcVideoPrice messageContent) {
            return null;
        }

        @Override
        protected boolean onItemClick(ViewHolder viewHolder, ChatRcVideoPrice messageContent,
                                      UiMessage message, int position,
                                      List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
            return false;
        }

        @Override
        protected boolean isMessageViewType(MessageContent messageContent) {
            // The kit picks this provider for ChatRcVideoPrice content; ChatRcPhotoPrice goes to
            // PhotoPriceProvider, which shares the same layout.
            return messageContent instanceof ChatRcVideoPrice;
        }

        @Override
        protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
            return ViewHolder.createViewHolder(ConversationActivity.this.mContext, parent, R.layout.item_conversation_paid_album);
        }
    }

    /**
     * Draws paid-photo bubbles the same way as the video provider, without a play icon: a fixed
     * locked image when order_no is non-empty, the thumbnail when it is missing or empty.
     */
    public class PhotoPriceProvider extends BaseMessageItemProvider<ChatRcPhotoPrice> {
        public PhotoPriceProvider() {
            mConfig.showReadState = true;
        }

        @Override
        protected void bindMessageContentViewHolder(
                ViewHolder viewHolder, ViewHolder itemViewHolder, ChatRcPhotoPrice messageContent, UiMessage message, int position,
                List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
            ImageView img = itemViewHolder.itemView.findViewById(R.id.imgPaidAlbum);
            Map<String, String> expansion = list.get(position).getExpansion();
            DebugLog.log("bindMessageContentViewHolder Expansion : " + expansion);
            if (expansion != null) {
                String value = expansion.get("order_no");
                DebugLog.log("bindMessageContentViewHolder value : " + value);
                // A null order_no, an empty one and a missing expansion all lead to the thumbnail.
                if (value != null) {
                    if (!value.equals("")) {
                        DebugLog.log("bindMessageContentViewHolder !value null : chat_preview_cell_photo_mhee");
                        try {
                            Glide.with(img)
                                    .load(R.mipmap.chat_preview_cell_photo_mhee)
                                    .placeholder(R.mipmap.chat_preview_cell_photo_mhee)
                                    .into(img);
                        } catch (Exception e) {
                        }
                    } else {
                        DebugLog.log("bindMessageContentViewHolder !value null : else");
                        try {
                            Glide.with(img)
                                    .load(messageContent.getImgThumbnail())
                                    .placeholder(R.mipmap.chat_preview_cell_photo_mhee)
                                    .into(img);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    DebugLog.log("bindMessageContentViewHolder !value null : else");
                    try {
                        Glide.with(img)
                                .load(messageContent.getImgThumbnail())
                                .placeholder(R.mipmap.chat_preview_cell_photo_mhee)
                                .into(img);
                    } catch (Exception e) {
                    }
                }
            } else {
                DebugLog.log("bindMessageContentViewHolder null : else");
                try {
                    Glide.with(img)
                            .load(messageContent.getImgThumbnail())
                            .placeholder(R.mipmap.chat_preview_cell_photo_mhee)
                            .into(img);
                } catch (Exception e) {
                }
            }
            ImageView imgLockMe = itemViewHolder.itemView.findViewById(R.id.imgLockMe);
            ImageView imgLockOther = itemViewHolder.itemView.findViewById(R.id.imgLockOther);
            if (list.get(position).getSenderUserId().equals(UserSession.getUserId())) {
                imgLockMe.setVisibility(View.VISIBLE);
                imgLockOther.setVisibility(View.GONE);
            } else {
                imgLockMe.setVisibility(View.GONE);
                imgLockOther.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public Spannable getSummarySpannable(Context context, ChatRcPhotoPrice messageContent) {
            return null;
        }

        @Override
        protected boolean onItemClick(ViewHolder viewHolder, ChatRcPhotoPrice messageContent,
                                      UiMessage message, int position,
                                      List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
            return false;
        }

        @Override
        protected boolean isMessageViewType(MessageContent messageContent) {
            return messageContent instanceof ChatRcPhotoPrice;
        }

        @Override
        protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
            return ViewHolder.createViewHolder(ConversationActivity.this.mContext, parent, R.layout.item_conversation_paid_album);
        }
    }

    /**
     * Tip bubbles always show the same localized line inside a content bubble; the amount and name
     * set on the message are not drawn here.
     */
    public class TipMessageProvider extends BaseMessageItemProvider<ChatRcTip> {
        public TipMessageProvider() {
            mConfig.showReadState = true;
            mConfig.showContentBubble = true;
        }

        @Override
        protected void bindMessageContentViewHolder(
                ViewHolder viewHolder, ViewHolder itemViewHolder, ChatRcTip messageContent, UiMessage message, int position,
                List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
            TextView tv = itemViewHolder.itemView.findViewById(R.id.tvChatTip);
            tv.setText(getString(R.string.text_send_tip));
        }


        @Override
        public Spannable getSummarySpannable(Context context, ChatRcTip messageContent) {
            return null;
        }

        @Override
        protected boolean onItemClick(ViewHolder viewHolder, ChatRcTip messageContent,
                                      UiMessage message, int position,
                                      List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
            return false;
        }

        @Override
        protected boolean isMessageViewType(MessageContent messageContent) {
            return messageContent instanceof ChatRcTip;
        }

        @Override
        protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
            return ViewHolder.createViewHolder(ConversationActivity.this.mContext, parent, R.layout.item_conversation_chat_tip);
        }
    }


    /**
     * Registered after check_chat. It supplies no plugins or emoticon tabs (ChatExtensionConfig
     * adds the plugins); its work happens when the kit attaches the input extension.
     */
    public class ConversationExtensionModule implements IExtensionModule {
        @Override
        public void onInit(Context context, String appKey) {
            DebugLog.log("MyExtensionConfig onInit " + appKey);
        }

        @Override
        public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
            DebugLog.log("MyExtensionConfig getPluginModules " + conversationType);
            return null;
        }

        @Override
        public List<IEmoticonTab> getEmoticonTabs() {
            DebugLog.log("MyExtensionConfig getEmoticonTabs");
            return null;
        }


        @Override
        public void onAttachedToExtension(Fragment fragment, RongExtension extension) {
            DebugLog.log("MyExtensionConfig onAttachedToExtension ");
            // The input shows only for a non-call-center peer who is not suspended and whose level
            // allows chatting; otherwise the whole extension is GONE.
            if (!TextUtils.equals(targetId, getString(R.string.id_call_center))
                    && !TextUtils.equals(targetId, getString(R.string.id_call_center_2))
                    && !isSuspended.equals("1") && isAvailableChat) {

                extension.setVisibility(View.VISIBLE);
            } else {
                extension.setVisibility(View.GONE);
            }
            // Captures the extension and panel for updateChatCover, fillInputText and the layout
            // callbacks.
            ConversationActivity.this.extension = extension;
            inputPanel = extension.getInputPanel();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.tabMessageRec.getLayoutParams();
            int extensionHeight = inputPanel.getRootView().getHeight();
            if (extensionHeight > 0) {
                layoutParams.setMargins(20, 0, 20, extensionHeight);
                binding.tabMessageRec.setLayoutParams(layoutParams);
            }
            String chatMessage = "";
            // A missing data_chat block or chat_message falls back to "", which leaves the hint
            // empty. A price other than "" or "0" becomes the per-message price hint.
            try {
                chatMessage = chatInfo.getData().getData_chat().getChat_message();
            } catch (Exception e) {
                DebugLog.log("!! can not get string of getChat_message , error=" + e);
                chatMessage = "";
            }
            String strHint = "";
            if (!chatMessage.equals("") && !chatMessage.equals("0")) {
                strHint = getString(R.string.text_send_chat_message_price, chatInfo.getData().getData_chat().getChat_message());
            }
            EditText editText = extension.getInputEditText();
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            editText.setHint(strHint);
            editText.setGravity(Gravity.CENTER);
            // The voice price label is set only for a price other than "" and "0"; the layout
            // callback shows it in voice mode when it is non-empty.
            if (!chatInfo.getData().getData_chat().getChat_voice().equals("")) {
                if (!chatInfo.getData().getData_chat().getChat_voice().equals("0")) {
                    binding.tvMessageVoice.setText(getString(R.string.text_send_chat_voice_price, chatInfo.getData().getData_chat().getChat_voice()));
                }
            }
            binding.recycleViewRecMessage.setVisibility(View.VISIBLE);
            binding.arrowButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDetachedFromExtension() {
            DebugLog.log("MyExtensionConfig onDetachedFromExtension ");
        }

        @Override
        public void onDisconnect() {
            DebugLog.log("MyExtensionConfig onDisconnect");
        }

        @Override
        public void onReceivedMessage(io.rong.imlib.model.Message message) {
            DebugLog.log("MyExtensionConfig onReceivedMessage " + message);
        }


    }

    /**
     * Replaces the kit's plugin list for every conversation. Gift and picture plugins are always
     * added; video, coupon and paid album depend on server and pref flags. It reads chatInfo, so
     * the config must only be installed after check_chat, which is where it is set.
     */
    public class ChatExtensionConfig extends DefaultExtensionConfig {

        @Override
        public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
            List<IPluginModule> pluginModules = super.getPluginModules(conversationType, targetId);
            // Drops the kit's default plugins so only the ones added below appear.
            pluginModules.clear();
            GiftPlugin giftPlugin = new GiftPlugin(giftPanel);
            PicPlugin picPlugin = new PicPlugin(ConversationActivity.this, ConversationActivity.this.targetId, chatInfo.getData().getData_chat());
            picPlugin.setOnClickBackListener(new PicPlugin.OnCallBackListener() {
                @Override
                public void onCallBack(Conversation.ConversationType conversationType, String targetId1, Intent data) {
                    if (TextUtils.equals("1", isBlockMe)) {
                        pendingMessageType = 0;
                        shouldPush = false;
                        pendingMessage = null;
                        toastShow(getString(R.string.text_block_me_message));
                        return;
                    } else if (TextUtils.equals("1", isBlockUserChatMe)) {
                        pendingMessageType = 0;
                        shouldPush = false;
                        pendingMessage = null;
                        toastShow(getString(R.string.text_block_me_message));
                        return;
                    }
                    // With pendingMessage null, the push_chat handler skips its message send and
                    // uses the pendingMedia branch instead.
                    pendingMessage = null;
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    if (localMediaList != null) {
                        if (localMediaList.size() > 0) {
                            DebugLog.log("onActivityResult : if ");
                            pendingMedia = new PendingMedia();

                            boolean original = localMediaList.get(0).isOriginal();

                            String mimeType;

                            // Every item writes into the same PendingMedia, so after the loop it
                            // holds the last item, and each item makes its own push request. A
                            // mime type that is neither image nor video leaves pendingMessageType
                            // unchanged.
                            for (LocalMedia media : localMediaList) {

                                mimeType = media.getMimeType();
                                pendingMedia.setMimeType(mimeType);
                                pendingMedia.setMedia(media);
                                pendingMedia.setOriginal(original);
                                pendingMedia.setTargetId(targetId1);
                                pendingMedia.setConversationType(conversationType);
                                if (mimeType.startsWith("image")) {
                                    pendingMessageType = 3;
                                } else if (mimeType.startsWith("video")) {
                                    pendingMessageType = 4;
                                }

                                String statusMe = "";
                                String statusOther = "";
                                // Unlike the text path, a push happens only when a status row
                                // matches. For example own "2" with peer "0" sends nothing and
                                // leaves pendingMedia set.
                                boolean allowPush = false;

                                if (TextUtils.equals(isChatStatusMe, "1")) {
                                    allowPush = true;
                                    statusMe = "2";
                                    if (TextUtils.equals(isChatStatus, "1")) {
                                        statusOther = "2";
                                    } else {
                                        statusOther = "3";
                                    }
                                } else if (TextUtils.equals(isChatStatusMe, "0") || TextUtils.equals(isChatStatusMe, "2")) {
                                    if (TextUtils.equals(isChatStatusMe, "0") && TextUtils.equals(isChatStatus, "0")) {
                                        allowPush = true;
                                        statusMe = "1";
                                        statusOther = "3";
                                    } else if (TextUtils.equals(isChatStatus, "1")) {
                                        allowPush = true;
                                        statusMe = "2";
                                        statusOther = "3";
                                    }
                                }

                                DebugLog.log("before allow push status_me=" + statusMe + " status_other=" + statusOther);
                                if (allowPush) {
                                    String msgPush = getString(R.string.text_send_image);
                                    DebugLog.log("allowed push");
                                    HashMap<String, String> params = RequestParams.createParams(ConversationActivity.this.targetId);
                                    params.put("content", UserSession.getNickname() + " : " + msgPush);
                                    params.put("message", UserSession.getNickname() + " : " + msgPush);
                                    params.put("type", "message");
                                    params.put("status_me", statusMe);
                                    params.put("status_other", statusOther);
                                    params.put("type_chat", "" + pendingMessageType);
                                    mPresenter.loadNetData("/Push/push_chat", params, PushChatBean.class);
                                }
                            }
                        }
                    }

                }
            });
            pluginModules.add(giftPlugin);
            pluginModules.add(picPlugin);

            // The video plugin is left out when the system call hint pref equals 2.
            if (AppPrefs.getSystemCallHint() != 2) {
                VideoPlugin videoPlugin = new VideoPlugin(ConversationActivity.this, chatInfo);
                pluginModules.add(videoPlugin);
            }
            //Coupon
            String userName = chatInfo.getData().getUser_name();
            String userId = chatInfo.getData().getUser_id();
            String isReceiveData = "";
            try {
                // A missing coupon block makes the getter throw, and the value falls back to "".
                // The plugin check below tests mCouple for null on its own.
                isReceiveData = chatInfo.getData().getDataReceiveCoupon().is_receive_coupon();
            } catch (Exception error) {
                DebugLog.log("!! can not get string of is_receive_coupon (isReceiveData) error=" + error);
                isReceiveData = "";
            }
            AuthDetailBean.DataBean.CouponDataBean mCouple = chatInfo.getData().getDataReceiveCoupon();
            DebugLog.log("userNameChat=> userName=" + userName);
            DebugLog.log("userNameChat=> userId=" + userId);
            DebugLog.log("userNameChat=> mCouple=" + mCouple);
            DebugLog.log("userNameChat=> isReceiveData=" + isReceiveData);

            // The coupon plugin is built only when the receive flag is "1", and added only while
            // AppPrefs.prefFlag is false.
            if (mCouple != null && mCouple.is_receive_coupon().equals("1")) {
                PayCouponPlugin payCouponPlugin = new PayCouponPlugin(ConversationActivity.this, userId, userName, mCouple);
                if (!AppPrefs.prefFlag) {
                    pluginModules.add(payCouponPlugin);
                }
            }

            //Paid Album
            TokenBean.DataChatMe dataChatMe = chatInfo.getData().getData_chat_me();
            // The paid-album plugin needs the signed-in user's own sale flag "1" in data_chat_me,
            // and, like the coupon plugin, is hidden while prefFlag is set.
            if (dataChatMe != null) {
                if (dataChatMe.getIs_chat_sale_clip().equals("1")) {
                    PaidAlbumPlugin paidAlbumPlugin = new PaidAlbumPlugin(ConversationActivity.this, chatInfo.getData().getData_chat_me());
                    paidAlbumPlugin.setOnClickBackListener(new PaidAlbumPlugin.OnCallBackListener() {
                        @Override
                        public void onPhoto(String amount, String resultSS, String resultOriginal, int width, int height) {
                            pendingMessageType = 5;
                            pendingMessage = new Message();
                            boolean allowPush = false;
                            ChatRcPhotoPrice chatPhotoPrice = new ChatRcPhotoPrice();
                            chatPhotoPrice.setImgThumbnail(resultSS);
                            chatPhotoPrice.setImgOriginal("");
                            chatPhotoPrice.setAmount(amount);
                            // is_secure is always "1" for paid items, and the frame size is kept
                            // as text for the bubble layout.
                            chatPhotoPrice.setIs_secure("1");
                            chatPhotoPrice.setFrame_width("" + width);
                            chatPhotoPrice.setFrame_height("" + height);
                            DebugLog.log("PaidAlbumPlugin :amount " + amount);
                            DebugLog.log("PaidAlbumPlugin :resultSS " + resultSS);
                            DebugLog.log("PaidAlbumPlugin :resultOriginal " + resultOriginal);

                            pendingMessage = Message.obtain(ConversationActivity.this.targetId, Conversation.ConversationType.PRIVATE, chatPhotoPrice);
                            // Same status table; without a matching row, no push goes out and the
                            // paid photo is dropped.
                            String statusMe = "";
                            String statusOther = "";
                            if (TextUtils.equals(isChatStatusMe, "1")) {
                                allowPush = true;
                                statusMe = "2";
                                if (TextUtils.equals(isChatStatus, "1")) {
                                    statusOther = "2";
                                } else {
                                    statusOther = "3";
                                }
                            } else if (TextUtils.equals(isChatStatusMe, "0") || TextUtils.equals(isChatStatusMe, "2")) {
                                if (TextUtils.equals(isChatStatusMe, "0") && TextUtils.equals(isChatStatus, "0")) {
                                    allowPush = true;
                                    statusMe = "1";
                                    statusOther = "3";
                                } else if (TextUtils.equals(isChatStatus, "1")) {
                                    allowPush = true;
                                    statusMe = "2";
                                    statusOther = "3";
                                }
                            }
                            DebugLog.log("before allow push status_me=" + statusMe + " status_other=" + statusOther);
                            if (pendingMessage != null) {
                                UserInfo userInfo = new UserInfo(UserSession.getUserId(), UserSession.getNickname(), Uri.parse(UserSession.getIcon()));
                                HashMap<String, String> mapExtra = new HashMap<>();
                                mapExtra.put("is_vip", UserSession.getUserIsVip());
                                mapExtra.put("vip_rank", String.valueOf(UserSession.getVipRank()));
                                mapExtra.put("vip_rank_image", AppPrefs.getRankImagePath(UserSession.getVipRank(), "img"));
                                mapExtra.put("os", "android");
                                Gson gson = new Gson();
                                userInfo.setExtra(gson.toJson(mapExtra));
                                pendingMessage.getContent().setUserInfo(userInfo);
                                DebugLog.log("a conversation : isChatStatus=" + isChatStatus + " and set extra");
                                mapExtra = new HashMap<>();
                                mapExtra.put("is_chat_status", isChatStatus);
                                pendingMessage.getContent().setExtra(gson.toJson(mapExtra));
                            }

                            // The album dialog closes only when a push was sent. With no matching
                            // status row, the message is dropped and the dialog stays open.
                            if (allowPush) {
                                String msgPush = getString(R.string.text_send_image);
                                DebugLog.log("allowed push");
                                HashMap<String, String> params = RequestParams.createParams(ConversationActivity.this.targetId);
                                params.put("content", UserSession.getNickname() + " : " + msgPush);
                                params.put("message", UserSession.getNickname() + " : " + msgPush);
                                params.put("type", "message");
                                params.put("status_me", statusMe);
                                params.put("status_other", statusOther);
                                params.put("amount", amount);
                                params.put("url_link_full", resultOriginal);
                                params.put("url_link_ss", resultSS);
                                params.put("type_chat", "" + pendingMessageType);
                                mPresenter.loadNetData("/Push/push_chat", params, PushChatBean.class);
                                paidAlbumPlugin.onDismissPaidAlbumDialog();
                            } else {
                                pendingMessage = null;
                                pendingMessageType = 0;
                            }
                        }

                        @Override
                        public void onVideo(String amount, String resultSS, String resultOriginal, int width, int height) {
                            pendingMessageType = 6;
                            pendingMessage = new Message();
                            boolean allowPush = false;
                            ChatRcVideoPrice chatVideoPrice = new ChatRcVideoPrice();
                            chatVideoPrice.setImgThumbnail(resultSS);
                            chatVideoPrice.setImgOriginal("");
                            chatVideoPrice.setAmount(amount);
                            chatVideoPrice.setIs_secure("1");
                            chatVideoPrice.setFrame_width("" + width);
                            chatVideoPrice.setFrame_height("" + height);
                            DebugLog.log("PaidAlbumPlugin :amount " + amount);
                            DebugLog.log("PaidAlbumPlugin :resultSS " + resultSS);
                            DebugLog.log("PaidAlbumPlugin :resultOriginal " + resultOriginal);
                            pendingMessage = Message.obtain(ConversationActivity.this.targetId, Conversation.ConversationType.PRIVATE, chatVideoPrice);
                            String statusMe = "";
                            String statusOther = "";
                            if (TextUtils.equals(isChatStatusMe, "1")) {
                                allowPush = true;
                                statusMe = "2";
                                if (TextUtils.equals(isChatStatus, "1")) {
                                    statusOther = "2";
                                } else {
                                    statusOther = "3";
                                }
                            } else if (TextUtils.equals(isChatStatusMe, "0") || TextUtils.equals(isChatStatusMe, "2")) {
                                if (TextUtils.equals(isChatStatusMe, "0") && TextUtils.equals(isChatStatus, "0")) {
                                    allowPush = true;
                                    statusMe = "1";
                                    statusOther = "3";
                                } else if (TextUtils.equals(isChatStatus, "1")) {
                                    allowPush = true;
                                    statusMe = "2";
                                    statusOther = "3";
                                }
                            }
                            DebugLog.log("before allow push status_me=" + statusMe + " status_other=" + statusOther);
                            if (pendingMessage != null) {
                                UserInfo userInfo = new UserInfo(UserSession.getUserId(), UserSession.getNickname(), Uri.parse(UserSession.getIcon()));
                                HashMap<String, String> mapExtra = new HashMap<>();
                                mapExtra.put("is_vip", UserSession.getUserIsVip());
                                mapExtra.put("vip_rank", String.valueOf(UserSession.getVipRank()));
                                mapExtra.put("vip_rank_image", AppPrefs.getRankImagePath(UserSession.getVipRank(), "img"));
                                mapExtra.put("os", "android");
                                Gson gson = new Gson();
                                userInfo.setExtra(gson.toJson(mapExtra));
                                pendingMessage.getContent().setUserInfo(userInfo);
                                DebugLog.log("a conversation : isChatStatus=" + isChatStatus + " and set extra");
                                mapExtra = new HashMap<>();
                                mapExtra.put("is_chat_status", isChatStatus);
                                pendingMessage.getContent().setExtra(gson.toJson(mapExtra));
                            }

                            if (allowPush) {
                                String msgPush = getString(R.string.text_send_image);
                                DebugLog.log("allowed push");
                                HashMap<String, String> params = RequestParams.createParams(ConversationActivity.this.targetId);
                                params.put("content", UserSession.getNickname() + " : " + msgPush);
                                params.put("message", UserSession.getNickname() + " : " + msgPush);
                                params.put("type", "message");
                                params.put("status_me", statusMe);
                                params.put("status_other", statusOther);
                                params.put("amount", amount);
                                params.put("url_link_full", resultOriginal);
                                params.put("url_link_ss", resultSS);
                                params.put("type_chat", "" + pendingMessageType);
                                mPresenter.loadNetData("/Push/push_chat", params, PushChatBean.class);
                                paidAlbumPlugin.onDismissPaidAlbumDialog();
                            } else {
                                pendingMessage = null;
                                pendingMessageType = 0;
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    if (!AppPrefs.prefFlag) {
                        pluginModules.add(paidAlbumPlugin);
                    }
                }
            }
            return pluginModules;
        }
    }

    /**
     * Slides the quick-reply strip back in. The visibility, arrow icon and flag change only when
     * the animation ends, so a second tap mid-animation still sees the old state.
     */
    private void animateInputPanelShow() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.recycleViewRecMessage.setVisibility(View.VISIBLE);
                binding.arrowButton.setImageResource(R.mipmap.ic_arrow_right);
                inputPanelHidden = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.recycleViewRecMessage.startAnimation(animation);
    }

    /**
     * Slides the strip out. At the end it goes INVISIBLE, keeping its space, and the arrow is
     * pinned to the bottom end.
     */
    private void animateInputPanelHide() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.recycleViewRecMessage.setVisibility(View.INVISIBLE);
                binding.arrowButton.setImageResource(R.mipmap.ic_arrow_left);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.arrowButton.getLayoutParams();
                layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                binding.arrowButton.setLayoutParams(layoutParams);
                inputPanelHidden = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.recycleViewRecMessage.startAnimation(animation);
    }

    @Override
    public ConversationBinding getViewBinding() {
        return ConversationBinding.inflate(getLayoutInflater());
    }

    /**
     * Rebuilds the horizontal quick-reply strip from five saved reply slots, in which "-" marks an
     * empty slot. Tapping a reply copies it into the input box through fillInputText.
     */
    public void setupQuickReplies() {
        binding.arrowButton.setVisibility(View.VISIBLE);
        binding.recycleViewRecMessage.setVisibility(View.VISIBLE);
        String[] temp = new String[]{
                AppPrefs.getEditText1(mContext),
                AppPrefs.getEditText2(mContext),
                AppPrefs.getEditText3(mContext),
                AppPrefs.getEditText4(mContext),
                AppPrefs.getEditText5(mContext)
        };
        ArrayList<String> arrayList = new ArrayList<>();
        // Skips "-" slots. For slots "Hi", "-", "-", "Ok", "-" the list is ["Hi", "Ok"].
        for (String value : temp) {
            if (!"-".equals(value)) {
                arrayList.add(value);
            }
        }
        String[] data = arrayList.toArray(new String[]{});
        ArrayList<String> listData = new ArrayList<>(Arrays.asList(data));
        // The arrow shows when at least one slot is filled and hides when all five are "-".
        if (!listData.isEmpty()) {
            if (!listData.equals("-")) {
                binding.arrowButton.setVisibility(View.VISIBLE);
            } else {
                binding.arrowButton.setVisibility(View.GONE);
            }

        } else {
            binding.arrowButton.setVisibility(View.GONE);
        }
        binding.recycleViewRecMessage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecommendMessageAdapter recommendMessageAdapter = new RecommendMessageAdapter(listData);
        binding.recycleViewRecMessage.setAdapter(recommendMessageAdapter);
        recommendMessageAdapter.setListener(value -> fillInputText(value));
    }


    /**
     * Plain holder for one picked media item and its destination, filled by the picture plugin
     * callback and read once by the push_chat handler.
     */
    public class PendingMedia {

        String mimeType;
        Conversation.ConversationType chatType = Conversation.ConversationType.setValue(0);
        String targetId = "";
        LocalMedia media = null;
        boolean original = false;

        public Conversation.ConversationType getConversationType() {
            return chatType;
        }

        public LocalMedia getMedia() {
            return media;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getTargetId() {
            return targetId;
        }

        public boolean isOriginal() {
            return original;
        }

        public void setConversationType(Conversation.ConversationType value) {
            chatType = value;
        }

        public void setMedia(LocalMedia value) {
            media = value;
        }

        public void setMimeType(String value) {
            mimeType = value;
        }

        public void setOriginal(boolean value) {
            original = value;
        }

        public void setTargetId(String value) {
            targetId = value;
        }
    }

    /**
     * Masks every case-insensitive match of each word with as many asterisks as the word has
     * characters. Example: with "bad" in the list, "Bad day" becomes "*** day". Each word is used
     * as a regex, so regex symbols in the list match as patterns, and an invalid pattern throws
     * PatternSyntaxException.
     */
    public String filterSensitiveWords(String text) {
        for (String word : sensitiveWords) {
            // new char[n] starts as n NUL characters, and replacing them with '*' gives an n-star
            // mask.
            text = text.replaceAll("(?i)" + word, new String(new char[word.length()]).replace('\0', '*'));
        }
        return text;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public <T> void onFailed(String url, String message, T t) {
        // A failed push drops the held message without calling the base handler, so only this
        // toast is shown and the next send can be held again.
        if (TextUtils.equals(url, "/Push/push_chat")) {
            toastShow(message);
            pendingMessage = null;
            pendingMessageType = 0;
            return;
        }
        // A failed purchase clears the held bubble so later sends are not stuck in the
        // pass-through branch, then falls through to the base handling.
        if (TextUtils.equals(url, "/Transfer/chat_buy_clip")) {
            pendingMessage = null;
            pendingMessageType = 0;
        }
        super.onFailed(url, message, t);
    }

    @Override
    protected void fixStatusBar() {
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        DebugLog.log("a conversation");
        FileLogger.writeLogPair("a conversation", "");

        // Guarded because registering the same subscriber twice with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setupQuickReplies();
        AppPrefs.emptyTextAlt = AppPrefs.pageChat;

        DataManager.getInstance().start();

        AppInitializer appInitializer = new AppInitializer(this);
        appInitializer.init();

        // Runs before parseIntent, so targetId has not yet been set from the intent when this
        // event is built.
        EventBus.getDefault().post(new RongMessageBean(MessageStatus.READMESSAGE, targetId));
        chatMenu = new UserActionDialog(this);

        // Sets targetId. The call-center checks below and initEvent's title-bar setup read it.
        parseIntent(getIntent());
        setupHtmlNotice();
        loadSensitiveWords();
        DebugLog.log("mTargetId = " + targetId);

        // Unread counts are cleared as SYSTEM conversations for both call-center ids and as
        // PRIVATE for everyone else, and the user area is shown only for ordinary peers.
        if (TextUtils.equals(targetId, getString(R.string.id_call_center))
                || TextUtils.equals(targetId, getString(R.string.id_call_center_2))) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, targetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
            binding.userArea.setVisibility(View.GONE);
            DebugLog.log("id_call_center");
        } else {
            RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
            binding.userArea.setVisibility(View.VISIBLE);
            DebugLog.log("id_user");
        }

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        if (TextUtils.equals(targetId, getString(R.string.id_call_center))
                || TextUtils.equals(targetId, getString(R.string.id_call_center_2))) {
            mTitleBar.getRightView().setVisibility(View.GONE);
        } else {
            mTitleBar.getRightView().setVisibility(View.VISIBLE);
        }
        mTitleBar.setOnRightButtonClickListener(new TitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                // Menu, report and profile open only while the peer is not shown as suspended.
                if (binding.textError.getVisibility() == View.GONE) {
                    DialogUtil.showBottomWithHeight(chatMenu);
                }
            }
        });
        chatMenu.setActionListener(new UserActionDialog.ActionListener() {
            @Override
            public void onAddBlack() {
                if (!isLogin()) {
                    LoginDialog loginDialog = new LoginDialog(mContext);
                    loginDialog.show();
                    return;
                }
                HashMap<String, String> params = RequestParams.createParams(targetId);
                // Success adds the peer to the IM blacklist and shows a toast; see the addBlack
                // case in onSuccess.
                mPresenter.loadNetData("/Userinfo/addBlack", params, BaseBean.class, false);
            }

            @Override
            public void onReport() {
                if (binding.textError.getVisibility() == View.GONE) {
                    Intent intent = new Intent(ConversationActivity.this, ReportActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("uid", targetId);
                    startActivity(intent);
                }
            }

            @Override
            public void onBlockChat() {
                if (!isLogin()) {
                    LoginDialog loginDialog = new LoginDialog(mContext);
                    loginDialog.show();
                    return;
                }
                HashMap<String, String> params = RequestParams.createParams(targetId);
                mPresenter.loadNetData("/Userinfo/add_chatblack", params, BaseBean.class, false);
            }

            @Override
            public void onDetail() {
                if (binding.textError.getVisibility() == View.GONE) {
                    Intent intent = new Intent(ConversationActivity.this, ProfileDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("uid", targetId);
                    startActivity(intent);
                }
            }

            @Override
            public void onTransferCoupon() {

            }

            // Sends the typed reason as remark; success shows the response code as a toast.
            private void banUser(String message) {
                HashMap<String, String> params = RequestParams.createParams(targetId);
                params.put("remark", message);
                mPresenter.loadNetData("/Userinfo/ban_user", params, BaseBean.class, false);
            }


            @Override
            public void onBan(String name) {
                SensitiveWordEditDialog sensitiveWordEditDialog = new SensitiveWordEditDialog(mContext, getString(R.string.text_ban_des));
                sensitiveWordEditDialog.setListener(message -> banUser(message));
                sensitiveWordEditDialog.show();
            }
        });

        binding.tvBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLogin()) {
                    LoginDialog loginDialog = new LoginDialog(mContext);
                    loginDialog.show();
                    return;
                }
                // Rejecting marks the stored request as rejected and closes this screen, as
                // handled in the chat_request_reject case of onSuccess.
                HashMap<String, String> params = RequestParams.createParams();
                params.put("id_chat", idChatOfRequest);
                params.put("other_user_id", targetId);
                mPresenter.loadNetData("/Userinfo/chat_request_reject", params, BaseBean.class);
            }
        });

        binding.tvBtnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLogin()) {
                    LoginDialog loginDialog = new LoginDialog(mContext);
                    loginDialog.show();
                    return;
                }
                HashMap<String, String> params = RequestParams.createParams();
                params.put("id_chat", idChatOfRequest);
                params.put("other_user_id", targetId);
                // Accepting removes the cover and restores the input panel, as handled in the
                // chat_request_accept case of onSuccess.
                mPresenter.loadNetData("/Userinfo/chat_request_accept", params, BaseBean.class);
            }
        });
        // An empty click listener makes the cover consume taps, so they do not reach views beneath
        // it.
        binding.llRequestChatParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected void startLoad() {

    }

    @Override
    protected void smartPadding() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        DataManager.getInstance().stop();
        ResUtil.channelName = "0";
        // Clears the kit interceptor only if it is still this screen's, so a hook installed by
        // another chat screen stays in place.
        if (RongIM.getInstance().getMessageInterceptor() == sendInterceptor) RongIM.getInstance().setMessageInterceptor(null);
    }

    @Override
    public void onResume() {
        DebugLog.log("RongIM : onResume");
        super.onResume();
        // sendInterceptor stays null until check_chat succeeds, so nothing is installed on an
        // early resume.
        if (sendInterceptor != null) RongIM.getInstance().setMessageInterceptor(sendInterceptor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageGiftReceived(VideoBusBean event) {
        if (event.content.startsWith("发送礼物from")) {
            String gift = event.content.replace("发送礼物from", "");
            SendGiftModelBean sendGiftModelBean = new Gson().fromJson(gift, SendGiftModelBean.class);
            if (TextUtils.equals(sendGiftModelBean.getIsCartoon(), "1")
                    && TextUtils.equals(sendGiftModelBean.getOther_user_id(), targetId)) {
                GiftPlay giftPlay = new GiftPlay(binding.frameView, sendGiftModelBean.getEnglishName());
                EventBus.getDefault().postSticky(giftPlay);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSendSuccess(DialogGiftSendBean event) {
        String activityName = this.getClass().getSimpleName();
        if (TextUtils.equals(event.getActivitySimpleName(), activityName)) {
            GiftPlay giftPlay = new GiftPlay(binding.frameView, event.getGiftBean().getEnglishName());
            EventBus.getDefault().postSticky(giftPlay);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == 3) {
            if (event.getAction() == 3) {
                DebugLog.log("RongIM : EventConstants.LISTENER new MySendMessageListener");
                RongIM.getInstance().setMessageInterceptor(sendInterceptor = new SendMessageInterceptor());
            }
        }
    }


    @Override
    public <T> void onSuccess(String url, T t) {
        String value = "";
        switch (url) {
            case "/Userinfo/check_chat": {
                // Allows quick replies to fill the input from now on; chatInfo below is what every
                // later setup step reads.
                readyForInput = true;
                chatInfo = (TokenBean) t;
                if (chatInfo.getData().getDataReceiveCoupon() != null) {
                    DebugLog.log("mDataCoupon " + chatInfo.getData().getDataReceiveCoupon().toString());
                }
                String user_id_chat = "";
                if (chatInfo.getData().getUser_id() != null) {
                    user_id_chat = "" + chatInfo.getData().getUser_id();
                    DebugLog.log("user_id_chat " + user_id_chat);
                }
                if (chatInfo.getData().getUser_name() != null) {
                    userName = chatInfo.getData().getUser_name();
                    DebugLog.log("nickName_chat " + userName);
                }

                idChatOfRequest = chatInfo.getData().getId_chat();
                if (idChatOfRequest == null) {
                    idChatOfRequest = "";
                }

                try {
                    // A missing status makes the getter chain throw, and isChatStatus falls back
                    // to "".
                    isChatStatus = String.valueOf(chatInfo.getData().getIs_chat_status());
                } catch (Exception error) {
                    isChatStatus = "";
                }
                DebugLog.log("check_chat success isChatStatus=" + isChatStatus);

                isChatStatusMe = chatInfo.getData().getIs_chat_status_me();
                if (isChatStatusMe == null) {
                    isChatStatusMe = "";
                }

                if (!TextUtils.equals(targetId, getString(R.string.id_call_center))
                        && !TextUtils.equals(targetId, getString(R.string.id_call_center_2))) {
                    setTitle(userName);
                    mTitleBar.setSubTitle(targetId);
                } else {
                    setTitle(getString(R.string.text_call_center));
                }
                chatInfoLoaded = true;

                if (chatInfo.getData().getIs_follow_me() != null) {
                    isFollowMe = chatInfo.getData().getIs_follow_me();
                }
                if (chatInfo.getData().getIs_block_me() != null) {
                    isBlockMe = chatInfo.getData().getIs_block_me();
                }
                if (chatInfo.getData().getIs_block_user_chat_me() != null) {
                    isBlockUserChatMe = chatInfo.getData().getIs_block_user_chat_me();
                }

                String avatar = "";
                if (chatInfo.getData().getUser_logo() != null) {
                    avatar = chatInfo.getData().getUser_logo();
                    DebugLog.log("USERCHAT avatar " + avatar);
                    DebugLog.log("USERCHAT avatar " + Uri.parse(avatar).toString());
                }
                String isVip = "";
                String vipRank = "";
                String vipRankImage = "";
                if (chatInfo.getData().getIs_vip() != null) {
                    isVip = chatInfo.getData().getIs_vip();
                }
                if (chatInfo.getData().getVip_rank() != null) {
                    vipRank = chatInfo.getData().getVip_rank();
                }
                if (chatInfo.getData().getVip_rank() != null) {
                    vipRankImage = AppPrefs.getRankImagePath(chatInfo.getData().getVip_rank(), "img");
                }
                if (chatInfo.getData().getUser_id() != null) {
                    user_id_chat = "" + chatInfo.getData().getUser_id();
                }
                // The peer's VIP data and chat status go into the cached user entry and the kit's
                // user cache, so the peer's name and avatar show on their bubbles.
                Gson gson = new Gson();
                HashMap<String, String> extra = new HashMap<>();
                extra.put("is_vip", isVip);
                extra.put("vip_rank", vipRank);
                extra.put("vip_rank_image", vipRankImage);
                extra.put("is_chat_status", isChatStatus);
                String extraJson = gson.toJson(extra);

                CachedUser userInfoCache = new CachedUser(user_id_chat, userName,
                        Uri.parse(avatar).toString(), extraJson);
                ChatInfoNotifier.cacheUserInfo(this, userInfoCache);
                UserInfo userInfo;
                Uri defAvatar = RongUtils.getUriFromDrawableRes(this, R.mipmap.ic_launcher_round);
                // The first call-center id gets the app's round launcher icon as avatar instead of
                // a server logo.
                if (TextUtils.equals(targetId, getString(R.string.id_call_center))) {
                    userInfo = new UserInfo(user_id_chat, userName, defAvatar);
                } else {
                    userInfo = new UserInfo(user_id_chat, userName, Uri.parse(avatar));
                }
                userInfo.setExtra(gson.toJson(extra));
                RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);

                if (chatInfo.getData().getIs_suspend() != null) {
                    isSuspended = chatInfo.getData().getIs_suspend();
                }
                if (chatInfo.getData().getLevel_chat_pm() != null) {
                    // Both levels use Integer.parseInt, so a non-numeric level string throws
                    // NumberFormatException here.
                    chatLevel = Integer.parseInt(chatInfo.getData().getLevel_chat_pm());
                }
                if (!UserSession.getIsLevelRank().equals("")) {
                    userLevel = Integer.parseInt(UserSession.getIsLevelRank());
                    // Example: own level 5 and chat level 3 gives available; own level 2 and chat
                    // level 3 gives not available, and the level error shows "3".
                    if (userLevel > 0 && chatLevel > 0) {
                        isAvailableChat = chatLevel <= userLevel;
                        DebugLog.log("userLevel " + userLevel + "chatLevel : " + chatLevel + " isAvailableChat " + isAvailableChat);
                    }
                }
                if (!isAvailableChat) {
                    binding.textErrorLevel.setVisibility(View.VISIBLE);
                    binding.textErrorLevel.setText(getString(R.string.text_been_deleted_level, String.valueOf(chatLevel)));
                } else {
                    binding.textErrorLevel.setVisibility(View.GONE);
                }
                if (isSuspended.equals("1")) {
                    binding.textError.setVisibility(View.VISIBLE);
                    binding.textError.setText(getString(R.string.text_been_deleted));
                } else {
                    binding.textError.setVisibility(View.GONE);
                }

                // Kit hooks are installed only now, once chatInfo exists, because the plugin
                // config, extension module and interceptor all read it.
                RongExtensionManager.getInstance().setExtensionConfig(new ChatExtensionConfig());
                RongExtensionManager.getInstance().registerExtensionModule(new ConversationExtensionModule());
                RongIM.getInstance().setMessageInterceptor(sendInterceptor = new SendMessageInterceptor());
                RongIM.setConversationClickListener(new ConversationBehavior());

                setReadReceiptTypes();

                RongIM.getInstance().enableNewComingMessageIcon(true);
                RongIM.getInstance().enableUnreadMessageIcon(true);

                // Registers the tip and paid-album bubble providers and makes deletes reach
                // server-side messages too.
                RongConfigCenter.conversationConfig().setNeedDeleteRemoteMessage(true);
                RongConfigCenter.conversationConfig().addMessageProvider(new TipMessageProvider());
                RongConfigCenter.conversationConfig().addMessageProvider(new PhotoPriceProvider());
                RongConfigCenter.conversationConfig().addMessageProvider(new VideoPriceProvider());

                // The fragment is added last, so its setupView and layout callbacks can read
                // chatInfo and the tip price.
                setupConversationFragment(chatType, targetId);

                // Marks check_chat as done and runs the cover check, which also waits for history.
                chatReady = true;
                updateChatCover();
                break;
            }
            case "/Userinfo/ban_user":
                value = ((BaseBean) t).getCode();
                toastShow(value);
                break;
            case "/Userinfo/addBlack":
            case "/Userinfo/add_chatblack":
                // Both block requests add the peer to the IM blacklist; the callback results are
                // ignored, and the success toast shows regardless.
                RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                toastShow(getString(R.string.text_alert_block_success));
                break;
            case "/Push/push_chat": {
                PushChatBean pushChatBean = (PushChatBean) t;
                // A successful push marks the own side's status as "1", which changes the status
                // pair of later pushes.
                isChatStatusMe = "1";
                String orderNo = pushChatBean.getOrder_no();
                DebugLog.log("push_chat onSuccess");
                if (pendingMessage != null) {
                    DebugLog.log("push_chat sendMessage != null ");
                    // Paid items get the server's order_no in both the expansion and the content.
                    // The viewer's provider shows the lock while that expansion entry is
                    // non-empty.
                    if (pendingMessageType == 5 || pendingMessageType == 6) {
                        DebugLog.log("push_chat sendMessage = " + pendingMessageType);
                        pendingMessage.setCanIncludeExpansion(true);
                        HashMap<String, String> expansion = new HashMap<>();
                        expansion.put("order_no", orderNo);
                        pendingMessage.setExpansion(expansion);
                        if (pendingMessageType == 5) {
                            ((ChatRcPhotoPrice) pendingMessage.getContent()).setOrder_no(orderNo);
                        } else {
                            ((ChatRcVideoPrice) pendingMessage.getContent()).setOrder_no(orderNo);
                        }
                    }
                    // Voice (2) goes through sendMediaMessage, and anything else held goes through
                    // sendMessage. pendingMessage is cleared only in the success callbacks, so a
                    // failed send leaves it set.
                    if (pendingMessageType == 2 || pendingMessageType == 3 || pendingMessageType == 4) {
                        RongIM.getInstance().sendMediaMessage(pendingMessage, null, null, new IRongCallback.ISendMediaMessageCallback() {
                            @Override
                            public void onProgress(Message message, int i) {
                                DebugLog.log("push_chat sendMediaMessage onProgress progress " + i);
                            }

                            @Override
                            public void onCanceled(Message message) {

                            }

                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {
                                pendingMessage = null;
                                pendingMessageType = 0;
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    } else {
                        RongIM.getInstance().sendMessage(pendingMessage, "", null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                                DebugLog.log("push_chat sendMessage onAttached");
                            }

                            @Override
                            public void onSuccess(Message message) {
                                pendingMessage = null;
                                pendingMessageType = 0;
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                DebugLog.log("push_chat sendMessage onError " + errorCode);
                            }
                        });

                    }

                }
                // The media branch for picked images and videos; it needs pendingMedia set by the
                // picture plugin, and it drops pendingMedia after handing it to the kit.
                if (pendingMessageType == 3 || pendingMessageType == 4) {
                    DebugLog.log("sendMediaData : " + pendingMedia.getMimeType());
                    DebugLog.log("sendMediaData : TargetId " + pendingMedia.getTargetId());
                    DebugLog.log("sendMediaData : " + pendingMedia.getMedia());
                    DebugLog.log("sendMediaData : " + pendingMedia.getConversationType());
                    if (pendingMedia.getMimeType().startsWith("image")) {
                        // Hands the picked image to the kit's image sender with the
                        // original-quality flag, then sends a typing status for the image message
                        // type.
                        SendImageManager.getInstance().sendImage(pendingMedia.getConversationType(), pendingMedia.getTargetId(), pendingMedia.getMedia(), pendingMedia.isOriginal());
                        if (pendingMedia.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                            RongIMClient.getInstance().sendTypingStatus(
                                    pendingMedia.getConversationType(),
                                    pendingMedia.getTargetId(),
                                    "RC:ImgMsg"
                            );
                            DebugLog.log("onActivityResult : ImgMsg ");
                        }
                    } else if (pendingMedia.getMimeType().startsWith("video")) {
                        Uri selectedVideoUri = Uri.parse(pendingMedia.getMedia().getPath());

                        // If URI doesn't have a scheme, prefix it with "file://"
                        if (TextUtils.isEmpty(selectedVideoUri.getScheme())) {
                            selectedVideoUri = Uri.parse("file://" + pendingMedia.getMedia().getPath());
                        }

                        // The kit's media sender takes the file Uri and the clip duration from the
                        // picker entry.
                        SendMediaManager.getInstance().sendMedia(IMCenter.getInstance().getContext(), pendingMedia.getConversationType(), pendingMedia.getTargetId(), selectedVideoUri, pendingMedia.getMedia().getDuration());
                        if (pendingMedia.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                            RongIMClient.getInstance().sendTypingStatus(
                                    pendingMedia.getConversationType(),
                                    pendingMedia.getTargetId(),
                                    "RC:SightMsg"
                            );
                            DebugLog.log("onActivityResult : SightMsg ");
                        }
                    }
                    pendingMedia = null;
                }
                break;
            }
            case "/Transfer/chat_buy_clip": {
                // Marks the bought bubble as paid on the server-side message named by
                // rc_message_id: is_success "1" and order_no "". The provider then shows the
                // thumbnail instead of the lock.
                TransferChatClipBean transferChatClipBean = (TransferChatClipBean) t;

                HashMap<String, String> expansion = new HashMap<>();
                expansion.put("is_success", "1");
                expansion.put("order_no", "");
                RongIMClient.getInstance().updateMessageExpansion(
                        expansion,
                        transferChatClipBean.getData().getRc_message_id(),
                        new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                toastShow(transferChatClipBean.getCode());
                                // Reloads the bubble held in pendingMessage and asks the kit to
                                // redraw it. pendingMessage is cleared right after this call,
                                // before the reload finishes.
                                RongIMClient.getInstance().getMessage(pendingMessage.getMessageId(), new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                                    @Override
                                    public void onSuccess(io.rong.imlib.model.Message message) {
                                        IMCenter.getInstance().refreshMessage(message);
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                                // The purchase notice is posted only once and then cleared.
                                if (!pendingMessageText.equals("")) {
                                    postNotification(pendingMessageText);
                                    pendingMessageText = "";
                                }
                                pendingMessage = null;
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                pendingMessage = null;
                            }
                        });
                break;
            }
            case "/Transfer/tip_coupon": {
                DebugLog.log("onSuccess Url.transfer_tip");
                // Builds a tip bubble naming the peer with the current tip price, stamped with the
                // sender's VIP extra; the interceptor sends tips without a push.
                ChatRcTip chatTip = new ChatRcTip();
                chatTip.setTitle("");
                chatTip.setName(userName);
                chatTip.setAmount(chatInfo.getData().getTip_price());
                io.rong.imlib.model.Message contentMsg = Message.obtain(targetId,
                        Conversation.ConversationType.PRIVATE,
                        chatTip);
                if (RongIM.getInstance() != null) {

                    UserInfo userInfo = new UserInfo(UserSession.getUserId(), UserSession.getNickname(), Uri.parse(UserSession.getIcon()));
                    HashMap<String, String> mapExtra = new HashMap<>();
                    mapExtra.put("is_vip", UserSession.getUserIsVip());
                    mapExtra.put("vip_rank", String.valueOf(UserSession.getVipRank()));
                    mapExtra.put("vip_rank_image", AppPrefs.getRankImagePath(UserSession.getVipRank(), "img"));
                    mapExtra.put("os", "android");
                    Gson gson = new Gson();
                    userInfo.setExtra(gson.toJson(mapExtra));
                    contentMsg.getContent().setUserInfo(userInfo);

                    RongIM.getInstance().sendMessage(contentMsg, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {
                            DebugLog.log("onAttached chatRcTip send msg");
                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            DebugLog.log("onSuccess chatRcTip send msg");

                            pendingMessage = null;
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                            DebugLog.log("onError chatRcTip send msg");
                        }
                    });
                }
                break;
            }
            case "/Transfer/get_data_chat_buy": {
                TransferChatGetClipBean transferChatGetClipBean = (TransferChatGetClipBean) t;
                // clipType 6 opens the video player with backslashes in the link turned into
                // forward slashes; any other value shows the full image in a dialog.
                if (clipType == 6) {
                    Intent intent = new Intent(mContext, PlayPlayFullActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    String replace = transferChatGetClipBean.getData().getUrl_link_full().replace("\\", "/").trim();
                    intent.putExtra("url", replace);
                    intent.putExtra("save_screen", true);
                    startActivity(intent);
                } else {
                    FullImageDialog fullImageDialog = new FullImageDialog(mContext, transferChatGetClipBean.getData().getUrl_link_full());
                    fullImageDialog.show();
                }
                clipType = 0;
                break;
            }
            case "/Userinfo/chat_update_status":
                DebugLog.log("onSuccess chat_update_status");
                try {
                    BaseBean baseBean = (BaseBean) t;
                    if (baseBean != null) {
                        // The status becomes "1" on both sides only when ret equals "1001"; any
                        // exception while reading the response is ignored.
                        if (TextUtils.equals(baseBean.getRet(), "1001")) {
                            DebugLog.log("app update value : me = 1 , other = 1");
                            isChatStatusMe = "1";
                            isChatStatus = "1";
                        }
                    }
                } catch (Exception e) {

                }
                break;
            case "/Userinfo/chat_request_accept": {
                BaseBean acceptChat = (BaseBean) t;
                if (acceptChat != null) {
                    // A recordNo of 0 or more marks an existing local request row, which is then
                    // saved as accepted (1) and read.
                    RequestChatDao requestChatDao = RequestChatDao.instance;
                    RequestChatModel modelChatRequest = requestChatDao.getChat(
                            mContext, UserSession.getUserId(), targetId
                    );
                    if (modelChatRequest.getRecordNo() >= 0) {
                        modelChatRequest.setIsAccept(1);
                        modelChatRequest.setIsRead(1);
                        String result = requestChatDao.saveChat(mContext, modelChatRequest);
                        DebugLog.log("accepted and update db." + "resultInsertForAccept=" + result);
                    }

                    DebugLog.log("onSuccess chat_request_accept");
                    // Tells the request-chat tab to reload its data next time.
                    AppPrefs.setRefreshDataOnRequestChatTab(true);

                    // Undoes updateChatCover: hides the cover and gives the input panel back its
                    // natural height and visibility.
                    binding.llRequestChatParent.setVisibility(View.GONE);
                    inputPanel.getRootView().setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = inputPanel.getRootView().getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    inputPanel.getRootView().setLayoutParams(layoutParams);

                    String avatar = "";
                    isChatStatus = "1";
                    String isVip = "";
                    String vipRank = "";
                    String vipRankImage = "";
                    String userId = "";
                    if (chatInfo.getData().getIs_vip() != null) {
                        isVip = chatInfo.getData().getIs_vip();
                    }
                    if (chatInfo.getData().getVip_rank() != null) {
                        vipRank = chatInfo.getData().getVip_rank();
                    }
                    if (chatInfo.getData().getVip_rank() != null) {
                        vipRankImage = AppPrefs.getRankImagePath(chatInfo.getData().getVip_rank(), "img");
                    }
                    if (chatInfo.getData().getUser_id() != null) {
                        userId = chatInfo.getData().getUser_id();
                    }
                    if (chatInfo.getData().getUser_logo() != null) {
                        avatar = chatInfo.getData().getUser_logo();
                        DebugLog.log("USERCHAT avatarForChatRequestAccept " + avatar);
                        DebugLog.log("USERCHAT avatarForChatRequestAccept " + Uri.parse(avatar).toString());
                    }
                    Gson gson = new Gson();
                    HashMap<String, String> extra = new HashMap<>();
                    extra.put("is_vip", isVip);
                    extra.put("vip_rank", vipRank);
                    extra.put("vip_rank_image", vipRankImage);
                    extra.put("is_chat_status", isChatStatus);
                    final String extraJson = gson.toJson(extra);
                    // The new status extra is set on the latest message of the conversation object
                    // that getConversation returns.
                    RongIM.getInstance().getConversation(
                            Conversation.ConversationType.PRIVATE,
                            targetId, new RongIMClient.ResultCallback<Conversation>() {
                                @Override
                                public void onSuccess(Conversation conversation) {
                                    DebugLog.log("before send extra - getConversation onSuccess");
                                    conversation.getLatestMessage().setExtra(extraJson);
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    DebugLog.log("before send extra - getConversation onError=" + errorCode);
                                }
                            });
                }
                break;
            }
            case "/Userinfo/chat_request_reject": {
                RequestChatDao requestChatDao = RequestChatDao.instance;
                RequestChatModel modelChatRequest = requestChatDao.getChat(
                        mContext, UserSession.getUserId(), targetId
                );
                if (modelChatRequest.getRecordNo() >= 0) {
                    // A reject is stored as isAccept 2 and read; the screen then closes.
                    modelChatRequest.setIsAccept(2);
                    modelChatRequest.setIsRead(1);
                    String result = requestChatDao.saveChat(mContext, modelChatRequest);
                    DebugLog.log("rejected and update db." + "resultInsertForReject=" + result);
                }

                AppPrefs.setRefreshDataOnRequestChatTab(true);
                finish();
                break;
            }
        }
    }

    /**
     * Reads the word list from prefs, or from the bundled sensitiveword.json when the pref is null
     * or empty. It expects an object with a "word" array. A parse error is printed, and only the
     * words added before it stay in the list.
     */
    private void loadSensitiveWords() {
        String sensitiveWord = "";
        if (AppPrefs.getSensitiveWord() != null && !TextUtils.equals("", AppPrefs.getSensitiveWord())) {
            sensitiveWord = AppPrefs.getSensitiveWord();
        } else {
            sensitiveWord = AssetReader.readAsset("sensitiveword.json");
        }
        try {
            JSONObject json = new JSONObject(sensitiveWord);
            JSONArray wordsArray = json.getJSONArray("word");
            for (int i = 0; i < wordsArray.length(); i++) {
                String word = wordsArray.getString(i);
                sensitiveWords.add(word);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables read receipts for private, customer-service and system conversations.
     */
    private void setReadReceiptTypes() {
        Conversation.ConversationType[] rrt = {
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.CUSTOMER_SERVICE,
                Conversation.ConversationType.SYSTEM
        };
        RongIM.getInstance().setReadReceiptConversationTypeList(rrt);
    }

    /**
     * ConversationFragment with two hooks back into the activity: one after the view is created,
     * and one on every layout change of the message list.
     */
    public static class ChatFragment extends ConversationFragment {
        private ChatViewListener listener = null;

        /**
         * The no-argument constructor lets the fragment manager recreate it; a recreated instance
         * has no listener, so both hooks are skipped.
         */
        public ChatFragment() {
        }

        public ChatFragment(ChatViewListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            DebugLog.log("MyConversation : onClick=" + view);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ChatViewListener viewListener = listener;
            if (viewListener != null) {
                // Hands over the message view model so the activity can set up the input row
                // buttons.
                viewListener.setupView(view, mMessageViewModel);
            }
            // mList's layout changes fire whenever the list resizes, for example when the keyboard
            // or a panel opens, and the activity relies on them to reload history and place the
            // quick replies.
            mList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (listener != null) {
                        listener.onLayoutChanged(mRongExtensionViewModel);
                    }
                }
            });
        }

        interface ChatViewListener {
            void setupView(View view, MessageViewModel messageViewModel);

            void onLayoutChanged(RongExtensionViewModel extensionViewModel);
        }
    }
}

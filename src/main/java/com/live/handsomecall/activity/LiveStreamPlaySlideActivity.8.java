package com.live.handsomecall.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.binding.LiveStreamPlayBinding;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.LiveUserProfileDialog;
import app.log.DebugLog;
import app.ui.LiveContentFragment;
import app.util.ChatUtils;
import app.util.RequestParams;
import app.util.StatusBarUtils;
import accountauth.LoginUtils;
import accountauth.Md5Util;
import cn.nodemedia.NodePlayerDelegate;
import com.live.handsomecall.base.BeseLivePlayStream;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.LiveUserViewBean;
import com.live.handsomecall.bean.MoreLiveBean;
import com.live.handsomecall.rong.ChatroomKit;
import com.live.handsomecall.rong.RongIMUtils;
import com.live.handsomecall.rong.live.message.ChatRcMessage;
import com.live.handsomecall.view.KeyboardHeightListener;

import io.rong.imkit.RongIM;
import java.util.ArrayList;
import java.util.HashMap;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, NodePlayerDelegate, KeyboardHeightListener, LiveUserProfileDialog.ProfileNavigationListener {


    // region Var Static
    public static boolean sessionActive = false;
    String logTag = "watch ls";

    // endregion
    // region Var String
    String blockUserChatMe = "0";//ห้ามแชท
    private String rankGuardian = "";
    private String roomId = "";
    // endregion

    private String chatInput = "";

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {

        Log.e("height", height + "");
        if (autoScroll) {
            if (height > 150) {

                Log.e("height", "height > 150");
            } else {
                pages.get(currentPosition).togglePanel(false);
                inputActive = false;
                ((LiveStreamPlayBinding) binding).c.b.setVisibility(View.GONE);
                stopPlayback();
                if (!pages.get(currentPosition).roomInfoText.equals("")) {
                    ((LiveStreamPlayBinding) binding).c.s0.setVisibility(View.VISIBLE);
                    ((LiveStreamPlayBinding) binding).c.m0.setVisibility(View.VISIBLE);
                    ((LiveStreamPlayBinding) binding).c.n0.setVisibility(View.VISIBLE);
                }
            }

        } else {
            autoScroll = true;
        }
    }

    // region Var Int
    int chatLevel = 0;
    int allChatLevel = 0;
    int wrapChatLevel = 0;
    int counterP = 0;

    private int currentPosition = 0;

    // endregion
    private ArrayList<LiveContentFragment> pages = new ArrayList<>();
    private ArrayList<LiveUserViewBean.DataBean> liveUsers = new ArrayList<>();
    private ArrayList<MoreLiveBean.DataBean> moreLiveList = new ArrayList<>();

    private boolean chatEnabled;
    private boolean allChatEnabled;
    private boolean roomChatEnabled;
    private boolean giftDialog;

    private boolean initialized = false;
    private Boolean inputActive;

    private boolean callReceived = false;
    private String callType = "0";

    private String anchorId = "";
    private String liveType2 = "1";
    private String anchorUserId = "";
    private String blockMeFlag = "0";
    private String blockMessageFlag = "0";
    private String chatType = "";
    boolean autoScroll = true;

    class GameJsBridge {
        @JavascriptInterface
        @SuppressLint({"LongLogTag", "JavascriptInterface"})
        public void closeGame() {
            Log.e("WebViewJavaScriptInterface", "closeGame");
            ((LiveStreamPlayBinding) binding).c.v0.post(new Runnable() {
                @Override
                public void run() {
                    ((LiveStreamPlayBinding) binding).c.v0.goBack();
                    ((LiveStreamPlayBinding) binding).c.v0.loadUrl("about:blank");
                    resetRoomState();
                }
            });
        }

        public GameJsBridge() {

        }
    }

    private void updateChatInputState() {
        String str;
        if (blockUserChatMe != null && blockUserChatMe.equals("0")) {
            ((LiveStreamPlayBinding) binding).c.i.setEnabled(true);
            switch (chatType) {
                case "":
                    if (chatEnabled) {
                        ((LiveStreamPlayBinding) binding).c.b0.setVisibility(View.GONE);
                        ((LiveStreamPlayBinding) binding).c.e.setMaxLines(1);
                        if (((LiveStreamPlayBinding) binding).c.e.length() > 0) {
                            ((LiveStreamPlayBinding) binding).c.Y.setEnabled(true);
                        }
                    } else {
                        ((LiveStreamPlayBinding) binding).c.b0.setHint(getString(com.live.handsomecall.R.string.text_live_chat_level, chatLevel + ""));
                        ((LiveStreamPlayBinding) binding).c.b0.setVisibility(View.VISIBLE);
                        ((LiveStreamPlayBinding) binding).c.e.setMaxLines(0);
                        ((LiveStreamPlayBinding) binding).c.Y.setEnabled(false);
                    }

                    str = "typeGiveMessage booChat " + chatEnabled;
                    break;
                case "511":

                    if (giftDialog) {
                        ((LiveStreamPlayBinding) binding).c.b0.setVisibility(View.GONE);
                        ((LiveStreamPlayBinding) binding).c.e.setMaxLines(1);
                        if (((LiveStreamPlayBinding) binding).c.e.length() > 0) {
                            ((LiveStreamPlayBinding) binding).c.Y.setEnabled(true);
                        }

                    } else {
                        ((LiveStreamPlayBinding) binding).c.b0.setHint(getString(com.live.handsomecall.R.string.text_live_chat_level, wrapChatLevel + ""));
                        ((LiveStreamPlayBinding) binding).c.b0.setVisibility(View.VISIBLE);
                        ((LiveStreamPlayBinding) binding).c.e.setMaxLines(0);
                        ((LiveStreamPlayBinding) binding).c.Y.setEnabled(false);
                    }

                    str = "typeGiveMessage booWrap " + giftDialog;
                    break;
                case "230":

                    if (roomChatEnabled) {
                        ((LiveStreamPlayBinding) binding).c.b0.setVisibility(View.GONE);
                        ((LiveStreamPlayBinding) binding).c.e.setMaxLines(1);
                        if (((LiveStreamPlayBinding) binding).c.e.length() > 0) {
                            ((LiveStreamPlayBinding) binding).c.Y.setEnabled(true);
                        }

                    } else {

                        ((LiveStreamPlayBinding) binding).c.b0.setHint(getString(com.live.handsomecall.R.string.text_live_chat_level, String.valueOf(counterP)));
                        ((LiveStreamPlayBinding) binding).c.b0.setVisibility(View.VISIBLE);
                        ((LiveStreamPlayBinding) binding).c.e.setMaxLines(0);
                        ((LiveStreamPlayBinding) binding).c.Y.setEnabled(false);
                    }

                    str = "typeGiveMessage booRoom " + roomChatEnabled;
                    break;
                case "231":

                    if (allChatEnabled) {
                        ((LiveStreamPlayBinding) binding).c.b0.setVisibility(View.GONE);
                        ((LiveStreamPlayBinding) binding).c.e.setMaxLines(1);
                        if (((LiveStreamPlayBinding) binding).c.e.length() > 0) {
                            ((LiveStreamPlayBinding) binding).c.Y.setEnabled(true);
                        }

                    } else {
                        ((LiveStreamPlayBinding) binding).c.b0.setHint(getString(com.live.handsomecall.R.string.text_live_chat_level, String.valueOf(allChatLevel)));
                        ((LiveStreamPlayBinding) binding).c.b0.setVisibility(View.VISIBLE);
                        ((LiveStreamPlayBinding) binding).c.e.setMaxLines(0);
                        ((LiveStreamPlayBinding) binding).c.Y.setEnabled(false);
                    }

                    str = "typeGiveMessage booAll " + allChatEnabled;
                    break;
                default:
                    return;
            }
            DebugLog.log(str);

        } else {
            ((LiveStreamPlayBinding) binding).c.b0.setHint(getString(com.live.handsomecall.R.string.text_live_chat_block));
            ((LiveStreamPlayBinding) binding).c.b0.setVisibility(View.VISIBLE);
            ((LiveStreamPlayBinding) binding).c.e.setMaxLines(0);
            ((LiveStreamPlayBinding) binding).c.Y.setEnabled(false);
            ((LiveStreamPlayBinding) binding).c.i.setEnabled(false);
        }


    }

    public void setCurrentPageLooped(int position) {// Jump to a page; the first and last items wrap around in the looped pager.
        currentPosition = position;

        if (moreLiveList.size() > 1) {
            if (position == 0) {
                ((LiveStreamPlayBinding) binding).c.u0.setCurrentItem(moreLiveList.size() - 2, false);
            } else if (position == moreLiveList.size() - 1) {
                ((LiveStreamPlayBinding) binding).c.u0.setCurrentItem(1, false);
            } else {
                ((LiveStreamPlayBinding) binding).c.u0.setCurrentItem(position, false);

            }
        }
    }


    protected void openPrivateChat() {
        if (RongIM.getInstance() != null) {
            RongIMUtils.startPrivateChat(this, anchorUserId, getString(com.live.handsomecall.R.string.text_private_chat));
        }
    }

    protected void trackWatchCall() {
        ChatUtils.logAnalyticsEvent("WatchLive", "Call");
    }

    public void initWebView() {
        WebSettings settings = ((LiveStreamPlayBinding) binding).c.v0.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setAllowFileAccess(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        ((LiveStreamPlayBinding) binding).c.v0.setInitialScale(1);
        ((LiveStreamPlayBinding) binding).c.v0.addJavascriptInterface(new GameJsBridge(), "android");

        ((LiveStreamPlayBinding) binding).c.v0.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String str) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                Log.e("TAG", "onReceivedSslError");

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                final AlertDialog dialog = builder.create();
                String message = "Certificate error.";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " Do you want to continue anyway?";

                dialog.setMessage(message);

                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Ignore SSL certificate errors

                        Log.d("CHECK", "Button ok pressed");
                        handler.proceed();

                    }
                });

                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("CHECK", "Button cancel pressed");

                        handler.cancel();

                    }
                });

                dialog.show();


            }



            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                webView.loadUrl(str);
                return true;
            }
        });

    }

    public void sendChatMessage(String Message) {
        if (TextUtils.isEmpty(Message)) {
            toastShow("Massage Null");
            return;
        } else if (!UserSession.getStatusUserTypeIsHide().equals("1")) {

            chatInput = filterChatMessage(Message);

            ChatRcMessage chatRcMessage = new ChatRcMessage();
            chatRcMessage.setUser_id(UserSession.getUserId());
            chatRcMessage.setUser_name(UserSession.getNickname());
            chatRcMessage.setUser_logo(UserSession.getIcon());
            chatRcMessage.setIs_vip(UserSession.getUserIsVip());
            chatRcMessage.setChat_color(UserSession.getUserLiveChatColor());
            chatRcMessage.setVip_rank(UserSession.getVipRank());
            chatRcMessage.setVip_rank_image(AppPrefs.getRankImagePath(UserSession.getVipRank(), "img"));
            chatRcMessage.setUser_level(UserSession.getIsLevelRank());
            chatRcMessage.setStatus_user_type(UserSession.getStatusUserType());
            chatRcMessage.setContent(chatInput.trim());

            chatRcMessage.setIn_room(liveType2);
            chatRcMessage.setRank_guardian(rankGuardian);

            chatRcMessage.setOwner_user_id(anchorUserId);
            DebugLog.log("mOtherID : " + anchorUserId);

            if (!TextUtils.equals("", chatType)) {
                sendGiftMessage(chatInput);
            } else {
                if (TextUtils.equals("1", blockMeFlag)) {
                    toastShow(getString(com.live.handsomecall.R.string.text_block_me_message));
                } else {
                    if (!TextUtils.equals("1", blockMessageFlag)) {
                        ChatroomKit.sendMessage(chatRcMessage);
                    } else {
                        toastShow(getString(com.live.handsomecall.R.string.text_block_message));
                    }
                }

            }
        } else {
            toastShow(getString(com.live.handsomecall.R.string.text_policy_hide_alert_message));
        }

        chatInput = "";
        ((LiveStreamPlayBinding) binding).c.e.setText("");

    }

    public void joinRoom(String viewType, String giftId, String roomPassword) {

        if (liveUsers.size() > 0) liveUsers.clear();
        HashMap<String, String> rdoParams = RequestParams.create();
        rdoParams.put("room_id", roomId);
        if (!TextUtils.isEmpty(UserSession.getUserId())) {
            rdoParams.put("user_id", UserSession.getUserId());
        }

        rdoParams.put("view_type", viewType);
        rdoParams.put("chksum_view_type", Md5Util.md5(viewType + roomId + LoginUtils.getSigningKey()));
        if (!TextUtils.equals("0", viewType)) {
            rdoParams.put("gift_id", giftId);

            rdoParams.put("pwd", roomPassword);
        }

        mPresenter.loadNetData2(ServerUrls.getMediaBaseUrl() + "/live/live_join_room", rdoParams);

        callReceived = false;
        initialized = false;


    }

    @Override
    protected void beforeOncreate() {
        super.beforeOncreate();
        if (TextUtils.equals("1", callType)) {
            if (moreLiveList.get(currentPosition).getType_lock() == null || moreLiveList.get(currentPosition).getType_lock().equals("1") || moreLiveList.get(currentPosition).getType_lock().equals("2") || moreLiveList.get(currentPosition).getType_lock().equals("3")) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    protected void fixStatusBar() {
        super.fixStatusBar();
        StatusBarUtils.setColor(this, getResources().getColor(com.live.handsomecall.R.color.colorPrimary), 0.0F);
    }
}

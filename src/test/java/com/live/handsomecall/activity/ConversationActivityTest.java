package com.live.handsomecall.activity;

import static stubserver.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.live.handsomecall.R;
import com.live.handsomecall.bean.ConversationBean;
import com.live.handsomecall.view.TitleBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.config.ServerUrls;
import app.config.UserSession;
import app.data.RequestChatDao;
import app.data.RequestChatModel;
import app.ui.ChatListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import stubserver.ServerRule;

/** The 1:1 chat: a text goes out through the IM and shows in the chat and in the chat list; a chat request is answered. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();
    private ActivityController<ConversationActivity> lastChat;

    @Before
    public void setUp() throws Exception {
        ServerUrls.setWebBaseUrl(backend.server.getBaseUrl());
        RongIMClient.reset();
    }

    private void login(String userId, String name) {
        UserSession.setUserId(userId);
        UserSession.setUserUid("u" + userId);
        UserSession.setToken(userId);
        UserSession.setNickname(name);
        RongIMClient.connect(userId, null);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ConversationActivity openChat(String targetId, String idChatOfRequest) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ConversationActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("idChatOfRequest", idChatOfRequest);
        ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class, intent);
        lastChat = controller;
        return controller.setup().get();
    }

    private static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    private static View sendButton(View root) {
        for (Button b : find(root, Button.class, new ArrayList<>())) {
            if ("Send".contentEquals(b.getText())) return b;
        }
        return null;
    }

    private static boolean shows(View root, String text) {
        for (TextView v : find(root, TextView.class, new ArrayList<>())) {
            if (v.getText().toString().contains(text)) return true;
        }
        return false;
    }

    private static ConversationBean row(ChatListFragment list, String uid) {
        for (ConversationBean bean : list.getChatAdapter().getData()) {
            if (bean != null && uid.equals(bean.getUid())) return bean;
        }
        return null;
    }

    @Test
    public void textIsSentAndTheReplyIsListedWithItsUnreadCount() throws Exception {
        login("10001", "Alice");
        ConversationActivity chat = openChat("20001", "");
        Fragment chatFragment = chat.getSupportFragmentManager().findFragmentById(R.id.rong_content);
        waitFor(() -> chatFragment != null && chatFragment.getView() != null
                && sendButton(chatFragment.getView()) != null);

        EditText input = find(chatFragment.getView(), EditText.class, new ArrayList<>()).get(0);
        input.setText("hello Mina");
        sendButton(chatFragment.getView()).performClick();
        // held until /Push/push_chat answers, then sent through the IM
        waitFor(() -> shows(chatFragment.getView(), "hello Mina"));

        lastChat.pause().stop().destroy(); // leaves the chat
        RongIMClient.deliverMessage("20001", "10001", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi Alice"));
        idle();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatListFragment list = new ChatListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        waitFor(() -> row(list, "20001") != null);
        ConversationBean bean = row(list, "20001");
        assertEquals("hi Alice", bean.getLastMessage());
        assertEquals("1", bean.getUnReadNumber());
        assertEquals("Mina", bean.getName());
    }

    private static String title(ConversationActivity chat) {
        TitleBar bar = chat.findViewById(R.id.title_bar);
        return bar.getTvTitleView().getText().toString();
    }

    /** A call made by another user's device straight to the backend. */
    private String call(String path, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.server.getBaseUrl() + path + "?" + query).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void requestChat(String fromUid, String toUserId) throws Exception {
        call("/Push/push_chat", "user_uid=" + fromUid + "&other_user_id=" + toUserId
                + "&status_me=1&status_other=3&type_chat=1&message=hi");
        // then the held first message goes out through the IM
        RongIMClient.deliverMessage(fromUid.substring(1), toUserId, Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi"));
    }

    @Test
    public void chatRequestIsAcceptedOrRejected() throws Exception {
        requestChat("u10002", "20001");
        requestChat("u10001", "20001");
        login("20001", "Mina");
        // the levels login stores and Bob's chat level: the request cover shows only when the chat's level is met
        UserSession.setIsLevelRank("1");
        call("/Userinfo/editLevel_chat_pm", "user_uid=u10002&level_chat_pm=1");
        Context context = ApplicationProvider.getApplicationContext();
        RequestChatDao.instance.saveChat(context, new RequestChatModel(-1, "20001", "10001", 0, 1L, 0, 1));
        assertTrue(call("/Userinfo/chat_request_list", "user_uid=u20001").contains("10002"));

        ConversationActivity chat = openChat("10002", "");
        waitFor(() -> "Bob".equals(title(chat)) && chat.findViewById(R.id.llRequestChatParent).getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.tvBtnAccept).performClick();
        waitFor(() -> chat.findViewById(R.id.llRequestChatParent).getVisibility() == View.GONE);
        assertFalse(call("/Userinfo/chat_request_list", "user_uid=u20001").contains("10002"));
        assertTrue(call("/Userinfo/check_chat", "user_uid=u20001&other_user_id=10002").contains("\"is_chat_status_me\":\"1\""));

        ConversationActivity other = openChat("10001", "");
        waitFor(() -> "Alice".equals(title(other)));
        other.findViewById(R.id.tvBtnCancel).performClick();
        waitFor(other::isFinishing);
        assertFalse(call("/Userinfo/chat_request_list", "user_uid=u20001").contains("10001"));
        assertEquals(2, RequestChatDao.instance.getChat(context, "20001", "10001").isAccept());
    }
}

/*
 * Runs the chat screens against the stub backend and the IM client: each test sets a session with
 * login or UserSession, opens chats through openChat and checks the result in the views, in the
 * IM's own history and blacklist and through the backend's endpoints. openChat records every
 * controller, so closeChats can end the chats both in the middle of a test and after each test.
 * The helpers walk view trees by type, wait for the chat fragment to be ready for input and run
 * the main looper after IM queries, so the callbacks have filled the lists they return. Some tests
 * post to the backend as a second user to set up follows, chat requests or replies before the
 * screen under test is opened.
 */
package com.live.handsomecall.activity;

import static stubserver.ServerRule.shows;
import static stubserver.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.ConversationBean;
import com.live.handsomecall.rong.RongIMUtils;
import com.live.handsomecall.rong.chat.ChatRcPhotoPrice;
import com.live.handsomecall.view.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.ServerUrls;
import app.util.Prefs;
import app.config.UserSession;
import app.data.RequestChatDao;
import app.data.RequestChatModel;
import app.ui.ChatListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import stubserver.ServerRule;

/** The 1:1 chat: a text goes out through the IM and shows in the chat and in the chat list; a chat request is answered. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    /**
     * Built without a user id, unlike the other screens' tests; each test sets the session it
     * needs.
     */
    @Rule
    public ServerRule backend = new ServerRule();
    /**
     * Filled by openChat and emptied by closeChats, so each chat screen is torn down once even
     * when a test closes its chats early.
     */
    private final List<ActivityController<ConversationActivity>> chats = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Web pages the chat screens open go to the stub server.
        ServerUrls.setWebBaseUrl(backend.server.getBaseUrl());
        RongIMClient.reset();
    }

    @After
    public void closeChats() {
        // Lifecycle order pause, stop, destroy; clearing the list afterwards means the @After call
        // does nothing for chats a test already closed.
        for (ActivityController<ConversationActivity> chat : chats) chat.pause().stop().destroy();
        chats.clear();
    }

    /**
     * For login("10001", "Alice") the uid becomes "u10001" and the token "10001"; the IM is
     * connected with the bare id, and idle lets the connect work queued on the main looper run
     * before a chat opens.
     */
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

    /**
     * Every call in this class passes an empty idChatOfRequest; setup takes the screen through
     * create, start and resume before it is returned.
     */
    private ConversationActivity openChat(String targetId, String idChatOfRequest) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ConversationActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("idChatOfRequest", idChatOfRequest);
        ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class, intent);
        chats.add(controller);
        return controller.setup().get();
    }

    /**
     * Depth-first walk that adds the root and then each descendant that is an instance of type to
     * out, in tree order; out is returned so callers can pass a fresh list inline.
     */
    private static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    /**
     * Returns the first Button whose text is exactly "Send", or null; chatView treats null as the
     * chat not being ready for input yet.
     */
    private static View sendButton(View root) {
        for (Button b : find(root, Button.class, new ArrayList<>())) {
            if ("Send".contentEquals(b.getText())) return b;
        }
        return null;
    }

    /**
     * Scans the chat list adapter's data for the uid, skipping null entries, and gives null when
     * the uid is not listed, which the hide test waits for.
     */
    private static ConversationBean row(ChatListFragment list, String uid) {
        for (ConversationBean bean : list.getChatAdapter().getData()) {
            if (bean != null && uid.equals(bean.getUid())) return bean;
        }
        return null;
    }

    @Test
    public void textIsSentAndTheReplyIsListedWithItsUnreadCount() throws Exception {
        login("10001", "Alice");
        sayHelloToMina();
        // With the chat closed, Mina's reply is not read on arrival, which is why the list then
        // shows an unread count of "1".
        closeChats(); // leaves the chat
        backend.server.userSays("20001", "10001", "hi Alice"); // Mina's reply
        idle();

        // A bare FragmentActivity hosts the list; commitNow attaches the fragment before the wait
        // begins.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatListFragment list = new ChatListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // Waits for the name as well as the row, so the assertions below run against a fully
        // filled row.
        waitFor(() -> row(list, "20001") != null && "Mina".equals(row(list, "20001").getName()));
        ConversationBean bean = row(list, "20001");
        assertEquals("hi Alice", bean.getLastMessage());
        assertEquals("1", bean.getUnReadNumber());
        assertEquals("Mina", bean.getName());

        ConversationActivity again = openChat("20001", ""); // opening the chat reads the reply
        View reopened = chatView(again);
        waitFor(() -> shows(reopened, "hi Alice"));
        // A new fragment replaces the old one so the rows are loaded again, and the unread count
        // must now read "0".
        ChatListFragment refreshed = new ChatListFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, refreshed).commitNow();
        waitFor(() -> row(refreshed, "20001") != null && "0".equals(row(refreshed, "20001").getUnReadNumber()));
    }

    @Test
    public void closedChatLeavesNoHookOnTextsSentElsewhere() throws Exception {
        login("10001", "Alice");
        sayHelloToMina();
        closeChats();
        RongIMUtils.sendTextMessage("20002", "hi Nora"); // sent from outside the chat (a live room's greeting)
        waitFor(() -> lastMessage("20002") != null);
        // The text must reach the IM history unchanged even though a chat screen was opened and
        // closed before it was sent.
        assertEquals("hi Nora", ((TextMessage) lastMessage("20002").getContent()).getContent());
    }

    @Test
    public void theTokenTheBackendIssuedReceivesRepliesAndRequests() throws Exception {
        // The session is filled here without login(), so the IM token comes from the backend's
        // /Login/Login answer at data.token and the IM is connected only through MainActivity.
        UserSession.setUserId("10001");
        UserSession.setUserUid("u10001");
        UserSession.setNickname("Alice");
        Prefs.put("index_age_restricted10001", false); // accepted on an earlier start
        // the IM token the login answer carries, stored as the app stores it
        UserSession.setToken(com.google.gson.JsonParser.parseString(backend.post("/Login/Login", "user_uid=u10001"))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString());
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.connectRongIM();
        sayHelloToMina();
        // chats.get(0) is the chat sayHelloToMina just opened, the first one opened in this test.
        View chat = chatView(chats.get(0).get());
        backend.server.userSays("20001", "10001", "hi Alice"); // Mina's reply reaches the open chat
        waitFor(() -> shows(chat, "hi Alice"));
        closeChats();

        backend.server.userSays("20002", "10001", "I am Nora"); // a first message from a stranger is a request
        // tab_4 opens the tab holding the chat list and the request counter; the wait needs both
        // Alice's thread and a request count of "1".
        main.findViewById(R.id.tab_4).performClick();
        waitFor(() -> main.findViewById(R.id.tvNumberOfRequest) != null && shows(main.findViewById(R.id.mainViewPager), "hi Alice")
                && shows(main.findViewById(R.id.tvNumberOfRequest), "1"));
        // flTabRequest switches the pager to requests, where Nora's first message must appear.
        main.findViewById(R.id.flTabRequest).performClick();
        waitFor(() -> shows(main.findViewById(R.id.mainViewPager), "I am Nora"));
    }

    /**
     * Types into the first EditText of the chat view and taps Send; the wait ends once the text is
     * shown in the chat.
     */
    private void sayHelloToMina() throws InterruptedException {
        View view = chatView(openChat("20001", ""));
        find(view, EditText.class, new ArrayList<>()).get(0).setText("hello Mina");
        sendButton(view).performClick();
        // held until /Push/push_chat answers, then sent through the IM
        waitFor(() -> shows(view, "hello Mina"));
    }

    /**
     * A one-element array lets the lambda keep the fragment it found; the wait ends only when the
     * fragment in rong_content has a view that holds a Send button.
     */
    private View chatView(ConversationActivity chat) throws InterruptedException {
        // the chat's fragment is looked up as it comes (the screen adds it once its data is in)
        Fragment[] chatFragment = new Fragment[1];
        waitFor(() -> (chatFragment[0] = chat.getSupportFragmentManager().findFragmentById(R.id.rong_content)) != null
                && chatFragment[0].getView() != null && sendButton(chatFragment[0].getView()) != null);
        return chatFragment[0].getView();
    }

    /** Opens the "+" panel of the input bar and taps the plug-in with that title. */
    private void openPlugin(ConversationActivity chat, int title) throws InterruptedException {
        // Clicks every "+" button and then every TextView whose text equals the given title
        // string, and runs the looper so the plug-in's dialog or picker is started.
        View root = chatView(chat);
        for (Button b : find(root, Button.class, new ArrayList<>())) if ("+".contentEquals(b.getText())) b.performClick();
        for (TextView v : find(root, TextView.class, new ArrayList<>())) {
            if (chat.getString(title).contentEquals(v.getText())) v.performClick();
        }
        idle();
    }

    /** Answers the picker the plug-in opened with a small picture from this device. */
    private static void pickPhoto(ConversationActivity chat) throws Exception {
        // The temporary file holds an 8x8 PNG; its Uri and the "image/png" type answer the last
        // activity the chat started for a result.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setDataAndType(Uri.fromFile(file), "image/png"));
        idle();
    }

    private static Message lastMessage(String targetId) {
        List<Message> out = new ArrayList<>();
        // Asks for the newest single message of the private conversation; onError leaves the list
        // empty, so the method then returns null.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, 0, 1,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        out.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        // Running the main looper lets a callback posted there fill out before the result is read.
        idle();
        return out.isEmpty() ? null : out.get(0);
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // True only when the latest dialog is still showing and its window holds the text
        // somewhere in its views.
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    private static List<String> imBlacklist() {
        List<String> out = new ArrayList<>();
        // Same pattern as lastMessage; a null id array or an error gives an empty list.
        RongIMClient.getInstance().getBlacklist(new RongIMClient.ResultCallback<String[]>() {
            @Override
            public void onSuccess(String[] ids) {
                if (ids != null) out.addAll(java.util.Arrays.asList(ids));
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        idle();
        return out;
    }

    @Test
    public void hiddenChatMovesToHiddenChats() throws Exception {
        login("10001", "Alice");
        sayHelloToMina();
        closeChats();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatListFragment list = new ChatListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // Polls every 50 ms until Mina's name is shown on a laid-out row.
        waitFor(Duration.ofMillis(50), () -> shownName(list.getView(), "Mina") != null); // lets the rows be laid out
        View name = shownName(list.getView(), "Mina");
        while (!(name.getParent() instanceof RecyclerView)) name = (View) name.getParent();
        name.performLongClick();
        waitFor(Duration.ofMillis(100), () -> dialogShows(string(R.string.text_hide))); // the menu's rows
        for (TextView item : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (!string(R.string.text_hide).contentEquals(item.getText())) continue;
            View row = item;
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            row.performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick(); // "hide the selected chats?"
        // Once hidden, the chat must leave the data of the same list fragment.
        waitFor(() -> row(list, "20001") == null);

        HideMsgListActivity hidden = Robolectric.buildActivity(HideMsgListActivity.class).setup().get();
        waitFor(() -> shows(hidden.getWindow().getDecorView(), "Mina"));
    }

    private static View shownName(View root, String name) {
        // Matches only visible TextViews with id R.id.name and exactly the given text, so a hidden
        // copy of the name is skipped.
        return find(root, TextView.class, new ArrayList<>()).stream()
                .filter(v -> v.getId() == R.id.name && name.contentEquals(v.getText()) && v.isShown()).findFirst().orElse(null);
    }

    private static String string(int id) {
        return ApplicationProvider.getApplicationContext().getString(id);
    }

    @Test
    public void chatIsRebuiltWhenTheScreenIsRecreated() throws Exception {
        login("10001", "Alice");
        ConversationActivity chat = openChat("20001", "");
        waitFor(() -> "Mina".equals(title(chat)));
        // recreate destroys and rebuilds the screen from the same intent, and the title must load
        // again to Mina.
        ConversationActivity again = chats.get(0).recreate().get();
        waitFor(() -> "Mina".equals(title(again)));
    }

    @Test
    public void blockedUserIsListedThenUnblocked() throws Exception {
        login("10001", "Alice");
        ConversationActivity chat = openChat("20001", "");
        waitFor(() -> "Mina".equals(title(chat)));
        ((TitleBar) chat.findViewById(R.id.title_bar)).getRightView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_black).performClick();
        // Polls the IM client's blacklist until it holds 20001.
        waitFor(() -> imBlacklist().contains("20001"));

        BlacksListActivity blocks = Robolectric.buildActivity(BlacksListActivity.class).setup().get();
        View screen = blocks.getWindow().getDecorView();
        waitFor(() -> shows(screen, "Mina"));
        // delete unblocks the listed user; afterwards neither the IM blacklist nor the backend's
        // blacklist may contain Mina.
        screen.findViewById(R.id.delete).performClick();
        waitFor(() -> !shows(screen, "Mina"));
        assertFalse(imBlacklist().contains("20001"));
        assertFalse(backend.post("/Userinfo/blacklist", "user_uid=u10001").contains("Mina"));
    }

    @Test
    public void photoWaitsUntilTheHostFollowsBack() throws Exception {
        login("10001", "Alice");
        ConversationActivity chat = openChat("20001", "");
        openPlugin(chat, R.string.text_image);
        waitFor(() -> dialogShows(chat.getString(R.string.text_alert_is_follow_me)));
        // No picker was started, so the photo flow stops at the alert while Mina does not follow
        // Alice.
        assertNull(shadowOf(chat).getNextStartedActivityForResult());
    }

    @Test
    public void photoIsSentAfterItsPriceIsConfirmed() throws Exception {
        // Posted as Mina (u20001) about user 10001, before login, so the chat already sees the
        // follow when it opens.
        backend.post("/Userinfo/setFollow", "user_uid=u20001&user_id=10001"); // Mina follows Alice back
        login("10001", "Alice");
        ConversationActivity chat = openChat("20001", "");
        openPlugin(chat, R.string.text_image);
        // The confirmation shows a price of 5 filled into text_send_chat_photo_price.
        waitFor(() -> dialogShows(chat.getString(R.string.text_send_chat_photo_price, "5")));
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        pickPhoto(chat);
        View view = chatView(chat);
        waitFor(() -> lastMessage("20001") != null && lastMessage("20001").getContent() instanceof ImageMessage && shows(view, "[Image]"));
        assertTrue(shows(view, "[Image]"));
        // 495 here and 400 in the coupon test both equal 500 minus what the test spent, 5 and 100,
        // so both checks rest on a starting balance of 500.
        assertTrue(backend.post("/Userinfo/Money", "user_uid=u10001").contains("\"balance\":\"495\""));
    }

    @Test
    public void paidClipIsSentLockedWithItsPrice() throws Exception {
        login("10001", "Alice");
        // Chat image uploads go to the stub server's /upload/chat_img.
        ServerUrls.setApiUploadImgChatApp(backend.server.getBaseUrl() + "/upload/chat_img"); // as /Load/update gives it
        ConversationActivity chat = openChat("20001", "");
        openPlugin(chat, R.string.text_paid_album);
        pickPhoto(chat);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.input_edit) != null);
        Dialog lock = ShadowDialog.getLatestDialog();
        ((EditText) lock.findViewById(R.id.input_edit)).setText("300");
        lock.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> lastMessage("20001") != null && lastMessage("20001").getContent() instanceof ChatRcPhotoPrice);
        ChatRcPhotoPrice clip = (ChatRcPhotoPrice) lastMessage("20001").getContent();
        assertEquals("300", clip.getAmount());
        // Asked as the buyer, Mina, the server answers with "Buy the clip first" for this order
        // number, since she has not paid for it.
        assertTrue(backend.post("/Transfer/get_data_chat_buy", "user_uid=u20001&order_no=" + clip.getOrder_no()).contains("Buy the clip first"));
    }

    @Test
    public void couponsAreTransferredAndTold() throws Exception {
        login("10001", "Alice");
        ConversationActivity chat = openChat("20001", "");
        openPlugin(chat, R.string.text_pay_coupon_conversation);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.my_value_coupon) != null);
        Dialog share = ShadowDialog.getLatestDialog();
        ((EditText) share.findViewById(R.id.my_value_coupon)).setText("100"); // typed before the field's trailing "00"
        share.findViewById(R.id.transfer_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        // the dialog shows the answer after 2 s
        waitFor(Duration.ofMillis(100), () -> lastMessage("20001") != null && lastMessage("20001").getContent() instanceof RichContentMessage);
        // The sent rich message must name Mina and the amount of 100.
        assertTrue(((RichContentMessage) lastMessage("20001").getContent()).getContent().contains("Mina 100 "));
        assertTrue(backend.post("/Userinfo/Money", "user_uid=u10001").contains("\"balance\":\"400\""));
    }

    private static String title(ConversationActivity chat) {
        TitleBar bar = chat.findViewById(R.id.title_bar);
        // Reads the title text of the chat's title bar; the tests poll it until the other user's
        // name has loaded.
        return bar.getTvTitleView().getText().toString();
    }


    private void requestChat(String fromUid, String toUserId) throws Exception {
        // Records the request with the backend as fromUid, then delivers the first message through
        // the IM from the bare id: "u10002".substring(1) is "10002".
        backend.post("/Push/push_chat", "user_uid=" + fromUid + "&other_user_id=" + toUserId
                + "&status_me=1&status_other=3&type_chat=1&message=hi");
        // then the held first message goes out through the IM
        RongIMClient.deliverMessage(fromUid.substring(1), toUserId, Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi"));
    }

    @Test
    public void chatRequestIsAcceptedOrRejected() throws Exception {
        // Both Bob (10002) and Alice (10001) ask to chat with Mina before she logs in.
        requestChat("u10002", "20001");
        requestChat("u10001", "20001");
        login("20001", "Mina");
        // the levels login stores and Bob's chat level: the request cover shows only when the chat's level is met
        UserSession.setIsLevelRank("1");
        // Bob's chat level is set to 1, the same as the level rank stored for Mina, so his chat
        // shows the request cover.
        backend.post("/Userinfo/editLevel_chat_pm", "user_uid=u10002&level_chat_pm=1");
        Context context = ApplicationProvider.getApplicationContext();
        // A local request record for Mina and Alice is saved so that rejecting her request has a
        // record to update; it must read isAccept 2 at the end.
        RequestChatDao.instance.saveChat(context, new RequestChatModel(-1, "20001", "10001", 0, 1L, 0, 1));
        assertTrue(backend.post("/Userinfo/chat_request_list", "user_uid=u20001").contains("10002"));

        ConversationActivity chat = openChat("10002", "");
        waitFor(() -> "Bob".equals(title(chat)) && chat.findViewById(R.id.llRequestChatParent).getVisibility() == View.VISIBLE);
        // Accepting hides the cover, takes Bob off the server's request list and sets
        // is_chat_status_me to "1" for the pair.
        chat.findViewById(R.id.tvBtnAccept).performClick();
        waitFor(() -> chat.findViewById(R.id.llRequestChatParent).getVisibility() == View.GONE);
        assertFalse(backend.post("/Userinfo/chat_request_list", "user_uid=u20001").contains("10002"));
        assertTrue(backend.post("/Userinfo/check_chat", "user_uid=u20001&other_user_id=10002").contains("\"is_chat_status_me\":\"1\""));

        ConversationActivity other = openChat("10001", "");
        waitFor(() -> "Alice".equals(title(other)));
        // Rejecting Alice finishes the chat screen and takes her off the request list.
        other.findViewById(R.id.tvBtnCancel).performClick();
        waitFor(other::isFinishing);
        assertFalse(backend.post("/Userinfo/chat_request_list", "user_uid=u20001").contains("10001"));
        assertEquals(2, RequestChatDao.instance.getChat(context, "20001", "10001").isAccept());
    }
}

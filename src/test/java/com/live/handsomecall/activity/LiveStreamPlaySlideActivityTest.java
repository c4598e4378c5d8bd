package com.live.handsomecall.activity;

import static stubserver.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.GiftLiveBean;
import com.live.handsomecall.bean.HomeListBean;
import com.live.handsomecall.bean.MoreLiveBean;
import com.live.handsomecall.rong.live.message.ChatRcEndRoom;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.config.ServerUrls;
import app.config.UserSession;
import app.gift.GiftSelectionBus;
import app.ui.LiveContentFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import stubserver.ServerRule;

/** A viewer opens a live room from the home list, chats in it and sends the host a gift. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamPlaySlideActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();

    @Before
    public void setUp() throws Exception {
        ServerUrls.setBackupBaseUrl(backend.server.getBaseUrl());
        UserSession.setUserId("10001");
        UserSession.setUserUid("u10001");
        UserSession.setToken("10001");
        UserSession.setNickname("Alice");
        UserSession.setIsLevelRank("1"); // login stores the user's level
        RongIMClient.reset();
        RongIMClient.connect("10001", null); // and signs in to the IM
    }

    private String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.server.getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Opens the room of the given host the way the home list does. */
    private LiveStreamPlaySlideActivity openRoom(String hostId) throws Exception {
        HomeListBean rows = new Gson().fromJson(post("/list/live", "user_uid=u10001"), HomeListBean.class);
        ArrayList<MoreLiveBean.DataBean> liveList = new ArrayList<>();
        for (HomeListBean.DataBean row : rows.getData()) {
            MoreLiveBean.DataBean live = new MoreLiveBean.DataBean();
            live.setIdx(row.getUser_id());
            live.setRoom_id(row.getRoom_id());
            live.setRtmp(row.getRtmp());
            live.setSmallpic(row.getUser_logo());
            live.setRoom_type(row.getRoom_type());
            live.setUrl_api_live(row.getUrl_api_live());
            liveList.add(live);
        }
        int position = 0;
        while (!liveList.get(position).getIdx().equals(hostId)) position++;
        MoreLiveBean.DataBean room = liveList.get(position);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LiveStreamPlaySlideActivity.class);
        intent.putExtra("url_api_live", room.getUrl_api_live());
        intent.putExtra("room_id", room.getRoom_id());
        intent.putExtra("rtmp", room.getRtmp());
        intent.putExtra("smallpic", room.getSmallpic());
        intent.putExtra("room_type", room.getRoom_type());
        intent.putExtra("user_id", room.getIdx());
        intent.putExtra("position", position);
        intent.putExtra("more", liveList);
        return Robolectric.buildActivity(LiveStreamPlaySlideActivity.class, intent).setup().get();
    }

    private static LiveContentFragment page(LiveStreamPlaySlideActivity activity) {
        return LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity));
    }

    @Test
    public void viewerJoinsChatsAndSendsAGift() throws Exception {
        LiveStreamPlaySlideActivity activity = openRoom("20001");
        waitFor(() -> page(activity).binding != null && "Mina".contentEquals(page(activity).binding.tvNameVj.getText()));
        assertTrue(post("/live/viewusers", "room_id=30001").contains("10001"));

        // A chat line goes out through the chat room and comes back into the room's list.
        page(activity).binding.trComment.performClick();
        activity.binding.content.etMessage.setText("hello room");
        activity.binding.content.btnSend.performClick();
        waitFor(() -> shows(page(activity).binding.recyclerViewMessage, "hello room"));

        // The gift panel sends the picked gift; the server takes its price from the viewer.
        long before = backend.server.getCoins("10001");
        page(activity).binding.imgGift.performClick();
        waitFor(() -> GiftSelectionBus.getListener() != null);
        GiftLiveBean gifts = new Gson().fromJson(post("/Gift/giftList2", "user_uid=u10001"), GiftLiveBean.class);
        GiftLiveBean.MoreGiftBean rose = gifts.getData().get(0).getMoregift().get(0);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("giftDialog");
        assertNotNull(dialog);
        GiftSelectionBus.getListener().onGiftSelected(rose);
        waitFor(() -> {
            if (backend.server.getCoins("10001") < before) return true;
            dialog.getView().findViewById(R.id.btn_send).performClick();
            return backend.server.getCoins("10001") < before;
        });
        assertEquals(before - Long.parseLong(rose.getGold()), backend.server.getCoins("10001"));
    }

    @Test
    public void forbiddenWordIsMaskedInTheSentLine() throws Exception {
        LiveStreamPlaySlideActivity activity = openRoom("20001");
        waitFor(() -> page(activity).binding != null && "Mina".contentEquals(page(activity).binding.tvNameVj.getText()));
        page(activity).binding.trComment.performClick();
        activity.binding.content.etMessage.setText("no scam here");
        activity.binding.content.btnSend.performClick();
        waitFor(() -> shows(page(activity).binding.recyclerViewMessage, "no **** here"));
    }

    @Test
    public void roomEndedByTheServerShowsTheEndCard() throws Exception {
        LiveStreamPlaySlideActivity activity = openRoom("20001");
        waitFor(() -> page(activity).binding != null && "Mina".contentEquals(page(activity).binding.tvNameVj.getText()));
        backend.server.endLiveRoom("30001");
        // the backend tells the room's chat that the host ended it
        ChatRcEndRoom end = new ChatRcEndRoom();
        end.setUser_id("20001");
        end.setUser_name("Mina");
        RongIMClient.deliverMessage("20001", "30001", Conversation.ConversationType.CHATROOM, end);
        waitFor(() -> page(activity).binding.endLive.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.text_live_ended), page(activity).binding.tvDetail.getText().toString());
    }
}

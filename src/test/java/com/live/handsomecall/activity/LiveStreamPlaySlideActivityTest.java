/*
 * Exercises the viewer side of live rooms against a stub server signed in as viewer 10001: joining
 * from the home list, chatting, gifts, PIN and ticket locks, viewer cards, a staff kick, games,
 * the guardian ranking and leaving. openRoom turns the server's live list into the list the slide
 * screen pages through and opens it at the chosen host. open keeps every controller so tearDown
 * takes each one through pause, stop and destroy. page returns the fragment at the pager's current
 * position, and waitUntilJoined waits until that page shows the host's name and the screen reports
 * the room active. Server state is checked by posting to the stub's endpoints, such as
 * /live/viewusers.
 */
package com.live.handsomecall.activity;

import static stubserver.ServerRule.shows;
import static stubserver.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.GiftLiveBean;
import com.live.handsomecall.bean.HomeListBean;
import com.live.handsomecall.bean.MoreLiveBean;
import com.live.handsomecall.inapp.InAppSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.GiftSpecialDialog;
import app.gift.GiftSelectionBus;
import app.ui.LiveContentFragment;
import io.rong.imlib.RongIMClient;
import stubserver.ServerRule;

/** A viewer opens a live room from the home list, chats in it and sends the host a gift. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamPlaySlideActivityTest {
    /**
     * The rule signs in as 10001; setUp adds the token, nickname and level for the same user.
     */
    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Before
    public void setUp() throws Exception {
        // Points the backup base URL at this test's stub so requests made through it reach the
        // server the assertions read.
        ServerUrls.setBackupBaseUrl(backend.server.getBaseUrl());
        UserSession.setToken("10001");
        UserSession.setNickname("Alice");
        UserSession.setIsLevelRank("1"); // login stores the user's level
        // Reset before connecting, so IM state from an earlier test does not carry into this one.
        RongIMClient.reset();
        RongIMClient.connect("10001", null); // and signs in to the IM
    }

    private List<GiftLiveBean.MoreGiftBean> popularGifts() throws Exception {
        // Returns the first category's moregift list; the tests use entry 0 and entry 1 as two
        // different gifts.
        return new Gson().fromJson(backend.post("/Gift/giftList2", "user_uid=u10001"), GiftLiveBean.class).getData().get(0).getMoregift();
    }

    /** Opens the room of the given host the way the home list does. */
    private LiveStreamPlaySlideActivity openRoom(String hostId) throws Exception {
        // Fetches the home list as viewer u10001 and copies each row's fields into the bean the
        // slide screen pages over, keeping the server's order.
        HomeListBean rows = new Gson().fromJson(backend.post("/list/live", "user_uid=u10001"), HomeListBean.class);
        ArrayList<MoreLiveBean.DataBean> liveList = new ArrayList<>();
        for (HomeListBean.DataBean row : rows.getData()) {
            MoreLiveBean.DataBean live = new MoreLiveBean.DataBean();
            live.setIdx(row.getUser_id());
            live.setRoom_id(row.getRoom_id());
            live.setRtmp(row.getRtmp());
            live.setSmallpic(row.getUser_logo());
            live.setRoom_type(row.getRoom_type());
            live.setType_lock(row.getType_lock());
            live.setUrl_api_live(row.getUrl_api_live());
            liveList.add(live);
        }
        // Finds the host's index in the list; a host id not in the list runs past its end and
        // throws IndexOutOfBoundsException.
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
        // The position and the whole list go along with the room's own extras, so the screen can
        // page to the rooms next to it.
        intent.putExtra("position", position);
        intent.putExtra("more", liveList);
        return open(intent);
    }

    /**
     * Every room screen built through open, for tearDown.
     */
    private final List<ActivityController<LiveStreamPlaySlideActivity>> opened = new ArrayList<>();

    private LiveStreamPlaySlideActivity open(Intent intent) {
        // setup brings the screen to resumed before it is returned.
        opened.add(Robolectric.buildActivity(LiveStreamPlaySlideActivity.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    /** The rooms end as the app ends them (onDestroy leaves the chat room and stops listening to it), so no later test hears them. */
    @After
    public void tearDown() {
        for (ActivityController<LiveStreamPlaySlideActivity> room : opened) room.pause().stop().destroy();
        // Runs the work the teardown posted to the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LiveContentFragment page(LiveStreamPlaySlideActivity activity) {
        // Looked up on each call, so after sliding it returns the new room's page.
        return LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity));
    }

    private static void waitUntilJoined(LiveStreamPlaySlideActivity activity, String host) throws InterruptedException {
        // the name shows from the list at once; the room is active once the server's join answer is in
        waitFor(() -> page(activity).binding != null && host.contentEquals(page(activity).binding.tvNameVj.getText())
                && LiveStreamPlaySlideActivity.isRoomActive(activity));
    }

    @Test
    public void viewerJoinsChatsAndSendsAGift() throws Exception {
        LiveStreamPlaySlideActivity activity = openRoom("20001");
        waitUntilJoined(activity, "Mina");
        // The server lists viewer 10001 in room 30001, the room of host 20001.
        assertTrue(backend.post("/live/viewusers", "room_id=30001").contains("10001"));

        // A chat line goes out through the chat room and comes back into the room's list.
        page(activity).binding.trComment.performClick();
        activity.binding.content.etMessage.setText("hello room");
        activity.binding.content.btnSend.performClick();
        // The sent line comes back into the current page's message list.
        waitFor(() -> ServerRule.row(page(activity).binding.recyclerViewMessage, "hello room") != null);

        // The gift panel sends the picked gift; the server takes its price from the viewer.
        long before = backend.server.getCoins("10001");
        page(activity).binding.imgGift.performClick();
        // The gift panel registers a selection listener on GiftSelectionBus; a non-null listener
        // means the panel is ready.
        waitFor(() -> GiftSelectionBus.getListener() != null);
        GiftLiveBean.MoreGiftBean rose = popularGifts().get(0);
        // The panel is the fragment tagged "giftDialog"; its view holds the send button and
        // balance.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("giftDialog");
        assertNotNull(dialog);
        // Selecting goes through the bus, as a tap in the panel would.
        GiftSelectionBus.getListener().onGiftSelected(rose);
        // Send is pressed again on each poll until the balance drops, so a press that landed too
        // early is retried; once the balance has dropped no further press is made.
        waitFor(() -> {
            if (backend.server.getCoins("10001") < before) return true;
            dialog.getView().findViewById(R.id.btn_send).performClick();
            return backend.server.getCoins("10001") < before;
        });
        // Exactly one gift's price is taken, for example a balance of 100 and a price of 10 leave
        // 90.
        assertEquals(before - Long.parseLong(rose.getGold()), backend.server.getCoins("10001"));
        // the panel reads the answer: it shows the new balance
        TextView balance = dialog.getView().findViewById(R.id.tv_balance);
        // Waits for the panel's shown balance to match the server's.
        waitFor(() -> balance.getText().toString().equals(String.valueOf(backend.server.getCoins("10001"))));

        // A tap beside the panel closes it, and it lets go of the gift taps.
        dialog.getView().findViewById(R.id.popup_gift_live).performClick();
        // Closing drops the fragment's view and is expected to clear the bus listener.
        waitFor(() -> dialog.getView() == null);
        assertNull(GiftSelectionBus.getListener());
    }

    @Test
    public void aSentGiftReachesTheRoom() throws Exception {
        LiveStreamPlaySlideActivity activity = openRoom("20001");
        waitUntilJoined(activity, "Mina");
        page(activity).binding.imgGift.performClick();
        waitFor(() -> GiftSelectionBus.getListener() != null);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("giftDialog");
        GiftSelectionBus.getListener().onGiftSelected(popularGifts().get(1)); // a heart, which the room presses
        // Read after selecting, so each poll presses send only while nothing has been taken yet.
        long before = backend.server.getCoins("10001");
        // the room's gift message carries it: the room's press dialog shows the sender
        waitFor(() -> {
            if (backend.server.getCoins("10001") == before) dialog.getView().findViewById(R.id.btn_send).performClick();
            // Passes once the room's gift message has opened a GiftSpecialDialog that is showing.
            return ShadowDialog.getLatestDialog() instanceof GiftSpecialDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        // The dialog's decor view holds the sender's name.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Alice"));
    }

    @Test
    public void forbiddenWordIsMaskedInTheSentLine() throws Exception {
        LiveStreamPlaySlideActivity activity = openRoom("20001");
        waitUntilJoined(activity, "Mina");
        page(activity).binding.trComment.performClick();
        activity.binding.content.etMessage.setText("no scam here");
        activity.binding.content.btnSend.performClick();
        // The forbidden word comes back masked with one star per letter, four letters giving
        // "****".
        waitFor(() -> ServerRule.row(page(activity).binding.recyclerViewMessage, "no **** here") != null);
    }

    @Test
    public void roomEndedByTheServerShowsTheEndCard() throws Exception {
        LiveStreamPlaySlideActivity activity = openRoom("20001");
        waitUntilJoined(activity, "Mina");
        backend.server.endLiveRoom("30001"); // and the room's chat hears that the host ended it
        waitFor(() -> page(activity).binding.endLive.getVisibility() == View.VISIBLE);
        // The end card's detail text is the app's live-ended string.
        assertEquals(activity.getString(R.string.text_live_ended), page(activity).binding.tvDetail.getText().toString());
    }

    @Test
    public void aGiftCostingMoreThanTheBalanceLeadsToTopUp() throws Exception {
        // A balance of 5 is below the 10-coin heart, so the send is refused.
        backend.server.setCoins("10001", 5);
        LiveStreamPlaySlideActivity activity = openRoom("20001");
        waitUntilJoined(activity, "Mina");
        page(activity).binding.imgGift.performClick();
        waitFor(() -> GiftSelectionBus.getListener() != null);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("giftDialog");
        GiftSelectionBus.getListener().onGiftSelected(popularGifts().get(1)); // a heart: 10 coins
        dialog.getView().findViewById(R.id.btn_send).performClick();
        // The toast is read without waiting, so the refusal happens on the click itself.
        assertEquals(activity.getString(R.string.text_no_coupon), ShadowToast.getTextOfLatestToast());
        dialog.getView().findViewById(R.id.btn_topup).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(InAppSDK.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The balance is still 5: nothing was charged.
        assertEquals(5, backend.server.getCoins("10001"));
    }

    @Test
    public void theViewerListOpensAViewersCardToFollowThem() throws Exception {
        // A second viewer, 10002, joins room 30001 on the server before the screen opens.
        backend.post("/live/live_join_room", "user_uid=u10002&room_id=30001"); // Bob watches too
        LiveStreamPlaySlideActivity activity = openRoom("20001");
        waitUntilJoined(activity, "Mina");
        waitFor(() -> ServerRule.row(page(activity).binding.rvUserAll, "Bob") != null);
        page(activity).binding.tvCountUser.performClick();
        // Idling commits the sheet's fragment transaction before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) page(activity).getChildFragmentManager().findFragmentByTag("liveUserView");
        // The sheet's recycler_view row for 10002 opens that viewer's card.
        ServerRule.row(sheet.getView().findViewById(R.id.recycler_view), "Bob").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment card = (DialogFragment) page(activity).getChildFragmentManager().findFragmentByTag("liveUserProfile");
        // Waits for the card's data to load: the name shown and the progress bar hidden.
        waitFor(() -> shows(card.getView(), "Bob") && card.getView().findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        card.getView().findViewById(R.id.layout_concern).performClick();
        // Follow state is read from the user detail as 10001; a failed request fails the test at
        // once instead of polling on.
        waitFor(() -> {
            try {
                return backend.post("/Userinfo/getUserDetailinfo_v2", "user_uid=u10001&other_user_id=10002").contains("\"isfollow\":\"1\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void staffKicksAViewerThroughTheCardsReportMenu() throws Exception {
        UserSession.setUserId("10003"); // staff, signed in with the status that shows admin menus
        UserSession.setUserUid("u10003");
        UserSession.setStatusUserType("9");
        // Connected again as 10003, since setUp connected 10001.
        RongIMClient.connect("10003", null);
        backend.post("/live/live_join_room", "user_uid=u10002&room_id=30001"); // Bob watches
        LiveStreamPlaySlideActivity activity = openRoom("20001");
        waitUntilJoined(activity, "Mina");
        waitFor(() -> ServerRule.row(page(activity).binding.rvUserAll, "Bob") != null);
        ServerRule.row(page(activity).binding.rvUserAll, "Bob").performClick(); // Bob's card
        shadowOf(Looper.getMainLooper()).idle();
        // The card is a child of the current page, found by the tag "liveUserProfile".
        DialogFragment card = (DialogFragment) page(activity).getChildFragmentManager().findFragmentByTag("liveUserProfile");
        waitFor(() -> shows(card.getView(), "Bob") && card.getView().findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        card.getView().findViewById(R.id.layoutReport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_kick).performClick(); // the report menu's Kick
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is now the kick form; index 1 is chosen in both spinners before its
        // own kick button.
        android.app.Dialog kick = ShadowDialog.getLatestDialog();
        ((android.widget.Spinner) kick.findViewById(R.id.spinner_kick)).setSelection(1);
        ((android.widget.Spinner) kick.findViewById(R.id.spinner_time)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        kick.findViewById(R.id.btn_kick).performClick();
        // The form closing marks the request done; the viewer list is then checked once.
        waitFor(() -> !kick.isShowing());
        assertFalse(backend.post("/live/viewusers", "room_id=30001").contains("10002"));
    }

    @Test
    public void aGamePickedFromTheRoomsListShowsInTheRoomUntilGamesClosesIt() throws Exception {
        LiveStreamPlaySlideActivity activity = openRoom("20001");
        waitUntilJoined(activity, "Mina");
        page(activity).binding.imgGame1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment games = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("gameDialog");
        // Waits for the game dialog's list to show the game named "Dice".
        waitFor(() -> games.getView() != null && shows(games.getView(), "Dice"));
        // Picks the child fragment whose view shows Dice; get() would throw if none did, which the
        // wait above rules out.
        Fragment list = games.getChildFragmentManager().getFragments().stream().filter(f -> shows(f.getView(), "Dice")).findFirst().get();
        ServerRule.row((RecyclerView) list.getView(), "Dice").performClick();
        // the game's page shows over the room, and the room's pages stay put under it
        waitFor(() -> activity.binding.content.gameLayout.getVisibility() == View.VISIBLE);
        // While the game shows, the pager stops taking swipes.
        assertFalse(activity.binding.content.viewPager.isUserInputEnabled());
        // The game button again closes it and swipes come back; both are checked without waiting,
        // so this happens on the click.
        page(activity).binding.imgGame1.performClick();
        assertEquals(View.GONE, activity.binding.content.gameLayout.getVisibility());
        assertTrue(activity.binding.content.viewPager.isUserInputEnabled());
    }

    @Test
    public void theGuardianViewOpensTheHostsGuardianRanking() throws Exception {
        // Viewer 10002 gives host 20001 one of gift 1 in room 30001, so the guardian list has an
        // entry.
        backend.post("/Gift/giveGift", "user_uid=u10002&other_user_id=20001&gift_id=1&gift_number=1&room_id=30001&type=live"); // Bob guards Mina
        LiveStreamPlaySlideActivity activity = openRoom("20001");
        waitUntilJoined(activity, "Mina");
        page(activity).binding.mImgGuardian.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ranking = (DialogFragment) page(activity).getChildFragmentManager().findFragmentByTag("guardian");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the list's pull-to-refresh starts after its animation
        waitFor(() -> shows(ranking.getView(), "Bob"));
        ranking.getView().findViewById(R.id.btn_help).performClick(); // the lover-ranking page
        // btn_help opens a RankingDialog, showing at once.
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.dialog.RankingDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void slidingToTheNextRoomAsksForItsPinFirst() throws Exception {
        LiveStreamPlaySlideActivity activity = openRoom("20001");
        waitUntilJoined(activity, "Mina");
        // Moves the pager one page on from the current position; the next room in the list is the
        // PIN-locked one.
        activity.binding.content.viewPager.setCurrentItem(LiveStreamPlaySlideActivity.getCurrentPosition(activity) + 1);
        // The next room of the list is Nora's, locked with a PIN: its page asks for the PIN before joining.
        waitFor(() -> page(activity).binding != null && page(activity).binding.frameLock.getVisibility() == View.VISIBLE);
        enterPin(page(activity).binding.frameLock, "9999");
        // A wrong PIN leaves the viewer outside room 30002.
        waitFor(() -> "Wrong PIN".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(backend.post("/live/viewusers", "room_id=30002").contains("10001"));
        enterPin(page(activity).binding.frameLock, "1234");
        waitFor(() -> page(activity).binding.frameLock.getVisibility() != View.VISIBLE);
        // The right PIN closes the lock frame and joins the viewer to room 30002.
        assertTrue(backend.post("/live/viewusers", "room_id=30002").contains("10001"));
    }

    /**
     * Puts one character of the PIN in each of the four boxes and confirms; the PIN needs at least
     * four characters or substring throws.
     */
    private static void enterPin(View lock, String pin) {
        int[] digits = {R.id.editPin1, R.id.editPin2, R.id.editPin3, R.id.editPin4};
        for (int i = 0; i < 4; i++) ((EditText) lock.findViewById(digits[i])).setText(pin.substring(i, i + 1));
        lock.findViewById(R.id.btnConfirm).performClick();
    }

    @Test
    public void aLockedRoomOpenedFromAPushAsksForItsPin() throws Exception {
        // A push names the room but not its type: the plain join is turned back (1333) to the waiting room.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LiveStreamPlaySlideActivity.class);
        // Only the base URL, room and host are given; the empty room type is what a push leaves
        // out.
        intent.putExtra("url_api_live", backend.server.getBaseUrl());
        intent.putExtra("room_id", "30002");
        intent.putExtra("user_id", "20002");
        intent.putExtra("room_type", "");
        LiveStreamPlaySlideActivity activity = open(intent);
        waitFor(() -> page(activity).binding != null && page(activity).binding.frameLock.getVisibility() == View.VISIBLE);
        // While the PIN is asked, the viewer is not joined.
        assertFalse(backend.post("/live/viewusers", "room_id=30002").contains("10001"));
    }

    @Test
    public void aTicketRoomChargesItsTicketBeforeJoiningOrLeadsToTopUp() throws Exception {
        backend.server.setCoins("10001", 5); // the ticket costs 20
        LiveStreamPlaySlideActivity activity = openRoom("20003");
        // The ticket room's page shows its lock frame before any join.
        waitFor(() -> page(activity).binding != null && page(activity).binding.frameLock.getVisibility() == View.VISIBLE);
        page(activity).binding.frameLock.findViewById(R.id.btnConfirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick(); // pay the ticket?
        // Waits for the next dialog, the top-up question, to show with its own commit button.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.commit) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick(); // not enough coins: top up?
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing to top up opens the in-app purchase screen, and the viewer stays out of room
        // 30003.
        assertEquals(InAppSDK.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(backend.post("/live/viewusers", "room_id=30003").contains("10001"));

        // With 500 coins the same steps pay the ticket: 500 − 20 = 480.
        backend.server.setCoins("10001", 500);
        page(activity).binding.frameLock.findViewById(R.id.btnConfirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        waitFor(() -> backend.server.getCoins("10001") == 480);
        // Waits for the frame to close and the server to list the viewer in room 30003.
        waitFor(() -> page(activity).binding.frameLock.getVisibility() != View.VISIBLE && viewing("30003", "10001"));
        assertTrue(backend.post("/live/viewusers", "room_id=30003").contains("10001"));
    }

    @Test
    public void leavingTellsTheServer() throws Exception {
        LiveStreamPlaySlideActivity activity = openRoom("20001");
        waitUntilJoined(activity, "Mina");
        waitFor(() -> LiveStreamPlaySlideActivity.isRoomActive(activity));
        // After the exit button, both the server's viewer list and the screen finishing are waited
        // on together.
        page(activity).binding.btnExitRoom.performClick();
        waitFor(() -> !viewing("30001", "10001") && activity.isFinishing());
        assertTrue(activity.isFinishing());
    }

    /** Whether the server lists the user among the room's viewers. */
    private boolean viewing(String room, String user) {
        try {
            return backend.post("/live/viewusers", "room_id=" + room).contains(user);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Exercises the host side of a live room against a stub server signed in as host 20001: going live
 * from the main screen or with a prepared intent, viewers joining, chatting and gifting, PK with
 * another host, locking the room, stickers, sound effects and the rank dialog after recreation.
 * setUp points the backup base URL at the stub, sets the token and nickname, and resets then
 * reconnects the IM client before any screen is built. Every screen built through a helper here is
 * kept in opened, and closeScreens destroys each one after the test. goLive returns only once the
 * host screen has a room id, so tests that use it start with a room open on the server.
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

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.PreLiveStreamBean;
import com.live.handsomecall.service.EndRoomLiveService;
import com.live.handsomecall.service.SoundService;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.ArStickerSheet;
import app.ui.ArStickerFragment;
import app.ui.LiveRankDialog;
import app.ui.SoundEffectFragment;
import app.util.Prefs;
import io.rong.imlib.RongIMClient;
import stubserver.ServerRule;

/** The host (Mina, 20001) goes live from Main, meets a viewer, locks the room, plays a sound, starts a PK and ends the live. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamActivityTest {
    /**
     * The rule signs in as 20001; setUp adds the token and nickname for the same user.
     */
    @Rule
    public ServerRule backend = new ServerRule("20001");

    /** Screens opened by a test, closed after it (the IM helper and the event bus keep a screen until it is destroyed). */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.destroy();
    }

    @Before
    public void setUp() {
        // Points the backup base URL at this test's stub, so requests made through it reach the
        // same server the assertions read.
        ServerUrls.setBackupBaseUrl(backend.server.getBaseUrl());
        UserSession.setToken("20001");
        UserSession.setNickname("Mina");
        // Reset before connecting, so IM state from an earlier test does not carry into this one.
        RongIMClient.reset();
        RongIMClient.connect("20001", null);
    }

    /**
     * Asks the live list as viewer u10001 whether a room with this topic is listed. A failed
     * request counts as not listed, so waitFor keeps polling instead of failing.
     */
    private boolean listed(String topic) {
        try {
            return backend.post("/list/live", "user_uid=u10001").contains(topic);
        } catch (Exception e) {
            return false;
        }
    }

    /** The intent if it starts the given class, else null. */
    private static Intent started(Intent intent, Class<?> cls) {
        // Checking the component skips implicit intents and intents for other classes; used while
        // draining the queues of started activities and services.
        return intent != null && intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName()) ? intent : null;
    }

    /** The host screen as MainActivity.startLiveStream opens it, on air with the given topic. */
    private LiveStreamActivity goLive(Intent intent, String topic) throws Exception {
        // setup() runs the lifecycle up to resumed, so the topic field and live button are ready
        // to use.
        ActivityController<LiveStreamActivity> controller = Robolectric.buildActivity(LiveStreamActivity.class, intent).setup();
        // Recorded right after building, so the screen is destroyed after the test even if a later
        // step fails.
        opened.add(controller);
        LiveStreamActivity activity = controller.get();
        activity.binding.editTopic.setText(topic);
        activity.binding.btnLive.performClick();
        waitFor(() -> !LiveStreamActivity.getRoomId(activity).isEmpty()); // the room the backend opened
        return activity;
    }

    private LiveStreamActivity goLive() throws Exception {
        // Gets the pre-live data as u20001 and copies its ticket and stream mode into the intent,
        // the two extras this helper gives the host screen.
        PreLiveStreamBean pre = new Gson().fromJson(backend.post("/live/pre_livestream", "user_uid=u20001"), PreLiveStreamBean.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LiveStreamActivity.class);
        intent.putExtra("data_ticket", pre.getData().getData_ticket());
        intent.putExtra("and_stream_mode", pre.getData().getAnd_stream_mode());
        return goLive(intent, "Morning songs");
    }

    /** Main as the signed-in user sees it, after "+" → Live → agreeing to the host agreement (→ /live/pre_livestream). */
    private MainActivity liveFromMain() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        FirebaseApp.initializeApp(app);
        Prefs.put("index_age_restricted" + UserSession.getUserId(), false); // accepted on an earlier start
        // Granting both permissions up front lets the flow pass the camera and microphone step
        // without a system prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(mainScreen);
        MainActivity main = mainScreen.get();
        // Each step waits for the fragment it opens, found by tag, before clicking inside it: "a
        // main" for the edit button, then "webSelectDialog".
        main.findViewById(R.id.tab_3).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("a main") != null);
        main.getSupportFragmentManager().findFragmentByTag("a main").getView().findViewById(R.id.btn_edit).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("webSelectDialog") != null);
        // After this click the caller looks for either the started host screen or a refusal toast.
        main.getSupportFragmentManager().findFragmentByTag("webSelectDialog").getView().findViewById(R.id.cancel_button).performClick();
        return main;
    }

    @Test
    public void hostGoesLiveFromMainAndEndsTheRoom() throws Exception {
        // "+" → Live → the host agreement → /live/pre_livestream → camera and microphone → the host screen.
        MainActivity main = liveFromMain();
        Application app = ApplicationProvider.getApplicationContext();
        // A one-element array lets the lambda keep the intent it finds across polls.
        Intent[] intent = new Intent[1];
        // Each poll takes the next started activity. Intents for other screens are consumed and
        // dropped, and once the host screen's intent is caught the first clause stops it from
        // being replaced.
        waitFor(() -> intent[0] != null || (intent[0] = started(shadowOf(main).getNextStartedActivity(), LiveStreamActivity.class)) != null);

        LiveStreamActivity activity = goLive(intent[0], "Morning songs");
        assertTrue(listed("Morning songs"));

        // Leaving once live asks first, then ends the room through the end-room service; Main is below.
        activity.binding.imgClose.performClick();
        // The latest dialog is the leave confirmation; commit confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(main.isFinishing());
        Intent service = null;
        // Drains started services until the end-room service's intent is found; others are
        // consumed and dropped.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null && service == null; i = shadowOf(app).getNextStartedService()) {
            service = started(i, EndRoomLiveService.class);
        }
        assertNotNull(service);
        // Robolectric does not run started services itself, so the service is built and its start
        // command delivered here with flags 0 and start id 1; only then does the room end on the
        // server.
        Robolectric.buildService(EndRoomLiveService.class, service).create().startCommand(0, 1);
        // Polls until the topic has left the live list.
        waitFor(() -> !listed("Morning songs"));
    }

    @Test
    public void aUserWhoIsNoHostIsToldSoAndStaysOnMain() throws Exception {
        // A viewer's ids replace the rule's host id before Main is built, so the live request is
        // made as someone who is not a host.
        UserSession.setUserId("10001");
        UserSession.setUserUid("u10001");
        MainActivity main = liveFromMain();
        waitFor(() -> "Only hosts can go live".equals(ShadowToast.getTextOfLatestToast()));
        // Drains every started activity and fails if any of them is the host screen.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            assertNull(started(i, LiveStreamActivity.class));
        }
    }

    @Test
    public void viewerJoiningShowsInTheViewersAndTheirLineInTheChat() throws Exception {
        LiveStreamActivity activity = goLive();
        // the room's first audience count (none yet) has come, so its answer can't land after the next one
        waitFor(() -> "0".contentEquals(activity.binding.tvTotalAudience.getText()));
        // The stub joins user 10001 to this room; the room id is the one the host screen holds.
        backend.server.viewerJoins(LiveStreamActivity.getRoomId(activity), "10001");
        RecyclerView viewers = activity.liveFragment.getBinding().rvUserAll;
        // Count, adapter size and the first row's name are waited on together, since each may be
        // applied at a different time.
        waitFor(() -> "1".contentEquals(activity.binding.tvTotalAudience.getText()) && viewers.getAdapter().getItemCount() > 0
                && "Alice".equals(((com.live.handsomecall.adapter.LiveUserAllAdapter) viewers.getAdapter()).getItem(0).getUser_name()));
        assertEquals("Alice", ((com.live.handsomecall.adapter.LiveUserAllAdapter) viewers.getAdapter()).getItem(0).getUser_name());

        backend.server.viewerSays(LiveStreamActivity.getRoomId(activity), "10001", "hello Mina");
        // row returns null until a message row with this text exists.
        waitFor(() -> ServerRule.row(activity.liveFragment.getBinding().recyclerViewMessage, "hello Mina") != null);
    }

    @Test
    public void viewersGiftShowsAsAGiftRowInTheHostsRoom() throws Exception {
        LiveStreamActivity activity = goLive();
        backend.server.viewerSendsGift(LiveStreamActivity.getRoomId(activity), "10001", "2"); // Alice's Heart
        waitFor(() -> shows(activity.liveFragment.getBinding().rewardLayout, "Alice"));
    }

    @Test
    public void hostsPkClockRunsDownAndAGiftMovesHerScore() throws Exception {
        LiveStreamActivity activity = goLive();
        startPkWithNora(activity);
        // Passes once the clock shows "PK 04:", which for a countdown means it has moved below
        // five minutes.
        waitFor(Duration.ofSeconds(1), () -> activity.binding.tvPkTime.getText().toString().startsWith("PK 04:"));
        backend.server.viewerSendsGift(LiveStreamActivity.getRoomId(activity), "10001", "2");
        // The gift adds 10 to this host's score; the other side's stays at 0.
        waitFor(() -> "10".contentEquals(activity.binding.tvPkScoreMe.getText()));
        assertEquals("0", activity.binding.tvPkScoreOther.getText().toString());
    }

    @Test
    public void hostLocksTheRoomWithTicketAndPin() throws Exception {
        LiveStreamActivity activity = goLive();
        // The ticket button opens the lock dialog; the PIN icon selects the PIN option.
        activity.liveFragment.getBinding().layoutTicket.performClick();
        Dialog lock = ShadowDialog.getLatestDialog();
        lock.findViewById(R.id.iconPointPin).performClick();
        for (int id : new int[]{R.id.editPin1, R.id.editPin2, R.id.editPin3, R.id.editPin4}) {
            ((android.widget.EditText) lock.findViewById(id)).setText("7");
        }
        ((android.widget.EditText) lock.findViewById(R.id.editTextNumber)).setText("1");
        // The four PIN boxes each hold 7 and the ticket amount is 1 when confirm is pressed.
        lock.findViewById(R.id.btnConfirm).performClick();
        // Confirming opens a second dialog whose commit applies the lock.
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();

        // The room now asks viewers for a ticket and the PIN (type 6) instead of letting them in.
        String room = LiveStreamActivity.getRoomId(activity);
        // The lock is read by asking to wait-join as viewer u10001; a failed request returns false
        // so the wait keeps polling.
        waitFor(() -> {
            try {
                return backend.post("/live/wait_join_room", "user_uid=u10001&room_id=" + room).contains("\"type_lock\":\"6\"");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void pickedStickerShowsItsDescriptionAndTheClosedSheetLetsGo() throws Exception {
        LiveStreamActivity activity = goLive();
        waitFor(() -> LiveStreamActivity.getArDialog(activity) != null); // made once the room is live
        activity.liveFragment.getBinding().layoutArSticker.performClick();
        ArStickerSheet sheet = LiveStreamActivity.getArDialog(activity);
        RecyclerView[] cells = new RecyclerView[1];
        // Waits for the sheet to be attached and for its pager to have added a sticker page with
        // at least two cells.
        waitFor(() -> sheet.isAdded() && (cells[0] = stickerCells(activity.getSupportFragmentManager())) != null && cells[0].getChildCount() > 1);
        cells[0].getChildAt(1).performClick(); // the first is "none"
        TextView description = sheet.getView().findViewById(R.id.description);
        // A non-empty description shows the pick was handled.
        waitFor(() -> description.length() > 0);

        // Closed, the sheet hands no more picks on.
        sheet.dismiss();
        waitFor(() -> sheet.getView() == null);
        // The shared holder's listener is expected to be cleared once the sheet has closed.
        assertNull(ArStickerSheet.StickerListenerHolder.INSTANCE.getListener());
    }

    @Test
    public void rankBoardsAreTwoAgainAfterTheRoomIsRecreated() throws Exception {
        LiveStreamActivity activity = goLive();
        // The PK-game button opens the rank dialog before the screen is recreated.
        activity.liveFragment.getBinding().imgGamePk.performClick();
        // The last controller in opened is this room's, added by goLive; recreate rebuilds the
        // activity, and the dialog has to come back from saved state.
        ActivityController<?> room = opened.get(opened.size() - 1).recreate();
        LiveStreamActivity again = (LiveStreamActivity) room.get();
        Fragment[] rank = new Fragment[1];
        // Searched through nested fragment managers, since the dialog can sit inside another
        // fragment.
        waitFor(() -> (rank[0] = rankDialog(again.getSupportFragmentManager())) != null && rank[0].getView() != null);
        assertEquals(2, rank[0].getChildFragmentManager().getFragments().size()); // the hosts' board and the users' board
    }

    /**
     * Depth-first search through each fragment's child manager; returns the first LiveRankDialog
     * found, or null if none.
     */
    private static Fragment rankDialog(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof LiveRankDialog) return f;
            Fragment inner = rankDialog(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** The cells of a sticker page (ArStickerFragment, which the sheet's pager adds to the activity) with a view, or null. */
    private static RecyclerView stickerCells(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // Only a page that already has a view counts; its root view is cast to RecyclerView.
            if (f instanceof ArStickerFragment && f.getView() != null) return (RecyclerView) f.getView();
        }
        return null;
    }

    @Test
    public void pickedSoundEffectPlaysThroughTheSoundService() throws Exception {
        LiveStreamActivity activity = goLive();
        // imgMirror opens the page of sound effects, which the wait below looks for.
        activity.liveFragment.getBinding().imgMirror.performClick();
        SoundEffectFragment[] page = new SoundEffectFragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Keeps the last matching fragment that has a view.
                if (f instanceof SoundEffectFragment && f.getView() != null) page[0] = (SoundEffectFragment) f;
            }
            return page[0] != null;
        });
        ServerRule.row((RecyclerView) page[0].getView(), "Applause").performClick();
        Application app = ApplicationProvider.getApplicationContext();
        Intent sound = null;
        // Drains started services and keeps the first SoundService intent.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null && sound == null; i = shadowOf(app).getNextStartedService()) {
            sound = started(i, SoundService.class);
        }
        assertNotNull(sound);
        // The service is given the effect's full URL under the stub's files path.
        assertEquals(backend.server.getBaseUrl() + "/files/applause.mp3", sound.getStringExtra("sound"));
    }

    @Test
    public void pkStartsWhenTheInvitedHostAccepts() throws Exception {
        LiveStreamActivity activity = goLive();
        startPkWithNora(activity);
        // Once the PK is on, the picker is gone, the exit control shows and a PK id is set.
        assertFalse(activity.liveFragment.getPkDialogFragment().isAdded());
        assertEquals(View.VISIBLE, activity.liveFragment.getBinding().imgPkExit.getVisibility());
        assertFalse(activity.liveFragment.getPkId().isEmpty());
    }

    /** The host picks Nora in the PK picker and Nora's app accepts: the PK is on. */
    private void startPkWithNora(LiveStreamActivity activity) throws Exception {
        // Opens the PK picker; the wait needs the dialog added and the other host's row listed
        // before clicking it.
        activity.liveFragment.getBinding().imgPk.performClick();
        waitFor(() -> activity.liveFragment.getPkDialogFragment().isAdded()
                && ServerRule.row(activity.liveFragment.getPkDialogFragment().binding.vjList, "Nora") != null);
        ServerRule.row(activity.liveFragment.getPkDialogFragment().binding.vjList, "Nora").performClick();
        // Nora's app accepts once the invitation is on the server.
        boolean[] accepted = new boolean[1];
        // acceptPkInvite throws until the invitation is on the server. The flag is set only by a
        // successful accept and then ends the wait, so the accept is made only once.
        waitFor(() -> {
            try {
                if (!accepted[0]) backend.server.acceptPkInvite("20002");
                return accepted[0] = true;
            } catch (Exception notYet) {
                return false;
            }
        });
        // Waits until all signs of a running PK show at once: the other host's name, the closed
        // picker, the exit control and a PK id.
        waitFor(() -> shows(activity.binding.getRoot(), "Nora") && !activity.liveFragment.getPkDialogFragment().isAdded()
                && activity.liveFragment.getBinding().imgPkExit.getVisibility() == View.VISIBLE && !activity.liveFragment.getPkId().isEmpty());
    }
}

/*
 * Checks the profile editor against the stub backend's user 10001, whose stored nickname is Alice.
 * Each test opens the editor, waits for its delayed detail load, and then drives a dialog or a
 * list item. It then checks both the server's stored user JSON and the editor's views. The
 * nickname test also reaches the editor through the Me fragment, so it can check that Me reloads
 * once the editor is destroyed.
 */
package com.live.handsomecall.activity;

import static stubserver.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.live.handsomecall.R;

import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.MeFragment;
import app.ui.MeFragmentTest;
import stubserver.ServerRule;

/** The profile editor: nickname (an empty one is not sent) and birthday stored by the server and shown; an album photo deleted. */
@RunWith(RobolectricTestRunner.class)
public class PersonSetActivityTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    /** The editor as Me opens it; its detail loads on the pull-to-refresh that starts after 100 ms. */
    private static PersonSetActivity open() throws Exception {
        PersonSetActivity activity = Robolectric.buildActivity(PersonSetActivity.class).setup().get();
        // The name field reads Alice only after that load, so every caller gets an editor whose
        // fields are already filled from the server.
        waitFor(Duration.ofMillis(100), () -> "Alice".contentEquals(activity.binding.name.getText()));
        return activity;
    }

    /**
     * Drives the nickname dialog as a user would: tapping the name row opens it, ShadowDialog
     * fetches the dialog just shown, and commit submits the text exactly as set, spaces included.
     */
    private static void submitName(PersonSetActivity activity, String name) {
        activity.binding.llName.performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.content)).setText(name);
        editor.findViewById(R.id.commit).performClick();
    }

    @Test
    public void nicknameChangeIsStoredAndShownOnMe() throws Exception {
        MeFragmentTest.Host host = Robolectric.buildActivity(MeFragmentTest.Host.class).setup().get();
        MeFragment me = new MeFragment();
        // commitNow attaches the fragment synchronously, so its binding exists before the wait
        // below reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        waitFor(() -> "Alice".contentEquals(me.binding.name.getText()));
        me.binding.edit.performClick();
        // The editor is built from the very intent that Me's edit button started, so it runs with
        // the extras Me passes. The controller is kept so the editor's lifecycle can be driven
        // later.
        ActivityController<PersonSetActivity> editor =
                Robolectric.buildActivity(PersonSetActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        waitFor(Duration.ofMillis(100), () -> "Alice".contentEquals(editor.get().binding.name.getText()));

        submitName(editor.get(), "Alicia");
        // The server copy is checked before the label, so the test fails if the screen changes
        // without the save reaching the server.
        waitFor(() -> backend.server.userJson("10001").contains("\"user_name\":\"Alicia\""));
        waitFor(() -> "Alicia".contentEquals(editor.get().binding.name.getText()));
        // Leaving the editor tells Me to reload.
        editor.pause().stop().destroy();
        waitFor(Duration.ofMillis(100), () -> "Alicia".contentEquals(me.binding.name.getText()));
    }

    @Test
    public void birthdayChangeIsStoredAsTheAgeShows() throws Exception {
        PersonSetActivity activity = open();
        activity.binding.llAge.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick(); // the wheel's first age, 18
        waitFor(() -> "18".contentEquals(activity.binding.age.getText()));
        // user_birthday is stored as Unix seconds in a string, hence the factor of 1000 for
        // Calendar. With the age 18, a current year Y must give a birth year of Y − 18. Only the
        // year is compared, because the exact day depends on when the test runs.
        String stored = JsonParser.parseString(backend.server.userJson("10001")).getAsJsonObject().get("user_birthday").getAsString();
        Calendar birthday = Calendar.getInstance();
        birthday.setTimeInMillis(Long.parseLong(stored) * 1000L);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 18, birthday.get(Calendar.YEAR));
        // Opened again, the editor reads the age from the stored birthday.
        assertEquals("18", open().binding.age.getText().toString());
    }

    @Test
    public void albumPhotoIsDeleted() throws Exception {
        // A photo added earlier (the app's own add goes through FileUploader, whose checksum algorithm is a hidden string).
        HttpURLConnection add = (HttpURLConnection) new URL(backend.server.getBaseUrl()
                + "/Userinfo/addAlbum?user_uid=u10001&userPic=" + backend.server.getBaseUrl() + "/img/p1.png").openConnection();
        // Reading the response forces the POST to be sent and answered before the editor opens and
        // loads the album.
        add.setRequestMethod("POST");
        add.getInputStream().close();
        PersonSetActivity activity = open();
        waitFor(() -> activity.binding.recycler.getAdapter().getItemCount() == 1);

        // Measuring and laying out the list by hand makes it create its first item view, which
        // getChildAt(0) needs before the close button can be clicked.
        activity.binding.recycler.measure(0, 0);
        activity.binding.recycler.layout(0, 0, 1000, 300);
        activity.binding.recycler.getChildAt(0).findViewById(R.id.close).performClick();
        // The deletion is checked first on the server's AlbumList and then on the adapter, which
        // must drop the item without the editor being reopened.
        waitFor(() -> backend.server.userJson("10001").contains("\"AlbumList\":[]"));
        waitFor(() -> activity.binding.recycler.getAdapter().getItemCount() == 0);
    }

    @Test
    public void emptyNicknameIsNotSent() throws Exception {
        PersonSetActivity activity = open();
        submitName(activity, "   "); // refused by the dialog itself: nothing is sent
        // These checks run at once, with no waitFor, because no request is made. The name stays
        // Alice both on the server and on screen, and the toast is the editor's empty-nickname
        // message.
        assertTrue(backend.server.userJson("10001").contains("\"user_name\":\"Alice\""));
        assertEquals("Alice", activity.binding.name.getText().toString());
        assertEquals(activity.getString(R.string.text_not_null_nickname), ShadowToast.getTextOfLatestToast());
    }
}

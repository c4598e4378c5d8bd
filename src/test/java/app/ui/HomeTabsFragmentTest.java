/*
 * Robolectric tests that put HomeTabsFragment into a bare activity and wait for the stub backend's
 * posts to appear. They then drive the screen with clicks and check two things: the views, and
 * what the server stored, read back by plain HTTP GETs. Views are found by their shown text (find)
 * and lifted to their list row (rowOf) before a row's own controls are clicked. Each server check
 * is polled with waitFor, because the app's requests finish off the main thread. The comment test
 * follows the row click into CommentTimeLineActivity and works its menu, edit and confirm dialogs.
 */
package app.ui;

import static stubserver.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.live.handsomecall.R;
import com.live.handsomecall.activity.CommentTimeLineActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.dialog.CommentEditDialog;
import stubserver.ServerRule;

/** The Timeline tab lists the server's posts; a like on a post is stored by the server, and an unlike removes it; a post's comments. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsFragmentTest {

    /**
     * A minimal activity whose only content is a FrameLayout carrying the fragment_container id,
     * so the fragment has a container with that id to be added to.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme must be set before super.onCreate so that AppCompat views inflate with the
            // app's theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.fragment_container);
            setContentView(root);
            // commitNow attaches the fragment synchronously, so it exists and has started loading
            // once setup() returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new HomeTabsFragment()).commitNow();
        }
    }

    /**
     * Each test gets its own stub backend from the rule, constructed with "10001". The like test
     * expects the name Alice to appear as the liker.
     */
    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Test
    public void listsPostsAndStoresALike() throws Exception {
        // setup() drives the activity through create, start and resume, which also starts the
        // fragment's first load.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View root = host.getWindow().getDecorView();
        // The list fills asynchronously, so the test polls until the post's text is shown.
        waitFor(() -> find(root, "Tonight at eight!") != null);
        View row = rowOf(find(root, "Tonight at eight!"));
        TextView likes = row.findViewById(R.id.tvLike);
        // The post starts with no likes, so the first heart click is a like and the second an
        // unlike.
        assertEquals("0", likes.getText().toString());

        // The count changes locally at once, which is asserted without waiting. The server's
        // record is only checked by polling.
        row.findViewById(R.id.imgHeart).performClick();
        assertEquals("1", likes.getText().toString());
        // view_like for image 40001 lists who liked it; the test waits until Alice is in that
        // answer.
        waitFor(() -> get("/Userinfo/view_like?id_img=40001").contains("Alice"));
        assertTrue(get("/Userinfo/view_like?id_img=40001").contains("Alice"));

        // A second click on the same heart takes the like back: the count drops to 0 and Alice
        // must leave the server's list.
        row.findViewById(R.id.imgHeart).performClick();
        assertEquals("0", likes.getText().toString());
        waitFor(() -> !get("/Userinfo/view_like?id_img=40001").contains("Alice"));
        assertTrue(!get("/Userinfo/view_like?id_img=40001").contains("Alice"));
    }

    @Test
    public void commentIsAddedEditedAndDeleted() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        waitFor(() -> find(host.getWindow().getDecorView(), "Tonight at eight!") != null);
        // Robolectric records the started activity's intent instead of launching it, so the test
        // takes it and builds CommentTimeLineActivity from it by hand.
        rowOf(find(host.getWindow().getDecorView(), "Tonight at eight!")).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        CommentTimeLineActivity comments = Robolectric.buildActivity(CommentTimeLineActivity.class, open).setup().get();
        View screen = comments.getWindow().getDecorView();
        // The comments screen loads the post asynchronously; waiting for its text makes sure the
        // screen is ready before typing.
        waitFor(() -> ServerRule.shows(screen, "Tonight at eight!"));

        ((EditText) comments.findViewById(R.id.et_comment)).setText("So nice");
        comments.findViewById(R.id.btn_send).performClick();
        // Both conditions are needed: the server must hold the comment, and the reloaded list must
        // show it.
        waitFor(() -> get("/Userinfo/imgList_Comment_List?id_img=40001").contains("So nice") && find(screen, "So nice") != null);

        // A long click opens the comment's menu dialog. Idling the main looper lets it show before
        // it is inspected. It offers no Report entry for this comment.
        rowOf(find(screen, "So nice")).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ServerRule.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Report"));
        // The edit entry replaces the menu with a CommentEditDialog, which then becomes the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_row).performClick();
        CommentEditDialog edit = (CommentEditDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.content)).setText("So very nice");
        edit.findViewById(R.id.commit).performClick();
        waitFor(() -> get("/Userinfo/imgList_Comment_List?id_img=40001").contains("So very nice") && find(screen, "So very nice") != null);

        rowOf(find(screen, "So very nice")).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Delete first shows a confirmation AlertDialog. The looper is idled so that dialog exists
        // before its positive button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !get("/Userinfo/imgList_Comment_List?id_img=40001").contains("So very nice") && find(screen, "So very nice") == null);
    }

    /**
     * Returns the body as UTF-8 text, or "" on any failure. The polling lambdas therefore see an
     * unreachable path as "not there yet" instead of throwing.
     */
    private String get(String path) {
        try (InputStream in = new URL(backend.server.getBaseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** The list row (a direct child of a RecyclerView) holding the view. */
    static View rowOf(View v) {
        // The caller passes the result of find, so a text that is not shown fails here with a
        // clear assertion.
        assertNotNull(v);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        // Walks up parent by parent and stops at the view whose parent is the RecyclerView.
        return v;
    }

    /**
     * Depth-first search returning the first shown TextView whose text equals the given string
     * exactly. It checks children in index order and returns null when none matches.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

}

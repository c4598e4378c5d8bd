/*
 * Opens the game center at the stub server's game-center link, waits for its category tabs and
 * first list page, and taps the first game. It checks that the game screen is started with a link
 * naming that game's id. It then builds the game screen from the captured intent and calls the
 * close method on the JavaScript interface registered under "android". The test passes if that
 * call finishes the screen.
 */
package com.live.handsomecall.activity;

import static stubserver.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.live.handsomecall.bean.GameCenterBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.GameListFragment;
import stubserver.ServerRule;

/** The game center lists the server's games by category; a game opens and closes through its bridge. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterActivityTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Test
    public void startAGameAndCloseItThroughTheBridge() throws Exception {
        Intent open = new Intent().putExtra("link", backend.server.getBaseUrl() + "/Game/game_center");
        GameCenterActivity center = Robolectric.buildActivity(GameCenterActivity.class, open).setup().get();
        // The server's game data is expected to yield exactly two categories; waiting on the count
        // also means the answer has been applied to the tabs.
        waitFor(() -> center.binding.tabs.getTabCount() == 2);

        waitFor(() -> center.getSupportFragmentManager().getFragments().size() > 0);
        Fragment first = center.getSupportFragmentManager().getFragments().get(0);
        GameListFragment list = (GameListFragment) first;
        // The list fragment gets its games as a serializable List under the argument key
        // "EXTRA_URL"; the first one gives the name to wait for and the id the link must contain.
        @SuppressWarnings("unchecked")
        GameCenterBean.DataGameListBean game = ((java.util.List<GameCenterBean.DataGameListBean>)
                list.requireArguments().getSerializable("EXTRA_URL")).get(0);
        androidx.recyclerview.widget.RecyclerView rows = list.binding.superRecyclerView.getRecyclerView();
        // The row is clicked only once the game's name is shown, so child 0 is that game's row.
        waitFor(() -> ServerRule.shows(rows, game.getName()));
        rows.getChildAt(0).performClick();
        // peek leaves the intent queued, so getNextStartedActivity can take it on the next line.
        waitFor(() -> shadowOf(center).peekNextStartedActivity() != null);
        Intent play = shadowOf(center).getNextStartedActivity();
        assertEquals(OpenGameActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("link"), play.getStringExtra("link").contains("/web/game_" + game.getGame_id()));

        // The game screen is built from the very intent the center started, so it loads the link
        // checked above.
        OpenGameActivity gameScreen = Robolectric.buildActivity(OpenGameActivity.class, play).setup().get();
        Object bridge = shadowOf(gameScreen.binding.webview).getJavascriptInterface("android");
        ((OpenGameActivity.GameJsInterface) bridge).closeGame();
        // Runs the main looper's pending work, so a finish posted by the bridge call has taken
        // effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gameScreen.isFinishing());
    }
}

/*
 * Checks that the notifications screen lists a like and a comment that another user left on the
 * signed-in user's post. Both are sent straight to the stub backend before the activity is built.
 * The test then polls the screen's inner RecyclerView for rows, matching them by their text.
 */
package com.live.handsomecall.activity;

import static org.junit.Assert.assertNotNull;
import static stubserver.ServerRule.waitFor;

import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;
import com.live.handsomecall.view.SuperRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/** The timeline's notifications: another user's like and comment on one's post are listed as the screen opens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAllActivityTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Test
    public void likeAndCommentOnMyPostAreListed() throws Exception {
        backend.post("/userinfo/PressLike", "user_uid=u10002&id_img=40002"); // Bob likes Alice's post
        backend.post("/Userinfo/imgList_Comment_Add", "user_uid=u10002&id_img=40002&comment=Nice");
        NotificationAllActivity notifications = Robolectric.buildActivity(NotificationAllActivity.class).setup().get();
        RecyclerView list = ((SuperRecyclerView) notifications.findViewById(R.id.super_recycler_view)).getRecyclerView();
        // The list fills asynchronously, so waitFor polls until the comment row appears. The like
        // row is then checked only once, so both rows are expected to arrive in the same load.
        waitFor(() -> ServerRule.row(list, "commented: Nice") != null);
        assertNotNull(ServerRule.row(list, "liked your post"));
    }
}

/*
 * Opens the grade screen for user 10001 and polls until the rank list has an adapter and a row
 * carrying the Bronze rank's description. It then checks the progress text and that no field was
 * rendered as the word "null".
 */
package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static stubserver.ServerRule.row;
import static stubserver.ServerRule.shows;
import static stubserver.ServerRule.waitFor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/** Me → grade: the user's coupon progress toward the next VIP rank, and each rank with its description. */
@RunWith(RobolectricTestRunner.class)
public class RankTopUpActivityTest {
    @Rule public ServerRule backend = new ServerRule("10001"); // Alice has topped up nothing yet

    @Test
    public void listsTheRanksWithTheirDescriptionsAndTheProgress() throws Exception {
        RankTopUpActivity grade = Robolectric.buildActivity(RankTopUpActivity.class).setup().get();
        RecyclerView ranks = grade.findViewById(R.id.recycler_view);
        // The adapter is checked first, since before the reply the list may have none for row to
        // search.
        waitFor(() -> ranks.getAdapter() != null && row(ranks, "Bronze: top up 100 coupons") != null);
        View screen = grade.getWindow().getDecorView();
        // Worked case: the user has topped up 0 coupons and Bronze needs 100, so the text is
        // "0/100 " plus the coupon word, read from resources so the check follows the locale.
        assertEquals("0/100 " + grade.getString(R.string.text_coupon), ((android.widget.TextView) grade.findViewById(R.id.tv_exp)).getText().toString());
        assertFalse(shows(screen, "null"));
    }
}

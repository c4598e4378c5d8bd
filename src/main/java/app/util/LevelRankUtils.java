/*
 * Looks up the level-rank entry for a numeric user level and fills a badge layout with a label, an
 * optional icon and a background image, hiding the whole container when no entry exists. The class
 * is a singleton with a private constructor whose arguments are null-checked through Kotlin
 * Intrinsics.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.LoadUpdateBean;

import app.config.AppPrefs;
import app.log.DebugLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class LevelRankUtils {
    public static final LevelRankUtils INSTANCE = new LevelRankUtils();

    private LevelRankUtils() {
    }

    /**
     * Null arguments throw from the Intrinsics checks, and a non-numeric level throws
     * NumberFormatException from parseInt before any view is touched.
     */
    public static final void renderLevelBadge(Context context, String userLevel, View containerView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userLevel, "user_level");
        Intrinsics.checkNotNullParameter(containerView, "view");
        LoadUpdateBean.DataLevelRank.Data entry = AppPrefs.getLevelRankEntry(Integer.parseInt(userLevel));
        if (entry != null) {
            TextView levelLabel = containerView.findViewById(R.id.tv_user_level);
            ImageView levelIcon = containerView.findViewById(R.id.img_user_level);
            ImageView levelBackground = containerView.findViewById(R.id.bg_user_level);
            DebugLog.log("LevelRankUtils : Lv " + userLevel);
            DebugLog.log("LevelRankUtils : " + entry.getImg());
            DebugLog.log("LevelRankUtils : " + entry.getBg());
            // With an icon the label holds just the number, such as "5"; without one it reads
            // "Lv5".
            if (!Objects.equals(entry.getImg(), "")) {
                levelLabel.setText(userLevel);
                levelIcon.setVisibility(View.VISIBLE);
                GlideImageLoader.loadFitCenterWithHideListener(context, entry.getImg(), levelIcon);
            } else {
                levelIcon.setVisibility(View.GONE);
                levelLabel.setText("Lv" + userLevel);
            }
            containerView.setVisibility(View.VISIBLE);
            // The background loads whether or not an icon exists, falling back to transparent.
            Glide.with(levelBackground).load(entry.getBg()).error(R.color.transparent).placeholder(R.color.transparent).into(levelBackground);
        } else {
            DebugLog.log("LevelRankUtils : null");
            // With no entry for the level, the whole badge container is hidden.
            containerView.setVisibility(View.GONE);
        }
    }
}

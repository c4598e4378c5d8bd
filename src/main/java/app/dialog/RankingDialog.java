package app.dialog;

import android.app.Activity;

/**
 * A ranking's web page (the lover ranking: ServerUrls.callId) under its title, in the app's web
 * dialog, outside any room.
 */
public class RankingDialog extends WebViewDialog2 {

    public RankingDialog(Activity activity, String title, String url) {
        super(activity, title, url, "", "");
    }
}

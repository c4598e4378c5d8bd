/*
 * Handles the warp confirm dialog. On commit it dismisses the dialog and tries to move the current
 * LiveStreamPlaySlideActivity to the page whose idx matches the single room in the list. If no
 * page matches, or the cast throws, it starts a new LiveStreamPlaySlideActivity with the room's
 * fields as extras and the list as "more", then finishes the current activity. Cancel only
 * dismisses the dialog.
 */
package com.live.handsomecall.view;

import android.content.Intent;

import com.live.handsomecall.activity.LiveStreamPlaySlideActivity;
import com.live.handsomecall.bean.MoreLiveBean;

import java.util.ArrayList;

import app.dialog.CommitDialog;
import app.log.DebugLog;

class WarpDialogListener implements CommitDialog.OnCommitListener {
    final GiftAnimationView owner;
    final CommitDialog commitDialog;
    /**
     * Holds the one-element list built by onWarpClicked; index 0 is the target room.
     */
    final ArrayList liveModelsArrayList;

    WarpDialogListener(GiftAnimationView owner, CommitDialog commitDialog, ArrayList list) {
        this.owner = owner;
        this.commitDialog = commitDialog;
        this.liveModelsArrayList = list;
    }

    public void onCommit() {
        try {
            commitDialog.dismiss();

            // The cast throws when the host activity is another type. The catch then falls through
            // to starting a new activity.
            LiveStreamPlaySlideActivity streamPlaySlideActivity = (LiveStreamPlaySlideActivity) owner.activity;
            for (int index = 0; index < streamPlaySlideActivity.getDataModels().size(); index++) {

                if (((MoreLiveBean.DataBean) streamPlaySlideActivity.getDataModels().get(index)).getIdx().equals(((MoreLiveBean.DataBean) liveModelsArrayList.get(0)).getIdx())) {
                    // A match moves the pager and returns, so the code below runs only when no
                    // page matched or an exception was caught.
                    streamPlaySlideActivity.setCurrentPageLooped(index);
                    return;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(owner.activity, LiveStreamPlaySlideActivity.class);
        intent.addFlags(67108864);
        intent.putExtra("url_api_live", ((MoreLiveBean.DataBean) liveModelsArrayList.get(0)).getUrl_api_live());
        intent.putExtra("room_id", ((MoreLiveBean.DataBean) liveModelsArrayList.get(0)).getRoom_id());
        intent.putExtra("rtmp", ((MoreLiveBean.DataBean) liveModelsArrayList.get(0)).getRtmp());
        intent.putExtra("smallpic", ((MoreLiveBean.DataBean) liveModelsArrayList.get(0)).getSmallpic());
        intent.putExtra("room_type", ((MoreLiveBean.DataBean) liveModelsArrayList.get(0)).getRoom_type());
        intent.putExtra("user_id", ((MoreLiveBean.DataBean) liveModelsArrayList.get(0)).getIdx());
        // Position 0 points at the only entry of the "more" list.
        intent.putExtra("position", 0);
        intent.putExtra("more", liveModelsArrayList);
        owner.activity.startActivity(intent);
        // The current room screen closes once the new one has been started.
        owner.activity.finish();
        DebugLog.log("viewPager: To position idx end");
    }

    public void onCancel() {
        commitDialog.dismiss();
    }
}

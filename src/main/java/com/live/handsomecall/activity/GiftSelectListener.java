/*
 * Handles the unlock-gift picker for the lock panel. Confirm and cancel both make the lock panel
 * visible again. Confirm also shows the chosen gift's icon and count label in the panel, and
 * stores the gift id, name and count on the activity. ChangeLockListener later reads the stored id
 * and count for its change_lock request.
 */
package com.live.handsomecall.activity;

import android.view.View;

import com.live.handsomecall.R;
import com.live.handsomecall.bean.GiftLiveBean;

import app.dialog.UnlockGiftDialog;
import app.util.GlideImageLoader;

class GiftSelectListener implements UnlockGiftDialog.OnUnlockListener {
    final LiveStreamActivity liveActivity;
    GiftSelectListener(LiveStreamActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onCancel() {
        this.liveActivity.binding.includeLock.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfirm(GiftLiveBean.MoreGiftBean giftBean, String giftNum) {
        this.liveActivity.binding.includeLock.getRoot().setVisibility(View.VISIBLE);
        // Display gift info in lay box
        if (giftBean.getIcon() != null) {
            GlideImageLoader.loadGifOrAdaptiveImage(LiveStreamActivity.getActivityContext(this.liveActivity), giftBean.getIcon(), this.liveActivity.binding.includeLock.giftIcon);
        }
        // Example: a giftNum of "5" gives "x 5 " followed by the localized pieces word.
        this.liveActivity.binding.includeLock.giftCount.setText("x "+giftNum+" "+this.liveActivity.getString(R.string.text_pieces));
        this.liveActivity.binding.includeLock.giftCount.setBackgroundResource(R.color.transparent);

        LiveStreamActivity.setGiftId(this.liveActivity, giftBean.getGift_id());
        LiveStreamActivity.setGiftName(this.liveActivity, giftBean.getName());
        LiveStreamActivity.setGiftNum(this.liveActivity, giftNum);
    }
}

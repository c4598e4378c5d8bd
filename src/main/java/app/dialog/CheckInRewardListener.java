package app.dialog;

import com.google.android.gms.ads.rewarded.RewardItem;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

class CheckInRewardListener implements OnUserEarnedRewardListener {

    private final CheckInDialog dialog;

    CheckInRewardListener(CheckInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // onUserEarnedReward starts the dialog's flip, which then posts the check-in.
        dialog.playCheckInAnimation();
    }
}

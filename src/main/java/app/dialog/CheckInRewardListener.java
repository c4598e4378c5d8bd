package app.dialog;

import k5.b_2;

import t4.p_2;

class CheckInRewardListener implements p_2 {

    private final CheckInDialog dialog;

    CheckInRewardListener(CheckInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(b_2 rewardItem) {
        // a starts the dialog's flip, which then posts the check-in.
        dialog.playCheckInAnimation();
    }
}

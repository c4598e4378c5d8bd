/*
 * Touch listener that holds an image view, an animator set, the owning RedPacketDialog and a start
 * point, and hands every touch to the dialog's static onGiftTouch together with the touched view
 * and event.
 */
package app.dialog;

import android.animation.AnimatorSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * View.OnTouchListener that delegates to the shared onGiftTouch helper.
 */
public final class AnimatorTouchListener implements View.OnTouchListener {
    public final ImageView imageView;
    public final AnimatorSet animatorSet;
    public final RedPacketDialog owner;
    public final int startX, startY;

    public AnimatorTouchListener(ImageView imv, AnimatorSet anim,
                          RedPacketDialog dlg, int sx, int sy) {
        this.imageView = imv;
        this.animatorSet = anim;
        this.owner = dlg;
        this.startX = sx;
        this.startY = sy;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return RedPacketDialog.onGiftTouch(
            imageView, animatorSet, owner,
            startX, startY, v, event);
    }
}

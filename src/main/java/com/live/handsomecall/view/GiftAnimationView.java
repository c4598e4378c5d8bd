/*
 * Queues gift messages and plays them one at a time over a container layout. Each gift plays
 * either as a webp animation loaded through Glide or as a frame animation from a zip file, both
 * read from the "zip" folder of the app files directory. playNextGift takes the head of giftQueue,
 * sets playing and passes the head's English name to playAnimation. The helper classes
 * WebpImageTarget, WebpLoopCallback, GiftZipCallback and PlayFinishTask call back into this
 * object; they clear playing, drop the head with removeFirstGift and start the next gift. A gift
 * may also carry warp data, which adds a tappable icon offering a move to another live room until
 * its end time.
 */
package com.live.handsomecall.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.JsonSyntaxException;
import com.live.handsomecall.R;
import com.live.handsomecall.app.App;
import com.live.handsomecall.bean.AnnouncesBean.DataWarp;
import com.live.handsomecall.bean.MoreLiveBean;
import com.live.handsomecall.bean.SendGiftModelBean;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.config.AppDirs;
import app.config.AppPrefs;
import app.dialog.CommitDialog;
import app.log.DebugLog;
import app.util.GlideImageLoader;

import anim.ZipAnimation;

public class GiftAnimationView {

    /**
     * Holds the last toast so that showToast can cancel it before it shows a new one.
     */
    private Toast toast;
    Activity activity;
    FrameLayout container;
    View warpView;
    /**
     * Holds the pending gifts. Index 0 is the gift now playing, and it stays there until its
     * animation ends or it is skipped, so code reading index 0 sees the current gift.
     */
    ArrayList<SendGiftModelBean> giftQueue = new ArrayList<>();
    /**
     * Keeps playNextGift from starting a second gift. It is set before the asynchronous load and
     * cleared by each finish path.
     */
    boolean playing = false;
    GiftListener giftListener;
    WarpListener warpListener;
    /**
     * Holds the screen density read in the constructor, used to turn 60 dp into pixels for the
     * warp icon.
     */
    float density = 0;
    String liveRoomId = "";
    /**
     * Compared with the warp owner's user id, so that tapping one's own warp shows a toast instead
     * of the move dialog.
     */
    String selfUserId = "";
    /**
     * When true, tapping a warp icon only shows a toast.
     */
    boolean warpDisabled = false;

    public GiftAnimationView(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        density = metrics.density;
    }

    private void logMessage(String msg) {
        DebugLog.log("GiftAnimationView : " + msg);
    }

    @SuppressLint("ClickableViewAccessibility")
    private View createSignEffectView() {
        // Reads the head of the queue, so it must run while the current gift is still at index 0.
        // When the gift has no sign-through flag, it returns null and adds nothing.
        boolean hasSignEffect = giftQueue.get(0).isSign_through();
        DataWarp dataWarp = null;

        if (hasSignEffect) {
            View effectView = View.inflate(activity, R.layout.sub_view_gift_effect, null);
            TextView tvSignEffect = effectView.findViewById(R.id.tvEffectMdollGift);

            // Builds three HTML lines: the sender name, the localized send text with the gift
            // name, and the receiver name in brackets.
            String record = "<font color='#FFFFFF'><b>" + giftQueue.get(0).getUser_name() + "</font></b>"
                    + " <br>" + "<font color='#f7eb92'><b>" + activity.getString(R.string.text_send) + " " + giftQueue.get(0).getGift_name() + "</font></b>"
                    + "<br> <font color='#FFFFFF'><b>[" + giftQueue.get(0).getUser_name_receiver() + "]</font></b>";

            // The two-argument Html.fromHtml exists only from API 24, so older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                tvSignEffect.setText(Html.fromHtml(record, Html.FROM_HTML_MODE_COMPACT));
            else
                tvSignEffect.setText(Html.fromHtml(record));

            container.addView(effectView);
            if (giftQueue.get(0).getDataWarp() != null) {
                try {
                    dataWarp = giftQueue.get(0).getDataWarp();
                } catch (JsonSyntaxException e) {
                    // unreadable warp data: no warp view is added
                }
            }

            if (dataWarp != null) {
                addWarpView(dataWarp);
            }

            // Returned so the caller can remove this view from the container together with the
            // gift image when the animation ends.
            return effectView;
        }

        return null;
    }

    /**
     * Wraps the gift image in a Glide target that reports the end of the webp loop, or a load
     * failure, back to this object.
     */
    DrawableImageViewTarget createWarpTarget(ImageView imgGift, View imgSignEffect) {
        return new WebpImageTarget(this, imgGift, imgGift, imgSignEffect);
    }

    void startHideTimer(ImageView imgGift, View imgSignEffect) {
        // Used after a load failure: it waits 3000 ms and then finishes the gift as if it had
        // played, so the queue still moves on. onTick is empty because only the end matters.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                onAnimationFinished(imgGift, imgSignEffect);
            }
        }.start();
    }

    void showDrawable(ImageView imgGift, Drawable resource) {
        // Called by WebpLoopCallback when the animation starts. It sets playing again and shows
        // the current frame drawable.
        playing = true;
        imgGift.setVisibility(View.VISIBLE);
        imgGift.setImageDrawable(resource);
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("unused")
    public void addGift(SendGiftModelBean gift) {
        // Only queues the gift. Playback starts when the caller calls playNextGift.
        giftQueue.add(gift);
    }

    void removeFirstGift() {
        // Lets a finish path run after the queue has been emptied without throwing.
        if (giftQueue.size() > 0) {
            giftQueue.remove(0);
        }
    }

    /**
     * Shared end path for a finished webp, a failed load and an exception in playAnimation. It
     * removes the views, drops the head and starts the next gift.
     */
    void onAnimationFinished(ImageView imgGift, View imgSignEffect) {
        playing = false;
        container.removeView(imgGift);
        if (imgSignEffect != null) {
            container.removeView(imgSignEffect);
        }

        // playing is already false at this point. If it were still set, the call to playNextGift
        // below would return without playing anything.
        removeFirstGift();
        if (giftQueue.size() > 0) {
            playNextGift();
        }
    }

    /**
     * onPlayStart is called before each playable gift. onFailed receives the action type of a gift
     * that is skipped.
     */
    public interface GiftListener {
        void onPlayStart();

        void onFailed(String msg);
    }

    /**
     * Lets the host handle a warp tap itself. When no listener is set, onWarpClicked shows its own
     * confirm dialog.
     */
    public interface WarpListener {
        void onWarpSelected(DataWarp dataWarp);
    }

    /**
     * Has three outcomes: a toast when warps are disabled, another toast for the user's own warp,
     * and otherwise the listener or a confirm dialog.
     */
    private void onWarpClicked(DataWarp dataWarp, View viewWarp) {
        if (warpDisabled) {
            showToast(activity.getString(R.string.text_warp_can_not));
        } else {
            if (!selfUserId.equals(dataWarp.getUser_id())) {
                if (warpListener != null) {
                    warpListener.onWarpSelected(dataWarp);
                } else {
                    // Builds a one-item list that describes the target room. WarpDialogListener
                    // uses it to find that room among the activity's pages or to start a new
                    // activity.
                    ArrayList<MoreLiveBean.DataBean> liveModelsArrayList = new ArrayList<>();
                    MoreLiveBean.DataBean model = new MoreLiveBean.DataBean();
                    model.setRtmp("");
                    model.setRoom_id(dataWarp.getRoom_id());
                    model.setSmallpic(dataWarp.getUser_logo());
                    model.setUser_logo(dataWarp.getUser_logo());
                    model.setIdx(dataWarp.getUser_id());
                    model.setRoom_type(dataWarp.getRoom_type());
                    model.setUrl_api_live(dataWarp.getUrl_api_live());
                    liveModelsArrayList.add(model);
                    CommitDialog commitDialog = new CommitDialog(activity);
                    commitDialog.setListener(new WarpDialogListener(this, commitDialog, liveModelsArrayList));
                    commitDialog.show();
                    commitDialog.setHeaderText(activity.getString(R.string.text_warp_des, dataWarp.getUser_name()));
                }
            } else {
                showToast(activity.getString(R.string.text_warp_now));
            }
        }
    }

    /**
     * Cancels the previous toast, so rapid taps replace the message instead of queuing several.
     */
    private void showToast(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Also called from createSignEffectView. Each call inflates a new view and overwrites
     * warpView, so removeWarpView and clearWarpView remove only the most recent one.
     */
    public void addWarpView(final DataWarp dataWarp) {
        DebugLog.log("addViewWarp : Open");
        if (dataWarp != null) {
            container.setVisibility(View.VISIBLE);
            DebugLog.log("addViewWarp : Start");
            warpView = View.inflate(activity, R.layout.sub_view_mdoll_warp, null);

            FrameLayout layoutWrap = warpView.findViewById(R.id.layoutWrap);
            ImageView imgGiftWarp = warpView.findViewById(R.id.imgGiftWarp);

            // The icon is 60 dp square; at density 2.0 that is 120 px on each side.
            int widthView = (int) (60 * density);
            int heightView = (int) (60 * density);

            warpView.setLayoutParams(new FrameLayout.LayoutParams(widthView, heightView));
            // Places the icon 20 px from the right edge, above the vertical centre. For example, a
            // 1080x1920 screen with a 120 px icon gives x = 1080 - 120 - 20 = 940 and y = 960 -
            // 360 + 20 = 620.
            int fixWidth = (int) (App.screenWidth - widthView - 20);
            int fixHeight = (int) (App.screenHeight / 2 - heightView * 3 + 20);
            warpView.setX(fixWidth);
            warpView.setY(fixHeight);

            DebugLog.log("addViewWarp : AddView");
            layoutWrap.setVisibility(View.VISIBLE);

            GlideImageLoader.loadFitCenterUrlOrFile(activity, dataWarp.getIcon(), imgGiftWarp);
            layoutWrap.setOnClickListener(v -> onWarpClicked(dataWarp, v));

            // The end time is parsed as "yyyy-MM-dd HH:mm:ss". A parse failure leaves setDate
            // null, and then no removal is scheduled for this icon.
            String time = dataWarp.getEnd_datetime();
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("th"));
            Date setDate = null;

            try {
                setDate = dateFormat.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (setDate != null) {
                long different = 0;
                Calendar cal = Calendar.getInstance();
                Date dateNow = cal.getTime();

                cal.setTime(setDate);

                Date dateOld = cal.getTime();

                DebugLog.log("addViewWarp dateOld set " + dateOld.getTime());
                DebugLog.log("addViewWarp dateNow set " + dateNow.getTime());

                // Gives the milliseconds until the end time; an end five minutes away gives
                // 300000. A past end time gives a negative delay, which the Handler treats as
                // zero.
                different = dateOld.getTime() - dateNow.getTime();
                DebugLog.log("addViewWarp getTime set different : " + different);
                DebugLog.log("addViewWarp getTime set elapsedMinutes : " + different / (60 * 1000));
                // removeWarpView removes whatever view warpView holds when the delay runs out.
                activity.getWindow().getDecorView().postDelayed(this::removeWarpView, different);
            }
            container.addView(warpView);
        }
    }

    private void removeWarpView() {
        container.removeView(warpView);
    }

    @SuppressWarnings("UnusedReturnValue")
    public synchronized boolean playAnimation(String soundName, ImageView imgGift) {
        try {
            DebugLog.log("Anim : play");
            String path_ = AppDirs.filesDirPath + "zip" + File.separator + soundName;
            DebugLog.log("Anim : zip :" + path_);
            // When big gift effects are turned off in the preferences, the head gift is dropped
            // without playing.
            if (AppPrefs.getEffectBigGift()) {
                // Names containing ".webp" load through Glide, and the target reports start, end
                // and failure. Any other name is treated as a zip of frames.
                if (soundName.contains(".webp")) {
                    container.addView(imgGift);
                    String pathName = AppDirs.filesDirPath + "zip" + File.separator + soundName;
                    View imgSignEffect = createSignEffectView();

                    imgGift.setVisibility(View.VISIBLE);
                    DrawableImageViewTarget imageViewTarget = createWarpTarget(imgGift, imgSignEffect);

                    Glide.with(imgGift)
                            .asDrawable()
                            .load(new File(pathName))
                            .error(R.color.transparent)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.color.transparent)
                            .into(imageViewTarget);
                } else {

                    container.addView(imgGift);

                    // Reads frames from "<name>.zip" and plays them once at 10 frames per second,
                    // scaled to at most the screen size. GiftZipCallback shows the frames, and
                    // PlayFinishTask does the cleanup.
                    ZipAnimation zipAnimation = new ZipAnimation.ZipAnimBuilder(path_+".zip")
                            .setFrameRate(10)
                            .setMaxWidth(App.screenWidth)
                            .setMaxHeight(App.screenHeight)
                            .setLoop(false)
                            .setShowControlBar(false)
                            .setCallback(new GiftZipCallback(this, imgGift))
                            .build();

                    zipAnimation.start();
                }

            } else {
                playing = false;
                removeFirstGift();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            onAnimationFinished(imgGift, null);
        }
        return false;
    }

    /**
     * Removes the most recently added warp icon, if there is one.
     */
    public void clearWarpView() {
        if (warpView != null) {
            container.removeView(warpView);
        }
    }

    public void setWarpDisabled(boolean warpDisabled) {
        this.warpDisabled = warpDisabled;
    }

    public void setGiftListener(GiftListener giftListener) {
        this.giftListener = giftListener;
    }

    public void setWarpListener(WarpListener warpListener) {
        this.warpListener = warpListener;
    }

    @SuppressWarnings("unused")
    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setSelfUserId(String selfUserId) {
        this.selfUserId = selfUserId;
    }

    /**
     * Does nothing while a gift is playing or when the queue is empty. A gift plays only when
     * isCartoon is "1" and its action type is present and not "1". Other gifts go to onFailed and
     * are dropped, and then the next gift is tried.
     */
    public void playNextGift() {
        container.setVisibility(View.VISIBLE);
        logMessage("size : " + giftQueue.size() + " : " + playing);
        if (giftQueue != null && giftQueue.size() > 0 && !playing) {
            playing = true;
            if (giftQueue.get(0).getIsCartoon() != null && giftQueue.get(0).getAction_type() != null
                    && giftQueue.get(0).getIsCartoon().equals("1")
                    && !TextUtils.equals(giftQueue.get(0).getAction_type(), "1")) {
                logMessage("Action_type : 1 " + playing);
                // Both playing and skipping happen only inside these listener checks, so a
                // GiftListener must be set.
                if (giftListener != null) {
                    giftListener.onPlayStart();
                    // A fresh ImageView is made for each gift. playAnimation adds it to the
                    // container, and the finish path removes it.
                    ImageView imgGift = new ImageView(activity);
                    imgGift.setAdjustViewBounds(true);
                    imgGift.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The English name serves as the file name inside the zip folder.
                    playAnimation(giftQueue.get(0).getEnglishName(), imgGift);
                }
            } else {
                logMessage("Action_type : else " + playing);
                if (giftListener != null) {
                    giftListener.onFailed(giftQueue.get(0).getAction_type());
                    playing = false;
                    removeFirstGift();

                    // Calls itself again, once for each skipped gift in a row.
                    if (giftQueue.size() > 0) {
                        playNextGift();
                    }
                }
            }
        }
    }
}

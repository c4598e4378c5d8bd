/*
 * Shows a seven-day check-in grid in a dialog that cannot be cancelled, and posts the day's
 * check-in to the server. onCreate asks the presenter for /Reward/getCheckIn. The reply reaches
 * onSuccess, which passes it to handleCheckInData. That method either builds one cell per day
 * through addDayItem and calls show(), or stores today's date in Prefs and dismisses. Pressing the
 * check-in button shows a rewarded ad when loadRewardAd was called and an ad has loaded; otherwise
 * it runs playCheckInAnimation directly, which is also where the ad's reward listener lands. When
 * the flip animation ends it posts /Reward/CheckIn, and the reply to that stores the date,
 * notifies the listener and dismisses after two seconds.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.DialogCheckinBinding;
import app.config.UserSession;
import app.log.DebugLog;
import app.util.Prefs;
import app.util.RequestParams;
import app.util.ResUtil;

import com.live.handsomecall.R;
import com.live.handsomecall.base.BasePresenter;
import com.live.handsomecall.base.BaseView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.locale.LocaleHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Implements BaseView so that presenter replies for both endpoints come back through onSuccess and
 * onFailed and are routed by URL.
 */
public class CheckInDialog extends Dialog implements BaseView {

    // Views
    private DialogCheckinBinding binding;

    // Context & dependencies
    private Context context;
    /**
     * Created and attached to this view in onCreate, so it is null until the dialog has been
     * created.
     */
    private BasePresenter presenter;
    /**
     * Built from the context and applied once in onCreate, before the first network request.
     */
    private LocaleHelper adManager;

    // UI references
    private LinearLayout currentDayLayout   = null;
    /**
     * Set only for the cell whose day equals currentDay. The end of the flip animation clears its
     * background, so a flip needs a matched cell first.
     */
    private LinearLayout currentItemLayout  = null;
    /**
     * Tick image of the current day's cell; playCheckInAnimation makes it visible once the flip
     * finishes.
     */
    private ImageView    successImage;
    /**
     * Non-null only if some cell matched currentDay. onSuccess checks it before stopping the
     * blink.
     */
    private Animation    blinkAnimation;

    // Ad
    private RewardedAd rewardAd;

    // State
    private int     currentDay   = 0;
    /**
     * Set from outside through setCheckInPending and read when the getCheckIn reply arrives. It
     * selects which date-check branch handleCheckInData runs.
     */
    private boolean checkInPending = false;
    /**
     * Once true, every later addDayItem call forces currentDay to 0, so no cell blinks and the
     * flip cannot start.
     */
    private boolean dayReset       = false;
    /**
     * Turned on only by loadRewardAd. While false, a button press skips the ad even if one is
     * loaded.
     */
    private boolean adRequired     = false;

    // Callback interface
    public interface CheckInCallback {
        /**
         * Called after any /Reward/CheckIn reply that parses as JSON, whether or not its ret is
         * "1001".
         */
        void onCommit();
        /**
         * Called only from the close button, after the dialog has been dismissed.
         */
        void onCancel();
    }
    private CheckInCallback listener;

    // ─── Constructor ────────────────────────────────────────────────────────

    public CheckInDialog(Context context) {
        super(context, R.style.dialog2);
        this.context = context;
    }

    // ─── Add one day's cell to the appropriate column ───────────────────────

    private void addDayItem(int day, String dayStatus, String coupon) {
        // Inflated without a parent; it is attached to its day column by the addView call at the
        // end of this method.
        ConstraintLayout itemView = (ConstraintLayout) LayoutInflater.from(context)
                .inflate(R.layout.item_dialog_checkin, null, false);

        ImageView imgIcon    = itemView.findViewById(R.id.imageIcon);
        ImageView imgNumber  = itemView.findViewById(R.id.img_number);
        ImageView imgSuccess = itemView.findViewById(R.id.img_success);
        TextView  tvCoupon   = itemView.findViewById(R.id.mTvCoupon);
        LinearLayout layoutCheckin = itemView.findViewById(R.id.layout_checkin);

        // Success tick
        if (dayStatus.equals("1")) {
            // Only the status "1" shows the tick. Any other value, including the "0" forced for a
            // broken streak, uses INVISIBLE, so the cell keeps its space.
            imgSuccess.setVisibility(View.VISIBLE);
        } else {
            imgSuccess.setVisibility(View.INVISIBLE);
        }

        // Blink the current day (if not reset)
        if (dayReset) {
            // With dayReset set, currentDay becomes 0 and never equals a day from 1 to 7. No cell
            // blinks and currentDayLayout stays null.
            currentDay = 0;
        }

        // Only the matched cell gets the gold background and the repeating blink; the other cells
        // get background 0, which removes any background.
        if (currentDay == day) {
            currentItemLayout = layoutCheckin;
            successImage      = imgSuccess;
            layoutCheckin.setBackgroundResource(R.drawable.bg_checkin_blink_gold);
            blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);
            currentItemLayout.startAnimation(blinkAnimation);
            blinkAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {}
                @Override public void onAnimationEnd(Animation animation)   {}
                @Override public void onAnimationRepeat(Animation animation) {}
            });
            blinkAnimation.start();
        } else {
            layoutCheckin.setBackgroundResource(0);
        }

        // Day number image
        int drawResId = ResUtil.getResourceId(context, "checkin_number_" + day, "mipmap");
        // The image is looked up by name, so day 3 needs a mipmap named checkin_number_3. Day 7
        // and above use the gift icon; every other day uses the coupon image.
        imgNumber.setImageResource(drawResId);

        // Coupon icon
        imgIcon.setImageResource(day >= 7 ? R.mipmap.ic_gift_seven_day : R.mipmap.img_coupon);
        tvCoupon.setText(coupon);

        // Parent column layout for this day
        int columnId = ResUtil.getResourceId(context, "layout_day" + day, "id");
        // The column is found by view id name, so day 3 goes into the view with id layout_day3
        // inside the dialog root.
        LinearLayout parentLayout = binding.getRoot().findViewById(columnId);
        // The whole column, not just the cell, is what playCheckInAnimation flips.
        if (currentDay == day) {
            currentDayLayout = parentLayout;
        }
        // Cells are appended in call order, so each column shows its cells in the order the loop
        // adds them.
        parentLayout.addView(itemView);
    }

    // ─── Ad loading ──────────────────────────────────────────────────────────

    public void loadRewardAd() {
        // Marks an ad as required before the load finishes. A press that arrives before onAdLoaded
        // still falls back to the plain animation, because rewardAd is null.
        adRequired = true;
        FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
            // rewardAd is cleared both when the ad appears and when it closes, so a loaded ad is
            // shown at most once.
            @Override public void onAdDismissedFullScreenContent() { rewardAd = null; }
            @Override public void onAdShowedFullScreenContent() { rewardAd = null; }
        };
        // Only onAdLoaded is overridden. If the load fails, rewardAd stays null and every press
        // goes straight to playCheckInAnimation.
        RewardedAd.load(context,
                context.getString(R.string.id_admob_reward_check_in),
                new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardAd = ad;
                        rewardAd.setFullScreenContentCallback(fullScreenCallback);
                    }
                });
    }

    // ─── Reward click handler ────────────────────────────────────────────────

    private void onRewardClick(View view) {
        // The ad path casts the context to Activity, so the dialog must have been built with an
        // Activity whenever an ad can show.
        if (adRequired && rewardAd != null) {
            rewardAd.show((Activity) context, new CheckInRewardListener(this));
        } else {
            playCheckInAnimation();
        }
    }

    // ─── Flip animation, then mark the day on the server ────────────────────

    void playCheckInAnimation() {
        // Does nothing when no cell matched currentDay, for example after dayReset or before the
        // grid is built.
        if (currentDayLayout != null) {
            // The button is disabled before the flip, so a second press cannot start another flip
            // or send a second check-in request.
            binding.btnCheckIn.setEnabled(false);
            currentDay++;
            Animation flip = AnimationUtils.loadAnimation(getContext(), R.anim.filp_out);
            currentDayLayout.startAnimation(flip);
            flip.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {}
                @Override public void onAnimationEnd(Animation animation)   {
                    // Runs once the flip finishes. It marks the cell as done locally before the
                    // server has answered.
                    successImage.setVisibility(View.VISIBLE);
                    currentItemLayout.setBackgroundResource(0);
                    HashMap<String, String> params = RequestParams.create();
                    // The ad's response id is sent only if rewardAd is still set at this point;
                    // otherwise the request carries just the common parameters.
                    if (rewardAd != null) {
                        params.put("response_id",
                                rewardAd.getResponseInfo().getResponseId());
                    }
                    // The reply comes back through onSuccess under the same path.
                    presenter.loadNetData2("/Reward/CheckIn", params);
                }
                @Override public void onAnimationRepeat(Animation animation) {}
            });
            flip.start();
        }
    }

    // ─── Parse check-in JSON and build the 7-day grid ───────────────────────

    private void handleCheckInData(String json) {
        try {
            JSONObject response = new JSONObject(json);
            String ret = response.getString("ret");

            // Any ret other than "1001" closes the dialog without ever showing it.
            if (!ret.equals("1001")) {
                dismiss();
                return;
            }

            JSONArray dataArray = response.getJSONArray("data");
            // Only the first element of data is read. It holds the per-day fields day1..day7 and
            // coupon1..coupon7.
            JSONObject data = dataArray.getJSONObject(0);

            data.getString("start_date");
            int       isContinue = data.getInt("is_continue");
            String    lastCheckin = data.getString("last_checkin");

            // Falls back to "0" when nothing has been stored, so the first branch below needs a
            // stored value that is literally empty.
            String savedLast = (String) Prefs.get("time_checkIn_7day", "0");

            boolean checkIn = true;
            // First branch: the server has a last check-in date, no local date is stored, and no
            // check-in is pending. The grid is shown only if that date is before today.
            if (!TextUtils.equals(lastCheckin, "")
                    && (TextUtils.equals(savedLast, "") || savedLast.isEmpty())
                    && !checkInPending) {
                // No local record: show only if the last check-in was before today
                DebugLog.log("7Day if " + lastCheckin);
                try {
                    String today = DateFormat.format("yyyy-MM-dd",
                            Calendar.getInstance().getTime()).toString();
                    // Today is formatted and parsed with the same pattern, so both dates are
                    // midnight values. after() is true only when last_checkin is an earlier
                    // calendar day; if it is today, checkIn becomes false.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("th"));
                    Date todayDate    = sdf.parse(today);
                    Date lastDate     = sdf.parse(lastCheckin);
                    checkIn = todayDate.after(lastDate);
                    DebugLog.log("7Day if " + checkIn);
                } catch (ParseException e) {
                    // An unparseable date is treated as already checked in: the dialog stores
                    // today's date and dismisses.
                    checkIn = false;
                    e.printStackTrace();
                }

            } else if (!TextUtils.equals(lastCheckin, "") && checkInPending) {
                // Already checked in today?
                DebugLog.log("7Day last_checkin == null " + true);
                // Pending branch: checkIn stays true, so the grid is still shown. When
                // last_checkin is today, dayReset is set and the button is disabled, leaving the
                // grid read-only.
                try {
                    String today = DateFormat.format("yyyy-MM-dd",
                            Calendar.getInstance().getTime()).toString();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("th"));
                    Date todayDate    = sdf.parse(today);
                    Date lastDate     = sdf.parse(lastCheckin);
                    DebugLog.log("last_checkin : " + todayDate + " = " + lastDate);
                    if (todayDate.after(lastDate)) {
                        DebugLog.log("last_checkin : after");
                    } else {
                        DebugLog.log("last_checkin : else");
                        dayReset = true;
                        binding.btnCheckIn.setEnabled(false);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (checkIn) {
                final int    finalIsContinue = isContinue;

                // doInBackground does nothing. All the work is in onPostExecute, which runs on the
                // UI thread, where views may be inflated and added.
                new AsyncTask<String, Void, String>() {
                    @Override
                    protected String doInBackground(String... params) {
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        boolean foundCurrentDay = false;
                        // currentDay becomes the first day whose status is "0". For statuses
                        // 1,1,0,0,0,0,0 it is 3, and cell 3 blinks.
                        for (int day = 1; day <= 7; day++) {
                            try {
                                String dayStatus = data.getString("day" + day);
                                if (dayStatus.equals("0") && !foundCurrentDay) {
                                    currentDay     = day;
                                    foundCurrentDay = true;
                                }
                                // When is_continue is zero or less, every day is drawn unchecked
                                // and day 1 becomes current, restarting the seven-day run.
                                if (finalIsContinue <= 0) {
                                    currentDay = 1;
                                    dayStatus  = "0";
                                }
                                String coupon = data.getString("coupon" + day);
                                addDayItem(day, dayStatus, coupon);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The dialog becomes visible only here, after all seven cells exist.
                        if (!isShowing()) show();
                        super.onPostExecute(result);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else {
                // Not showing the grid still records today locally and sets is_notifiy_misison
                // before dismissing.
                Prefs.put("time_checkIn_7day",
                        DateFormat.format("yyyy-MM-dd",
                                Calendar.getInstance().getTime()).toString());
                Prefs.put("is_notifiy_misison", true);
                dismiss();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            dismiss();
        }
    }

    // ─── BaseView ─────────────────────────────────────────────────────────────

    @Override public void showLoading() {}
    @Override public void hideLoading() {}

    /**
     * /Reward/CheckIn is the reply to the flip's request; /Reward/getCheckIn is the reply to
     * onCreate's request. Other URLs are ignored.
     */
    @Override
    public <B> void onSuccess(String url, B response) {
        switch (url) {
            case "/Reward/CheckIn":
                try {
                    JSONObject json = new JSONObject((String) response);
                    String ret  = json.getString("ret");
                    String code = json.getString("code");
                    // A ret other than "1001" shows the server's code text as a toast and stores
                    // nothing locally.
                    if (!ret.equals("1001")) {
                        Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
                    } else {
                        if (blinkAnimation != null) {
                            // Clears the blink on the current cell; the Prefs writes below record
                            // the check-in date for the next handleCheckInData run.
                            currentItemLayout.clearAnimation();
                            blinkAnimation.cancel();
                        }
                        try {
                            Prefs.put("time_checkIn_7day",
                                    DateFormat.format("yyyy-MM-dd",
                                            Calendar.getInstance().getTime()).toString());
                            Prefs.put("is_notifiy_misison", true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (listener != null) {
                        listener.onCommit();
                    }
                    // Both ret outcomes close the dialog two seconds later through a Timer, giving
                    // time to see the tick.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() { dismiss(); }
                    }, 2000L);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // The grid response is parsed and the dialog shown from here.
            case "/Reward/getCheckIn":
                handleCheckInData((String) response);
                break;
        }
    }

    @Override
    public <B> void onFailed(String url, String errorMsg, B failResult) {
        // A failure of either request closes the dialog, so a failed check-in post ends the flow
        // without calling the listener.
        dismiss();
    }

    // ─── Lifecycle ────────────────────────────────────────────────────────────

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCheckinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back and outside taps do nothing; only the close button or the code paths above dismiss
        // the dialog.
        setCancelable(false);

        adManager = new LocaleHelper(context);
        presenter = new BasePresenter();
        presenter.attachView(this);

        adManager.apply();

        TextUtils.equals("1", UserSession.getUserIsVip());

        HashMap<String, String> params = RequestParams.create();
        // The dialog stays unshown until this reply builds the grid; show() is called in
        // handleCheckInData.
        presenter.loadNetData2("/Reward/getCheckIn", params);

        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // onCancel fires after dismiss, so the listener sees the dialog already closing.
                if (listener != null) listener.onCancel();
            }
        });

        // Every press goes through onRewardClick, which decides between showing the ad and
        // flipping directly.
        binding.btnCheckIn.setOnClickListener(v -> onRewardClick(v));
    }

    // ─── Public API ───────────────────────────────────────────────────────────

    public void setCheckInPending(boolean pending) {
        // Must be set before the getCheckIn reply is handled, since handleCheckInData reads it
        // then.
        this.checkInPending = pending;
    }

    public void setListener(CheckInCallback listener) {
        this.listener = listener;
    }
}

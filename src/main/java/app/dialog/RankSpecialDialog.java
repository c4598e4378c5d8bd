/*
 * Pop-up that shows a special ranking result: a message, the sender's round avatar, a VIP rank
 * image and icon, a line saying which user sent which gift, and a vertical list of rank entries
 * built with rankLimit. onCreate inflates the binding, sets up a title-less, wrap-sized,
 * transparent window, sets the content and then calls bindData. bindData fills the views, tells an
 * optional RankSpecialListener the data is ready, wires the button to dismiss and starts an
 * eight-second timer that closes the dialog on its own.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;
import com.live.handsomecall.adapter.RankingSpecialAdapter;
import com.live.handsomecall.bean.RankSpecialBean;

import java.util.Objects;

import app.util.GlideImageLoader;
import app.util.ViewUtils;

import app.config.AppPrefs;

import app.binding.DialogRedPacketResultBinding;

public final class RankSpecialDialog extends Dialog {
    private String firstNote;
    private String secondNote;
    private String thirdNote;
    /**
     * Must be non-null, since bindData calls its getters without checks.
     */
    private final RankSpecialBean rankSpecial;
    private final String rankLimit;
    private DialogRedPacketResultBinding binding;
    private final String tag;
    private RankSpecialListener listener;

    public RankSpecialDialog(Context context, RankSpecialBean rankSpecial, String rankLimit) {
        super(context);

        this.rankSpecial = rankSpecial;
        this.rankLimit = rankLimit;
        tag = "RedPacketRainDialog";
        firstNote = "";
        secondNote = "";
        thirdNote = "";
    }

    /**
     * Runs from onCreate after setContentView; each view is reached through the binding field with
     * a null check, and a view that is missing is skipped.
     */
    private void bindData() {
        TextView couponRank;
        DialogRedPacketResultBinding dialogRedPacketResultBinding = binding;
        if (dialogRedPacketResultBinding != null) {
            couponRank = dialogRedPacketResultBinding.mTvCouponRnk;
        }
        else {
            couponRank = null;
        }
        if (couponRank != null) {
            couponRank.setText(rankSpecial.getMessage());
        }
        Context appContext = getContext();
        String imageUrl = rankSpecial.getUser_logo();
        DialogRedPacketResultBinding dialogRedPacketResultBinding2 = binding;
        GlideImageLoader.loadCircleAvatar(appContext, imageUrl, (dialogRedPacketResultBinding2 != null) ? dialogRedPacketResultBinding2.logoRank : null);
        Context appContext2 = getContext();
        // The image path comes from AppPrefs, keyed by the user's VIP rank and the "img" variant.
        String imageUrl2 = AppPrefs.getRankImagePath(rankSpecial.getVip_rank(), "img");
        DialogRedPacketResultBinding dialogRedPacketResultBinding3 = binding;
        GlideImageLoader.loadFitCenterUrlOrFile(appContext2, imageUrl2, (dialogRedPacketResultBinding3 != null) ? dialogRedPacketResultBinding3.imgVipRank : null);
        DialogRedPacketResultBinding dialogRedPacketResultBinding4 = binding;

        ViewUtils.setVipIcon((dialogRedPacketResultBinding4 != null) ? dialogRedPacketResultBinding4.imgVip : null, rankSpecial.getIs_vip());

        TextView nameRank;
        DialogRedPacketResultBinding dialogRedPacketResultBinding5 = binding;
        if (dialogRedPacketResultBinding5 != null) {
            nameRank = dialogRedPacketResultBinding5.mTvNameRank;
        }
        else {
            nameRank = null;
        }
        if (nameRank != null) {
            // For user "A" and gift "Rose" this shows "A", the text_send string and "Rose",
            // separated by single spaces.
            nameRank.setText(rankSpecial.getUser_name() + " " + getContext().getString(R.string.text_send) + " " + rankSpecial.getGift_name());
        }
        RecyclerView recycler;
        DialogRedPacketResultBinding dialogRedPacketResultBinding6 = binding;
        if (dialogRedPacketResultBinding6 != null) {
            recycler = dialogRedPacketResultBinding6.recycler;
        }
        else {
            recycler = null;
        }
        if (recycler != null) {
            // Orientation 1 is RecyclerView.VERTICAL, not reversed.
            recycler.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        }
        DialogRedPacketResultBinding dialogRedPacketResultBinding7 = binding;
        RecyclerView recyclerView;
        if (dialogRedPacketResultBinding7 != null) {
            recyclerView = dialogRedPacketResultBinding7.recycler;
        }
        else {
            recyclerView = null;
        }
        if (recyclerView != null) {
            // The adapter receives the rank list and rankLimit unchanged.
            recyclerView.setAdapter(new RankingSpecialAdapter(R.layout.item_ranking_special, rankSpecial.getRankData(),rankLimit));
        }
        // Called after the views are filled, so the listener sees a populated dialog.
        notifyListener();
        DialogRedPacketResultBinding dialogRedPacketResultBinding8 = binding;
        if (dialogRedPacketResultBinding8 != null) {
            Button gotButton = dialogRedPacketResultBinding8.btnGot;
            if (gotButton != null) {
                gotButton.setOnClickListener(view1 -> dismissOnClick(RankSpecialDialog.this, view1));
            }
        }
        // Closes the dialog automatically after 8 seconds
        new CountDownTimer(8000L, 1000L) {
            @Override
            public void onFinish() {
                // The timer is not cancelled elsewhere in this class, so it fires even after the
                // dialog has been closed; any exception from dismiss is swallowed.
                try {
                    RankSpecialDialog.this.dismiss();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }

        }.start();
    }

    /**
     * Static click handler that dismisses the given dialog.
     */
    private static final void dismissOnClick(RankSpecialDialog this$0, View it) {
        this$0.dismiss();
    }

    /**
     * Does nothing when no listener has been set.
     */
    private final void notifyListener() {
        RankSpecialListener dialogListener = listener;
        if (dialogListener != null) {
            dialogListener.onRankSpecialReady(rankSpecial);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogRedPacketResultBinding.inflate(getLayoutInflater());

        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        Window window1 = getWindow();
        if (window1 != null) {
            window1.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        Window window2 = getWindow();
        if (window2 != null) {
            // A transparent background lets the layout's own shape show without the default dialog
            // frame.
            window2.setBackgroundDrawableResource(R.color.transparent);
        }

        DialogRedPacketResultBinding dialogRedPacketResultBinding = binding;
        // Throws NullPointerException if binding is null, before bindData runs.
        setContentView(Objects.requireNonNull(dialogRedPacketResultBinding).getRoot());
        bindData();
    }

    public interface RankSpecialListener {
        void onRankSpecialReady(RankSpecialBean rankSpecial);
    }
}

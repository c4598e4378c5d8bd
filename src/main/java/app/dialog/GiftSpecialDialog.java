/*
 * Shows a special gift popup in one of two modes chosen by the type passed in. The "boom" mode
 * shows the sender and an optional countdown that closes the dialog; any other type shows a
 * ranking panel that showRankData fills later. setGift and setUserInfo must run before the dialog
 * is shown, because onCreate starts boom mode from the gift and its press time. showGiven and
 * showRankData use the bound views, so they work only after onCreate. Tapping the gift image
 * reports the gift to GiftClickListener unless the user is hidden.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.live.handsomecall.R;
import com.live.handsomecall.adapter.RankingSpecialAdapter;
import com.live.handsomecall.bean.RankSpecialBean;
import com.live.handsomecall.bean.SendGiftModelBean;

import java.util.ArrayList;

import app.binding.GiftSpecialBinding;
import app.config.AppPrefs;
import app.config.UserSession;
import app.log.DebugLog;
import app.util.GlideImageLoader;
import app.util.ViewUtils;

public class GiftSpecialDialog extends Dialog implements View.OnClickListener {

    private GiftSpecialBinding binding;
    /**
     * Starts as an empty bean so setUserInfo can write into it before any setGift call.
     */
    private SendGiftModelBean gift = new SendGiftModelBean();

    GiftClickListener giftListener;
    RankDataListener rankListener;
    FinishListener finishListener;

    private Context context;
    private String type = "";
    /**
     * Seconds until the boom countdown closes the dialog; 0 means there is no countdown.
     */
    private int boomSeconds = 0;
    private String giveText = "";
    private boolean bGive = false;
    /**
     * Holds the last toast shown, so a new message can cancel and replace it at once instead of
     * queueing behind it.
     */
    private Toast toast;

    public GiftSpecialDialog(Context context, String type) {
        super(context, R.style.dialog2);
        this.context = context;
        this.type = type;
    }

    private void showToast(String message) {
        if (toast != null)
            toast.cancel();

        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public boolean isGiven() {
        return bGive;
    }

    public void setRankListener(RankDataListener listener) {
        this.rankListener = listener;
    }

    public void setGift(SendGiftModelBean pGift) {
        // Replaces the whole gift object, so values from an earlier setUserInfo call are lost;
        // call setUserInfo after this.
        gift = pGift;
        boomSeconds = pGift.getTime_press();
    }

    public void showGiven(String give) {
        DebugLog.log("setGive : " + give);
        // Marks the gift as given, which isGiven reports; onCreate resets the flag each time the
        // dialog is created.
        bGive = true;
        giveText = give;
        binding.tvBoomTime.setVisibility(View.GONE);
        binding.layoutBoom.setVisibility(View.GONE);
        binding.btnClose.setVisibility(View.GONE);
        binding.tvGive.setText(give);
        DebugLog.log("mBean Link" + gift.getLink());
        binding.imgSpecial.setImageResource(R.mipmap.special_boom_effect);

        // Runs 2.5 seconds with no per-tick work, then tells finishListener if one is set and
        // hides the give text.
        new CountDownTimer(2500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (finishListener != null)
                    finishListener.onFinish2();

                binding.tvGive.setVisibility(View.GONE);
            }
        }.start();
    }

    public interface RankDataListener {
        void onRankData(SendGiftModelBean bean, RankSpecialBean rankSpecialBean);
    }

    public interface FinishListener {
        void onFinish2();
    }

    public interface GiftClickListener {
        void onGiftSelected(SendGiftModelBean bean);
    }

    private ArrayList<RankSpecialBean.RankData> rankData;

    public void setGiftListener(GiftClickListener listener) {
        this.giftListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_got) {
            dismiss();
        } else if (id == R.id.img_special) {
            // A hidden user type of "1" blocks sending and shows a policy toast instead.
            if (!UserSession.getStatusUserTypeIsHide().equals("1")) {
                if (giftListener != null) {
                    giftListener.onGiftSelected(gift);
                }
            } else {
                showToast(context.getString(R.string.text_policy_hide_alert_message_gift_special));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GiftSpecialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bGive = false;

        // Only the exact string "boom" takes the boom path; any other type, including an empty
        // one, shows the rank layout.
        if (type.equals("boom")) {
            startBoom();
        } else {
            binding.layoutBoom.setVisibility(View.GONE);
            binding.btnClose.setVisibility(View.GONE);
            binding.tvGive.setVisibility(View.GONE);

            binding.layoutRank.setVisibility(View.VISIBLE);
        }

        binding.btnClose.setOnClickListener(this);
        binding.imgSpecial.setOnClickListener(this);
        binding.btnGot.setOnClickListener(this);
    }

    public void showRankData(String data, RankSpecialBean pBean) {
        rankData = pBean.getRankData();

        DebugLog.log("setRankData  : mData" + data);

        if (rankListener != null) {
            // The listener gets the current gift together with the rank bean before the views are
            // updated.
            rankListener.onRankData(gift, pBean);
        }

        binding.layoutRank.setVisibility(View.VISIBLE);
        binding.tvRankData.setText(data);

        GlideImageLoader.loadCircleAvatar(context, pBean.getUser_logo(), binding.imgRankUser);

        GlideImageLoader.loadFitCenterUrlOrFile(context, pBean.getVip_rank_image(), binding.imgRankVipRank);

        ViewUtils.showVipBadge(binding.imgRankVip, pBean.getIs_vip());

        binding.tvRankName.setText(pBean.getUser_name() + " " + context.getString(R.string.text_send) + " " + pBean.getGift_name());

        binding.layoutBoom.setVisibility(View.GONE);
        binding.btnClose.setVisibility(View.GONE);
        binding.tvGive.setVisibility(View.GONE);

        // The ranking list is bound only when it has at least one entry; a null or empty list
        // leaves the list view as it was.
        if (rankData != null) {
            if (rankData.size() > 0) {
                DebugLog.log("setRankData : rankData.size() > 0");
                binding.rvRank.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                binding.rvRank.setAdapter(new RankingSpecialAdapter(R.layout.item_ranking_special, rankData, pBean.getShow_rank_limit()));
            }
        }

        // Closes the dialog 10 seconds after the ranking is shown; the ticks do nothing.
        new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    public void setUserInfo(String userId, String userName, String userPic) {
        // Writes into the current gift object, so a later setGift replaces these values.
        gift.setOther_user_id(userId);
        gift.setUser_name(userName);
        gift.setUser_pic(userPic);
    }

    public void startBoom() {
        // With boomSeconds of 5, the timer runs 5000 ms and each tick shows the whole seconds
        // left, rounded down, such as "Boom IN : 4 sec". The dialog closes when the timer ends.
        if (boomSeconds != 0) {
            binding.tvBoomTime.setText("Boom IN : " + boomSeconds + " sec");
            new CountDownTimer(boomSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.tvBoomTime.setText("Boom IN : " + (millisUntilFinished / 1000) + " sec");
                }

                @Override
                public void onFinish() {
                    dismiss();
                }
            }.start();
        } else {
            binding.tvBoomTime.setVisibility(View.GONE);
        }

        binding.layoutRank.setVisibility(View.GONE);

        // Any failure while loading the rank image is ignored, so the rest of the boom view still
        // fills in.
        try {
            GlideImageLoader.loadFitCenterUrlOrFile(context, AppPrefs.getRankImagePath(gift.getVip_rank(), "img"), binding.imgVipRank);
        } catch (Exception ignored) {
        }

        ViewUtils.showVipBadge(binding.imgVip, gift.getIs_vip());

        binding.tvUserName.setText(gift.getUser_name());

        GlideImageLoader.loadCircleAvatar(context, gift.getUser_pic(), binding.imgUser);

        binding.imgSpecial.setImageResource(R.mipmap.special_boom);
    }

}

/*
 * Lets the user send a chosen quantity of one gift to another user. It shows the receiver's name
 * and avatar, the current balance, and a running total of quantity times unit price, which the
 * increase and decrease buttons adjust with repeat-press support. onCreate creates the presenter
 * and the RepeatClickController before initGiftView and loadMoney, because both rely on them.
 * Commit posts the gift request. onSuccess matches the URL with baseUrl removed, then reloads the
 * balance, reports a success to GiftSentListener and may send a push request. Top-up opens the
 * purchase screen and closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.live.handsomecall.R;
import com.live.handsomecall.base.BasePresenter;
import com.live.handsomecall.base.BaseView;
import com.live.handsomecall.bean.MoneyData;
import com.live.handsomecall.inapp.InAppSDK;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.SendGiftBinding;
import app.config.ServerUrls;
import app.log.DebugLog;
import app.log.FileLogger;
import app.log.RepeatClickController;
import app.util.GlideImageLoader;
import app.util.RequestParams;
import accountauth.LoginUtils;

public class SendGiftDialog extends Dialog implements BaseView, RepeatClickController.OnStepListener, android.view.View.OnClickListener {
    private Context context;
    private GiftSentListener listener;

    private SendGiftBinding binding;
    private BasePresenter presenter;
    private String imageId;
    private String avatarUrl;
    private String gold;
    private String giftId;
    private String userId;

    /**
     * Starts at 1, the controller's initial value, so the first total shown is one unit price.
     */
    private int giftCount = 1;
    private int minGift = 0;
    /**
     * Stays 0 when gold cannot be parsed, which makes every total 0.
     */
    private int unitPrice = 0;
    /**
     * Prefixed only to the give-gift URL; onSuccess strips it again to match that case.
     */
    private final String baseUrl = ServerUrls.getAssetBaseUrl();
    private String receiverName;


    public SendGiftDialog(Context context, String userId, String imageId, String giftId, String avatarUrl, String gold, String receiverName) {
        super(context, R.style.dialog);
        this.context = context;
        this.imageId = imageId;
        this.avatarUrl = avatarUrl;
        this.giftId = giftId;
        this.gold = gold;
        this.userId = userId;
        this.receiverName = receiverName;
    }

    private void loadMoney() {
        HashMap<String, String> map = RequestParams.buildCommonParams();
        String url = "/Userinfo/Money";
        boolean loading = false;
        presenter.loadNetData(url, map, MoneyData.class, loading);
    }

    private void initGiftView() {
        try {
            // For example, gold "30" gives unitPrice 30; a null or non-numeric value throws
            // NumberFormatException, which is caught, so unitPrice stays 0.
            unitPrice = Integer.parseInt(this.gold);
            DebugLog.log("gold = " + this.gold);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        binding.tvTotal.setText((computeTotal(giftCount, unitPrice)) + "");

        GlideImageLoader.loadFitCenterDiskCached(getContext(), avatarUrl, binding.imgAvatar);
        binding.tvGiftTitle.setText(context.getString(R.string.text_sent_gift_to));
        binding.tvReceiver.setText(receiverName);
        binding.commit.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.btnTopUp.setOnClickListener(this);
    }

    /**
     * Plain int product, so 5 gifts at 30 give 150; at the maximum count of 999, a price above
     * 2,149,633 overflows int.
     */
    private int computeTotal(int m_giftCount, int price) {
        int total = ((m_giftCount) * price);
        try {

            DebugLog.log("intUseConpon =" + total);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    @Override
    public void onIncrease(View view, long count) {
        DebugLog.log("onIncrement " + count);
        // The controller reports a long, and the cast to int is exact because the count is capped
        // at 999. The label then reads, for example, "x5".
        giftCount = (int) count;
        binding.tvMultiplier.setText("x" + count);
        binding.tvTotal.setText((computeTotal(giftCount, unitPrice)) + "");
    }

    @Override
    public void onDecrease(View view, long count) {
        DebugLog.log("onDecrement " + count);
        // Mirrors onIncrease: it stores the new count and refreshes the multiplier and the total.
        giftCount = (int) count;
        binding.tvMultiplier.setText("x" + count);
        binding.tvTotal.setText((computeTotal(giftCount, unitPrice)) + "");
    }


    public void setGiftListener(GiftSentListener listener) {
        this.listener = listener;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.btn_topup:
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the purchase screen if
                // one is already in the task, instead of stacking a new one.
                Intent topUpIntent = new Intent(context, InAppSDK.class);
                topUpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(topUpIntent);
                dismiss();
                break;

            case R.id.commit:
                try {
                    String action = "";
                    FileLogger.writeLogPair(action, " click send Gift Timeline running... ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The parameters carry the image, the gift and the current quantity as a decimal
                // string, with type fixed to "chat".
                HashMap<String, String> map = RequestParams.buildUserParams(userId);
                map.put("id_img", imageId);
                map.put("type", "chat");
                map.put("gift_id", giftId);
                map.put("gift_number", giftCount + "");
                String url = baseUrl + "/Gift/giveGift";
                // loadNetData2 is used here, and onSuccess treats this response as a raw JSON
                // string.
                presenter.loadNetData2(url, map);
                break;
            case R.id.cancel:

                dismiss();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SendGiftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new BasePresenter();
        presenter.attachView(this);

        // Binds the two buttons to a counter from 1 to 999 in steps of 1 without looping, so it
        // stops at both ends; each change calls onIncrease or onDecrease.
        new RepeatClickController.Builder()
                .setIncreaseView(binding.btnIncrease)
                .setDecreaseView(binding.btnDecrease)
                .setInitialValue(1)
                .setMinValue(1)
                .setMaxValue(999)
                .setLoop(false)
                .setRepeatInterval(50)
                .setStep(1)
                .setListener(this)
                .build();

        // Runs after the presenter exists, because loadMoney uses it and initGiftView wires views
        // that depend on binding.
        initGiftView();
        loadMoney();

    }


    /**
     * Failures are ignored: the balance, count and dialog stay as they are.
     */
    @Override
    public <B> void onFailed(String url, String errorMsg, B bean) {

    }

    @Override
    public <B> void onSuccess(String url, B bean) {
        if (url != null) {
            // Removing baseUrl lets the full give-gift URL match "/Gift/giveGift"; the Money URL
            // has no prefix, so it is unchanged.
            switch (url.replace(baseUrl, "")) {
                case "/Userinfo/Money":
                    MoneyData moneyData = (MoneyData) bean;
                    binding.tvBalance.setText(LoginUtils.formatAmount(moneyData.getBalance()));
                    break;
                case "/Gift/giveGift":
                    String json = (String) bean;
                    try {
                        JSONObject Jobject = new JSONObject(json);
                        // Any ret other than "1001" counts as failure and its "code" value is
                        // toasted; a missing key throws JSONException, which is caught below.
                        if (!TextUtils.equals(Jobject.getString("ret"), "1001")) {
                            String msg = Jobject.getString("code");
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            if (listener != null) {
                                listener.onGiftSent(giftCount);
                            }
                            DebugLog.log(" send Gift Timeline Success ");
                            try {
                                String action = "";
                                FileLogger.writeLogPair(action, " send Gift Timeline Success ");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Toast.makeText(context, context.getString(R.string.text_gift_success), Toast.LENGTH_SHORT).show();
                            String order_notification = Jobject.getString("order_notification");
                            // A non-empty order_notification sends a follow-up push request, whose
                            // response matches no case in this switch.
                            if (!TextUtils.equals(order_notification, "")) {
                                HashMap<String, String> hasMap = RequestParams.buildCommonParams();
                                hasMap.put("order_notification", order_notification);
                                presenter.loadNetData2("/Userinfo/TimeLine_SendPush", hasMap);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The balance is reloaded after every give-gift response, whether it
                    // succeeded, failed or could not be parsed.
                    loadMoney();
                    break;
            }
        }
    }

    public interface GiftSentListener {
        void onGiftSent(int quantity);
    }
}

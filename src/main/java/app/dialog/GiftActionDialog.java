/*
 * Builds an AlertDialog whose send button posts the gift request through a BasePresenter, with
 * this dialog attached as that presenter's view. The caller sets the room, the target and an
 * optional PK round before show(). show() composes the confirmation text from the gift and the
 * target name at that moment. A success response closes the dialog. Any failure shows the
 * no-coupon toast.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.live.handsomecall.R;
import com.live.handsomecall.base.BasePresenter;
import com.live.handsomecall.base.BaseView;
import com.live.handsomecall.bean.GiftLiveBean;
import com.live.handsomecall.bean.SendGiftBean;

import java.util.HashMap;

import app.util.RequestParams;

/**
 * Confirms sending a coupon gift (action type "4") in the live room and sends it to the target
 * user through /Gift/giveGift, tagged with its source.
 */
public class GiftActionDialog extends AlertDialog implements BaseView {

    private final GiftLiveBean.MoreGiftBean gift;
    private final BasePresenter presenter = new BasePresenter();
    /**
     * The setters for baseUrl, pkId and roundId turn null into "". roomId, the target fields and
     * source are stored exactly as given.
     */
    private String baseUrl = "", roomId = "", targetUserId = "", targetUserName = "", pkId = "", roundId = "", source = "live";
    private boolean showBalance;
    private int position = -1;

    public GiftActionDialog(Context context, GiftLiveBean.MoreGiftBean gift) {
        super(context);
        this.gift = gift;
        presenter.attachView(this);
        setButton(BUTTON_POSITIVE, context.getString(R.string.text_send), (d, w) -> send());
        setButton(BUTTON_NEGATIVE, context.getString(R.string.text_cancel), (d, w) -> dismiss());
    }

    @Override
    public void show() {
        // A count below 1 is shown as 1, the same floor send uses; a gift with number 0 shows "
        // x1". The arrow and target name are appended only when a target name was set.
        setMessage(gift.getName() + " x" + Math.max(1, gift.getNumber()) + (TextUtils.isEmpty(targetUserName) ? "" : " → " + targetUserName));
        super.show();
    }

    public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl == null ? "" : baseUrl; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public void setTargetUserId(String userId) { this.targetUserId = userId; }
    public void setTargetUserName(String userName) { this.targetUserName = userName; }
    public void setPkId(String pkId) { this.pkId = pkId == null ? "" : pkId; }
    public void setRoundId(String roundId) { this.roundId = roundId == null ? "" : roundId; }
    public void setShowBalance(boolean showBalance) { this.showBalance = showBalance; }
    public void setPosition(int position) { this.position = position; }
    public void setSource(String source) { this.source = source; }

    private void send() {
        HashMap<String, String> p = RequestParams.forUser(targetUserId);
        p.put("gift_id", gift.getGift_id());
        // Uses the same floor as the message, so a number of 0 or -2 is sent as "1".
        p.put("gift_number", "" + Math.max(1, gift.getNumber()));
        p.put("type", source);
        p.put("room_id", roomId);
        // The PK fields are added only when a PK id is set. roundId is then sent alongside it,
        // even if it is empty.
        if (!TextUtils.isEmpty(pkId)) {
            p.put("pk_id", pkId);
            p.put("round_id", roundId);
        }
        // When no base URL was set, the path is used on its own.
        presenter.loadNetData(baseUrl + "/Gift/giveGift", p, SendGiftBean.class, false);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public <B> void onSuccess(String url, B body) {
        dismiss();
    }

    @Override
    public <B> void onFailed(String url, String code, B body) {
        // The code and body are not inspected: every failure shows the no-coupon message.
        Toast.makeText(getContext(), getContext().getString(R.string.text_no_coupon), Toast.LENGTH_SHORT).show();
    }
}

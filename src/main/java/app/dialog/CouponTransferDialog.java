/*
 * Asks the user to confirm a coupon transfer to another user, sends it to the server through
 * BasePresenter, and shows the outcome in the same dialog. Commit posts receive_id and amount to
 * /Transfer/give_coupon. The presenter answers through onSuccess or onFailed with that url, and
 * both wait two seconds before swapping the loading layout for a result message and a close
 * button. On success the dialog also sends a private RongIM rich message telling the receiver
 * about the transfer. The listener hears onCancel from the cancel button and onConfirm from the
 * close button.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.base.BasePresenter;
import com.live.handsomecall.base.BaseView;
import com.live.handsomecall.bean.CouponBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

import java.util.HashMap;

import app.binding.CouponTransferBinding;
import app.config.ServerUrls;
import app.config.UserSession;
import app.log.FileLogger;
import app.util.RequestParams;

/**
 * Passed to the presenter as its BaseView, so the request outcome comes back through the onSuccess
 * and onFailed overrides below.
 */
public class CouponTransferDialog extends Dialog implements BaseView, View.OnClickListener
{
    private String amount;
    private CouponTransferBinding binding;
    private String couponName;
    private Context context;
    private String emptyText;
    private OnTransferListener listener;
    private BasePresenter presenter;
    private String receiverId;
    private String receiverName;

    /**
     * receiverId and amount go into the request as given. receiverId is also the chat target,
     * while couponName and receiverName only build the chat message text.
     */
    public CouponTransferDialog(final Context context, final String receiverId, final String amount, final String couponName, final String receiverName) {
        super(context, R.style.dialog);
        this.emptyText = "";
        this.context = context;
        this.receiverId = receiverId;
        this.receiverName = receiverName;
        this.amount = amount;
        this.couponName = couponName;
    }

    public void setMessage(final String text) {
        this.binding.messageText.setText(text);
    }

    /**
     * Left empty, because the dialog swaps its own loading layout in onClick and in the delayed
     * result runnables.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        if (id != R.id.cancel) {
            if (id == R.id.commit) {
                // With no listener set, commit does nothing: no request is sent and the form stays
                // as it is.
                if (this.listener != null) {
                    final HashMap<String, String> newParams = RequestParams.newParams();
                    newParams.put("receive_id", this.receiverId);
                    newParams.put("amount", this.amount);
                    // The url must match the string checked in onSuccess and onFailed, or the
                    // response is ignored. CouponBean.class is the type those callbacks cast the
                    // data to.
                    this.presenter.loadNetData("/Transfer/give_coupon", newParams, CouponBean.class, false);
                    // The buttons are hidden while the request runs so it cannot be sent twice.
                    this.binding.resultLayout.setVisibility(View.GONE);
                    this.binding.commitButton.setVisibility(View.GONE);
                    this.binding.cancelButton.setVisibility(View.GONE);
                    this.binding.loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        else {
            // The listener is notified before the dialog is dismissed. With no listener, the
            // dialog still closes.
            final OnTransferListener listener = this.listener;
            if (listener != null) {
                listener.onCancel();
            }
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Not cancelable, so the back key cannot close the dialog during the request or the
        // two-second wait.
        this.setCancelable(false);
        this.setContentView((this.binding = CouponTransferBinding.inflate(this.getLayoutInflater())).getRoot());
        this.binding.loadingLayout.setVisibility(View.GONE);
        this.binding.formLayout.setVisibility(View.VISIBLE);
        this.binding.cancelButton.setOnClickListener((View.OnClickListener)this);
        this.binding.commitButton.setOnClickListener((View.OnClickListener)this);
        (this.presenter = new BasePresenter()).attachView((BaseView)this);
        // Dismisses first, then reports onConfirm. The close button is shown by both result paths,
        // so onConfirm fires whether the transfer succeeded or failed.
        this.binding.closeButton.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                CouponTransferDialog.this.dismiss();
                if (CouponTransferDialog.this.listener != null) {
                    CouponTransferDialog.this.listener.onConfirm();
                }
            }
        });
    }

    @Override
    public <B> void onFailed(final String url, final String msg, final B data) {
        // Only failures of the transfer url are handled. Failures of other urls are ignored.
        if (url.equals("/Transfer/give_coupon")) {
            final CouponBean bean = (CouponBean)data;
            // The form controls hide at once, and the loading layout stays up until the delayed
            // runnable replaces it.
            this.binding.resultLayout.setVisibility(View.GONE);
            this.binding.commitButton.setVisibility(View.GONE);
            this.binding.cancelButton.setVisibility(View.GONE);
            // show the result after a short delay so the loading state stays visible
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.setVisibility(View.GONE);
                    // The failure message shown is the bean's code value, not a string resource.
                    binding.messageText.setText(bean.getCode());
                    FileLogger.d("D Con: fail " + bean.getCode());
                    binding.resultLayout.setVisibility(View.VISIBLE);
                    binding.commitButton.setVisibility(View.GONE);
                    binding.cancelButton.setVisibility(View.GONE);
                    binding.closeButton.setVisibility(View.VISIBLE);
                    Toast.makeText(context, R.string.text_coupon_not_successfully_transferred, Toast.LENGTH_SHORT).show();
                }
            }, 2000L);
        }
    }

    @Override
    public <B> void onSuccess(final String url, final B data) {
        if (url.equals("/Transfer/give_coupon")) {
            // The cast relies on the presenter handing back the CouponBean type requested in
            // onClick.
            final CouponBean bean = (CouponBean)data;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.setVisibility(View.GONE);
                    // The same success string is used both as the dialog message and as the toast
                    // text.
                    binding.messageText.setText(R.string.text_coupon_successfully_transferred);
                    binding.resultLayout.setVisibility(View.VISIBLE);
                    binding.commitButton.setVisibility(View.GONE);
                    binding.cancelButton.setVisibility(View.GONE);
                    binding.closeButton.setVisibility(View.VISIBLE);
                    Toast.makeText(context, R.string.text_coupon_successfully_transferred, Toast.LENGTH_SHORT).show();
                    FileLogger.d("D Con: success " + bean.getData().getOrder_no());
                    final String title = context.getString(R.string.text_transfer);
                    final String name = couponName;
                    final Gson gson = new Gson();
                    // notify the receiver through a private chat message
                    final MessageContent content = RichContentMessage.obtain(title,
                            UserSession.getNickname() + " " + context.getString(R.string.text_transfer_to) + " "
                            + receiverName + " " + name + " " + context.getString(R.string.coupon),
                            ServerUrls.getMessageImageUrl());
                    // The message extra is the JSON of a new RequestParams map, and the user info
                    // extra below is the JSON of an empty map, "{}".
                    content.setExtra(gson.toJson(RequestParams.newParams()));
                    // Sender details come from UserSession, so the receiver sees the current
                    // user's id, nickname and avatar.
                    final UserInfo info = new UserInfo(UserSession.getUserId(), UserSession.getNickname(), Uri.parse(UserSession.getAvatarUrl()));
                    info.setExtra(gson.toJson(new HashMap<>()));
                    content.setUserInfo(info);
                    final Message message = Message.obtain(receiverId, Conversation.ConversationType.PRIVATE, content);
                    // All three send callbacks are empty, so the result of sending the chat
                    // message does not change the dialog or reach the user.
                    RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(final Message message) {
                        }

                        @Override
                        public void onError(final Message message, final RongIMClient.ErrorCode code) {
                        }

                        @Override
                        public void onSuccess(final Message message) {
                        }
                    });
                }
            }, 2000L);
        }
    }

    /**
     * Must be set before commit, because onClick only sends the request when a listener exists.
     */
    public void setListener(final OnTransferListener listener) {
        this.listener = listener;
    }

    public interface OnTransferListener
    {
        void onCancel();

        void onConfirm();
    }
}

/*
 * Shows purchasable coupons in a RecyclerView, one row per entry of the caller's list. Each row's
 * name is split into a price label and a description, and the price field is formatted into the
 * buy label. The row image is shown or hidden on every row by the flag given at construction. Taps
 * on a row's buy button go, with the bound position, to the listener from setListener, which may
 * be set after rows are bound.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;
import com.live.handsomecall.bean.GiftBean;

import kotlin.text.StringsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import accountauth.LoginUtils;

public final class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself, since the cast does not copy it, so later changes the caller makes
     * show up here.
     */
    private final List<GiftBean.DataBean> gifts;
    private final Context context;
    private final boolean hideVip;

    /**
     * May stay null, and the click handler checks it only at tap time.
     */
    private OnBuyClickListener listener;

    public CouponAdapter(List<? extends GiftBean.DataBean> arrayMLive, Context context, boolean isTwoAccount ) {
        super();
        this.gifts = (List<GiftBean.DataBean>) arrayMLive;
        this.context = context;
        this.hideVip = isTwoAccount;

    }
    public final void setListener(OnBuyClickListener listener) {
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only returns CouponViewHolder, so this check always passes.
        if(holder instanceof CouponViewHolder) {
            ((CouponViewHolder) holder).getBuyButton().setBackgroundResource(R.drawable.btn_topup_mlive_sdk);

            String name = gifts.get(position).getName();

            // the name holds the price text and the description, separated by a space
            List parts = StringsKt.split(name, new String[]{" "}, false, 2);
            ((CouponViewHolder) holder).getPriceText().setText(((CharSequence)parts.get(0)));
            ((CouponViewHolder) holder).getDocText().setText(parts.size() > 1 ? ((CharSequence)parts.get(1)) : "");

            TextView buyText = ((CouponViewHolder) holder).getBuyText();
            String price = gifts.get(position).getPrice();
            // The raw price string goes through LoginUtils.formatAmount, and that result becomes
            // the buy label.
            buyText.setText(LoginUtils.formatAmount(price));
            // Both branches set visibility, so a recycled holder never keeps a previous row's
            // state.
            if (hideVip)
                ((CouponViewHolder) holder).getImage().setVisibility(View.GONE);
            else
                ((CouponViewHolder) holder).getImage().setVisibility(View.VISIBLE);

            ((CouponViewHolder) holder).getBuyButton().setOnClickListener((view) -> {
                // The position passed on is the one captured when this row was last bound.
                if (listener != null) {
                    LinearLayout buyButton = ((CouponViewHolder) holder).getBuyButton();
                    listener.onBuyClick(buyButton, position);
                }
            });
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_coupon_mlive, parent, false);
        return new CouponViewHolder(view);
    }

    /**
     * Looks up the row's child views once, so each bind reuses them.
     */
    public static final class CouponViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final ImageView image;
        private final TextView priceText;
        private final TextView docText;
        private final LinearLayout buyButton;
        private final TextView buyText;

        public final LinearLayout getBuyButton() {
            return buyButton;
        }

        public final ImageView getImage() {
            return image;
        }
        public final TextView getBuyText() {
            return buyText;
        }

        public final TextView getDocText() {
            return docText;
        }

        public final TextView getPriceText() {
            return priceText;
        }

        public CouponViewHolder(View view) {
            super(view);

           this.root = view;
            this.image = (ImageView)view.findViewById(R.id.imageView);
           this.priceText = (TextView)view.findViewById(R.id.mTvPrice);
           this.docText = (TextView)view.findViewById(R.id.mTvDoc);
           this.buyButton = (LinearLayout) view.findViewById(R.id.btnBuy);
           this.buyText = (TextView)view.findViewById(R.id.mTvBuy);

        }
    }

    public interface OnBuyClickListener {
        void onBuyClick(View view, int position);
    }
}

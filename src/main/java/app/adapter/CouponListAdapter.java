/*
 * Lists past coupon records, one row each, with the user's ID, name, time, coupon amount and a
 * circular avatar. onCreateViewHolder inflates the row layout, and CouponViewHolder looks up its
 * six views once. onBindViewHolder then fills them from the CouponData at that position. Only
 * unconfirmed coupons show a confirm button, and tapping it hands the coupon's id and row position
 * to the OnCouponClickListener given at construction.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.live.handsomecall.R;
import com.live.handsomecall.base.BasePresenter;
import com.live.handsomecall.bean.HistoryCouponListBean;

import java.util.ArrayList;

public final class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponViewHolder> {
    /**
     * This is the caller's own list object, and both getItemCount and onBindViewHolder read it, so
     * the caller must notify the adapter after changing it.
     */
    private final ArrayList<HistoryCouponListBean.CouponData> coupons;
    private final Context context;
    private final BasePresenter presenter;
    /**
     * handleCouponClick calls this without a null check, so it must be set when a confirm button
     * is tapped.
     */
    private final OnCouponClickListener clickListener;
    
    public CouponListAdapter(ArrayList<HistoryCouponListBean.CouponData> coupons, Context context, BasePresenter presenter, OnCouponClickListener clickListener ) {
        super();
        
        this.coupons = coupons;
        this.context = context;
        this.presenter = presenter;
        this.clickListener = clickListener;
    }
    
    /**
     * Passes on only the coupon id and position; the clicked view is not used.
     */
    private static final void handleCouponClick(CouponListAdapter adapter, HistoryCouponListBean.CouponData coupon, int position, View view) {
        adapter.clickListener.onCouponClick(coupon.getId(), position);
    }
    
    @Override
    public void onBindViewHolder(final CouponViewHolder holder, final int position) {
        Object item = this.coupons.get(position);
        final HistoryCouponListBean.CouponData coupon = (HistoryCouponListBean.CouponData)item;
        // The label shows the user's id, not the coupon's; for example, user_id "123" becomes "ID:
        // 123". The coupon id reaches only the click listener.
        holder.getIdText().setText("ID: " + coupon.getUser_id());
        holder.getNameText().setText(coupon.getUser_name());
        holder.getTimeText().setText(coupon.getCtime());
        // This shows the received amount, a space, then the localized text_coupon string.
        holder.getValueText().setText(coupon.getCoupon_receive() + " " + this.context.getString(R.string.text_coupon));
        Glide.with(holder.itemView)
                .load(coupon.getUser_logo())
                .apply(RequestOptions.circleCropTransform())
                .into(holder.getAvatarView());
        TextView okButton;
        int visibility;
        // The confirm button is only shown for coupons not yet confirmed ("0")
        if ("0".equals(coupon.is_confirm())) {
            okButton = holder.getOkButton();
            visibility = View.VISIBLE;
        } else {
            okButton = holder.getOkButton();
            // GONE rather than INVISIBLE, so the row does not keep empty space for the hidden
            // button.
            visibility = View.GONE;
        }
        // Visibility is set on every bind, in both cases, because a recycled holder would
        // otherwise keep the previous row's setting.
        okButton.setVisibility(visibility);
        final CouponListAdapter adapter = this;
        // The click listener is replaced on each bind, so a recycled button reports the coupon now
        // bound to it, with the position as it was at bind time.
        holder.getOkButton().setOnClickListener(view1 -> handleCouponClick(adapter, coupon, position, view1));
    }
    
    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_coupon_list, parent, false);
        return new CouponViewHolder(view);
    }

    
    @Override
    public int getItemCount() {
        return this.coupons.size();
    }
    
    public static final class CouponViewHolder extends RecyclerView.ViewHolder {
        private final TextView idText;
        private final TextView nameText;
        private final TextView timeText;
        private final TextView valueText;
        private final ImageView avatarView;
        private final TextView okButton;
        
        /**
         * Each view is looked up once per holder, so binding does no findViewById. The layout must
         * contain these ids with matching view types, or a cast fails or a getter returns null.
         */
        public CouponViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.userId);
            this.idText = (TextView)view;
            view = itemView.findViewById(R.id.userName);
            this.nameText = (TextView)view;
            view = itemView.findViewById(R.id.dateTime);
            this.timeText = (TextView)view;
            view = itemView.findViewById(R.id.valueCoupon);
            this.valueText = (TextView)view;
            view = itemView.findViewById(R.id.imgProfile);
            this.avatarView = (ImageView)view;
            view = itemView.findViewById(R.id.btnOk);
            this.okButton = (TextView)view;
        }
        
        public final TextView getOkButton() {
            return this.okButton;
        }
        
        public final ImageView getAvatarView() {
            return this.avatarView;
        }
        
        public final TextView getValueText() {
            return this.valueText;
        }
        
        public final TextView getTimeText() {
            return this.timeText;
        }
        
        public final TextView getIdText() {
            return this.idText;
        }
        
        public final TextView getNameText() {
            return this.nameText;
        }
    }
    
    public interface OnCouponClickListener {
        void onCouponClick(String id, int position);
    }
}

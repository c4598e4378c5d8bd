/*
 * Binds store products to rows built from item_npay: the product name, its coupon amount formatted
 * by LoginUtils.formatAmount with the coupon label after it, and the price string exactly as the
 * product holds it. A tap is reported to a listener set after construction, with the clicked view
 * and the row's current adapter position. The list is read on every bind and count, so the caller
 * notifies the adapter after changing it.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;

import java.util.List;

import accountauth.LoginUtils;
import app.payment.NPayProduct;

/**
 * Rows of the top-up screen: each store product's name, the coupons it gives and its price (the
 * store's price once billing has priced it). A tap hands the row's view and position to the
 * listener.
 */
public final class NPayAdapter extends RecyclerView.Adapter<NPayAdapter.Holder> {
    /**
     * Row i shows products.get(i), so the position a listener receives indexes straight into this
     * list.
     */
    private final List<NPayProduct> products;
    private final Context context;
    private final boolean isDialog;
    private OnItemClickListener listener;

    public NPayAdapter(List<NPayProduct> products, Context context, boolean isDialog) {
        this.products = products;
        this.context = context;
        this.isDialog = isDialog;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_npay, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NPayProduct product = products.get(position);
        holder.name.setText(product.getProductName());
        // The formatted amount and the localized label are joined by one space.
        holder.point.setText(LoginUtils.formatAmount(product.getProductPoint()) + " " + context.getString(R.string.coupon));
        // Whatever text the product holds is shown unchanged, so the row shows the new price only
        // once the list is rebound after the product changes.
        holder.price.setText(product.getProductPrice());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it follows moves made after binding.
            int at = holder.getBindingAdapterPosition();
            // NO_POSITION comes back when the row is no longer bound to an adapter item, for
            // example during a removal; such taps are dropped so the listener never gets -1.
            if (listener != null && at != RecyclerView.NO_POSITION) listener.onItemClick(v, at);
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView point;
        final TextView price;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_product_name);
            point = view.findViewById(R.id.tv_product_point);
            price = view.findViewById(R.id.tv_product_price);
        }
    }
}

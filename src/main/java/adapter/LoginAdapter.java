/*
 * Binds a list of login providers to rows built from item_login. Each bound row shows the item's
 * icon and its name, falling back to the type when the name is empty, and takes its selected state
 * from the item. Taps go to one listener that the screen sets after construction, with the row's
 * position at the moment of the tap.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;

import java.util.ArrayList;

import model.LoginItem;

/**
 * The login picker's row of providers: each item shows its icon and name, the last used one
 * marked as selected; a tap is handed to the listener with the item's position.
 */
public class LoginAdapter extends RecyclerView.Adapter<LoginAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The adapter reads this list on every bind and count, so changes the caller makes to it show
     * only after the matching notify call.
     */
    private final ArrayList<LoginItem> items;
    private final Context context;
    private OnItemClickListener onItemClickListener;

    public LoginAdapter(ArrayList<LoginItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_login, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LoginItem item = items.get(position);
        // An icon of 0 means no resource, and then the image view is left as it is.
        if (item.getIcon() != 0) {
            holder.icon.setImageResource(item.getIcon());
        }
        holder.name.setText(item.getName().isEmpty() ? item.getType() : item.getName());
        // The selected flag goes on the whole row view, so the layout's selector states decide how
        // the chosen provider looks.
        holder.itemView.setSelected(item.getSelected());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the tap happens rather than captured at bind time, so
                // a row that moved after binding still reports its current index.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_icon);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}

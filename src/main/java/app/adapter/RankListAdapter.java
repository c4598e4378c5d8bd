/*
 * Shows up to loadCount entries of a gifter ranking in rows built from item_ranking_special, each
 * with its one-based rank, the user's name and a round avatar. The layout's money and VIP views
 * are hidden on every bind, so only rank, avatar and name show.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;
import com.live.handsomecall.bean.GiftLiveBean;

import java.util.List;

import app.util.GlideImageLoader;

/**
 * Top gifters of one PK side: rank number, avatar and name, at most loadCount rows.
 */
public class RankListAdapter extends RecyclerView.Adapter<RankListAdapter.Holder> {

    private final Context context;
    private final List<GiftLiveBean.DataRankBean> items;
    /**
     * The cap on rows; ranks beyond it are never bound.
     */
    private final int loadCount;

    public RankListAdapter(Context context, List<GiftLiveBean.DataRankBean> items, int loadCount) {
        this.context = context;
        this.items = items;
        this.loadCount = loadCount;
    }

    @Override
    public int getItemCount() {
        // With 10 entries and loadCount 3 there are 3 rows. A null list counts as empty, and a
        // negative cap gives Math.min a negative value.
        return items == null ? 0 : Math.min(items.size(), loadCount);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_ranking_special, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GiftLiveBean.DataRankBean item = items.get(position);
        // Ranks come from the row position, so the list must arrive already sorted best first.
        holder.number.setText(String.valueOf(position + 1));
        holder.name.setText(item.getUser_name());
        // The shared layout's extra columns are hidden on every bind, so recycled rows never show
        // them.
        holder.money.setVisibility(View.GONE);
        holder.vip.setVisibility(View.GONE);
        holder.vipRank.setVisibility(View.GONE);
        // Loads the user's logo into the icon view as a round avatar.
        GlideImageLoader.loadCircleAvatar180(context, item.getUser_logo(), holder.icon);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView number, name, money;
        final ImageView icon, vip, vipRank;

        Holder(@NonNull View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.mTvNumber);
            name = itemView.findViewById(R.id.mTvName);
            money = itemView.findViewById(R.id.mTvMoney);
            icon = itemView.findViewById(R.id.icon);
            vip = itemView.findViewById(R.id.img_vip);
            vipRank = itemView.findViewById(R.id.img_vip_rank);
        }
    }
}

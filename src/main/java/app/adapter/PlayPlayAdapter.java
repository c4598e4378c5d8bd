/*
 * Binds PlayPlay clips to rows inflated through PlayItemBinding. Each row loads the cover with a
 * centre crop and the owner's logo as a circle, shows the video title or, when it is empty, the
 * user name, and shows the duration text. A lock icon appears only when isLocked says so. A tap
 * passes the whole backing list and the tapped position to the listener, so the screen can open
 * the clip with its neighbours. Rows with and without a ui_sub_type get different view type
 * numbers but are built from the same layout.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.bean.PlayPlayBean;

import java.util.List;

import app.binding.PlayItemBinding;
import app.util.GlideImageLoader;

/**
 * Two-column grid of PlayPlay clips: cover, title, duration, owner logo and a lock on a paid clip
 * not yet unlocked. A tap hands the whole list and the position to the screen.
 */
public class PlayPlayAdapter extends RecyclerView.Adapter<PlayPlayAdapter.PlayViewHolder> {

    /**
     * The view type of an item with an empty ui_sub_type; the item uses SUB_CONTENT_VIEW_TYPE
     * otherwise. Both inflate the same binding.
     */
    private static final int CONTENT_VIEW_TYPE = 1;
    private static final int SUB_CONTENT_VIEW_TYPE = 2;

    private final Context context;
    private final List<PlayPlayBean.DataPlayPlay> list;
    private final OnAdapterActionListener listener;
    /** The purchase list: every clip in it is bought, so none shows the lock. */
    private final boolean purchased;

    public interface OnAdapterActionListener {
        void onClickVideo(List<PlayPlayBean.DataPlayPlay> listData, int position);
    }

    public PlayPlayAdapter(Context context, List<PlayPlayBean.DataPlayPlay> list, OnAdapterActionListener listener, boolean purchased) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.purchased = purchased;
    }

    public int getContentViewType() {
        return CONTENT_VIEW_TYPE;
    }

    public int getSubContentViewType() {
        return SUB_CONTENT_VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and "" alike, so an item without a sub type is plain
        // content.
        return TextUtils.isEmpty(list.get(position).getUi_sub_type()) ? CONTENT_VIEW_TYPE : SUB_CONTENT_VIEW_TYPE;
    }

    @NonNull
    @Override
    public PlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlayViewHolder(PlayItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlayViewHolder holder, int position) {
        PlayPlayBean.DataPlayPlay item = list.get(position);
        GlideImageLoader.loadCenterCropUrl(context, item.getPath_cover_img_mobile(), holder.binding.icon);
        GlideImageLoader.loadCircleAvatar(context, item.getUser_logo(), holder.binding.imgLogo);
        // An empty or null title falls back to the uploader's name.
        holder.binding.tvName.setText(TextUtils.isEmpty(item.getVideo_title()) ? item.getUser_name() : item.getVideo_title());
        holder.binding.timeDuration.setText(item.getVideo_duration());
        holder.binding.iconLock.setVisibility(isLocked(item) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The whole list goes with the current adapter position, read at tap time.
                listener.onClickVideo(list, holder.getBindingAdapterPosition());
            }
        });
    }

    private boolean isLocked(PlayPlayBean.DataPlayPlay item) {
        // Any of these three flags unlocks the clip. Otherwise the coin price decides: use_coins
        // "30" is locked, "0" is not.
        if (purchased || "1".equals(item.is_unlock()) || "1".equals(item.is_buy())) {
            return false;
        }
        try {
            // A price that is not a number, such as "" or null, leaves the clip unlocked, since
            // parseInt throws NumberFormatException for both.
            return Integer.parseInt(item.getUse_coins()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class PlayViewHolder extends RecyclerView.ViewHolder {
        final PlayItemBinding binding;

        PlayViewHolder(PlayItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

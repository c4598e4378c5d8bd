/*
 * Binds news items to rows built from item_more_list, showing each item's title and loading its
 * image URL with a centre crop. A tap calls the Kotlin function given at construction with the
 * tapped item itself, not its position. The list is read as it stands on each bind and count.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;

import java.util.List;

import app.util.GlideImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import news.NewsItem;

/**
 * Rows of MoreListActivity: each news item's image and title; a tap hands the item to onClick.
 */
public final class MoreListAdapter extends RecyclerView.Adapter<MoreListAdapter.Holder> {
    private final Context context;
    private final List<NewsItem> items;
    /**
     * A Kotlin lambda seen from Java: invoke takes the item and returns Unit, which this adapter
     * ignores.
     */
    private final Function1<NewsItem, Unit> onClick;

    public MoreListAdapter(Context context, List<NewsItem> items, Function1 onClick) {
        this.context = context;
        this.items = items;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_more_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NewsItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // The image is loaded asynchronously into the holder's view, so a recycled row gets the
        // new URL on each bind.
        GlideImageLoader.loadCenterCropUrl(context, item.getImage(), holder.image);
        // The lambda captures the item bound here, and the next bind of this holder replaces the
        // listener, so a tap always delivers the item the row currently shows.
        holder.itemView.setOnClickListener(v -> onClick.invoke(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.img_news);
            title = view.findViewById(R.id.tv_news_title);
        }
    }
}

/*
 * Fills a row of story cards with placeholder content. Every card gets the same test background
 * and the launcher icon, and no data is passed in. The item count is fixed, and binding ignores
 * the position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;

public final class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.StoryViewHolder> {
   @Override
   public void onBindViewHolder(StoryViewHolder holder, int position) {
      holder.getBackgroundView().setImageResource(R.mipmap.img_test_story);
      holder.getIconView().setImageResource(R.mipmap.ic_launcher);
   }
   
   @Override
   public StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_line_story, parent, false);
      return new StoryViewHolder(view);
   }
   
   @Override
   public int getItemCount() {
      // Always ten cards, whatever the data.
      return 10;
   }
   
   /**
    * As an inner, non-static class, each holder keeps a reference to its enclosing adapter.
    */
   public final class StoryViewHolder extends RecyclerView.ViewHolder {
      private final ImageView iconView;
      private final ImageView backgroundView;
      
      public StoryViewHolder(View view) {
         super(view);
         // The inflated story layout must contain ImageViews with both ids, or the getters return
         // null and binding fails.
         this.iconView = (ImageView)view.findViewById(R.id.icon);
         this.backgroundView = (ImageView)view.findViewById(R.id.roundedImageViewBG);
      }
      
      public final ImageView getBackgroundView() {
         return this.backgroundView;
      }
      
      public final ImageView getIconView() {
         return this.iconView;
      }
   }
}

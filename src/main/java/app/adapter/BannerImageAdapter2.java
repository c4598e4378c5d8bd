/*
 * Shows each URL string from the list as a full-size, center-cropped image slide in a banner
 * carousel, loaded with Glide. onCreateHolder builds a bare ImageView in code instead of inflating
 * a layout, rounds its corners on newer devices and wraps it in BannerHolder. onBindView later
 * loads that slide's URL into the same view.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public final class BannerImageAdapter2 extends BannerAdapter<String, BannerImageAdapter2.BannerHolder> {
   private final Context context;
   public BannerImageAdapter2(Context context, List<String> imageUrls) {
      super(imageUrls);
      this.context = context;
      
   }
   
   @Override
   public void onBindView(BannerHolder holder, String data, int position, int size) {
      // A missing holder or view skips the load instead of failing.
      if (holder != null) {
         ImageView imageView = holder.getImageView();
         if (imageView != null) {
             // Glide ties the request to the view's lifecycle, and loading into a recycled view
             // replaces its earlier request, so a reused slide does not keep showing the previous
             // URL's image.
             Glide.with(imageView)
                     .load(data)
                     .into(imageView);
         }
         
      }
      
   }
   
   @Override
   public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
      Context c = parent.getContext();
      ImageView imageView = new ImageView(c);
      // The image fills the slide both ways.
      imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // Corner rounding, with a radius of 20, is applied only from API 21; older devices get
      // square slides.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         BannerUtils.setBannerRound(imageView, 20.0F);
      }
      
      return new BannerHolder((View)imageView);
   }
   
   public static final class BannerHolder extends RecyclerView.ViewHolder {
      private ImageView imageView;
      
      public BannerHolder(View view) {
         super(view);
         // The holder's view must be the ImageView itself, as onCreateHolder builds it; any other
         // view throws ClassCastException here.
         this.imageView = (ImageView)view;
      }
      
      public final ImageView getImageView() {
         return this.imageView;
      }
   }
}

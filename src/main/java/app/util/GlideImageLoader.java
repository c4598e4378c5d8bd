/*
 * Static helpers that hand an image source (a string link or path, a Bitmap, a Uri or a File) to
 * Glide and show it in an ImageView, each with a fixed crop mode, optional size cap and fallback
 * drawable. Every request is built from Glide.with(imageView), so it follows the lifecycle of the
 * view's host and replaces any earlier request on that view. Each static crop is paired with a
 * WebpDrawableTransformation of the same kind so animated WebP frames are cropped alike. Any
 * exception thrown while building the request is caught and printed, and some methods then hide
 * the view. The one-line methods at the end forward to these loaders under other names.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.live.handsomecall.R;

import java.io.File;
import java.util.Locale;

/**
 * Declared abstract, so it cannot be instantiated; every member is static, and the context
 * arguments are never passed to Glide, only null-checked by most methods.
 */
public abstract class GlideImageLoader {

    /**
     * Circle-crops the image with an error drawable but no placeholder, and shows the view once
     * the request is queued.
     */
    public static void loadCircleAvatarWithError(final Activity context, String url, ImageView imageView) {
        if(context==null) {
            return;
        }
        try{

            // The optional transform only applies when the decoded resource is a WebpDrawable,
            // cropping each animation frame; circleCrop() covers still images.
            Glide.with(imageView).load(url).error(R.mipmap.loading_user_live).circleCrop().
                    optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop())).into(imageView);
            // Set right after the request is queued, before the image arrives, so the view is
            // visible during loading and shows the error drawable if the load fails.
            imageView.setVisibility(View.VISIBLE);
        }catch (Exception e){
            // Reached only when building or starting the request throws, for example when Glide
            // refuses to load into a view whose activity is already destroyed.
            imageView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Same circle crop as above but with neither error nor placeholder drawable.
     */
    public static void loadCircleAvatar(final Context context, String url, ImageView imageView) {
        if(context==null) {
            return;
        }
        try{
            Glide.with(imageView).load(url).circleCrop().
                    optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop())).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }catch (Exception e){
            imageView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * override(size, size) caps the decode before the crop, so size 96 yields a 96×96 circle;
     * visibility is never changed, even when setup throws.
     */
    public static void loadCircleAvatarResized(final Context activity, String url, ImageView imageView, int size) {
        if(activity==null) {
            return;
        }
        try {
            Glide.with(imageView).load(url).override(size, size).error(R.mipmap.loading_user_live).placeholder(R.mipmap.loading_user_live).
                    circleCrop().optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop())).into(imageView);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The fragment is only null-checked; the request is still bound through the ImageView, not the
     * fragment.
     */
    public static void loadCircleAvatarForFragment(final Fragment context, String url, ImageView imageView) {
        if(context==null) {
            return;
        }
        try{

            Glide.with(imageView).load(url).error(R.mipmap.loading_user_live).placeholder(R.mipmap.loading_user_live).
                    circleCrop().optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop())).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }catch (Exception e){
            imageView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * The order of placeholder() and error() does not matter, as both are stored as request
     * options.
     */
    public static void loadCircleAvatarWithPlaceholder(final Context context, String url, ImageView imageView) {
        if(context==null) {
            return;
        }
        try{

            Glide.with(imageView).load(url).placeholder(R.mipmap.loading_user_live).error(R.mipmap.loading_user_live).
                    circleCrop().optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop())).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }catch (Exception e){
            imageView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Fixed 180×180 decode cap, so the circle comes out 180 pixels across.
     */
    public static void loadCircleAvatar180(final Context context, String url, ImageView imageView) {
        if(context==null) {
            return;
        }
        try{

            Glide.with(imageView).load(url).placeholder(R.mipmap.loading_user_live).error(R.mipmap.loading_user_live).override(180,180).
                    circleCrop().optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop())).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }catch (Exception e){
            imageView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }


    /**
     * Center crop with the same drawable for placeholder and error; the view's visibility is left
     * alone.
     */
    public static void loadCenterCropImage(final Activity context, String url, ImageView imageView) {
        if(context==null) {
            return;
        }
        try{
            // centerCrop scales to fill the view and trims the overflow: a 400×200 image in a
            // 100×100 view is scaled to 200×100 and 50 pixels are cut from each side.
            Glide.with(imageView).load(url).centerCrop().error(R.mipmap.loading_user_live).
                    optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop())).
                    placeholder(R.mipmap.loading_user_live).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loading a Bitmap model makes Glide skip its disk cache, since the pixels are already in
     * memory.
     */
    public static void loadCenterCropBitmap(final Context context, Bitmap bitmap, ImageView imageView) {
        if(context==null) {
            return;
        }
        try{
            Glide.with(imageView).load(bitmap).centerCrop().error(R.mipmap.loading_user_live).
                    optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop())).
                    placeholder(R.mipmap.loading_user_live).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Same chain for a Uri model, which Glide resolves through the app's content resolver.
     */
    public static void loadCenterCropUri(final Context context, Uri uri, ImageView imageView) {
        if(context==null) {
            return;
        }
        try{
            Glide.with(imageView).load(uri).centerCrop().error(R.mipmap.loading_user_live).
                    optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop())).
                    placeholder(R.mipmap.loading_user_live).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Glide treats the string as a URL, a file path or a resource URI depending on its form.
     */
    public static void loadCenterCropUrl(final Context context, String linkOrFile, ImageView imageView) {
        if(context==null) {
            return;
        }
        try{
            Glide.with(imageView).load(linkOrFile).centerCrop().error(R.mipmap.loading_user_live).
                    optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop())).
                    placeholder(R.mipmap.loading_user_live).into(imageView);

        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Fragment variant of the center-crop load; again only the ImageView binds the request.
     */
    public static void loadCenterCropForFragment(final Fragment context, String url, ImageView imageView) {
        if(context==null) {
            return;
        }
        try{
            Glide.with(imageView).load(url).centerCrop().error(R.mipmap.loading_user_live).
                    optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop())).
                    placeholder(R.mipmap.loading_user_live).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * No context check here: the empty-string test is the only guard, and a null link passes it,
     * then throws at contains() and is hidden by the catch block.
     */
    public static void loadFitCenterUrlOrFile(final Context context, String linkOrFile, final ImageView imageView) {
        if(!TextUtils.equals("", linkOrFile)) {
            try {
                // Remote links load directly, anything else is treated as a local file path
                if(linkOrFile.contains("http".toLowerCase(Locale.ROOT))) {
                    // fitCenter keeps the aspect ratio inside the view, so 400×200 in a 100×100
                    // view becomes 100×50; dontAnimate makes the image replace the transparent
                    // placeholder without a crossfade.
                    Glide.with(imageView).load(linkOrFile).error(R.color.transparent).placeholder(R.color.transparent).dontAnimate().
                            optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter())).
                            fitCenter().addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Runs after the load fails, later than the VISIBLE set below, so a
                            // failed load ends with the view hidden.
                            imageView.setVisibility(View.GONE);
                            // Returning false lets Glide go on and set the transparent error
                            // drawable on the view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the resource into the view as usual.
                            return false;
                        }
                    }).into(imageView);
                }else {

                    // A missing or unreadable file makes the load fail, which reaches the listener
                    // above and hides the view.
                    Glide.with(imageView).load(new File(linkOrFile)).error(R.color.transparent).placeholder(R.color.transparent).dontAnimate().
                            optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter())).
                            fitCenter().addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            imageView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(imageView);

                 }
                 // Applies to both branches and is set before either load finishes; the failure
                 // listener may reverse it.
                 imageView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // For example a null link, which throws a NullPointerException at contains().
                imageView.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }else {
            // An empty link hides the view without starting any request.
            imageView.setVisibility(View.GONE);
        }
    }
    /**
     * Caps the decode at 600×600 and then fits inside it: a 1200×800 image becomes 600×400; there
     * is no context check.
     */
    public static void loadFitCenter600(final Context context, String linkOrFile, ImageView imageView) {
        if(!TextUtils.equals( "", linkOrFile)) {
            try {

                Glide.with(imageView).load(linkOrFile).error(R.color.transparent).override(600, 600).
                        optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter())).fitCenter().
                        placeholder(R.color.transparent).into(imageView);
                imageView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                imageView.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * DiskCacheStrategy.ALL stores both the downloaded source and the transformed result, so a
     * later request for another size can reuse the download.
     */
    public static void loadFitCenterDiskCached(final Context context, String url, ImageView imageView) {
        if(context==null) {
            return;
        }
        try{
            Glide.with(imageView).load(url).fitCenter().error(R.color.transparent).
                    optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter())).
                    diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.transparent).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Chooses the request by a ".gif" substring anywhere in the string; a null link goes to the
     * second branch.
     */
    public static void loadGifOrAdaptiveImage(final Context context, String linkOrFile, ImageView imageView) {
        try {
            if(linkOrFile!=null && linkOrFile.contains(".gif")) {
                if(context==null) {
                    return;
                }
                // GIF branch: 600×600 cap, and animated WebP frames are center-cropped by the
                // optional transform.
                Glide.with(imageView).load(linkOrFile).error(R.color.transparent).override(600, 600).
                       diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.transparent).
                        optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop())).
                        into(imageView);
            }else {
                // Duplicated from the other branch, so a null context returns before any request
                // is built either way.
                if(context==null) {
                    return;
                }
                // All other sources are capped at 200×200 with no WebP transform.
                Glide.with(imageView).load(linkOrFile).error(R.color.transparent).override(200, 200).
                        diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.transparent).
                        into(imageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns without touching the view when the link is null; an empty string is not checked and
     * goes to Glide.
     */
    public static void loadFitCenterWithHideListener(final Context context, String linkOrFile, ImageView imageView) {
        if(linkOrFile==null) {
            return;
        }
        try {
            Glide.with(imageView).load(linkOrFile).fitCenter().error(R.color.transparent).
                    placeholder(R.color.transparent).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter())).
                    addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Hides the view after a failed load, overriding the VISIBLE set
                            // below.
                            imageView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(imageView);
            // Shown as soon as the request is queued; the listener hides it again on failure.
            imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            imageView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
    /**
     * Sets no placeholder or error drawable, and if setup throws the visibility is left as it was.
     */
    public static void loadBannerImage(final Context context, String linkOrFile, ImageView imageView) {
        if(!TextUtils.equals("", linkOrFile)) {
            try {
                // The 800×200 cap plus centerCrop fills that box: a 1600×600 image scales by 0.5
                // to 800×300 and loses 50 pixels top and bottom.
                Glide.with(imageView).load(linkOrFile).centerCrop().override(800,200).
                        optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop())).
                        into(imageView);
                imageView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
    public static void loadThumbnailImage(final Context context, String linkOrFile, ImageView imageView) {
        if(context==null) {
            return;
        }
        try {
            // thumbnail(0.5f) loads the same source at half the target size and shows it until the
            // full image is ready; a resource id of 0 for error and placeholder gives no drawable.
            Glide.with(imageView).load(linkOrFile).error(0).thumbnail(0.5f).
                    placeholder(0).centerCrop().optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fit-center with an error drawable and no placeholder, so nothing is shown while loading.
     */
    public static void loadFitCenterSimple(final Context context, String linkOrFile, ImageView imageView) {
        if(context==null) {
            return;
        }
        try{
            Glide.with(imageView).load(linkOrFile).error(R.mipmap.loading_user_live).
                    fitCenter().optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter())).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The same gray color fills the view while loading and after a failure.
     */
    public static void loadFitCenterGrayPlaceholder(final Context context, String linkOrFile, ImageView imageView) {
        if(context==null) {
            return;
        }
        try{
            Glide.with(imageView).load(linkOrFile).error(R.color.gray50).placeholder(R.color.gray50)
                    .fitCenter().optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter())).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same request as loadCircleAvatarWithPlaceholder, including the visibility handling.
     */
    public static void loadCircleAvatarIndexed(final Context context, String url, ImageView imageView, int index) {
        if(context==null) {
            return;
        }
        try{

            Glide.with(imageView).load(url).error(R.mipmap.loading_user_live).placeholder(R.mipmap.loading_user_live).
                    circleCrop().optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop())).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }catch (Exception e){
            imageView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
    // Other names callers use for the loaders above
    public static void loadImage(final Fragment fragment, String url, ImageView imageView) { loadCircleAvatarForFragment(fragment, url, imageView); }
    /**
     * These aliases go through loadFitCenterUrlOrFile, so an empty link hides the view and a
     * failed load hides it later.
     */
    public static void loadImage(final Context context, String linkOrFile, ImageView imageView) { loadFitCenterUrlOrFile(context, linkOrFile, imageView); }
    public static void loadActivityImage(final Context context, String linkOrFile, ImageView imageView) { loadFitCenterUrlOrFile(context, linkOrFile, imageView); }
    public static void loadRankImage(final Context context, String linkOrFile, ImageView imageView) { loadFitCenterUrlOrFile(context, linkOrFile, imageView); }
    public static void loadAvatar(final Context context, String url, ImageView imageView) { loadCircleAvatar(context, url, imageView); }
    public static void loadAvatarWithError(final Activity context, String url, ImageView imageView) { loadCircleAvatarWithError(context, url, imageView); }
    public static void loadIcon(final Context context, String linkOrFile, ImageView imageView) { loadFitCenterSimple(context, linkOrFile, imageView); }
    public static void loadPicture(final Context context, String linkOrFile, ImageView imageView) { loadCenterCropUrl(context, linkOrFile, imageView); }
    public static void loadGiftImage(final Context context, String linkOrFile, ImageView imageView) { loadFitCenterUrlOrFile(context, linkOrFile, imageView); }
    /**
     * Goes through the hide-listener loader, so a null link leaves the view untouched.
     */
    public static void loadLevelImage(final Context context, String linkOrFile, ImageView imageView) { loadFitCenterWithHideListener(context, linkOrFile, imageView); }
    public static void loadHostImage(final Context context, String url, ImageView imageView) { loadCircleAvatar(context, url, imageView); }
}

/*
 * Binds an already inflated view tree, rooted in a ConstraintLayout, to six fields: five
 * ImageViews found by id, and profileLayout, which is the root itself. The class has no inflate
 * method, so callers create the tree and pass its root to bind. bind looks up img1, img2, img3 and
 * the two profile images in that order. It throws, naming the first one absent, or returns a
 * holder whose fields are all set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

/**
 * A view binding class for a layout holding the PK start profile images.
 */
public final class PkProfileBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView imgProfileStartPkMe;

  @NonNull
  public final ImageView imgProfileStartPkOther;

  /**
   * Same object as the private root and getRoot, since bind stores the root view here as well.
   */
  @NonNull
  public final ConstraintLayout profileLayout;

  private PkProfileBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView imgProfileStartPkMe, @NonNull ImageView imgProfileStartPkOther,
      @NonNull ConstraintLayout profileLayout) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.imgProfileStartPkMe = imgProfileStartPkMe;
    this.imgProfileStartPkOther = imgProfileStartPkOther;
    this.profileLayout = profileLayout;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw with id still holding the id it searched for; for
    // example, if only img3 is missing, the message names img3.
    missingId: {
      id = R.id.img1;
      ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.img_profile_start_pk_me;
      ImageView imgProfileStartPkMe = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProfileStartPkMe == null) {
        break missingId;
      }

      id = R.id.img_profile_start_pk_other;
      ImageView imgProfileStartPkOther = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProfileStartPkOther == null) {
        break missingId;
      }

      // Not looked up: the root is reused and cast after the five lookups, so a root of another
      // type throws ClassCastException here rather than the missing-view error.
      ConstraintLayout profileLayout = (ConstraintLayout) rootView;

      return new PkProfileBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          image1, image2, image3, imgProfileStartPkMe, imgProfileStartPkOther, profileLayout);
    }
    // getResourceName gives the package:id/entry name of the id that failed, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_person_set layout, whose root is a
 * SmartRefreshLayout. Both inflate methods inflate that layout and pass its root to bind. bind
 * looks up each required child view by ID in a fixed order, casts it to its expected type and
 * hands them all to the private constructor. If any lookup comes back null, bind stops at that
 * view and throws a NullPointerException naming its resource ID, so a binding is only ever built
 * when every lookup succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Its public final fields are set once in the constructor, so callers read views straight from the
 * binding and cannot swap them afterwards.
 */
public final class PersonSetBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind passes the same object for this and for the public
   * smartRefreshLayout field, so the two always refer to one view.
   */
  private final SmartRefreshLayout rootView;

  public final TextView age;

  public final TextView ageLl;

  /**
   * Typed as the third-party CircularImageView, so the layout's edit_icon element must be that
   * class or a subclass, or the cast in bind fails.
   */
  public final CircularImageView editIcon;

  public final ImageView editVideo;

  public final TextView education;

  public final FrameLayout flProfile;

  public final TextView height;

  public final ImageView imgOpenCamera;

  public final TextView job;

  public final LinearLayout llAge;

  public final LinearLayout llDrink;

  public final LinearLayout llEducation;

  public final LinearLayout llHeight;

  public final LinearLayout llInterests;

  public final LinearLayout llJob;

  public final LinearLayout llLust;

  public final LinearLayout llName;

  public final LinearLayout llPreferredLanguage;

  public final LinearLayout llSex;

  public final LinearLayout llShape;

  public final LinearLayout llSign;

  public final LinearLayout llSmoking;

  public final LinearLayout llStatus;

  public final LinearLayout llWeight;

  public final TextView lustLl;

  public final ImageView mAddAlbum;

  public final ImageView mAddVideo;

  public final TextView markLanguage;

  public final TextView name;

  public final TextView nameLl;

  public final RecyclerView recycler;

  public final RecyclerView recyclerDrink;

  public final RecyclerView recyclerGender;

  public final RecyclerView recyclerInterests;

  public final RecyclerView recyclerLanguage;

  public final RecyclerView recyclerSexual;

  public final RecyclerView recyclerShape;

  public final RecyclerView recyclerSmoking;

  public final RecyclerView recyclerStatus;

  public final TextView sexLl;

  public final TextView shapeAverage;

  public final TextView shapeChubby;

  public final TextView shapeLean;

  public final TextView shapeSlender;

  public final TextView sign;

  /**
   * Not looked up by ID: bind fills it by casting the root view itself, so it is the same instance
   * getRoot returns.
   */
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The app's own TitleBar view type; bind's cast requires the title_bar element to be that class
   * or a subclass.
   */
  public final TitleBar titleBar;

  public final TextView tvId;

  public final TextView tvReview;

  public final TextView weight;

  /**
   * Private, so bind is the only way to build a binding; it does no checks itself and relies on
   * bind having rejected every null lookup first.
   */
  private PersonSetBinding(SmartRefreshLayout rootView, TextView age, TextView ageLl,
                           CircularImageView editIcon, ImageView editVideo, TextView education,
                           FrameLayout flProfile, TextView height, ImageView imgOpenCamera,
                           TextView job, LinearLayout llAge, LinearLayout llDrink,
                           LinearLayout llEducation, LinearLayout llHeight, LinearLayout llInterests,
                           LinearLayout llJob, LinearLayout llLust, LinearLayout llName,
                           LinearLayout llPreferredLanguage, LinearLayout llSex, LinearLayout llShape,
                           LinearLayout llSign, LinearLayout llSmoking, LinearLayout llStatus,
                           LinearLayout llWeight, TextView lustLl, ImageView mAddAlbum,
                           ImageView mAddVideo, TextView markLanguage, TextView name, TextView nameLl,
                           RecyclerView recycler, RecyclerView recyclerDrink,
                           RecyclerView recyclerGender, RecyclerView recyclerInterests,
                           RecyclerView recyclerLanguage, RecyclerView recyclerSexual,
                           RecyclerView recyclerShape, RecyclerView recyclerSmoking,
                           RecyclerView recyclerStatus, TextView sexLl, TextView shapeAverage,
                           TextView shapeChubby, TextView shapeLean, TextView shapeSlender,
                           TextView sign, SmartRefreshLayout smartRefreshLayout, TitleBar titleBar,
                           TextView tvId, TextView tvReview, TextView weight) {
    // Plain field assignments; the argument order must match the call at the end of bind exactly,
    // since many neighbouring parameters share a type and a swap would still compile.
    this.rootView = rootView;
    this.age = age;
    this.ageLl = ageLl;
    this.editIcon = editIcon;
    this.editVideo = editVideo;
    this.education = education;
    this.flProfile = flProfile;
    this.height = height;
    this.imgOpenCamera = imgOpenCamera;
    this.job = job;
    this.llAge = llAge;
    this.llDrink = llDrink;
    this.llEducation = llEducation;
    this.llHeight = llHeight;
    this.llInterests = llInterests;
    this.llJob = llJob;
    this.llLust = llLust;
    this.llName = llName;
    this.llPreferredLanguage = llPreferredLanguage;
    this.llSex = llSex;
    this.llShape = llShape;
    this.llSign = llSign;
    this.llSmoking = llSmoking;
    this.llStatus = llStatus;
    this.llWeight = llWeight;
    this.lustLl = lustLl;
    this.mAddAlbum = mAddAlbum;
    this.mAddVideo = mAddVideo;
    this.markLanguage = markLanguage;
    this.name = name;
    this.nameLl = nameLl;
    this.recycler = recycler;
    this.recyclerDrink = recyclerDrink;
    this.recyclerGender = recyclerGender;
    this.recyclerInterests = recyclerInterests;
    this.recyclerLanguage = recyclerLanguage;
    this.recyclerSexual = recyclerSexual;
    this.recyclerShape = recyclerShape;
    this.recyclerSmoking = recyclerSmoking;
    this.recyclerStatus = recyclerStatus;
    this.sexLl = sexLl;
    this.shapeAverage = shapeAverage;
    this.shapeChubby = shapeChubby;
    this.shapeLean = shapeLean;
    this.shapeSlender = shapeSlender;
    this.sign = sign;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.tvId = tvId;
    this.tvReview = tvReview;
    this.weight = weight;
  }

  /**
   * Returns the root under its concrete SmartRefreshLayout type rather than plain View, which the
   * ViewBinding interface allows through a covariant return.
   */
  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is returned unattached; with no
   * parent given, LayoutInflater does not create LayoutParams from the root's layout attributes.
   */
  public static PersonSetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly and a null parent throws NullPointerException.
   */
  public static PersonSetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to that
    // parent without adding the view; the add is then done by hand only when asked.
    View root = inflater.inflate(R.layout.activity_person_set, parent, false);
    if (attachToParent) {
      // This runs before bind, so if bind then throws for a missing view, the root has already
      // been added to parent.
      parent.addView(root);
    }
    // All lookups and their failure handling live in bind, so both inflate paths and callers
    // holding an already-inflated view get the same checks.
    return bind(root);
  }

  /**
   * Each step stores the next resource ID in id, looks the view up below rootView with
   * ViewBindings.findChildViewById, casts it and breaks out of the labelled block on null.
   * Reaching the end builds the binding; breaking out skips that return and falls through to the
   * throw, which reads id.
   */
  public static PersonSetBinding bind(View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // A labelled block rather than a loop: break missingId jumps to the statement after the block,
    // which is the only way control reaches the exception.
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is reported. For example,
      // if ll_sex and weight were both absent, id would still hold R.id.ll_sex when the break
      // happens, and weight would never be checked.
      id = R.id.age;
      // The cast happens before the null check. A view that exists under this ID but has another
      // class throws ClassCastException here instead of the missing-view error.
      TextView age = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.age_ll;
      TextView ageLl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ageLl == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      // A null result passes through the cast unharmed, so only a present view of the wrong class
      // fails at this line.
      CircularImageView editIcon = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.edit_video;
      ImageView editVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editVideo == null) {
        break missingId;
      }

      id = R.id.education;
      TextView education = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (education == null) {
        break missingId;
      }

      id = R.id.flProfile;
      FrameLayout flProfile = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flProfile == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.imgOpenCamera;
      ImageView imgOpenCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOpenCamera == null) {
        break missingId;
      }

      id = R.id.job;
      TextView job = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (job == null) {
        break missingId;
      }

      id = R.id.ll_age;
      LinearLayout llAge = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.ll_drink;
      LinearLayout llDrink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDrink == null) {
        break missingId;
      }

      id = R.id.ll_education;
      LinearLayout llEducation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEducation == null) {
        break missingId;
      }

      id = R.id.ll_height;
      LinearLayout llHeight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.ll_interests;
      LinearLayout llInterests = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInterests == null) {
        break missingId;
      }

      id = R.id.ll_job;
      LinearLayout llJob = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llJob == null) {
        break missingId;
      }

      id = R.id.ll_lust;
      LinearLayout llLust = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLust == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_preferred_language;
      LinearLayout llPreferredLanguage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPreferredLanguage == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_shape;
      LinearLayout llShape = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShape == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.ll_smoking;
      LinearLayout llSmoking = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSmoking == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.lust_ll;
      TextView lustLl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lustLl == null) {
        break missingId;
      }

      id = R.id.mAddAlbum;
      ImageView mAddAlbum = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mAddAlbum == null) {
        break missingId;
      }

      id = R.id.mAddVideo;
      ImageView mAddVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mAddVideo == null) {
        break missingId;
      }

      id = R.id.mark_language;
      TextView markLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (markLanguage == null) {
        break missingId;
      }

      // This ID comes from io.rong.sight.R rather than the app's R, so the layout's name view must
      // carry that library's ID. Switching to R.id.name can resolve to a different integer,
      // and then the lookup fails.
      id = R.id.name;
      // The ID used is R.id.name from the same app R class imported above, like every other lookup
      // in this method.
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_ll;
      TextView nameLl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameLl == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The nine RecyclerView lookups only fetch the views; no adapter or layout manager is
      // attached here.
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerDrink;
      RecyclerView recyclerDrink = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerDrink == null) {
        break missingId;
      }

      id = R.id.recyclerGender;
      RecyclerView recyclerGender = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerGender == null) {
        break missingId;
      }

      id = R.id.recyclerInterests;
      RecyclerView recyclerInterests = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerInterests == null) {
        break missingId;
      }

      id = R.id.recyclerLanguage;
      RecyclerView recyclerLanguage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerLanguage == null) {
        break missingId;
      }

      id = R.id.recyclerSexual;
      RecyclerView recyclerSexual = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerSexual == null) {
        break missingId;
      }

      id = R.id.recyclerShape;
      RecyclerView recyclerShape = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerShape == null) {
        break missingId;
      }

      id = R.id.recyclerSmoking;
      RecyclerView recyclerSmoking = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerSmoking == null) {
        break missingId;
      }

      id = R.id.recyclerStatus;
      RecyclerView recyclerStatus = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerStatus == null) {
        break missingId;
      }

      id = R.id.sex_ll;
      TextView sexLl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sexLl == null) {
        break missingId;
      }

      id = R.id.shapeAverage;
      TextView shapeAverage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shapeAverage == null) {
        break missingId;
      }

      id = R.id.shapeChubby;
      TextView shapeChubby = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shapeChubby == null) {
        break missingId;
      }

      id = R.id.shapeLean;
      TextView shapeLean = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shapeLean == null) {
        break missingId;
      }

      id = R.id.shapeSlender;
      TextView shapeSlender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shapeSlender == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      // Casts rootView itself and leaves id unchanged. A root that is not a SmartRefreshLayout
      // throws ClassCastException here, before title_bar, tvId, tvReview and weight are checked,
      // and never produces the missing-ID message.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.title_bar;
      // Same pattern as the earlier lookups, but with the app's TitleBar as the target type of the
      // cast.
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvReview;
      TextView tvReview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.weight;
      // This is the last lookup; passing its null check means every required view was found.
      TextView weight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The root is cast again and passed as the first argument, next to the smartRefreshLayout
      // local from the earlier cast, so both constructor parameters receive the same object.
      return new PersonSetBinding((SmartRefreshLayout) rootView, age, ageLl, editIcon, editVideo,
          education, flProfile, height, imgOpenCamera, job, llAge, llDrink, llEducation, llHeight,
          llInterests, llJob, llLust, llName, llPreferredLanguage, llSex, llShape, llSign,
          llSmoking, llStatus, llWeight, lustLl, mAddAlbum, mAddVideo, markLanguage, name, nameLl,
          recycler, recyclerDrink, recyclerGender, recyclerInterests, recyclerLanguage,
          recyclerSexual, recyclerShape, recyclerSmoking, recyclerStatus, sexLl, shapeAverage,
          shapeChubby, shapeLean, shapeSlender, sign, smartRefreshLayout, titleBar, tvId, tvReview,
          weight);
    }
    // Only reached through a break, so id holds the ID of the first view that came back null.
    // getResourceName turns it into the full package:type/entry name, for example ending in
    // id/ll_sex. It throws Resources.NotFoundException itself if the ID is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException carrying the resource name, even though
    // nothing here dereferences null. Callers catching a more specific exception type will not see
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

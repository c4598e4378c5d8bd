/*
 * Binds the filter layout under a FrameLayout root. Its children are an outside area, a content
 * column with three RecyclerView lists, an age label with a RangeSeekBar, four section layouts, a
 * VIP section and its text, a confirm button and a result layout. bind resolves the fifteen
 * children strictly in that order and stops at the first id that is absent. Otherwise it passes
 * them all to the private constructor by position. The resulting object never changes, and callers
 * reach every view through its public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;
import it.mirko.rangeseekbar.RangeSeekBar;

/**
 * Views of filter.
 */
public final class FilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so the layout can use any widget class for this id without breaking the
   * lookup or the assignment.
   */
  @NonNull
  public final View outsideArea;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * typeList, genderList and countryList share one type, so nothing at compile time catches them
   * being swapped. Their positions in the constructor call must match the parameter list.
   */
  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final RecyclerView genderList;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final RangeSeekBar ageSeekBar;

  /**
   * The four sections are also all LinearLayout and are matched to fields only by argument
   * position, just like the three lists.
   */
  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final LinearLayout sectionThree;

  @NonNull
  public final LinearLayout sectionFour;

  @NonNull
  public final LinearLayout vipSection;

  @NonNull
  public final TextView vipText;

  /**
   * Bound from the id btn_ok; the field name and the id differ, and bind is the only place that
   * links them.
   */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout resultLayout;

  private FilterBinding(@NonNull FrameLayout rootView, @NonNull View outsideArea, @NonNull LinearLayout contentLayout, @NonNull RecyclerView typeList, @NonNull RecyclerView genderList, @NonNull RecyclerView countryList, @NonNull TextView ageText, @NonNull RangeSeekBar ageSeekBar, @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionTwo, @NonNull LinearLayout sectionThree, @NonNull LinearLayout sectionFour, @NonNull LinearLayout vipSection, @NonNull TextView vipText, @NonNull Button confirmButton, @NonNull LinearLayout resultLayout) {
    this.rootView = rootView;
    this.outsideArea = outsideArea;
    this.contentLayout = contentLayout;
    this.typeList = typeList;
    this.genderList = genderList;
    this.countryList = countryList;
    this.ageText = ageText;
    this.ageSeekBar = ageSeekBar;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.vipSection = vipSection;
    this.vipText = vipText;
    this.confirmButton = confirmButton;
    this.resultLayout = resultLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives the root its layout parameters. Attaching happens only through the addView
    // below, which fails if parent is null.
    View root = inflater.inflate(R.layout.filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Fifteen lookups run in sequence, and the first null ends the block with id set to that
    // lookup. If both age_seek_bar and btn_ok are absent, the message names age_seek_bar, because
    // it is tried first.
    missingId: {
      id = R.id.outside_area;
      View outsideArea = ViewBindings.findChildViewById(rootView, id);
      if (outsideArea == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.type_list;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.gender_list;
      RecyclerView genderList = ViewBindings.findChildViewById(rootView, id);
      if (genderList == null) {
        break missingId;
      }

      id = R.id.country_list;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.age_seek_bar;
      RangeSeekBar ageSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (ageSeekBar == null) {
        break missingId;
      }

      id = R.id.section_one;
      LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.section_two;
      LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.section_three;
      LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = R.id.section_four;
      LinearLayout sectionFour = ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }

      id = R.id.vip_section;
      LinearLayout vipSection = ViewBindings.findChildViewById(rootView, id);
      if (vipSection == null) {
        break missingId;
      }

      // The id is tvVIP in camelCase while its neighbours use snake_case; R.id names must be
      // written exactly as the layout declares them.
      id = R.id.tvVIP;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.result_layout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list. The root cast throws
      // ClassCastException if the top view of the filter layout is not a FrameLayout.
      return new FilterBinding((FrameLayout) rootView, outsideArea, contentLayout, typeList, genderList, countryList, ageText, ageSeekBar, sectionOne, sectionTwo, sectionThree, sectionFour, vipSection, vipText, confirmButton, resultLayout);
    }
    // Built from whichever id was set last before the break, giving the qualified name of the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

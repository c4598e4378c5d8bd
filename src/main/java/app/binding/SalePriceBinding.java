/*
 * Binds a price layout with a LinearLayout root and fifteen children: six LinearLayout sections,
 * seven TextViews for title, header, sub-header, price, detail, note and footer, and two Buttons,
 * cancel and commit. Both inflate overloads create the root and delegate to bind. bind looks up
 * each child by id in field order and constructs the immutable binding. A missing child aborts
 * with a NullPointerException naming its id, so callers get either a complete binding or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of sale_price.
 */
public final class SalePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's descendants by id root_layout, so it is a different view from the
   * private rootView returned by getRoot().
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout subHeaderLayout;

  @NonNull
  public final TextView subHeaderText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout promoLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout linearSalePriceBtn;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button commit;

  /**
   * Private; bind is the only caller and passes the fifteen children in the same order as the
   * fields.
   */
  private SalePriceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull TextView headerText, @NonNull LinearLayout subHeaderLayout, @NonNull TextView subHeaderText, @NonNull TextView priceText, @NonNull LinearLayout detailLayout, @NonNull TextView detailText, @NonNull LinearLayout promoLayout, @NonNull TextView noteText, @NonNull LinearLayout extraLayout, @NonNull TextView footerText, @NonNull LinearLayout linearSalePriceBtn, @NonNull Button cancel, @NonNull Button commit) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.headerText = headerText;
    this.subHeaderLayout = subHeaderLayout;
    this.subHeaderText = subHeaderText;
    this.priceText = priceText;
    this.detailLayout = detailLayout;
    this.detailText = detailText;
    this.promoLayout = promoLayout;
    this.noteText = noteText;
    this.extraLayout = extraLayout;
    this.footerText = footerText;
    this.linearSalePriceBtn = linearSalePriceBtn;
    this.cancel = cancel;
    this.commit = commit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; the root is added to parent afterwards only on request, which then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.sale_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalePriceBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Ids are tried in field order, and the first failure breaks out with id still set to it. If
    // only cancel and commit were absent, the thirteen earlier lookups succeed and cancel is the
    // id named.
    missingId: {
      id = R.id.root_layout;
      // Each result is cast to the declared field type, so a view with a matching id but another
      // class throws ClassCastException instead of reaching the missing-view path.
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.sub_header_layout;
      LinearLayout subHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderLayout == null) {
        break missingId;
      }

      id = R.id.sub_header_text;
      TextView subHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.promo_layout;
      LinearLayout promoLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.linearSalePriceBtn;
      LinearLayout linearSalePriceBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearSalePriceBtn == null) {
        break missingId;
      }

      // cancel and commit are resolved only within this root, so other layouts can use the same
      // ids without clashing here.
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      // All fifteen lookups succeeded; a root that is not a LinearLayout still fails on this cast.
      return new SalePriceBinding((LinearLayout) rootView, rootLayout, titleText, headerText, subHeaderLayout, subHeaderText, priceText, detailLayout, detailText, promoLayout, noteText, extraLayout, footerText, linearSalePriceBtn, cancel, commit);
    }
    // Reached only through a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

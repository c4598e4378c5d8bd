/*
 * Holds typed references to the views of the info layout, under a LinearLayout root. These are
 * header and detail texts, a titled EditText with hint and notice texts, and a footer with a text
 * and a cancel Button. The inflate overloads build the tree from R.layout.info and pass it to
 * bind. bind looks up each child by id in a fixed order and calls the private constructor only
 * when all nine are found, so every public field is non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of info.
 */
public final class InfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView inputTitle;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView inputHint;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Button cancel;

  /**
   * Private, so bind is the only way to create an instance, which is what lets every field be
   * marked NonNull.
   */
  private InfoBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText, @NonNull TextView detailText, @NonNull TextView inputTitle, @NonNull EditText inputField, @NonNull TextView inputHint, @NonNull TextView noticeText, @NonNull LinearLayout footerLayout, @NonNull TextView footerText, @NonNull Button cancel) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.detailText = detailText;
    this.inputTitle = inputTitle;
    this.inputField = inputField;
    this.inputHint = inputHint;
    this.noticeText = noticeText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params and is not
    // attached anywhere; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // id is updated before each lookup, so breaking out of the labeled block leaves it holding the
    // id that failed. When header_text and cancel are both absent, the exception names header_text
    // because it is checked first.
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.input_hint;
      TextView inputHint = ViewBindings.findChildViewById(rootView, id);
      if (inputHint == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The cast assumes the passed view is the LinearLayout root of this layout; a different root
      // type throws ClassCastException here, even after all nine lookups succeeded.
      return new InfoBinding((LinearLayout) rootView, headerText, detailText, inputTitle, inputField, inputHint, noticeText, footerLayout, footerText, cancel);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of R.layout.activity_report, including a text input, a submit
 * button, two SuperRecyclerView lists, a TitleBar and two LinearLayout sections. The inflate
 * overloads inflate that layout and pass the root to bind; callers holding a root can call bind
 * directly. bind finds each required child by id in a fixed order and throws on the first one that
 * is absent. When all are present it builds the instance through the private constructor, so every
 * field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;
import com.live.handsomecall.view.SuperRecyclerView;
import com.live.handsomecall.view.TitleBar;

public final class ReportBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to LinearLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addSuccess;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final EditText reportContent;

  @NonNull
  public final ImageView reportHead;

  @NonNull
  public final TextView reportName;

  @NonNull
  public final TextView reportNameHead;

  @NonNull
  public final LinearLayout reportNormal;

  /**
   * Found under R.id.report_select. It is a separate list from superRecycler below, which uses
   * R.id.super_recycler, though both share the SuperRecyclerView type.
   */
  @NonNull
  public final SuperRecyclerView reportSelect;

  @NonNull
  public final LinearLayout reportSuccess;

  @NonNull
  public final SuperRecyclerView superRecycler;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private so only bind creates instances. Several adjacent parameters share a type, such as the
   * TextView, LinearLayout and SuperRecyclerView pairs, so bind's argument order must match this
   * list exactly.
   */
  private ReportBinding(@NonNull LinearLayout rootView, @NonNull TextView addSuccess,
      @NonNull Button btnSubmit, @NonNull ImageView pic, @NonNull EditText reportContent,
      @NonNull ImageView reportHead, @NonNull TextView reportName, @NonNull TextView reportNameHead,
      @NonNull LinearLayout reportNormal, @NonNull SuperRecyclerView reportSelect,
      @NonNull LinearLayout reportSuccess, @NonNull SuperRecyclerView superRecycler,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addSuccess = addSuccess;
    this.btnSubmit = btnSubmit;
    this.pic = pic;
    this.reportContent = reportContent;
    this.reportHead = reportHead;
    this.reportName = reportName;
    this.reportNameHead = reportNameHead;
    this.reportNormal = reportNormal;
    this.reportSelect = reportSelect;
    this.reportSuccess = reportSuccess;
    this.superRecycler = superRecycler;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attachToParent is true, so parent only supplies layout params.
    // Attaching is done next, and then parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. For example,
    // if report_content is absent, add_success, btn_submit and pic were found, the later ids are
    // never tried, and the message names report_content.
    missingId: {
      id = R.id.add_success;
      TextView addSuccess = ViewBindings.findChildViewById(rootView, id);
      if (addSuccess == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.report_content;
      // Declared as EditText, so the element under this id in the layout must be an EditText or a
      // subclass, otherwise the assignment throws a ClassCastException.
      EditText reportContent = ViewBindings.findChildViewById(rootView, id);
      if (reportContent == null) {
        break missingId;
      }

      id = R.id.report_head;
      ImageView reportHead = ViewBindings.findChildViewById(rootView, id);
      if (reportHead == null) {
        break missingId;
      }

      id = R.id.report_name;
      TextView reportName = ViewBindings.findChildViewById(rootView, id);
      if (reportName == null) {
        break missingId;
      }

      id = R.id.report_name_head;
      TextView reportNameHead = ViewBindings.findChildViewById(rootView, id);
      if (reportNameHead == null) {
        break missingId;
      }

      id = R.id.report_normal;
      LinearLayout reportNormal = ViewBindings.findChildViewById(rootView, id);
      if (reportNormal == null) {
        break missingId;
      }

      id = R.id.report_select;
      SuperRecyclerView reportSelect = ViewBindings.findChildViewById(rootView, id);
      if (reportSelect == null) {
        break missingId;
      }

      id = R.id.report_success;
      LinearLayout reportSuccess = ViewBindings.findChildViewById(rootView, id);
      if (reportSuccess == null) {
        break missingId;
      }

      // The second SuperRecyclerView lookup. Each of the two ids must be present on its own for
      // bind to succeed.
      id = R.id.super_recycler;
      SuperRecyclerView superRecycler = ViewBindings.findChildViewById(rootView, id);
      if (superRecycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded. The cast needs a LinearLayout root, and the
      // argument order follows the constructor's parameters.
      return new ReportBinding((LinearLayout) rootView, addSuccess, btnSubmit, pic, reportContent,
          reportHead, reportName, reportNameHead, reportNormal, reportSelect, reportSuccess,
          superRecycler, titleBar);
    }
    // getResourceName turns the int id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to ten required views of the dialog_report layout under a ConstraintLayout
 * root. inflate creates the layout and feeds it to bind, and bind can also wrap a root that
 * already exists. bind tries the ten ids in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. A binding it returns therefore has no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;
import com.live.handsomecall.view.SuperRecyclerView;

/** ViewBinding for {@code dialog_report.xml}. */
public final class ReportDialogBinding implements ViewBinding {
  /**
   * Not looked up: it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addSuccess;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView mTvReportX;

  @NonNull
  public final ImageView reportHead;

  @NonNull
  public final TextView reportName;

  @NonNull
  public final TextView reportNameHead;

  @NonNull
  public final LinearLayout reportNormal;

  @NonNull
  public final SuperRecyclerView reportSelect;

  @NonNull
  public final LinearLayout reportSuccess;

  private ReportDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addSuccess,
      @NonNull Button btnBack, @NonNull Button btnSubmit, @NonNull TextView mTvReportX,
      @NonNull ImageView reportHead, @NonNull TextView reportName,
      @NonNull TextView reportNameHead, @NonNull LinearLayout reportNormal,
      @NonNull SuperRecyclerView reportSelect, @NonNull LinearLayout reportSuccess) {
    this.rootView = rootView;
    this.addSuccess = addSuccess;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.mTvReportX = mTvReportX;
    this.reportHead = reportHead;
    this.reportName = reportName;
    this.reportNameHead = reportNameHead;
    this.reportNormal = reportNormal;
    this.reportSelect = reportSelect;
    this.reportSuccess = reportSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false), which creates the view with no parent and
   * attaches nothing.
   */
  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind needs, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the exception path reports the id that was being searched
    // for.
    int id;
    // Every failed check jumps past the return to the lines after this block.
    missingId: {
      id = R.id.add_success;
      TextView addSuccess = ViewBindings.findChildViewById(rootView, id);
      if (addSuccess == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.mTvReportX;
      TextView mTvReportX = ViewBindings.findChildViewById(rootView, id);
      if (mTvReportX == null) {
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

      // Reached only after all ten lookups succeed. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ReportDialogBinding((ConstraintLayout) rootView, addSuccess, btnBack, btnSubmit,
          mTvReportX, reportHead, reportName, reportNameHead, reportNormal, reportSelect,
          reportSuccess);
    }
    // For example, with report_select absent, the checks for the first eight ids pass, id is
    // R.id.report_select, and the message ends with "id/report_select".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

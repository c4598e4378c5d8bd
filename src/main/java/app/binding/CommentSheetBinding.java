/*
 * Binds comment_sheet, a LinearLayout holding four TextView rows: edit, delete, copy and report.
 * inflate builds the layout and calls bind, which resolves the rows in that order. bind returns a
 * binding only if all four rows exist; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of comment_sheet.
 */
public final class CommentSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editRow;

  @NonNull
  public final TextView deleteRow;

  @NonNull
  public final TextView copyRow;

  @NonNull
  public final TextView reportRow;

  /**
   * Private; bind is the only caller, and it passes only non-null rows.
   */
  private CommentSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView editRow, @NonNull TextView deleteRow, @NonNull TextView copyRow, @NonNull TextView reportRow) {
    this.rootView = rootView;
    this.editRow = editRow;
    this.deleteRow = deleteRow;
    this.copyRow = copyRow;
    this.reportRow = reportRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation; the root is attached to it only when
   * attachToParent is true.
   */
  @NonNull
  public static CommentSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentSheetBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The order decides the reported id: if delete_row and report_row are both absent, only
    // delete_row is reported.
    missingId: {
      id = R.id.edit_row;
      TextView editRow = ViewBindings.findChildViewById(rootView, id);
      if (editRow == null) {
        break missingId;
      }

      id = R.id.delete_row;
      TextView deleteRow = ViewBindings.findChildViewById(rootView, id);
      if (deleteRow == null) {
        break missingId;
      }

      id = R.id.copy_row;
      TextView copyRow = ViewBindings.findChildViewById(rootView, id);
      if (copyRow == null) {
        break missingId;
      }

      id = R.id.report_row;
      TextView reportRow = ViewBindings.findChildViewById(rootView, id);
      if (reportRow == null) {
        break missingId;
      }

      // All four rows were found; the root must be a LinearLayout for this cast.
      return new CommentSheetBinding((LinearLayout) rootView, editRow, deleteRow, copyRow, reportRow);
    }
    // The numeric id kept from the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

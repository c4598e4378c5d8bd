/*
 * Gives typed access to the rank screen's views: a help button, a grade icon, name and experience
 * text, an expiry row with a progress bar and date, and a list. Both inflate overloads build
 * activity_rank_topup and pass the root to bind. bind looks up each view by id in a fixed order,
 * then either builds an immutable instance or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of activity_rank_topup.
 */
public final class ActivityRankTopupBinding implements ViewBinding {
  /**
   * The root as cast in bind; getRoot returns it typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final ImageView iconGrade;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final LinearLayout linearExpire;

  @NonNull
  public final ProgressBar progressExpire;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so an instance exists only after bind has found every view non-null.
   */
  private ActivityRankTopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnHelp, @NonNull ImageView iconGrade, @NonNull TextView tvName, @NonNull TextView tvExp, @NonNull LinearLayout linearExpire, @NonNull ProgressBar progressExpire, @NonNull TextView tvExpireDate, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.iconGrade = iconGrade;
    this.tvName = tvName;
    this.tvExp = tvExp;
    this.linearExpire = linearExpire;
    this.progressExpire = progressExpire;
    this.tvExpireDate = tvExpireDate;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root still gets layout params
   * that fit that parent; addView attaches it only on request. With a null parent the root has no
   * parent layout params.
   */
  @NonNull
  public static ActivityRankTopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rank_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankTopupBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each step stores its id before searching, so after a break the id variable holds exactly the
    // view that failed. Checks run top to bottom and stop at the first null.
    missingId: {
      id = R.id.btn_help;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.icon_grade;
      ImageView iconGrade = ViewBindings.findChildViewById(rootView, id);
      if (iconGrade == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.linear_expire;
      LinearLayout linearExpire = ViewBindings.findChildViewById(rootView, id);
      if (linearExpire == null) {
        break missingId;
      }

      id = R.id.progress_expire;
      ProgressBar progressExpire = ViewBindings.findChildViewById(rootView, id);
      if (progressExpire == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the layout root to be a
      // LinearLayout, otherwise a ClassCastException is thrown here.
      return new ActivityRankTopupBinding((LinearLayout) rootView, btnHelp, iconGrade, tvName, tvExp, linearExpire, progressExpire, tvExpireDate, recyclerView);
    }
    // Example: if tv_exp and recycler_view are both absent, id still holds R.id.tv_exp, so only
    // tv_exp's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the search screen's views: an input field with a search button, a history section with a
 * clear button and list, a result list, and an empty-state text. inflate builds activity_search
 * and passes the root to bind. bind resolves the seven views in order and fails fast, naming the
 * first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;
import com.live.handsomecall.view.SuperRecyclerView;

/**
 * Views of activity_search.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ImageView btnClearHistory;

  @NonNull
  public final RecyclerView historyList;

  /**
   * A SuperRecyclerView rather than a plain RecyclerView, so callers get that class's own API for
   * the results.
   */
  @NonNull
  public final SuperRecyclerView resultList;

  @NonNull
  public final TextView emptyView;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput, @NonNull TextView searchButton, @NonNull LinearLayout historyLayout, @NonNull ImageView btnClearHistory, @NonNull RecyclerView historyList, @NonNull SuperRecyclerView resultList, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.historyLayout = historyLayout;
    this.btnClearHistory = btnClearHistory;
    this.historyList = historyList;
    this.resultList = resultList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching gives the root layout params sized for that
   * parent; it joins the parent only when attachToParent is true.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // A labelled block: any null lookup breaks out to the shared error path below, and full
    // success returns from inside the block.
    missingId: {
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchButton;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      // The clear-history button is found under the id btn_btn, not under a name matching the
      // field; renaming that id in the layout requires changing this line.
      id = R.id.btn_btn;
      ImageView btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.result_list;
      SuperRecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivitySearchBinding((LinearLayout) rootView, searchInput, searchButton, historyLayout, btnClearHistory, historyList, resultList, emptyView);
    }
    // Example: if search_input resolves but searchButton does not, id equals R.id.searchButton
    // here, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

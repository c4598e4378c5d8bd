/*
 * Wraps an inflated list screen so callers reach its empty-state section, error text, list view
 * and title bar through typed fields instead of repeated id lookups. Both inflate overloads
 * inflate the layout and hand the result to bind, which looks up the four required children in a
 * fixed order and builds the immutable holder only when all are present. The included empty-state
 * section is wrapped by passing its view to EmptyLayoutBinding.bind. A missing child ends binding
 * with an exception naming its id.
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
import com.live.handsomecall.view.SuperRecyclerView;
import com.live.handsomecall.view.TitleBar;

public final class BaseListActivityBinding implements ViewBinding {
  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return this.root;
  }
  @NonNull
  public final EmptyLayoutBinding emptyLayout;
  @NonNull
  public final TextView errorText;
  @NonNull
  public final SuperRecyclerView recyclerView;
  @NonNull
  public final TitleBar titleBar;
  private final LinearLayout root;

  private BaseListActivityBinding(@NonNull final LinearLayout root,
      @NonNull final EmptyLayoutBinding emptyLayout, @NonNull final TextView errorText,
      @NonNull final SuperRecyclerView recyclerView, @NonNull final TitleBar titleBar) {
    this.root = root;
    this.emptyLayout = emptyLayout;
    this.errorText = errorText;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static BaseListActivityBinding bind(@NonNull final View rootView) {
    // i always holds the id currently being looked up, so when any check fails it still names the
    // view that was not found.
    int i = R.id.layout_empty;
    final View layoutEmpty = ViewBindings.findChildViewById(rootView, i);
    if (layoutEmpty != null) {
      final EmptyLayoutBinding emptyLayout = EmptyLayoutBinding.bind(layoutEmpty);
      i = R.id.mTvError;
      final TextView errorText = ViewBindings.findChildViewById(rootView, i);
      if (errorText != null) {
        i = R.id.super_recycler_view;
        final SuperRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, i);
        if (recyclerView != null) {
          i = R.id.title_bar;
          final TitleBar titleBar = ViewBindings.findChildViewById(rootView, i);
          if (titleBar != null) {
            return new BaseListActivityBinding((LinearLayout) rootView, emptyLayout, errorText,
                recyclerView, titleBar);
          }
        }
      }
    }
    // Reached only when a lookup returned null, for example a layout lacking mTvError gives a
    // message ending in id/mTvError.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  @NonNull
  public static BaseListActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching;
    // attaching is then done manually, so attachToParent true with a null parent fails at addView.
    final View view = inflater.inflate(R.layout.base_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

}

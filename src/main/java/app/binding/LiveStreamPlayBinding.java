/*
 * Binds activity_live_stream_play, whose FrameLayout root holds a view with id content, and wraps
 * that view in an ItemLiveViewStreamWatchBinding. inflate creates the tree, and bind finds the
 * content view, then hands it to the nested binding's bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * View binding for activity_live_stream_play: the viewer live room, whose whole screen is the included item_live_view_stream_watch layout.
 */
public final class LiveStreamPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The nested binding; its views are reached as content plus its own fields rather than directly
   * here.
   */
  @NonNull
  public final ItemLiveViewStreamWatchBinding content;

  private LiveStreamPlayBinding(@NonNull FrameLayout rootView, @NonNull ItemLiveViewStreamWatchBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation keeps the result as the layout root; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_live_stream_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamPlayBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Only the content view's presence is checked here; errors in binding its children come from
      // ItemLiveViewStreamWatchBinding.bind and propagate unchanged.
      ItemLiveViewStreamWatchBinding bindcontent = ItemLiveViewStreamWatchBinding.bind(content);

      return new LiveStreamPlayBinding((FrameLayout) rootView, bindcontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

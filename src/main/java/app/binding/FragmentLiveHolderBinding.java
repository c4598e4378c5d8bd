/*
 * Resolves the four child views of the fragment_live_holder layout under a FrameLayout root: a
 * cover image, two text views and a button. inflate creates the tree from the layout and passes
 * its root to bind. bind can also be called on an already inflated view. It checks the ids in a
 * fixed order, throws NullPointerException naming the first missing one, and otherwise returns a
 * binding whose fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of fragment_live_holder: a live room among the PlayPlay clips, with its cover and a button into the room.
 */
public final class FragmentLiveHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView topicText;

  @NonNull
  public final Button watchButton;

  private FragmentLiveHolderBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverImage, @NonNull TextView nameText, @NonNull TextView topicText, @NonNull Button watchButton) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.topicText = topicText;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is the same as passing no parent and false, so the result has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false to the inflater while still giving the parent lets the root take the parent's
    // layout params. The explicit addView then attaches it only on request, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_live_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveHolderBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Lookups run in the order cover_image, name_text, topic_text, watch_button. Because id is
    // reassigned before each lookup, the exception after the block always names the first one that
    // was absent.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.topic_text;
      TextView topicText = ViewBindings.findChildViewById(rootView, id);
      if (topicText == null) {
        break missingId;
      }

      id = R.id.watch_button;
      // The lookup is generic, so the result is assigned as a Button without a cast here.
      Button watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a FrameLayout.
      return new FragmentLiveHolderBinding((FrameLayout) rootView, coverImage, nameText, topicText, watchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

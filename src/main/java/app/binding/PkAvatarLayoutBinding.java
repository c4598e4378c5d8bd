/*
 * Holds typed references to the two avatar image views of the layout_pk_avatar layout. inflate
 * creates the layout and hands its root to bind, which checks avatar_me and then avatar_other
 * before constructing the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of the included layout_pk_avatar layout: both PK hosts' avatars.
 */
public final class PkAvatarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarMe;

  @NonNull
  public final ImageView avatarOther;

  private PkAvatarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarMe, @NonNull ImageView avatarOther) {
    this.rootView = rootView;
    this.avatarMe = avatarMe;
    this.avatarOther = avatarOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root. When
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pk_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkAvatarLayoutBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // If avatar_me is missing, the break leaves id at R.id.avatar_me and avatar_other is never
    // searched. If only avatar_other is missing, id is R.id.avatar_other.
    missingId: {
      id = R.id.avatar_me;
      ImageView avatarMe = ViewBindings.findChildViewById(rootView, id);
      if (avatarMe == null) {
        break missingId;
      }

      id = R.id.avatar_other;
      ImageView avatarOther = ViewBindings.findChildViewById(rootView, id);
      if (avatarOther == null) {
        break missingId;
      }

      return new PkAvatarLayoutBinding((LinearLayout) rootView, avatarMe, avatarOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

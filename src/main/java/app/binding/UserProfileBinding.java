/*
 * Inflates or wraps the fragment_user_profile layout and binds sixteen child views. These run from
 * the avatar and text fields to the follow, chat, call, edit and add buttons, the profile
 * TabLayout and the tab FrameLayout. bind looks the ids up from one array and, if every one is
 * found, passes the views to the constructor as a parallel array that it unpacks by position.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.live.handsomecall.R;

/**
 * Views of fragment_user_profile, the body of a user's profile.
 */
public final class UserProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final LinearLayout layoutOther;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final LinearLayout layoutOwn;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnAddClip;

  @NonNull
  public final Button btnAddPhoto;

  @NonNull
  public final TabLayout tabProfile;

  @NonNull
  public final FrameLayout layoutTab;

  /**
   * v must hold the views in the same order as the ids array in bind: index 0 is the avatar and
   * index 15 the tab frame. A mismatched order either fails with ClassCastException or, where two
   * slots share a type, silently binds the wrong view; swapping indexes 2 and 3 puts the id text
   * in tvName.
   */
  private UserProfileBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.imgAvatar = (ImageView) v[0];
    this.tvLive = (TextView) v[1];
    this.tvName = (TextView) v[2];
    this.tvUserId = (TextView) v[3];
    this.tvDescribe = (TextView) v[4];
    this.tvFans = (TextView) v[5];
    this.layoutOther = (LinearLayout) v[6];
    this.btnFollow = (Button) v[7];
    this.btnChat = (Button) v[8];
    this.btnCall = (Button) v[9];
    this.layoutOwn = (LinearLayout) v[10];
    this.btnEdit = (Button) v[11];
    this.btnAddClip = (Button) v[12];
    this.btnAddPhoto = (Button) v[13];
    this.tabProfile = (TabLayout) v[14];
    this.layoutTab = (FrameLayout) v[15];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // Sixteen ids, one per constructor slot; adding a view means adding its id here and its cast
    // in the constructor at the same index.
    int[] ids = {R.id.img_profile_avatar, R.id.tv_profile_live, R.id.tv_profile_name, R.id.tv_profile_id,
        R.id.tv_profile_describe, R.id.tv_profile_fans, R.id.layout_profile_other, R.id.btn_profile_follow,
        R.id.btn_profile_chat, R.id.btn_profile_call, R.id.layout_profile_own, R.id.btn_profile_edit,
        R.id.btn_profile_add_clip, R.id.btn_profile_add_photo, R.id.tab_profile, R.id.layout_profile_tab};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Fails fast: the loop throws at the first null, so a later missing id is never looked up or
      // reported.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The first view that is missing is named in the exception.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Reached only when all sixteen lookups succeeded; the cast requires the root to be a
    // LinearLayout.
    return new UserProfileBinding((LinearLayout) rootView, views);
  }
}

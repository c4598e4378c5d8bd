/*
 * Binds the fragment_message_main layout, a LinearLayout root with a TitleBar, a top LinearLayout,
 * five image views and a ViewPager2, to public final fields. The one-argument inflate delegates
 * with a null parent, and the three-argument inflate inflates and optionally attaches. Both finish
 * in bind, which fetches each child by id, stops at the first absent one, and only then builds the
 * instance through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageMainFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout so callers get the
   * concrete root type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteCall;

  @NonNull
  public final ImageView imgMessageCall;

  @NonNull
  public final ImageView imgMessageChat;

  @NonNull
  public final ImageView ivBtnCancel;

  @NonNull
  public final ImageView ivBtnMore;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final ViewPager2 mainViewPager;

  @NonNull
  public final TitleBar titleBar;

  private MessageMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteCall, @NonNull ImageView imgMessageCall,
      @NonNull ImageView imgMessageChat, @NonNull ImageView ivBtnCancel,
      @NonNull ImageView ivBtnMore, @NonNull LinearLayout linearTop,
      @NonNull ViewPager2 mainViewPager, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.deleteCall = deleteCall;
    this.imgMessageCall = imgMessageCall;
    this.imgMessageChat = imgMessageChat;
    this.ivBtnCancel = ivBtnCancel;
    this.ivBtnMore = ivBtnMore;
    this.linearTop = linearTop;
    this.mainViewPager = mainViewPager;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no layout parameters from the inflater;
    // whoever adds it to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_main, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageMainFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    missingId: {
      // Lookups follow this sequence, so with several ids absent only the earliest one appears in
      // the message, starting with deleteCall.
      id = R.id.deleteCall;
      ImageView deleteCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteCall == null) {
        break missingId;
      }

      id = R.id.imgMessageCall;
      ImageView imgMessageCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMessageCall == null) {
        break missingId;
      }

      id = R.id.imgMessageChat;
      ImageView imgMessageChat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMessageChat == null) {
        break missingId;
      }

      id = R.id.ivBtnCancel;
      ImageView ivBtnCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBtnCancel == null) {
        break missingId;
      }

      id = R.id.ivBtnMore;
      ImageView ivBtnMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBtnMore == null) {
        break missingId;
      }

      id = R.id.linearTop;
      LinearLayout linearTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.mainViewPager;
      ViewPager2 mainViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The cast to TitleBar requires the view under R.id.title_bar to be that class or a
      // subclass. Any other class fails with ClassCastException, not the missing-view error.
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. rootView is cast to LinearLayout here, the
      // last point where a wrong root class would fail.
      return new MessageMainFragmentBinding((LinearLayout) rootView, deleteCall, imgMessageCall,
          imgMessageChat, ivBtnCancel, ivBtnMore, linearTop, mainViewPager, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

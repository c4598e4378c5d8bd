/*
 * Binds the new-user start dialog, whose root is a ConstraintLayout, to thirteen typed view fields
 * covering age and gender labels, selectors, a card, an OK button and a title. Callers use an
 * inflate overload, which inflates the layout and passes the root view to bind, or call bind on an
 * already inflated view. bind resolves each child by id in a fixed sequence; each success nests
 * the next lookup, and the constructor runs only at the innermost level. If any id is missing, the
 * exception names the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

public final class DialogStartUserNewBinding implements ViewBinding {
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return this.root;
  }
  @NonNull
  public final TextView ageText;
  @NonNull
  public final Button okButton;
  /**
   * Bound from the cardView3 id; the field name and the id differ, so searches by one will not
   * find the other.
   */
  @NonNull
  public final CardView cardView;
  @NonNull
  public final TextView genderText;
  @NonNull
  public final LinearLayout ageLayout;
  @NonNull
  public final LinearLayout genderLayout;
  @NonNull
  public final LinearLayout ageSelectLayout;
  @NonNull
  public final LinearLayout femaleLayout;
  @NonNull
  public final LinearLayout genderSelectLayout;
  @NonNull
  public final LinearLayout maleLayout;
  @NonNull
  public final TextView boyText;
  @NonNull
  public final TextView girlText;
  @NonNull
  public final TextView titleText;
  private final ConstraintLayout root;

  private DialogStartUserNewBinding(@NonNull final ConstraintLayout root,
      @NonNull final TextView ageText, @NonNull final Button okButton,
      @NonNull final CardView cardView,
      @NonNull final TextView genderText, @NonNull final LinearLayout ageLayout,
      @NonNull final LinearLayout genderLayout, @NonNull final LinearLayout ageSelectLayout,
      @NonNull final LinearLayout femaleLayout, @NonNull final LinearLayout genderSelectLayout,
      @NonNull final LinearLayout maleLayout, @NonNull final TextView boyText,
      @NonNull final TextView girlText, @NonNull final TextView titleText) {
    this.root = root;
    this.ageText = ageText;
    this.okButton = okButton;
    this.cardView = cardView;
    this.genderText = genderText;
    this.ageLayout = ageLayout;
    this.genderLayout = genderLayout;
    this.ageSelectLayout = ageSelectLayout;
    this.femaleLayout = femaleLayout;
    this.genderSelectLayout = genderSelectLayout;
    this.maleLayout = maleLayout;
    this.boyText = boyText;
    this.girlText = girlText;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogStartUserNewBinding bind(@NonNull final View rootView) {
    // The lookup order here decides which id gets reported when several are missing, for example
    // with both gender and tvBoy absent, only gender appears in the error because the chain stops
    // there.
    int i = R.id.age;
    final TextView ageText = ViewBindings.findChildViewById(rootView, i);
    if (ageText != null) {
      i = R.id.btn_ok;
      final Button okButton = ViewBindings.findChildViewById(rootView, i);
      if (okButton != null) {
        i = R.id.cardView3;
        final CardView cardView = ViewBindings.findChildViewById(rootView, i);
        if (cardView != null) {
          i = R.id.gender;
          final TextView genderText = ViewBindings.findChildViewById(rootView, i);
          if (genderText != null) {
            i = R.id.linearAge;
            final LinearLayout ageLayout = ViewBindings.findChildViewById(rootView, i);
            if (ageLayout != null) {
              i = R.id.linearGender;
              final LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, i);
              if (genderLayout != null) {
                i = R.id.ll_age;
                final LinearLayout ageSelectLayout = ViewBindings.findChildViewById(rootView, i);
                if (ageSelectLayout != null) {
                  i = R.id.ll_female;
                  final LinearLayout femaleLayout = ViewBindings.findChildViewById(rootView, i);
                  if (femaleLayout != null) {
                    i = R.id.llGender;
                    final LinearLayout genderSelectLayout = ViewBindings.findChildViewById(rootView, i);
                    if (genderSelectLayout != null) {
                      i = R.id.ll_male;
                      final LinearLayout maleLayout = ViewBindings.findChildViewById(rootView, i);
                      if (maleLayout != null) {
                        // title is looked up before tvBoy and tvGirl, yet it is passed last to the
                        // constructor; the three share the type TextView, so reordering these
                        // arguments would compile but put views in the wrong fields.
                        i = R.id.title;
                        final TextView titleText = ViewBindings.findChildViewById(rootView, i);
                        if (titleText != null) {
                          i = R.id.tvBoy;
                          final TextView boyText = ViewBindings.findChildViewById(rootView, i);
                          if (boyText != null) {
                            i = R.id.tvGirl;
                            final TextView girlText = ViewBindings.findChildViewById(rootView, i);
                            if (girlText != null) {
                              // The unchecked cast requires the layout's top element to be a
                              // ConstraintLayout; any other root type throws ClassCastException.
                              return new DialogStartUserNewBinding((ConstraintLayout) rootView, ageText, okButton, cardView, genderText, ageLayout, genderLayout, ageSelectLayout, femaleLayout, genderSelectLayout, maleLayout, boyText, girlText, titleText);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only reached after a null lookup, since every successful path returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  @NonNull
  public static DialogStartUserNewBinding inflate(@NonNull final LayoutInflater inflater) {
    // Convenience overload with no parent, so the inflated root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartUserNewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches; addView runs only when requested, so attachToParent true with a
    // null parent throws at addView.
    final View view = inflater.inflate(R.layout.dialog_start_user_new, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

}

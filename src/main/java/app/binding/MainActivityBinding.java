/*
 * Binds the main screen, whose root is a FrameLayout, to twenty-seven typed views: a drawer, an
 * empty-state layout, the fragment container, five numbered tab slots with matching images and
 * texts, two badge counters, two recycler lists, a swipe-refresh wrapper and several layouts.
 * inflate creates the view tree and calls bind, which runs one id lookup per field in a deep
 * nested chain and calls the constructor only at the innermost point. The first null lookup ends
 * the chain and is turned into an exception naming that id. Every field is final and set once, so
 * the holder never changes after binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

public final class MainActivityBinding implements ViewBinding {
  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return this.root;
  }
  /**
   * Filled from the drawerLayoutAvatar id, not from an id matching the field name.
   */
  @NonNull
  public final DrawerLayout drawerLayout;
  @NonNull
  public final LinearLayout emptyLayout;
  @NonNull
  public final FrameLayout fragmentContainer;
  /**
   * Filled from frameLayout5; fragmentContainer is a different FrameLayout with its own id.
   */
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final ImageView image1;
  @NonNull
  public final ImageView image2;
  @NonNull
  public final ImageView image3;
  @NonNull
  public final ImageView image4;
  @NonNull
  public final ImageView image5;
  @NonNull
  public final ConstraintLayout moreLayout;
  @NonNull
  public final LinearLayout beerFollowLayout;
  @NonNull
  public final LinearLayout beerRecommendedLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final RecyclerView popRecyclerView;
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull
  public final LinearLayout tab1;
  @NonNull
  public final LinearLayout tab2;
  @NonNull
  public final LinearLayout tab3;
  @NonNull
  public final LinearLayout tab4;
  @NonNull
  public final LinearLayout tab5;
  /**
   * Bound from the plain text id, while text2 to text5 use ids text2 to text5, so only the first
   * of the five breaks the naming pattern.
   */
  @NonNull
  public final TextView text1;
  @NonNull
  public final TextView text2;
  @NonNull
  public final TextView text3;
  @NonNull
  public final TextView text4;
  @NonNull
  public final TextView text5;
  /**
   * Of the five slots, only 2 and 4 have a badge text field; slots 1, 3 and 5 have no such view
   * here.
   */
  @NonNull
  public final TextView bottomNum2Text;
  @NonNull
  public final TextView bottomNum4Text;
  private final FrameLayout root;

  /**
   * The twenty-eight parameters are positional and many share a type, five ImageViews, five
   * TextViews plus two more, so arguments in the wrong order compile but bind views to the wrong
   * fields.
   */
  private MainActivityBinding(@NonNull final FrameLayout root,
      @NonNull final DrawerLayout drawerLayout, @NonNull final LinearLayout emptyLayout,
      @NonNull final FrameLayout fragmentContainer, @NonNull final FrameLayout frameLayout,
      @NonNull final ImageView image1, @NonNull final ImageView image2,
      @NonNull final ImageView image3, @NonNull final ImageView image4,
      @NonNull final ImageView image5, @NonNull final ConstraintLayout moreLayout,
      @NonNull final LinearLayout beerFollowLayout,
      @NonNull final LinearLayout beerRecommendedLayout, @NonNull final RecyclerView recyclerView,
      @NonNull final RecyclerView popRecyclerView,
      @NonNull final SwipeRefreshLayout swipeRefreshLayout, @NonNull final LinearLayout tab1,
      @NonNull final LinearLayout tab2, @NonNull final LinearLayout tab3,
      @NonNull final LinearLayout tab4, @NonNull final LinearLayout tab5,
      @NonNull final TextView text1, @NonNull final TextView text2, @NonNull final TextView text3,
      @NonNull final TextView text4, @NonNull final TextView text5,
      @NonNull final TextView bottomNum2Text, @NonNull final TextView bottomNum4Text) {
    this.root = root;
    this.drawerLayout = drawerLayout;
    this.emptyLayout = emptyLayout;
    this.fragmentContainer = fragmentContainer;
    this.frameLayout = frameLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.moreLayout = moreLayout;
    this.beerFollowLayout = beerFollowLayout;
    this.beerRecommendedLayout = beerRecommendedLayout;
    this.recyclerView = recyclerView;
    this.popRecyclerView = popRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.bottomNum2Text = bottomNum2Text;
    this.bottomNum4Text = bottomNum4Text;
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull final View rootView) {
    // The lookups follow the same sequence as the constructor parameters; keeping these in step is
    // what lets the final call pass the locals straight through.
    int i = R.id.drawerLayoutAvatar;
    final DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, i);
    if (drawerLayout != null) {
      i = R.id.empty;
      final LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, i);
      if (emptyLayout != null) {
        i = R.id.fragment_container;
        final FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, i);
        if (fragmentContainer != null) {
          i = R.id.frameLayout5;
          final FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, i);
          if (frameLayout != null) {
            i = R.id.image_1;
            final ImageView image1 = ViewBindings.findChildViewById(rootView, i);
            if (image1 != null) {
              i = R.id.image_2;
              final ImageView image2 = ViewBindings.findChildViewById(rootView, i);
              if (image2 != null) {
                i = R.id.image_3;
                final ImageView image3 = ViewBindings.findChildViewById(rootView, i);
                if (image3 != null) {
                  i = R.id.image_4;
                  final ImageView image4 = ViewBindings.findChildViewById(rootView, i);
                  if (image4 != null) {
                    i = R.id.image_5;
                    final ImageView image5 = ViewBindings.findChildViewById(rootView, i);
                    if (image5 != null) {
                      i = R.id.layoutMore;
                      final ConstraintLayout moreLayout = ViewBindings.findChildViewById(rootView, i);
                      if (moreLayout != null) {
                        i = R.id.llBeerFollow;
                        final LinearLayout beerFollowLayout = ViewBindings.findChildViewById(rootView, i);
                        if (beerFollowLayout != null) {
                          // The id is spelled llBeerReCommended with a capital C, and the lookup
                          // must match that spelling exactly.
                          i = R.id.llBeerReCommended;
                          final LinearLayout beerRecommendedLayout = ViewBindings.findChildViewById(rootView, i);
                          if (beerRecommendedLayout != null) {
                            i = R.id.recyclerView;
                            final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, i);
                            if (recyclerView != null) {
                              i = R.id.recyclerViewPop;
                              final RecyclerView popRecyclerView = ViewBindings.findChildViewById(rootView, i);
                              if (popRecyclerView != null) {
                                i = R.id.swipeRefreshLayout;
                                final SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, i);
                                if (swipeRefreshLayout != null) {
                                  i = R.id.tab_1;
                                  final LinearLayout tab1 = ViewBindings.findChildViewById(rootView, i);
                                  if (tab1 != null) {
                                    i = R.id.tab_2;
                                    final LinearLayout tab2 = ViewBindings.findChildViewById(rootView, i);
                                    if (tab2 != null) {
                                      i = R.id.tab_3;
                                      final LinearLayout tab3 = ViewBindings.findChildViewById(rootView, i);
                                      if (tab3 != null) {
                                        i = R.id.tab_4;
                                        final LinearLayout tab4 = ViewBindings.findChildViewById(rootView, i);
                                        if (tab4 != null) {
                                          i = R.id.tab_5;
                                          final LinearLayout tab5 = ViewBindings.findChildViewById(rootView, i);
                                          if (tab5 != null) {
                                            // i now moves from the tab ids to the text ids, so a
                                            // failure in this group reports the text id, not a
                                            // tab.
                                            i = R.id.text;
                                            final TextView text1 = ViewBindings.findChildViewById(rootView, i);
                                            if (text1 != null) {
                                              i = R.id.text2;
                                              final TextView text2 = ViewBindings.findChildViewById(rootView, i);
                                              if (text2 != null) {
                                                i = R.id.text3;
                                                final TextView text3 = ViewBindings.findChildViewById(rootView, i);
                                                if (text3 != null) {
                                                  i = R.id.text4;
                                                  final TextView text4 = ViewBindings.findChildViewById(rootView, i);
                                                  if (text4 != null) {
                                                    i = R.id.text5;
                                                    final TextView text5 = ViewBindings.findChildViewById(rootView, i);
                                                    if (text5 != null) {
                                                      i = R.id.tvBottomNum2;
                                                      final TextView bottomNum2Text = ViewBindings.findChildViewById(rootView, i);
                                                      if (bottomNum2Text != null) {
                                                        i = R.id.tvBottomNum4;
                                                        final TextView bottomNum4Text = ViewBindings.findChildViewById(rootView, i);
                                                        if (bottomNum4Text != null) {
                                                          // Runs only when all twenty-seven lookups returned
                                                          // non-null; the unchecked cast then requires
                                                          // activity_main to have a FrameLayout as its top
                                                          // element.
                                                          return new MainActivityBinding((FrameLayout) rootView, drawerLayout, emptyLayout, fragmentContainer, frameLayout, image1, image2, image3, image4, image5, moreLayout, beerFollowLayout, beerRecommendedLayout, recyclerView, popRecyclerView, swipeRefreshLayout, tab1, tab2, tab3, tab4, tab5, text1, text2, text3, text4, text5, bottomNum2Text, bottomNum4Text);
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
    }
    // Example: if tab_3 is missing, tab_1 and tab_2 succeed, i becomes tab_3, the null check
    // fails, and the message ends in id/tab_3.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root stays detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With attachToRoot false the inflater only takes layout params from parent; the explicit
    // addView below does the attaching, and it needs a non-null parent when attachToParent is
    // true.
    final View view = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

}

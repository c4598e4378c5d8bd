/*
 * Runs a bottom-sheet dialog that lets the user tune eleven camera beauty parameters and sends
 * slider changes to a CameraDisplayDoubleInputMultithread. The float parameters are loaded from
 * and saved to AppPrefs as one list. onViewCreated splits that list into three tabs whose
 * BeautyBean lists live in the static BeautyStore map under keys "1", "2" and "3", and a
 * BeautyItemFragment in a ViewPager shows each list. Tapping an item reaches the sheet through the
 * store's static listener, which records the current key, index and bean and loads that bean's
 * value into the shared indicator seek bar. Moving the bar writes the value to the camera, the
 * bean and the parameter list, and releasing it saves the list and posts a refresh event. A toggle
 * icon switches between applying the saved values and zeroing them on the camera, and a reset icon
 * restores the preset while beauty is on.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.live.handsomecall.R;
import com.live.handsomecall.adapter.BeautyRecyclerAdapter;
import com.live.handsomecall.base.MvpFragment;
import com.live.handsomecall.bean.BeautyBean;
import com.live.handsomecall.bean.EventConstants;
import com.live.handsomecall.bean.MessageEvent;
import com.live.handsomecall.display.CameraDisplayDoubleInputMultithread;
import com.live.handsomecall.view.IndicatorSeekBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.util.StatusBarUtils;
import app.util.ChatUtils;

import org.greenrobot.eventbus.ThreadMode;

import app.log.AnalyticsLogger;
import app.config.AppPrefs;
import app.adapter.TabFragmentAdapter;

import app.binding.BeautyDialogBinding;
import app.binding.GiftListBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

/**
 * UI state is kept in fields rather than in the view, so the tab lists and the last selection
 * survive the view being destroyed and rebuilt while this instance lives.
 */
public final class BeautyBottomSheet extends BottomSheetDialogFragment {
    /**
     * Render target for every parameter write, for the beautify on/off call and for the
     * show-original flag driven by the compare icon; it is set once in the constructor.
     */
    private final CameraDisplayDoubleInputMultithread cameraDisplay;
    /**
     * Whether beauty is applied. It is read from AppPrefs at construction, flipped by
     * onToggleClick and written back there. While it is false, slider moves still reach the camera
     * but are not stored in the beans or the parameter list.
     */
    private boolean beautyEnabled;
    /**
     * The list holds eleven floats: slots 0-2 belong to tab "1", 3-7 to tab "2" and 8-10 to tab
     * "3". getParamId converts a tab key and item position into a slot, and slider writes store
     * progress / 100. An empty list is replaced by the preset before any slot is read.
     */
    private ArrayList<Float> beautyParams;
    /**
     * Bean last chosen through BeautyStore's listener, null until the first item tap. The seek bar
     * is shown for it only when it is non-null and its isSelect flag is set.
     */
    private BeautyBean selectedBean;

    /**
     * Set in onCreateView. Every view access below goes through a null check on it before touching
     * a child view.
     */
    private BeautyDialogBinding binding;
    /**
     * Tab titles, appended in step with fragments so that index i of both lists describes the same
     * page. Both lists are filled only on the first onViewCreated of this instance.
     */
    private final ArrayList<String> titles;
    private final List<Fragment> fragments;
    /**
     * Key of the tab that owns the selected item. onPageSelected parses it with Integer.parseInt,
     * so it has to stay a numeric string; it starts at "1".
     */
    private String currentKey;
    /**
     * Position of the selected item inside the current key's list. Together with currentKey it
     * picks the bean to update and, through getParamId, the parameter slot.
     */
    private int selectedIndex;

    /**
     * Takes the camera display this sheet drives; the Kotlin check rejects null. The saved on/off
     * state and parameter list are read here, so applySavedBeauty and resetBeautyParams have data
     * even before a view exists.
     */
    public BeautyBottomSheet(CameraDisplayDoubleInputMultithread mCameraDisplay) {

        super();
        Intrinsics.checkNotNullParameter(mCameraDisplay, "mCameraDisplay");

        this.cameraDisplay = mCameraDisplay;
        this.titles = new ArrayList<>();
        this.fragments = new ArrayList<>();
        this.currentKey = "1";

        // Muat status beauty dan parameter yang tersimpan
        this.beautyEnabled = AppPrefs.isBeautyOpen();
        // The list may come back empty. In that case onViewCreated and applySavedBeauty fill it
        // with the eleven preset values before indexing into it.
        this.beautyParams = AppPrefs.getBeautyParams();
    }

    /**
     * Supplies the style resource the bottom-sheet dialog is built with.
     */
    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme2;
    }

    /**
     * Applies the status-bar helper to the dialog window, then inflates the binding and keeps it
     * for all later view work.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // When there is no dialog, a null window is passed to the helper.
        Dialog dialog = getDialog();
        StatusBarUtils.applyToWindow(dialog != null
                ? dialog.getWindow()
                : null);

        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        BeautyDialogBinding dialogBinding = BeautyDialogBinding.inflate(inflater, container, false);
        this.binding = dialogBinding;

        return dialogBinding != null
                ? dialogBinding.getRoot()
                : null;
    }

    /**
     * Builds the tab data on first use, wires the pager, tabs, slider, overlays and icons, then
     * sets the initial icon and visibility state from beautyEnabled. Each list is put into
     * BeautyStore before the fragment for its key is created, because that fragment looks the list
     * up by key in initData.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        ArrayList<BeautyBean> list;
        String key;
        BeautyItemFragment fragment;
        BeautyStore store;
        ArrayList<BeautyBean> list1;
        BeautyItemFragment fragment2;
        BeautyStore store2;
        BeautyItemFragment fragment3;
        ArrayList<BeautyBean> list2;
        TabFragmentAdapter adapter;
        LinearLayout seekBarContainer;

        // On a later view creation of the same instance, the existing titles, fragments and store
        // lists are reused. Without this guard every rebuild would append three more tabs.
        if (this.fragments.size() <= 0) {
            // No saved values: install the preset and persist it, so the eleven get calls below
            // always find data.
            if (this.beautyParams.size() <= 0) {
                this.beautyParams = new ArrayList<>();
                // Set default beautifyParams
                float[] mBeautifyParams = new float[]{0.4f, 0.31f, 0.65f, 0.11f, 0.2f, 0.1f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};

                // Logs the preset length and then each value while copying them into the list.
                AnalyticsLogger.log("listBeauty : mBeautifyParams " + mBeautifyParams.length);
                for (int i = 0; i < mBeautifyParams.length; i++) {
                    AnalyticsLogger.log("listBeauty : " + mBeautifyParams[i]);
                    this.beautyParams.add(mBeautifyParams[i]);
                }
                AppPrefs.setBeautyParams(this.beautyParams);
            }

            // The slider container starts hidden; it appears only after an item is selected while
            // beauty is on.
            BeautyDialogBinding binding2 = this.binding;
            if (binding2 != null) {
                seekBarContainer = binding2.indicatorSeekBar;
            } else {
                seekBarContainer = null;
            }
            if (seekBarContainer != null) {
                seekBarContainer.setVisibility(View.GONE);
            }

            list = new ArrayList<>();
            String string = getString(R.string.text_beauty_beauty_putih);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.text_beauty_beauty_putih)");
            Object obj1 = this.beautyParams.get(0);
            // Converts a saved float to slider scale by multiplying by 100 and rounding to the
            // nearest int. For example, the preset 0.4 becomes 40 and 0.31 becomes 31.
            int mathRound = MathKt.roundToInt(((Number) obj1).floatValue() * 100);
            // Each bean carries a label, an icon, the numeric type later passed to setBeautyParam,
            // an unselected flag and its seek value. The types in this tab (2, 0, 1) pair with
            // slots 0, 1, 2, the same pairing applySavedBeauty and applyDefaultBeauty use.
            BeautyBean bean = new BeautyBean(string, R.mipmap.beauty_whiten_unselected, 2, false, mathRound);
            list.add(bean);
            String string2 = getString(R.string.text_beauty_beauty_merah);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.text_beauty_beauty_merah)");
            Object obj2 = this.beautyParams.get(1);
            int mathRound2 = MathKt.roundToInt(((Number) obj2).floatValue() * 100);
            BeautyBean bean2 = new BeautyBean(string2, R.mipmap.beauty_redden_unselected, 0, false, mathRound2);
            list.add(bean2);
            String string3 = getString(R.string.text_beauty_beauty_smooth);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.text_beauty_beauty_smooth)");
            Object obj3 = this.beautyParams.get(2);
            int mathRound3 = MathKt.roundToInt(((Number) obj3).floatValue() * 100);
            BeautyBean bean3 = new BeautyBean(string3, R.mipmap.beauty_smooth_unselected, 1, false, mathRound3);
            list.add(bean3);

            this.titles.add(getString(R.string.text_beauty_title_beauty));

            // Key of the first tab. BeautyItemFragment uses it to find its list in BeautyStore,
            // and getParamId maps it to slots 0-2.
            key = "1";

            BeautyDialogBinding binding3 = this.binding;
            IndicatorSeekBar indicatorSeekBar;
            SeekBar seekBar;
            if (binding3 != null
                    && (indicatorSeekBar = binding3.indicatorSeekBar) != null) {
                seekBar = indicatorSeekBar.getSeekBar();
            } else {
                seekBar = null;
            }
            // Preloads the hidden slider and its indicator with the first bean's value; with the
            // preset that is 40.
            if (seekBar != null) {
                seekBar.setProgress(((BeautyBean) list.get(0)).getSeek());
            }
            BeautyDialogBinding binding4 = this.binding;
            IndicatorSeekBar indicatorSeekBar2;
            if (binding4 != null
                    && (indicatorSeekBar2 = binding4.indicatorSeekBar) != null) {
                indicatorSeekBar2.setIndicatorProgress(((BeautyBean) list.get(0)).getSeek());
            }

            // Published before newInstance, so the fragment's initData can find this list under
            // the same key.
            BeautyStore.INSTANCE.getBeautyData().put(key, list);

            fragment = BeautyItemFragment.Companion.newInstance(key);
            if (fragment != null) {
                this.fragments.add(fragment);
            }
            // Second tab: slots 3-7 become five beans with types 4, 3, 5, 9 and 26, in that order.
            list1 = new ArrayList<>();
            String string4 = getString(R.string.text_beauty_shape_v);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.text_beauty_shape_v)");
            Object obj4 = this.beautyParams.get(3);
            int mathRound4 = MathKt.roundToInt(((Number) obj4).floatValue() * 100);
            BeautyBean bean4 = new BeautyBean(string4, R.mipmap.beauty_shrink_face_unselected, 4, false, mathRound4);
            list1.add(bean4);
            String string5 = getString(R.string.text_beauty_shape_mata);
            Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.text_beauty_shape_mata)");
            Object obj5 = this.beautyParams.get(4);
            int mathRound5 = MathKt.roundToInt(((Number) obj5).floatValue() * 100);
            BeautyBean bean5 = new BeautyBean(string5, R.mipmap.beauty_enlargeeye_unselected, 3, false, mathRound5);
            list1.add(bean5);
            String string6 = getString(R.string.text_beauty_shape_dagu);
            Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.text_beauty_shape_dagu)");
            Object obj6 = this.beautyParams.get(5);
            int mathRound6 = MathKt.roundToInt(((Number) obj6).floatValue() * 100);
            BeautyBean bean6 = new BeautyBean(string6, R.mipmap.beauty_small_face_unselected, 5, false, mathRound6);
            list1.add(bean6);
            String string7 = getString(R.string.text_beauty_shape_slim);
            Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.text_beauty_shape_slim)");
            Object obj7 = this.beautyParams.get(6);
            int mathRound7 = MathKt.roundToInt(((Number) obj7).floatValue() * 100);
            BeautyBean bean7 = new BeautyBean(string7, R.mipmap.beauty_narrow_face_unselected, 9, false, mathRound7);
            list1.add(bean7);
            String string8 = getString(R.string.text_beauty_shape_round);
            Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.text_beauty_shape_round)");
            Object obj8 = this.beautyParams.get(7);
            int mathRound8 = MathKt.roundToInt(((Number) obj8).floatValue() * 100);
            BeautyBean bean8 = new BeautyBean(string8, R.mipmap.beauty_round_eye_unselected, 26, false, mathRound8);
            list1.add(bean8);

            this.titles.add(getString(R.string.text_beauty_title_shape));

            // Key "2"; getParamId maps its positions 0-4 to slots 3-7.
            key = "2";
            store2 = BeautyStore.INSTANCE;
            store2.getBeautyData().put(key, list1);

            fragment2 = BeautyItemFragment.Companion.newInstance(key);
            if (fragment2 != null) {
                this.fragments.add(fragment2);
            }
            // Third tab: slots 8-10 become three beans with types 6, 7 and 28.
            list2 = new ArrayList<>();
            String string9 = getString(R.string.text_beauty_effect_contrast);
            Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.text_beauty_effect_contrast)");
            Object obj9 = this.beautyParams.get(8);
            int mathRound9 = MathKt.roundToInt(((Number) obj9).floatValue() * 100);
            BeautyBean bean9 = new BeautyBean(string9, R.mipmap.beauty_contrast_unselected, 6, false, mathRound9);
            list2.add(bean9);
            String string10 = getString(R.string.text_beauty_effect_saturation);
            Intrinsics.checkNotNullExpressionValue(string10, "getString(R.string.text_beauty_effect_saturation)");
            Object obj10 = this.beautyParams.get(9);
            int mathRound10 = MathKt.roundToInt(((Number) obj10).floatValue() * 100);
            BeautyBean bean10 = new BeautyBean(string10, R.mipmap.beauty_saturation_unselected, 7, false, mathRound10);
            list2.add(bean10);
            String string11 = getString(R.string.text_beauty_effect_sharp);
            Intrinsics.checkNotNullExpressionValue(string11, "getString(R.string.text_beauty_effect_sharp)");
            Object obj11 = this.beautyParams.get(10);
            int mathRound11 = MathKt.roundToInt(((Number) obj11).floatValue() * 100);
            BeautyBean bean11 = new BeautyBean(string11, R.mipmap.beauty_sharp_unselected, 28, false, mathRound11);
            list2.add(bean11);

            this.titles.add(getString(R.string.text_beauty_title_effect));

            key = "3";
            store = BeautyStore.INSTANCE;
            // Key "3" goes through the final branch of getParamId, which maps positions 0-2 to
            // slots 8-10.
            store.getBeautyData().put(key, list2);

            fragment3 = BeautyItemFragment.Companion.newInstance(key);
            if (fragment3 != null) {
                this.fragments.add(fragment3);
            }
        }
        // A new adapter is built on every view creation over the shared title and fragment lists.
        // It uses the child fragment manager, so the pages belong to this dialog.
        adapter = new TabFragmentAdapter(getChildFragmentManager(), this.titles, this.fragments);

        BeautyDialogBinding binding5 = this.binding;
        TabLayout tabLayout;
        if (binding5 != null) {
            tabLayout = binding5.tabLayout;
        } else {
            tabLayout = null;
        }
        // GRAVITY_FILL spreads the three tabs across the full width.
        if (tabLayout != null) {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        // Links the tab strip to the pager; the pager gets its adapter right after this block.
        BeautyDialogBinding binding6 = this.binding;
        TabLayout tabLayout3;
        if (binding6 != null
                && (tabLayout3 = binding6.tabLayout) != null) {
            ViewPager viewPager2;
            if (binding6 != null) {
                viewPager2 = binding6.viewPager;
            } else {
                viewPager2 = null;
            }
            // Throws if the binding has no viewPager, instead of passing null to
            // setupWithViewPager.
            Intrinsics.checkNotNull(viewPager2);
            tabLayout3.setupWithViewPager(viewPager2);
        }
        BeautyDialogBinding binding7 = this.binding;
        ViewPager viewPager;
        if (binding7 != null) {
            viewPager = binding7.viewPager;
        } else {
            viewPager = null;
        }
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }
        BeautyDialogBinding binding8 = this.binding;
        ViewPager viewPager3;
        if (binding8 != null
                && (viewPager3 = binding8.viewPager) != null) {
            // Ties slider visibility to the page: the slider shows only on the page whose tab owns
            // the selected item. This listener does not check beautyEnabled.
            viewPager3.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    LinearLayout seekBarContainer8;
                    LinearLayout seekBarContainer9;
                    LinearLayout seekBarContainer10;

                    // Converts the key to a zero-based page index. For example, currentKey "2"
                    // gives 1, so selecting page 1 shows the slider when the selected bean has
                    // isSelect set, and any other page hides it.
                    int tabPosition = Integer.parseInt(getCurrentKey()) - 1;
                    if (position == tabPosition) {
                        BeautyBean selectedBean1 = getSelectedBean();
                        if (selectedBean1 == null) {
                            return;
                        }
                        Intrinsics.checkNotNull(selectedBean1);
                        if (!selectedBean1.isSelect()) {
                            return;
                        }

                        BeautyDialogBinding binding = BeautyBottomSheet.this.binding;
                        if (binding != null) {
                            seekBarContainer8 = binding.indicatorSeekBar;
                        } else {
                            seekBarContainer8 = null;
                        }
                        if (seekBarContainer8 == null) {
                            return;
                        }
                        seekBarContainer10 = seekBarContainer8;
                        seekBarContainer10.setVisibility(View.VISIBLE);
                    } else {
                        // Any page other than the selected item's tab hides the slider container.
                        BeautyDialogBinding binding2 = BeautyBottomSheet.this.binding;
                        if (binding2 != null) {
                            seekBarContainer9 = binding2.indicatorSeekBar;
                        } else {
                            seekBarContainer9 = null;
                        }
                        if (seekBarContainer9 == null) {
                            return;
                        }
                        seekBarContainer10 = seekBarContainer9;
                        seekBarContainer10.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // The listener is stored statically in BeautyStore, so item taps reach only the sheet that
        // called setListener last.
        BeautyStore.INSTANCE.setListener(new BeautyStore.BeautyListener() {
            @Override
            public void onBeautySelected(String key, int index, BeautyBean dataBean) {

                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(dataBean, "dataBean");

                // The selection is recorded even while beauty is off, so turning beauty on later
                // in onToggleClick can show the slider with this bean's value.
                setCurrentKey(key);
                setSelectedIndex(index);
                setSelectedBean(dataBean);
                // The slider is loaded and shown only when beauty is enabled; otherwise the tap
                // only updates the fields above.
                if (isBeautyEnabled()) {
                    LinearLayout seekBarContainer6;
                    IndicatorSeekBar indicatorSeekBar;
                    IndicatorSeekBar indicatorSeekBar2;
                    SeekBar seekBar;

                    BeautyDialogBinding binding = BeautyBottomSheet.this.binding;
                    if (binding != null
                            && (indicatorSeekBar = binding.indicatorSeekBar) != null) {
                        seekBar = indicatorSeekBar.getSeekBar();
                    } else {
                        seekBar = null;
                    }
                    if (seekBar != null) {
                        BeautyStore obj12 = BeautyStore.INSTANCE;
                        // The seek value is re-read from the store list at this key and index.
                        // checkNotNull throws if the key has no list.
                        Object obj13 = obj12.getBeautyData().get(key);
                        Intrinsics.checkNotNull(obj13);
                        int seek2 = ((BeautyBean) ((ArrayList) obj13).get(index)).getSeek();
                        seekBar.setProgress(seek2);
                    }

                    BeautyDialogBinding binding2 = BeautyBottomSheet.this.binding;
                    if (binding2 != null
                            && (indicatorSeekBar2 = binding2.indicatorSeekBar) != null) {
                        BeautyStore obj12 = BeautyStore.INSTANCE;
                        Object obj14 = obj12.getBeautyData().get(key);
                        Intrinsics.checkNotNull(obj14);
                        int seek2 = ((BeautyBean) ((ArrayList) obj14).get(index)).getSeek();
                        indicatorSeekBar2.setIndicatorProgress(seek2);
                    }

                    // Makes the slider container visible after both the bar and the indicator hold
                    // the bean's value.
                    BeautyDialogBinding binding3 = BeautyBottomSheet.this.binding;
                    if (binding3 != null) {
                        seekBarContainer6 = binding3.indicatorSeekBar;
                    } else {
                        seekBarContainer6 = null;
                    }
                    if (seekBarContainer6 != null) {
                        seekBarContainer6.setVisibility(View.VISIBLE);
                    }

                    String string = "Beauty Play";

                    // Logs an analytics event under "Live" for each item tap made while beauty is
                    // enabled.
                    ChatUtils.logAnalyticsEvent("Live", string);
                }
            }
        });
        BeautyDialogBinding binding9 = this.binding;
        IndicatorSeekBar indicatorSeekBar4;
        if (binding9 != null
                && (indicatorSeekBar4 = binding9.indicatorSeekBar) != null) {
            // Handles slider moves. It first writes the camera parameter; when beauty is enabled
            // it also copies the progress into the bean, the parameter slot, the bar and the
            // indicator.
            indicatorSeekBar4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                    // With no bean selected yet, nothing reaches the camera, but the enabled
                    // branch below still runs.
                    BeautyBean bean = getSelectedBean();
                    if (bean != null) {
                        int type = bean.getType();
                        // Scales the slider value back to a float for the selected bean's type.
                        // For example, progress 65 sends 0.65. This runs whether or not beauty is
                        // enabled.
                        getCameraDisplay().setBeautyParam(type, progress / 100.0f);
                    }
                    // enableBeautify(true) is called on every change while enabled, so the camera
                    // keeps rendering the adjustments.
                    if (isBeautyEnabled()) {
                        getCameraDisplay().enableBeautify(true);
                        // The store lookup runs only when currentKey is not the empty string.
                        if (!Objects.equals(getCurrentKey(), "")) {
                            // Updates the bean in the store so the item list and any later
                            // reselection show the new value.
                            Object items = BeautyStore.INSTANCE.getBeautyData().get(getCurrentKey());
                            Intrinsics.checkNotNull(items);
                            ((BeautyBean) ((ArrayList) items).get(getSelectedIndex())).setSeek(progress);
                            ArrayList<Float> params = getBeautyParams();
                            // Picks the slot through getParamId. For example, currentKey "2" with
                            // index 1 gives slot 4, so progress 65 stores 0.65 there. The value
                            // stays in memory until onStopTrackingTouch saves it.
                            params.set(getParamId(getCurrentKey(), getSelectedIndex()), progress / 100.0f);

                            BeautyDialogBinding binding = BeautyBottomSheet.this.binding;
                            IndicatorSeekBar indicatorSeekBar;
                            SeekBar seekBar1;
                            if (binding != null
                                    && (indicatorSeekBar = binding.indicatorSeekBar) != null) {
                                seekBar1 = indicatorSeekBar.getSeekBar();
                            } else {
                                seekBar1 = null;
                            }
                            // Sets the bar and the indicator to the same progress so they stay in
                            // step.
                            if (seekBar1 != null) {
                                seekBar1.setProgress(progress);
                            }
                            BeautyDialogBinding binding2 = BeautyBottomSheet.this.binding;
                            IndicatorSeekBar indicatorSeekBar2;
                            if (binding2 != null
                                    && (indicatorSeekBar2 = binding2.indicatorSeekBar) != null) {
                                indicatorSeekBar2.setIndicatorProgress(progress);
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                }

                // Saves the parameters once per drag, when the finger lifts, rather than on each
                // progress step.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                    AppPrefs.setBeautyParams(getBeautyParams());
                    // Type 14 with action REFRESH makes each registered BeautyItemFragment redraw
                    // through notifyDataSetChanged in onEvent. The item selection is kept.
                    EventBus.getDefault().post(new MessageEvent(14, EventConstants.REFRESH));
                }
            });
        }
        BeautyDialogBinding binding10 = this.binding;
        FrameLayout frameLayout2;
        if (binding10 != null
                && (frameLayout2 = binding10.overlayLayout) != null) {
            // Any touch on the overlay dismisses the sheet.
            FrameLayout.OnTouchListener listener = new FrameLayout.OnTouchListener() {
                @Override
                public final boolean onTouch(View view2, MotionEvent motionEvent) {
                    return BeautyBottomSheet.onOverlayTouch(BeautyBottomSheet.this, view2, motionEvent);
                }
            };
            frameLayout2.setOnTouchListener(listener);
        }
        BeautyDialogBinding bindingConsume = this.binding;
        FrameLayout frameLayout4;
        if (bindingConsume != null
                && (frameLayout4 = bindingConsume.consumeLayout) != null) {
            // The consume layout swallows every touch it receives. It is visible only while beauty
            // is off.
            FrameLayout.OnTouchListener listener2 = new FrameLayout.OnTouchListener() {
                @Override
                public final boolean onTouch(View view2, MotionEvent motionEvent) {
                    return BeautyBottomSheet.onConsumeTouch(view2, motionEvent);
                }
            };
            frameLayout4.setOnTouchListener(listener2);
        }
        BeautyDialogBinding bindingCompare = this.binding;
        ImageView imageView2;
        if (bindingCompare != null
                && (imageView2 = bindingCompare.compareIcon) != null) {
            // The compare icon works as press-and-hold; see onCompareTouch.
            ImageView.OnTouchListener listener3 = new ImageView.OnTouchListener() {
                @Override
                public final boolean onTouch(View view2, MotionEvent motionEvent) {
                    return BeautyBottomSheet.onCompareTouch(BeautyBottomSheet.this, view2, motionEvent);
                }
            };
            imageView2.setOnTouchListener(listener3);
        }
        BeautyDialogBinding binding11 = this.binding;
        ImageView imageView3;
        if (binding11 != null
                && (imageView3 = binding11.toggleIcon) != null) {
            // The toggle icon switches beauty on or off through onToggleClick.
            View.OnClickListener listener4 = new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    BeautyBottomSheet.onToggleClick(BeautyBottomSheet.this, view2);
                }
            };
            imageView3.setOnClickListener(listener4);
        }

        ImageView imageView;
        FrameLayout frameLayout;
        // The initial view state mirrors beautyEnabled and uses the same icon, tint and visibility
        // settings that onToggleClick applies for each state.
        if (this.beautyEnabled) {
            BeautyDialogBinding binding12 = this.binding;
            ImageView imageView6;
            if (binding12 != null
                    && (imageView6 = binding12.toggleIcon) != null) {
                imageView6.setImageResource(R.mipmap.ic_beauty_on);
            }
            BeautyDialogBinding binding13 = this.binding;
            ImageView imageView8;
            if (binding13 != null
                    && (imageView8 = binding13.resetIcon) != null) {
                imageView8.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white),
                        PorterDuff.Mode.SRC_IN);
            }
            BeautyDialogBinding binding14 = this.binding;
            if (binding14 != null) {
                imageView = binding14.compareIcon;
            } else {
                imageView = null;
            }
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }

            // selectedBean survives view recreation. Reopening the sheet while enabled therefore
            // shows the slider again, and its indicator shows the bean's stored seek.
            BeautyBean beautyBean2 = this.selectedBean;
            if (beautyBean2 != null) {
                Intrinsics.checkNotNull(beautyBean2);
                if (beautyBean2.isSelect()) {
                    BeautyDialogBinding binding15 = this.binding;
                    LinearLayout seekBarContainer4;
                    if (binding15 != null) {
                        seekBarContainer4 = binding15.indicatorSeekBar;
                    } else {
                        seekBarContainer4 = null;
                    }
                    if (seekBarContainer4 != null) {
                        seekBarContainer4.setVisibility(View.VISIBLE);
                    }

                    BeautyBean beautyBean3 = this.selectedBean;
                    if (beautyBean3 != null) {
                        int seek3 = beautyBean3.getSeek();
                        BeautyDialogBinding binding16 = this.binding;
                        IndicatorSeekBar indicatorSeekBar3;
                        if (binding16 != null
                                && (indicatorSeekBar3 = binding16.indicatorSeekBar) != null) {
                            indicatorSeekBar3.setIndicatorProgress(seek3);
                        }
                    }

                    // Logs a fixed marker string when the slider is restored on open.
                    String string12 = "binding?.sbFilter? booBeautyOpen = true";

                    AnalyticsLogger.log(string12);
                }
            }
            BeautyDialogBinding binding17 = this.binding;
            if (binding17 != null) {
                frameLayout = binding17.consumeLayout;
            } else {
                frameLayout = null;
            }
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
        } else {
            // Disabled state: off icon, reset icon tinted with R.color.f7f8588, compare icon and
            // slider hidden, and the touch-consuming layout shown.
            BeautyDialogBinding binding18 = this.binding;
            ImageView imageView10;
            if (binding18 != null
                    && (imageView10 = binding18.toggleIcon) != null) {
                imageView10.setImageResource(R.mipmap.ic_beauty_off);
            }
            BeautyDialogBinding binding19 = this.binding;
            ImageView imageView12;
            if (binding19 != null
                    && (imageView12 = binding19.resetIcon) != null) {
                imageView12.setColorFilter(ContextCompat.getColor(requireContext(), R.color.f7f8588),
                        PorterDuff.Mode.SRC_IN);
            }
            BeautyDialogBinding binding20 = this.binding;
            if (binding20 != null) {
                imageView = binding20.compareIcon;
            } else {
                imageView = null;
            }
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            BeautyDialogBinding binding21 = this.binding;
            LinearLayout seekBarContainer3;
            if (binding21 != null) {
                seekBarContainer3 = binding21.indicatorSeekBar;
            } else {
                seekBarContainer3 = null;
            }
            if (seekBarContainer3 != null) {
                seekBarContainer3.setVisibility(View.GONE);
            }
            BeautyDialogBinding binding22 = this.binding;
            if (binding22 != null) {
                frameLayout = binding22.consumeLayout;
            } else {
                frameLayout = null;
            }
            if (frameLayout != null) {
                frameLayout.setVisibility(View.VISIBLE);
            }
        }

        // The reset click handler is wired last. onResetClick ignores taps while beauty is
        // disabled.
        BeautyDialogBinding binding23 = this.binding;
        ImageView imageView13;
        if (binding23 != null
                && (imageView13 = binding23.resetIcon) != null) {
            View.OnClickListener listener5 = new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    BeautyBottomSheet.onResetClick(BeautyBottomSheet.this, view2);
                }
            };
            imageView13.setOnClickListener(listener5);
        }
    }

    public final boolean isBeautyEnabled() {
        return this.beautyEnabled;
    }

    public final BeautyBean getSelectedBean() {
        return this.selectedBean;
    }

    public final void setSelectedBean(BeautyBean beautyBean) {
        this.selectedBean = beautyBean;
    }

    /**
     * The Kotlin check rejects a null key, which keeps the parseInt in onPageSelected from
     * receiving null.
     */
    public final void setCurrentKey(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.currentKey = str;
    }

    public final String getCurrentKey() {
        return this.currentKey;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    /**
     * Restores the preset. It replaces and saves the parameter list, pushes each value to the
     * camera by type, updates the bean seek values when the store is filled, enables
     * beautification, hides the slider and posts a type-14 event.
     */
    public final void applyDefaultBeauty() {

        float[] mBeautifyParams = new float[]{0.4f, 0.31f, 0.65f, 0.11f, 0.2f, 0.1f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        // A new list is created rather than the old one cleared. A reference obtained earlier from
        // getBeautyParams keeps the old values, and later getBeautyParams calls return this one.
        this.beautyParams = new ArrayList<>();

        AnalyticsLogger.log("listBeauty : mBeautifyParams " + mBeautifyParams.length);
        for (int i = 0; i < mBeautifyParams.length; i++) {
            AnalyticsLogger.log("listBeauty : " + mBeautifyParams[i]);
            this.beautyParams.add(mBeautifyParams[i]);
        }
        AppPrefs.setBeautyParams(this.beautyParams);

        // Terapkan preset
        this.cameraDisplay.setBeautyParam(2, mBeautifyParams[0]);
        // Types 2, 0, 1 receive slots 0, 1, 2: the same pairing the first tab's beans use.
        this.cameraDisplay.setBeautyParam(0, mBeautifyParams[1]);
        this.cameraDisplay.setBeautyParam(1, mBeautifyParams[2]);
        // Bean seek values are updated only when the store already holds lists. The store is empty
        // if no sheet has run onViewCreated yet; in that case only the camera and AppPrefs change.
        BeautyStore store = BeautyStore.INSTANCE;
        // When the store is non-empty, keys "1", "2" and "3" must all be present, or checkNotNull
        // throws.
        if (!store.getBeautyData().isEmpty()) {
            ArrayList<BeautyBean> items = store.getBeautyData().get("1");
            Intrinsics.checkNotNull(items);
            // Preset 0.4 becomes seek 40, matching what the slider shows when this item is
            // selected.
            items.get(0).setSeek(MathKt.roundToInt(mBeautifyParams[0] * 100));
            ArrayList<BeautyBean> items2 = store.getBeautyData().get("1");
            Intrinsics.checkNotNull(items2);
            items2.get(1).setSeek(MathKt.roundToInt(mBeautifyParams[1] * 100));
            ArrayList<BeautyBean> items3 = store.getBeautyData().get("1");
            Intrinsics.checkNotNull(items3);
            items3.get(2).setSeek(MathKt.roundToInt(mBeautifyParams[2] * 100));
        }

        // Ukuran (S)
        this.cameraDisplay.setBeautyParam(4, mBeautifyParams[3]);
        // Tab "2" pairs slots 3-7 with types 4, 3, 5, 9 and 26, then refreshes its five beans.
        this.cameraDisplay.setBeautyParam(3, mBeautifyParams[4]);
        this.cameraDisplay.setBeautyParam(5, mBeautifyParams[5]);
        this.cameraDisplay.setBeautyParam(9, mBeautifyParams[6]);
        this.cameraDisplay.setBeautyParam(26, mBeautifyParams[7]);
        if (!store.getBeautyData().isEmpty()) {
            ArrayList<BeautyBean> items4 = store.getBeautyData().get("2");
            Intrinsics.checkNotNull(items4);
            items4.get(0).setSeek(MathKt.roundToInt(mBeautifyParams[3] * 100));
            ArrayList<BeautyBean> items5 = store.getBeautyData().get("2");
            Intrinsics.checkNotNull(items5);
            items5.get(1).setSeek(MathKt.roundToInt(mBeautifyParams[4] * 100));
            ArrayList<BeautyBean> items6 = store.getBeautyData().get("2");
            Intrinsics.checkNotNull(items6);
            items6.get(2).setSeek(MathKt.roundToInt(mBeautifyParams[5] * 100));
            ArrayList<BeautyBean> items7 = store.getBeautyData().get("2");
            Intrinsics.checkNotNull(items7);
            items7.get(3).setSeek(MathKt.roundToInt(mBeautifyParams[6] * 100));
            ArrayList<BeautyBean> items8 = store.getBeautyData().get("2");
            Intrinsics.checkNotNull(items8);
            items8.get(4).setSeek(MathKt.roundToInt(mBeautifyParams[7] * 100));
        }

        // Efek (E)
        this.cameraDisplay.setBeautyParam(6, mBeautifyParams[8]);
        // Tab "3" pairs slots 8-10 with types 6, 7 and 28.
        this.cameraDisplay.setBeautyParam(7, mBeautifyParams[9]);
        this.cameraDisplay.setBeautyParam(28, mBeautifyParams[10]);
        if (!store.getBeautyData().isEmpty()) {
            ArrayList<BeautyBean> items9 = store.getBeautyData().get("3");
            Intrinsics.checkNotNull(items9);
            items9.get(0).setSeek(MathKt.roundToInt(mBeautifyParams[8] * 100));
            ArrayList<BeautyBean> items10 = store.getBeautyData().get("3");
            Intrinsics.checkNotNull(items10);
            items10.get(1).setSeek(MathKt.roundToInt(mBeautifyParams[9] * 100));
            ArrayList<BeautyBean> items11 = store.getBeautyData().get("3");
            Intrinsics.checkNotNull(items11);
            items11.get(2).setSeek(MathKt.roundToInt(mBeautifyParams[10] * 100));
        }

        // Beautification is switched on after all eleven values are in place.
        cameraDisplay.enableBeautify(true);

        // Any exception from hiding the slider or posting the event is caught and ignored.
        try {
            LinearLayout layout = this.binding != null ? this.binding.indicatorSeekBar : null;
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }

            // Unless EventConstants.REFRESH equals 14, subscribers take the else branch of onEvent
            // and clear the selection of every item.
            EventBus.getDefault().post(new MessageEvent(14, 14));
        } catch (Exception e) {
        }
    }

    /**
     * When beauty is enabled, pushes the saved parameters to the camera and to the beans.
     * Otherwise it zeros the camera through resetBeautyParams. The list must hold at least eleven
     * entries.
     */
    public final void applySavedBeauty() {

        if (this.beautyEnabled) {

            // An empty saved list is replaced by the preset and persisted, as in onViewCreated.
            if (this.beautyParams.size() <= 0) {
                this.beautyParams = new ArrayList<>();
                // Set default beautifyParams
                float[] mBeautifyParams = new float[]{0.4f, 0.31f, 0.65f, 0.11f, 0.2f, 0.1f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};

                AnalyticsLogger.log("listBeauty : mBeautifyParams " + mBeautifyParams.length);
                for (int i = 0; i < mBeautifyParams.length; i++) {
                    AnalyticsLogger.log("listBeauty : " + mBeautifyParams[i]);
                    this.beautyParams.add(mBeautifyParams[i]);
                }
                AppPrefs.setBeautyParams(this.beautyParams);
            }

            // Logs the list size before the slots are read.
            AnalyticsLogger.log("listBeauty : size " + this.beautyParams.size());

            // Each Float is auto-unboxed for setBeautyParam, so a null entry would throw
            // NullPointerException.
            this.cameraDisplay.setBeautyParam(2, this.beautyParams.get(0));
            this.cameraDisplay.setBeautyParam(0, this.beautyParams.get(1));
            this.cameraDisplay.setBeautyParam(1, this.beautyParams.get(2));
            BeautyStore store = BeautyStore.INSTANCE;
            // The same store guard as in applyDefaultBeauty: beans are touched only when lists
            // exist, and then all three keys must be present.
            if (!store.getBeautyData().isEmpty()) {
                ArrayList<BeautyBean> items = store.getBeautyData().get("1");
                Intrinsics.checkNotNull(items);
                items.get(0).setSeek(MathKt.roundToInt(this.beautyParams.get(0) * 100));
                ArrayList<BeautyBean> items2 = store.getBeautyData().get("1");
                Intrinsics.checkNotNull(items2);
                items2.get(1).setSeek(MathKt.roundToInt(this.beautyParams.get(1) * 100));
                ArrayList<BeautyBean> items3 = store.getBeautyData().get("1");
                Intrinsics.checkNotNull(items3);
                items3.get(2).setSeek(MathKt.roundToInt(this.beautyParams.get(2) * 100));
            }

            // Ukuran (S)
            this.cameraDisplay.setBeautyParam(4, this.beautyParams.get(3));
            this.cameraDisplay.setBeautyParam(3, this.beautyParams.get(4));
            this.cameraDisplay.setBeautyParam(5, this.beautyParams.get(5));
            this.cameraDisplay.setBeautyParam(9, this.beautyParams.get(6));
            this.cameraDisplay.setBeautyParam(26, this.beautyParams.get(7));
            if (!store.getBeautyData().isEmpty()) {
                ArrayList<BeautyBean> items4 = store.getBeautyData().get("2");
                Intrinsics.checkNotNull(items4);
                items4.get(0).setSeek(MathKt.roundToInt(this.beautyParams.get(3) * 100));
                ArrayList<BeautyBean> items5 = store.getBeautyData().get("2");
                Intrinsics.checkNotNull(items5);
                items5.get(1).setSeek(MathKt.roundToInt(this.beautyParams.get(4) * 100));
                ArrayList<BeautyBean> items6 = store.getBeautyData().get("2");
                Intrinsics.checkNotNull(items6);
                items6.get(2).setSeek(MathKt.roundToInt(this.beautyParams.get(5) * 100));
                ArrayList<BeautyBean> items7 = store.getBeautyData().get("2");
                Intrinsics.checkNotNull(items7);
                items7.get(3).setSeek(MathKt.roundToInt(this.beautyParams.get(6) * 100));
                ArrayList<BeautyBean> items8 = store.getBeautyData().get("2");
                Intrinsics.checkNotNull(items8);
                items8.get(4).setSeek(MathKt.roundToInt(this.beautyParams.get(7) * 100));
            }

            // Efek (E)
            this.cameraDisplay.setBeautyParam(6, this.beautyParams.get(8));
            this.cameraDisplay.setBeautyParam(7, this.beautyParams.get(9));
            this.cameraDisplay.setBeautyParam(28, this.beautyParams.get(10));
            if (!store.getBeautyData().isEmpty()) {
                ArrayList<BeautyBean> items9 = store.getBeautyData().get("3");
                Intrinsics.checkNotNull(items9);
                items9.get(0).setSeek(MathKt.roundToInt(this.beautyParams.get(8) * 100));
                ArrayList<BeautyBean> items10 = store.getBeautyData().get("3");
                Intrinsics.checkNotNull(items10);
                items10.get(1).setSeek(MathKt.roundToInt(this.beautyParams.get(9) * 100));
                ArrayList<BeautyBean> items11 = store.getBeautyData().get("3");
                Intrinsics.checkNotNull(items11);
                items11.get(2).setSeek(MathKt.roundToInt(this.beautyParams.get(10) * 100));
            }

            // Beautification is enabled only after every saved value has been applied.
            cameraDisplay.enableBeautify(true);
            // Hides the slider and posts type 14 with action 14, as applyDefaultBeauty does, and
            // ignores any exception.
            try {
                LinearLayout layout = this.binding != null ? this.binding.indicatorSeekBar : null;
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new MessageEvent(14, 14));
            } catch (Exception e) {
            }
        }
        else
            resetBeautyParams();

    }

    /**
     * Zeros all eleven types on the camera but leaves beautyParams, the beans and AppPrefs
     * unchanged, so applySavedBeauty can bring the user's values back.
     */
    public final void resetBeautyParams() {
        this.cameraDisplay.setBeautyParam(2, 0.0f);
        this.cameraDisplay.setBeautyParam(0, 0.0f);
        this.cameraDisplay.setBeautyParam(1, 0.0f);
        this.cameraDisplay.setBeautyParam(4, 0.0f);
        this.cameraDisplay.setBeautyParam(3, 0.0f);
        this.cameraDisplay.setBeautyParam(5, 0.0f);
        this.cameraDisplay.setBeautyParam(9, 0.0f);
        this.cameraDisplay.setBeautyParam(26, 0.0f);
        this.cameraDisplay.setBeautyParam(6, 0.0f);
        this.cameraDisplay.setBeautyParam(7, 0.0f);
        this.cameraDisplay.setBeautyParam(28, 0.0f);
        // enableBeautify(true) is still called here, so the camera keeps beautifying with all
        // parameters at zero.
        this.cameraDisplay.enableBeautify(true);
        // Hides the slider and posts type 14 with action 14; any exception is caught and ignored.
        try {
            LinearLayout layout = this.binding != null ? this.binding.indicatorSeekBar : null;
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
            EventBus.getDefault().post(new MessageEvent(14, 14));
        } catch (Exception e) {
        }
    }

    /**
     * Returns the live list, not a copy. The slider handler writes slots into it directly.
     */
    public final ArrayList<Float> getBeautyParams() {
        return this.beautyParams;
    }

    /**
     * Exposes the camera display to the anonymous listeners in onViewCreated.
     */
    public final CameraDisplayDoubleInputMultithread getCameraDisplay() {
        return this.cameraDisplay;
    }

    // Maps a tab key and item position to the index in the saved beauty parameter list
    public final int getParamId(String key, int index) {
        // Examples: ("2", 3) gives 6, ("3", 2) gives 10 and ("1", 1) gives 1.
        Intrinsics.checkNotNullParameter(key, "key");
        // Key "1": index 1 gives 1 and index 2 gives 2; index 0 and any other index reach the
        // final return 0.
        if (Objects.equals(key, "1")) {
            if (index != 0) {
                if (index == 1) {
                    return 1;
                }
                if (index == 2) {
                    return 2;
                }
            }
        } else if (Objects.equals(key, "2")) {
            if (index == 0) {
                return 3;
            }
            if (index == 1) {
                return 4;
            }
            if (index == 2) {
                return 5;
            }
            if (index == 3) {
                return 6;
            }
            if (index == 4) {
                return 7;
            }
        } else {
            // Any key other than "1" or "2" is handled here, so "3" maps 0, 1, 2 to 8, 9, 10.
            if (index == 0) {
                return 8;
            }
            if (index == 1) {
                return 9;
            }
            if (index == 2) {
                return 10;
            }
        }
        // Fallback for key "1" index 0 and for any unmatched index. For example, ("2", 7) also
        // gives 0.
        return 0;
    }

    /**
     * Dismisses on the first event of any touch and returns true to consume it.
     */
    private static final boolean onOverlayTouch(BeautyBottomSheet beautyBottomSheet, View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(beautyBottomSheet, "this$0");

        beautyBottomSheet.dismiss();
        return true;
    }

    /**
     * Returns true for every event, so touches on the consume layout go no further.
     */
    private static final boolean onConsumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Shows the unprocessed image while the icon is held. Action 0 is MotionEvent.ACTION_DOWN and
     * action 1 is ACTION_UP; other actions leave the flag as it is. Returning true keeps the rest
     * of the gesture coming to this listener.
     */
    private static final boolean onCompareTouch(BeautyBottomSheet beautyBottomSheet, View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(beautyBottomSheet, "this$0");

        Intrinsics.checkNotNull(event);
        if (event.getAction() == 0) {

            beautyBottomSheet.cameraDisplay.setShowOriginal(true);

        } else if (event.getAction() == 1) {

            beautyBottomSheet.cameraDisplay.setShowOriginal(false);
        }
        return true;
    }

    /**
     * Flips beautyEnabled, updates icons and visibility, applies or zeros the camera parameters,
     * then saves the new state.
     */
    private static final void onToggleClick(BeautyBottomSheet beautyBottomSheet, View v) {
        Intrinsics.checkNotNullParameter(beautyBottomSheet, "this$0");
        LinearLayout linearLayout;
        FrameLayout frameLayout;
        ImageView imageView;

        // Enabled state: switch off by greying the reset icon, showing the off icon and zeroing
        // the camera.
        if (beautyBottomSheet.beautyEnabled) {
            // Turn off beauty
            BeautyDialogBinding binding = beautyBottomSheet.binding;
            ImageView imageView9;
            if (binding != null && (imageView9 = binding.resetIcon) != null) {
                imageView9.setColorFilter(ContextCompat.getColor(beautyBottomSheet.requireContext(), R.color.f7f8588),
                        PorterDuff.Mode.SRC_IN);
            }

            BeautyDialogBinding binding2 = beautyBottomSheet.binding;
            ImageView imageView11;
            if (binding2 != null && (imageView11 = binding2.toggleIcon) != null) {
                imageView11.setImageResource(R.mipmap.ic_beauty_off);
            }

            // The flag is cleared before resetBeautyParams so the stored state matches the camera.
            beautyBottomSheet.beautyEnabled = false;
            beautyBottomSheet.resetBeautyParams();
            BeautyDialogBinding binding3 = beautyBottomSheet.binding;
            LinearLayout linearLayout2;
            if (binding3 != null) {
                linearLayout2 = binding3.indicatorSeekBar;
            } else {
                linearLayout2 = null;
            }
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.GONE);
            }

            BeautyDialogBinding binding4 = beautyBottomSheet.binding;
            ImageView imageView2;
            if (binding4 != null) {
                imageView2 = binding4.compareIcon;
            } else {
                imageView2 = null;
            }
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
            }
            BeautyDialogBinding binding5 = beautyBottomSheet.binding;
            if (binding5 != null) {
                frameLayout = binding5.consumeLayout;
            } else {
                frameLayout = null;
            }
            // The touch-consuming layout becomes visible while beauty is off.
            if (frameLayout != null) {
                frameLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Turn on beauty
            BeautyDialogBinding binding6 = beautyBottomSheet.binding;
            ImageView imageView8;
            if (binding6 != null && (imageView8 = binding6.resetIcon) != null) {
                imageView8.setColorFilter(ContextCompat.getColor(beautyBottomSheet.requireContext(), R.color.white),
                        PorterDuff.Mode.SRC_IN);
            }

            BeautyDialogBinding binding7 = beautyBottomSheet.binding;
            ImageView imageView10;
            if (binding7 != null && (imageView10 = binding7.toggleIcon) != null) {
                imageView10.setImageResource(R.mipmap.ic_beauty_on);
            }

            // The flag must be true before applySavedBeauty runs, or that method would take its
            // reset branch and zero the camera again.
            beautyBottomSheet.beautyEnabled = true;
            // Pushes the saved parameters to the camera and refreshes the bean seek values.
            beautyBottomSheet.applySavedBeauty();

            // Restores the slider for the last selected item, loading its seek value into both the
            // bar and the indicator.
            BeautyBean beautyBean = beautyBottomSheet.selectedBean;
            if (beautyBean != null) {
                Intrinsics.checkNotNull(beautyBean);
                if (beautyBean.isSelect()) {
                    BeautyDialogBinding binding8 = beautyBottomSheet.binding;
                    if (binding8 != null) {
                        linearLayout = binding8.indicatorSeekBar;
                    } else {
                        linearLayout = null;
                    }
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.VISIBLE);
                    }

                    BeautyDialogBinding binding9 = beautyBottomSheet.binding;
                    IndicatorSeekBar indicatorSeekBar;
                    SeekBar seekBar;
                    if (binding9 != null
                            && (indicatorSeekBar = binding9.indicatorSeekBar) != null) {
                        seekBar = indicatorSeekBar.getSeekBar();
                    } else {
                        seekBar = null;
                    }
                    if (seekBar != null) {
                        BeautyBean beautyBean2 = beautyBottomSheet.selectedBean;
                        Intrinsics.checkNotNull(beautyBean2);
                        int seek = beautyBean2.getSeek();
                        seekBar.setProgress(seek);
                    }

                    BeautyDialogBinding binding10 = beautyBottomSheet.binding;
                    IndicatorSeekBar indicatorSeekBar2;
                    if (binding10 != null
                            && (indicatorSeekBar2 = binding10.indicatorSeekBar) != null) {
                        BeautyBean beautyBean3 = beautyBottomSheet.selectedBean;
                        Intrinsics.checkNotNull(beautyBean3);
                        int seek2 = beautyBean3.getSeek();
                        indicatorSeekBar2.setIndicatorProgress(seek2);
                    }
                }
            }

            BeautyDialogBinding binding11 = beautyBottomSheet.binding;
            if (binding11 != null) {
                frameLayout = binding11.consumeLayout;
            } else {
                frameLayout = null;
            }
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }

            BeautyDialogBinding binding12 = beautyBottomSheet.binding;
            if (binding12 != null) {
                imageView = binding12.compareIcon;
            } else {
                imageView = null;
            }
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }

        // Saved in both branches; the constructor reads it back the next time a sheet is built.
        AppPrefs.setBeautyOpen(beautyBottomSheet.beautyEnabled);
    }

    /**
     * Restores the preset only while beauty is on; taps while off do nothing.
     */
    private static final void onResetClick(BeautyBottomSheet beautyBottomSheet, View view) {
        Intrinsics.checkNotNullParameter(beautyBottomSheet, "this$0");
        if (beautyBottomSheet.beautyEnabled) {
            beautyBottomSheet.applyDefaultBeauty();
        }
    }

    // Static helper stores

    public static final class BeautyStore {
        /**
         * A single listener shared by every sheet; setListener replaces it.
         */
        private static BeautyListener listener;
        /**
         * Singleton access point. All state is static, so INSTANCE only provides instance-style
         * access to it.
         */
        public static final BeautyStore INSTANCE = new BeautyStore();
        /**
         * Tab lists by key "1", "2" and "3", shared by the sheet and every BeautyItemFragment. The
         * lists outlive any one sheet instance, and a new sheet's first onViewCreated replaces
         * each key with fresh lists.
         */
        private static HashMap<String, ArrayList<BeautyBean>> beautyData = new HashMap<>();

        /**
         * Called by BeautyItemFragment after a tap, with the tab key, item position and the tapped
         * bean.
         */
        public interface BeautyListener {
            void onBeautySelected(String key, int index, BeautyBean bean);
        }

        private BeautyStore() {}

        /**
         * Returns the live map; callers put and mutate lists in it directly.
         */
        public final HashMap<String, ArrayList<BeautyBean>> getBeautyData() {
            return beautyData;
        }

        public final BeautyListener getListener() {
            return listener;
        }

        /**
         * The Kotlin check rejects a null listener, so the listener can only be replaced, never
         * cleared, through this method.
         */
        public final void setListener(BeautyListener l) {
            Intrinsics.checkNotNullParameter(l, "listener");
            listener = l;
        }
    }

    // Child fragment for beauty items
    public static final class BeautyItemFragment extends MvpFragment<GiftListBinding> {
        /**
         * Factory holder that builds fragments bound to a tab key.
         */
        public static final Companion Companion = new Companion();
        private static final String EXTRA_KEY = "EXTRA_KEY";
        /**
         * Created in initData over the store list for dataKey.
         */
        private BeautyRecyclerAdapter adapter;
        /**
         * Position of the last tap in this fragment; it is only written.
         */
        private int selectedPosition;
        /**
         * Key of this fragment's list in BeautyStore; it stays "" until initData reads the
         * argument.
         */
        private String dataKey = "";

        public static final class Companion {
            private Companion() {}
            public final String getExtraKey() { return EXTRA_KEY; }
            /**
             * Stores the key under EXTRA_KEY through putSerializable. initData reads it back with
             * getString, which works because the stored value is a String.
             */
            public final BeautyItemFragment newInstance(String key) {
                Intrinsics.checkNotNullParameter(key, "key");
                BeautyItemFragment f = new BeautyItemFragment();
                Bundle b = new Bundle();
                b.putSerializable(getExtraKey(), key);
                f.setArguments(b);
                return f;
            }
        }

        /**
         * Inflates the list layout without a parent view.
         */
        @Override
        public GiftListBinding getViewBinding() {
            GiftListBinding b = GiftListBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(b, "inflate(layoutInflater)");
            return b;
        }

        /**
         * Registers for EventBus events, reads the tab key, and binds a horizontal list over the
         * store's beans for that key.
         */
        @Override
        protected void initData() {

            // Guarded because EventBus throws when the same subscriber registers twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // When there are no arguments, String.valueOf turns the null into the text "null", and
            // the map lookup below then yields null.
            Bundle arguments = getArguments();
            this.dataKey = String.valueOf(arguments != null
                    ? arguments.getString(EXTRA_KEY)
                    : null);

            BeautyStore store = BeautyStore.INSTANCE;
            // The adapter receives the same list object held in the store, so bean changes made by
            // the sheet appear after notifyDataSetChanged.
            this.adapter = new BeautyRecyclerAdapter(getContext(), R.layout.item_dialog_beauty, (List) store.getBeautyData().get(this.dataKey));
            // Items are laid out in one horizontal row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(this.adapter);
            BeautyRecyclerAdapter beautyRecyclerAdapter = this.adapter;
            if (beautyRecyclerAdapter != null) {
                beautyRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(BeautyItemFragment.this,
                        adapter,
                        view,
                        position));
            }
        }

        /**
         * Tap handler: posts a type-14 event, marks the tapped bean selected, records the
         * position, notifies the sheet's listener and redraws the list.
         */
        private static final void onItemClick(BeautyItemFragment beautyItemFragment, BaseQuickAdapter baseQuickAdapter, View view, int i) {
            Intrinsics.checkNotNullParameter(beautyItemFragment, "this$0");

            // This is posted before the bean is marked. A MAIN-mode subscriber receives an event
            // posted on the main thread at once, so if 14 differs from EventConstants.REFRESH,
            // every registered fragment clears its selection first and only the tapped item ends
            // up selected.
            EventBus.getDefault().post(new MessageEvent(14, 14));
            BeautyStore store = BeautyStore.INSTANCE;
            // A missing list leaves dataBean null, so no bean is marked.
            ArrayList<BeautyBean> list = store.getBeautyData().get(beautyItemFragment.dataKey);
            BeautyBean dataBean = list != null
                    ? list.get(i)
                    : null;
            if (dataBean != null) {
                dataBean.setSelect(true);
            }
            beautyItemFragment.selectedPosition = i;

            // With no sheet listening, the tap only changes the bean and the list.
            BeautyStore.BeautyListener listenerBean = store.getListener();
            if (listenerBean != null) {
                String key2 = beautyItemFragment.dataKey;
                // The bean is re-read by key and position for the callback; checkNotNull throws if
                // the key has no list.
                ArrayList<BeautyBean> list2 = store.getBeautyData().get(beautyItemFragment.dataKey);
                Intrinsics.checkNotNull(list2);
                BeautyBean dataBean2 = list2.get(i);
                Intrinsics.checkNotNullExpressionValue(dataBean2, "listBeautyBean[mKey]!![position]");
                listenerBean.onBeautySelected(key2, i, dataBean2);
            }

            // Redraws the list so the selection state is shown.
            BeautyRecyclerAdapter beautyRecyclerAdapter = beautyItemFragment.adapter;
            if (beautyRecyclerAdapter != null) {
                beautyRecyclerAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Clears the isSelect flag on every bean in this fragment's list and redraws it.
         * Exceptions are caught and ignored; a missing list makes checkNotNull throw and nothing
         * changes.
         */
        public final void clearSelection() {
            try {
                String selectClick = "selectClick";
                AnalyticsLogger.log(selectClick);
                BeautyStore store = BeautyStore.INSTANCE;
                ArrayList<BeautyBean> list = store.getBeautyData().get(this.dataKey);
                Intrinsics.checkNotNull(list);
                // Walks the shared store list, so the cleared flags are also what the sheet sees
                // through selectedBean.
                Iterator<BeautyBean> it = list.iterator();
                while (it.hasNext()) {
                    BeautyBean next = it.next();
                    next.setSelect(false);
                }
                BeautyRecyclerAdapter beautyRecyclerAdapter = this.adapter;
                if (beautyRecyclerAdapter != null) {
                    beautyRecyclerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e2) {

            }
        }

        /**
         * Delivered on the main thread. sticky = true also lets this subscriber receive the last
         * event sent with postSticky when it registers.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public final void onEvent(MessageEvent events) {

            Intrinsics.checkNotNullParameter(events, "events");
            // Only events of type 14 are handled; all other types are ignored.
            if (events.getType() == 14) {

                // REFRESH, posted when a slider drag ends, only redraws so the seek values update
                // and the selection is kept.
                if (events.getAction() == EventConstants.REFRESH) {
                    BeautyRecyclerAdapter beautyRecyclerAdapter = this.adapter;
                    if (beautyRecyclerAdapter != null) {
                        beautyRecyclerAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Any other action, such as the 14 posted by item taps and by the apply and
                    // reset methods, clears the selection.
                    clearSelection();
                    AnalyticsLogger.log("BEAUTY_SELECT");
                }
            }
        }

        /**
         * Left empty; this fragment loads nothing beyond the store data read in initData.
         */
        @Override
        protected void startLoad() {
        }

        /**
         * Left empty; no result callback is used.
         */
        @Override
        public <B> void onSuccess(String from, B bean) {
        }
    }
}

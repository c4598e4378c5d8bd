/*
 * Filter sheet where the user picks a profile type, gender and country from horizontal lists,
 * toggles a VIP-only flag and drags an age range, then hands all five values to a FilterListener.
 * Type, gender, country and the VIP flag live in static fields, so choices persist across dialog
 * instances, and each list adapter writes its pick back through a static setter; the age range
 * belongs to the instance. Confirming hides the content and shows a result layout, while touching
 * the outside area closes the dialog and reports onClose.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.live.handsomecall.R;
import com.live.handsomecall.adapter.ProfileSelectFilterAdapter;
import com.live.handsomecall.bean.AgeFilterBean;

import it.mirko.rangeseekbar.RangeSeekBar;

import app.util.FilterDataProvider;

import app.binding.FilterBinding;

public class FilterDialog extends Dialog implements View.OnClickListener {

    private FilterListener listener;
    private FilterBinding binding;
    private FilterDataProvider dataProvider;
    private Context context;

    /**
     * Shared by all instances; each list is built with the current value as its selection.
     */
    public static String selectedType = "0";
    public static String selectedGender = "0";
    public static String selectedCountry = "";
    /**
     * Empty until the VIP toggle is first used; any value other than "1" is treated as off.
     */
    public static String vipOnly = "";

    /**
     * Replaced by onAgeRangeChanged whenever the seek bar reports a range.
     */
    AgeFilterBean ageFilter = new AgeFilterBean("18","79");

    public FilterDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public FilterDialog(@NonNull Context context,String country) {
        super(context, R.style.dialog);
        this.context = context;
        // Overwrites the static country, so later dialogs also see this selection.
        selectedCountry = country;
    }

    /**
     * Static bridge from the anonymous seek-bar listener to the private instance method.
     */
    static void applyAgeRange(FilterDialog dialog, float min, float max) {
        dialog.onAgeRangeChanged(min, max);
    }

    private static void setSelectedType(String type) {
        selectedType = type;
    }

    private static void setSelectedGender(String gender) {
        selectedGender = gender;
    }

    private static void setSelectedCountry(String country) {
        selectedCountry = country;
    }

    /**
     * Dismisses first, then notifies the listener and hides the content; returning false leaves
     * the touch unconsumed.
     */
    private boolean onOutsideTouch(View view, MotionEvent event) {
        dismiss();
        if (listener != null) {
            listener.onClose();
        }
        binding.contentLayout.setVisibility(View.GONE);
        return false;
    }

    public void hideResult() {
        binding.resultLayout.setVisibility(View.GONE);
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Formats both values with no decimals, so 23.0 and 48.0 become "23 - 48", and stores them as
     * strings in a new AgeFilterBean.
     */
    private void onAgeRangeChanged(float minAge, float maxAge) {
        String minStr = String.format("%.0f", minAge);
        String maxStr = String.format("%.0f", maxAge);
        binding.ageText.setText(minStr + " - " + maxStr);
        ageFilter = new AgeFilterBean(minStr,maxStr);
    }

    /**
     * The section setters need onCreate to have run, because binding is null before it.
     */
    public void setSectionOneVisible(boolean visible) {
        if (binding.sectionOne != null) {
            binding.sectionOne.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSectionTwoVisible(boolean visible) {
        if (binding.sectionTwo != null) {
            binding.sectionTwo.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSectionThreeVisible(boolean visible) {
        if (binding.sectionThree != null) {
            binding.sectionThree.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSectionFourVisible(boolean visible) {
        if (binding.sectionFour != null) {
            binding.sectionFour.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void hideVipButton(boolean hide) {
        if (binding.vipSection != null) {
            binding.vipSection.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dataProvider = new FilterDataProvider(context);

        // Type list
        binding.typeList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.typeList.setAdapter(new ProfileSelectFilterAdapter(R.layout.item_profile_selcet, dataProvider.getTypeList(selectedType), "type", FilterDialog::setSelectedType));

        // Gender list
        binding.genderList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.genderList.setAdapter(new ProfileSelectFilterAdapter(R.layout.item_profile_selcet, dataProvider.getGenderList(selectedGender), "gender", FilterDialog::setSelectedGender));

        // Country list
        binding.countryList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.countryList.setAdapter(new ProfileSelectFilterAdapter(R.layout.item_profile_selcet, dataProvider.getCountryList(selectedCountry), "country", FilterDialog::setSelectedCountry));

        // Flexbox layout
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(0);

        // VIP toggle
        if(TextUtils.equals("1",vipOnly)){
            binding.vipSection.setBackgroundResource(R.drawable.bg_auth_btn);
        }else {
            binding.vipSection.setBackgroundResource(R.drawable.status_offline);
        }

        binding.outsideArea.setOnTouchListener((view, event) -> onOutsideTouch(view, event));

        // Age seek bar
        binding.ageSeekBar.setStartProgress(0);
        // Progress runs from 0 to 60, with the thumbs at least 2 steps apart; the listener adds
        // 18, so the ages span 18 to 78.
        binding.ageSeekBar.setEndProgress(60);
        binding.ageSeekBar.setMax(60);
        binding.ageSeekBar.setMinDifference(2);
        binding.ageSeekBar.setRangeColor(ResourcesCompat.getColor(context.getResources(), R.color.colorApp, null));
        binding.ageSeekBar.setOnRangeSeekBarListener(new RangeSeekBar.OnRangeSeekBarListener()  {
            @Override
            public void onRangeValues(RangeSeekBar minThumb, int startValue, int endValue) {
                // Thumbs at 5 and 30, for example, give ages 23 and 48.
                applyAgeRange(FilterDialog.this, startValue + 18, endValue + 18);
            }
        });

        // Confirm button
        binding.confirmButton.setOnClickListener(this);

        binding.vipText.setOnClickListener(this);
    }

    private void toggleVip() {
        // Flips between "1" and "0"; the initial empty value counts as off, so the first tap sets
        // "1".
        if(!TextUtils.equals("1",vipOnly)){
            vipOnly = "1";
            binding.vipSection.setBackgroundResource(R.drawable.bg_auth_btn);
        }else {
            vipOnly = "0";
            binding.vipSection.setBackgroundResource(R.drawable.status_offline);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                if (listener != null) {
                    // Sends the static selections together with this instance's age range.
                    listener.onFilter(selectedType,selectedGender,selectedCountry,vipOnly,ageFilter);
                }
                // Swaps the content for the result view; hideResult hides the result view again.
                binding.resultLayout.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.GONE);
                break;

            case R.id.tvVIP:
                toggleVip();
                break;

            default: break;
        }
    }

    public interface FilterListener {
        void onFilter(String selectedType, String selectedGender, String selectedCountry, String vipOnly, AgeFilterBean ageFilter);
        void onClose();
    }
}

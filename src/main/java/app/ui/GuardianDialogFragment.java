/*
 * Shows a full-screen translucent dialog that hosts a guardian ranking list and switches between a
 * week list and a day list inside one frame using child fragment transactions. The factory stores
 * "user_id" and "status" as arguments, and onViewCreated reads them and passes them to each list.
 * rankType must be set through setRankType before the view is created, because it is copied into
 * each list when that list is built. The week list is built and shown first, while the day list is
 * built on the first day-tab selection and then reused. A global preference flag decides whether
 * the help button is shown; tapping help opens a ranking dialog and tapping the background closes
 * this dialog.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.live.handsomecall.R;

import app.binding.FragmentDialogGuardianBinding;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.dialog.RankingDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public final class GuardianDialogFragment extends DialogFragment implements View.OnClickListener {

    private FragmentDialogGuardianBinding binding;
    private String userId = "";
    private String status = "";
    /**
     * Stays 0 unless setRankType runs before onViewCreated; a later change does not reach lists
     * that were already built.
     */
    private int rankType;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Built lazily on the first day-tab selection and reused after that, so the same instance
     * comes back on every later switch.
     */
    private GuardianListFragment dayFragment;
    private GuardianListFragment weekFragment;

    public static final GuardianDialogFragment newInstance(String userId, String status) {
        return FACTORY.create(userId, status);
    }

    @Override
    public Dialog onCreateDialog(Bundle onSavedInstanceState) {
        Dialog dialog = super.onCreateDialog(onSavedInstanceState);
        // The dialog from super is replaced by one with a translucent, full-screen, no-title
        // theme, so only the layout's own views give the dialog its look.
        dialog = new Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Panning rather than resizing keeps the full-screen layout fixed when the soft keyboard
        // opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDialogGuardianBinding.inflate(inflater, container, false);
        View view = inflater.inflate(R.layout.fragment_dialog_guardian, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Lấy giá trị truyền vào
        userId = requireArguments().getString("user_id");
        status = requireArguments().getString("status");

        // Khởi tạo fragment tuần mặc định
        weekFragment = GuardianListFragment.Companion.newInstance(userId, "2", status, rankType);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every replace here and in the tab listener is added to the child back stack, so each tab
        // switch pushes one entry.
        ft.replace(R.id.viewFrameLayout, weekFragment).addToBackStack(null);
        ft.commit();

        // Xử lý chọn tab Ngày/Tuần
        if (binding != null && binding.groupBtn != null) {
            binding.groupBtn.setOnCheckedChangeListener((group, checkedId) -> {
                // The checked tab gets white text and the other gets black text before its list is
                // swapped into the frame.
                if (checkedId == R.id.btnWeek) {
                    if (binding != null && binding.btnWeek != null)
                        binding.btnWeek.setTextColor(getResources().getColor(R.color.white));
                    if (binding != null && binding.btnDay != null)
                        binding.btnDay.setTextColor(getResources().getColor(R.color.black));
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.viewFrameLayout, weekFragment).addToBackStack(null);
                    transaction.commit();
                } else if (checkedId == R.id.btnDay) {
                    if (binding != null && binding.btnDay != null)
                        binding.btnDay.setTextColor(getResources().getColor(R.color.white));
                    if (binding != null && binding.btnWeek != null)
                        binding.btnWeek.setTextColor(getResources().getColor(R.color.black));
                    if (dayFragment == null) {
                        dayFragment = GuardianListFragment.Companion.newInstance(userId, "1", status, rankType);
                    }
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.viewFrameLayout, dayFragment).addToBackStack(null);
                    transaction.commit();
                }
            });
        }

        // Ẩn/hiện nút Help theo prefFlag
        updateHelpButton();

        // Gán listener cho nút Help
        if (binding != null && binding.btnHelp != null) {
            binding.btnHelp.setOnClickListener(this);
        }

        // Click nền (layoutRankGuardian = contentLayout) để đóng dialog
        if (binding != null && binding.layout != null) {
            binding.layout.setOnClickListener(this);
        }
    }

    /**
     * Single shared factory; the private constructor stops other code from creating more.
     */
    public static final Factory FACTORY = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public final GuardianDialogFragment create(String userId, String status) {
            GuardianDialogFragment fragment = new GuardianDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("user_id", userId);
            bundle.putString("status", status);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Only has an effect when it is called before the fragment's view is created.
     */
    public final void setRankType(int rankType) {
        this.rankType = rankType;
    }

    private void updateHelpButton() {
        // A true flag hides the help button and a false flag shows it.
        if (AppPrefs.prefFlag) {
            if (binding != null && binding.btnHelp != null)
                binding.btnHelp.setVisibility(View.GONE);
        } else {
            if (binding != null && binding.btnHelp != null)
                binding.btnHelp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The id is boxed so that a null view gives null and matches neither branch.
        Integer id = view != null ? view.getId() : null;
        if (id != null && id == R.id.btn_help) {
            new RankingDialog(requireActivity(), requireActivity().getString(R.string.text_lover_ranking),
                    ServerUrls.getCallId()).show();
        } else if (id != null && id == R.id.layoutRankGuardian) {
            dismiss();
        }
    }
}

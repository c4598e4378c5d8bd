/*
 * Presents a bottom sheet of edit, share, delete and close buttons, forwarding the first three to
 * an OptionsListener and dismissing on close. onCreateView makes the status bar transparent and
 * inflates the binding. onViewCreated then clears the sheet container's background, wires the
 * clicks, and shows or hides the frame layout from a stored preference. The listener is read when
 * a button is tapped, so it can be set before or after the sheet is shown.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.live.handsomecall.R;

import app.binding.OptionsSheetBinding;
import app.config.AppPrefs;
import app.util.StatusBarUtils;

/**
 * Bottom sheet chứa các nút tùy chọn (sửa, chia sẻ, xóa, đóng).
 * Frame layout chỉ hiện khi AppPrefs.getUploadPlayPlay() trả về 1.
 */
public final class OptionsBottomSheet extends BottomSheetDialogFragment {
    
    /**
     * Interface lắng nghe các action của bottom sheet
     */
    public interface OptionsListener {
        void onEdit();
        void onShare();
        void onDelete();
    }
    
    private OptionsSheetBinding binding;
    /**
     * Stays null until setOptionsListener is called; taps on edit, share or delete are ignored
     * while it is null.
     */
    private OptionsListener listener;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, 
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // The dialog may not exist yet, so a missing dialog yields a null window that is passed on
        // as is.
        final Dialog V_Dialog = getDialog();
        final Window V_Window = V_Dialog != null ? V_Dialog.getWindow() : null;
        StatusBarUtils.setStatusBarTransparent(V_Window);
        binding = OptionsSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment's root sits inside a parent view of the bottom sheet; making that parent
        // transparent leaves only the inflated layout's own background visible.
        final View V_Dialog = getView();
        final ViewParent V_Parent = V_Dialog != null ? V_Dialog.getParent() : null;
        final View V_ParentView = (V_Parent instanceof View) ? (View) V_Parent : null;
        if (V_ParentView != null) {
            V_ParentView.setBackgroundResource(R.color.transparent);
        }
        bindClickListeners();

        final Integer uploadPlay = AppPrefs.getUploadPlayPlay();
        // The null check comes first because comparing the Integer with 1 unboxes it, and unboxing
        // null would throw. A null preference therefore hides the frame, like any value other than
        // 1.
        if (uploadPlay != null && uploadPlay == 1) {
            binding.frameLayout.setVisibility(View.VISIBLE);
        } else {
            binding.frameLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Gán các sự kiện click cho các nút trong bottom sheet
     */
    private void bindClickListeners() {
        binding.btnEdit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEdit();
            }
        });
        
        binding.btnShare.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShare();
            }
        });
        
        binding.btnDelete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete();
            }
        });
        
        // Close only dismisses and never reaches the listener.
        binding.btnClose.setOnClickListener(v -> dismiss());
    }

    /**
     * Thiết lập listener cho các action của bottom sheet
     * @param listener Listener lắng nghe action options
     */
    public void setOptionsListener(@NonNull final OptionsListener listener) {
        this.listener = listener;
    }
}

/*
 * Shows a full-screen list of text options in a RecyclerView and reports the tapped row's position
 * to a MenuItemListener before closing. onCreate builds the adapter first and then attaches it to
 * the list, because setupRecyclerView reads menuAdapter. The close button and the title are
 * applied from fields during onCreate, so those fields must be set before the dialog is first
 * shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.handsomecall.R;
import com.live.handsomecall.adapter.TextMenuAdapter;

import app.binding.TextMenuDialogBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import java.util.List;

public final class TextMenuDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Inflated on the first getValue, which first happens in onCreate, so the layout is built with
     * the dialog's own inflater.
     */
    private final Lazy<TextMenuDialogBinding> binding = LazyKt.lazy(() ->
            TextMenuDialogBinding.inflate(getLayoutInflater()));

    private final List<String> menuItems;
    private TextMenuAdapter menuAdapter;
    private MenuItemListener listener;
    private String title;

    /**
     * Only read in onCreate; when false, the close button is left without a click handler.
     */
    private boolean dismissable = false;

    public TextMenuDialog(@NonNull Context context, @NonNull List<String> listMenu) {
        super(context, R.style.dialogFull);
        this.menuItems = listMenu;
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    public void setMenuItemListener(@NonNull MenuItemListener inputOnClickListener) {
        this.listener = inputOnClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            Window window = getWindow();
            window.setBackgroundDrawableResource(R.color.black_tran_30);
        }

        setContentView(binding.getValue().getRoot());

        setupAdapter();
        setupRecyclerView();
        setupCloseButton();

        // A non-null title makes the title view visible, but its text is replaced only when the
        // trimmed title is non-empty. A title of only spaces shows the view with whatever text the
        // layout already has.
        if (title != null) {
            binding.getValue().tvTitle.setVisibility(View.VISIBLE);
            if (!StringsKt.trim(title).toString().equals("")) {
                binding.getValue().tvTitle.setText(title);
            }
        }
    }

    private void setupCloseButton() {
        if (dismissable) {
            binding.getValue().btnClose.setOnClickListener(v -> {
                dismiss();
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        if (listener != null) {
            listener.onItemSelected(i);
        }
        dismiss();
    }

    private void setupAdapter() {
        menuAdapter = new TextMenuAdapter(R.layout.item_menu_text, menuItems);
        menuAdapter.setOnItemClickListener(this);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        binding.getValue().recyclerView.setLayoutManager(layoutManager);
        binding.getValue().recyclerView.setAdapter(menuAdapter);
        // Pull-to-refresh and load-more are turned off, so the list behaves as a fixed menu.
        binding.getValue().recyclerView.setPullRefreshEnabled(false);
        binding.getValue().recyclerView.setLoadingMoreEnabled(false);
    }

    public interface MenuItemListener {
        void onItemSelected(int valueIndex);
    }
}

/*
 * Shows a three-item popup menu anchored to a view and turns the user's choice into one of three
 * listener callbacks. Each show call builds a fresh PopupMenu, adds the ignore, hide-room and
 * multi-select items using this object's id fields as item ids, and registers this object as the
 * click handler. onMenuItemClick then maps the clicked item's id back to onIgnore, onHideRoom or
 * onMultiSelect. setListener should be called before the user taps an item, or the tap reaches no
 * one.
 */
package app.dialog;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.live.handsomecall.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChatPopupMenu implements PopupMenu.OnMenuItemClickListener
{
    private final View anchor;
    private final Context context;
    /**
     * Item ids are fixed at 1, 2 and 3 in the constructor. They must stay distinct, because
     * onMenuItemClick dispatches only by comparing getItemId against these three fields.
     */
    private final int hideRoomId;
    private final int ignoreId;
    /**
     * Optional. While it is null, clicks are still consumed but no callback runs.
     */
    private OnMenuSelectListener listener;
    private final int multiSelectId;
    /**
     * Replaced by a new PopupMenu on every show call.
     */
    private PopupMenu popupMenu;

    public ChatPopupMenu(final Context context, final View anchor) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter((Object)anchor, "menuForButton");
        this.context = context;
        this.anchor = anchor;
        this.ignoreId = 1;
        this.hideRoomId = 2;
        this.multiSelectId = 3;
    }

    public final void setListener(final OnMenuSelectListener listener) {
        Intrinsics.checkNotNullParameter((Object)listener, "inputOnSelectListener");
        this.listener = listener;
    }

    public final void show() {
        final PopupMenu popupMenu = new PopupMenu(this.context, this.anchor);
        this.popupMenu = popupMenu;
        final Menu menu = popupMenu.getMenu();
        menu.add(0, this.ignoreId, 0, this.context.getString(R.string.text_pm_ignore));
        menu.add(0, this.hideRoomId, 0, this.context.getString(R.string.text_hided_chat_room));
        menu.add(0, this.multiSelectId, 0, this.context.getString(R.string.text_multi_select));
        final PopupMenu popupMenu2 = this.popupMenu;
        PopupMenu popupMenu3;
        // The field was assigned a new PopupMenu at the top of this method, so this branch does
        // not run here. If it did, the throw happens before the null local is used.
        if (popupMenu2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
            popupMenu3 = null;
        }
        else {
            popupMenu3 = popupMenu2;
        }
        // Whatever R.menu.empty_menu defines is inflated into the same Menu, after the three items
        // added above.
        popupMenu3.getMenuInflater().inflate(R.menu.empty_menu, menu);
        PopupMenu popupMenu4 = this.popupMenu;
        if (popupMenu4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
            popupMenu4 = null;
        }
        popupMenu4.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener)this);
        final PopupMenu popupMenu5 = this.popupMenu;
        PopupMenu popupMenu6;
        if (popupMenu5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
            popupMenu6 = null;
        }
        else {
            popupMenu6 = popupMenu5;
        }
        popupMenu6.show();
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        Integer value;
        if (menuItem != null) {
            value = menuItem.getItemId();
        }
        else {
            value = null;
        }
        final int ignoreId = this.ignoreId;
        // value is null when menuItem is null, and then no test matches. Example: item id 2 fails
        // the ignore test, passes the hide-room test and calls onHideRoom. An id outside 1 to 3
        // calls nothing.
        if (value == null || value != ignoreId) {
            final int hideRoomId = this.hideRoomId;
            if (value == null || value != hideRoomId) {
                final int multiSelectId = this.multiSelectId;
                if (value != null && value == multiSelectId) {
                    final OnMenuSelectListener listener = this.listener;
                    if (listener != null) {
                        listener.onMultiSelect();
                    }
                }
            }
            else {
                final OnMenuSelectListener listener2 = this.listener;
                if (listener2 != null) {
                    listener2.onHideRoom();
                }
            }
        }
        else {
            final OnMenuSelectListener listener3 = this.listener;
            if (listener3 != null) {
                listener3.onIgnore();
            }
        }
        // Reports the click as handled in every case, including ids that matched no item.
        return true;
    }

    public interface OnMenuSelectListener
    {
        void onHideRoom();

        void onIgnore();

        void onMultiSelect();
    }
}

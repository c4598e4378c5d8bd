// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager), which is not served:
// lays items out left to right and wraps to a new row when a row is full ("chips"), each row's
// items placed by the child gravity; rows scroll vertically when scrolling is enabled.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 1;

    private int childGravity = Gravity.START;
    private boolean scrollingEnabled = true;
    private int scrollOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is laid out on each pass and none is recycled when scrolled off, unlike the
        // library, which lays out and keeps only the rows in view.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            if (!row.isEmpty() && rowWidth + w > right - left) {
                placeRow(row, left, right, top - scrollOffset, rowWidth);
                top += rowHeight;
                row.clear();
                rowWidth = 0;
                rowHeight = 0;
            }
            row.add(view);
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        if (!row.isEmpty()) {
            placeRow(row, left, right, top - scrollOffset, rowWidth);
            top += rowHeight;
        }
        contentHeight = top + getPaddingBottom();
    }

    /**
     * The library reads child gravity as each item's vertical alignment within its row (default
     * CENTER_VERTICAL); this stub instead uses only its horizontal part to shift the whole row and
     * puts every item at the row's top.
     */
    private void placeRow(List<View> row, int left, int right, int top, int rowWidth) {
        int horizontal = Gravity.getAbsoluteGravity(childGravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        int x = left;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x = left + (right - left - rowWidth) / 2;
        } else if (horizontal == Gravity.RIGHT) {
            x = right - rowWidth;
        }
        for (View view : row) {
            int w = getDecoratedMeasuredWidth(view);
            layoutDecoratedWithMargins(view, x, top, x + w, top + getDecoratedMeasuredHeight(view));
            x += w;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int newOffset = Math.max(0, Math.min(scrollOffset + dy, maxOffset));
        int consumed = newOffset - scrollOffset;
        scrollOffset = newOffset;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    public class Builder {

        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        /** Only HORIZONTAL (rows of chips) is laid out. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }
}

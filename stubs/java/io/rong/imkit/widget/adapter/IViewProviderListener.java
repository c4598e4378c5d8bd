// Stand-in for the RongCloud IMKit (not served by any registry): clicks inside a list row.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}

// Stand-in for the RongCloud IMKit (not served by any registry): unread-count observer type.
package io.rong.imkit.manager;

public class UnReadMessageManager {
    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }
}

// Stand-in for the NodeMediaClient-Android player SDK (not served by any registry): event callback.
package cn.nodemedia;

public interface NodePlayerDelegate {
    void onEventCallback(NodePlayer player, int event, String msg);
}

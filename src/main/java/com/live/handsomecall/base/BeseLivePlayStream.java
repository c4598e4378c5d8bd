/*
 * Contract for a viewer side: join an anchor's room by id and end playback.
 */
package com.live.handsomecall.base;

public interface BeseLivePlayStream {

    public void live_join_room(String anchorId);
    public void live_end();

}

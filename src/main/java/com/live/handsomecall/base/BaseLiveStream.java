/*
 * Contract for a broadcasting side: create a room, end it, send chat text.
 */
package com.live.handsomecall.base;

public interface BaseLiveStream {
    public void live_create_room();

    public void live_end();

    public void live_chat_message_send(String messgae);
}

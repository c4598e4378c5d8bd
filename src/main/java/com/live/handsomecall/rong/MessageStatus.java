/*
 * Enumerates three message states: sent, refresh and read-message.
 */
package com.live.handsomecall.rong;

public enum MessageStatus {
    SENT,
    REFRESH,
    READMESSAGE
}

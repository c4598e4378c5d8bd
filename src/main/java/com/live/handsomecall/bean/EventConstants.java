package com.live.handsomecall.bean;

/**
 * Types and actions of MessageEvent. Senders also use bare numbers (3, 4, 8, 9, 12-17, 1100)
 * for some events; these constants keep clear of them, save FOLLOW, which a follow's senders post as 5.
 */
public class EventConstants {
    // types
    public static final int MAIN_HOME = 1;
    public static final int PERSON = 2;
    public static final int FOLLOW = 5;
    public static final int TIMELINE = 6;

    // actions
    public static final int REFRESH = 100;
    public static final int LOGINBACK = 101;
    public static final int CALL = 102;
    public static final int CHAT = 103;
    public static final int ERROR_RC = 104;
}

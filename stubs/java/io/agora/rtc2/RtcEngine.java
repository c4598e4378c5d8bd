// Stand-in for the Agora RTC engine (a media device: no audio or video is captured, sent or
// drawn). It keeps the channels of this process in memory: an engine that joins a channel is told
// of the users already in it, and they are told of it; leaving tells the others. Test hook:
// remoteJoin/remoteLeave act as the other side of a call joining or leaving a channel.
// Events are posted on the main looper.
package io.agora.rtc2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    public static final int USER_OFFLINE_QUIT = 0;

    /** channel -> (uid -> local engine, or null for a remote user). */
    private static final Map<String, Map<Integer, RtcEngine>> CHANNELS = new HashMap<>();

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private boolean speakerphone = true;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public int joinChannel(String token, String channelId, String optionalInfo, int optionalUid) {
        if (channelId == null || channelId.isEmpty()) return -2;
        if (channel != null) leaveChannel();
        List<RtcEngine> others = new ArrayList<>();
        List<Integer> present = new ArrayList<>();
        synchronized (CHANNELS) {
            Map<Integer, RtcEngine> members = CHANNELS.get(channelId);
            if (members == null) {
                members = new LinkedHashMap<>();
                CHANNELS.put(channelId, members);
            }
            for (Map.Entry<Integer, RtcEngine> e : members.entrySet()) {
                present.add(e.getKey());
                if (e.getValue() != null) others.add(e.getValue());
            }
            members.put(optionalUid, this);
            channel = channelId;
            uid = optionalUid;
        }
        final int me = optionalUid;
        post(() -> handler.onJoinChannelSuccess(channelId, me, 0));
        for (int other : present) post(() -> handler.onUserJoined(other, 0));
        for (RtcEngine o : others) post(() -> o.handler.onUserJoined(me, 0));
        return 0;
    }

    public int leaveChannel() {
        String left = channel;
        if (left == null) return 0;
        List<RtcEngine> others = new ArrayList<>();
        synchronized (CHANNELS) {
            Map<Integer, RtcEngine> members = CHANNELS.get(left);
            if (members != null) {
                members.remove(uid);
                for (RtcEngine e : members.values()) if (e != null) others.add(e);
                if (members.isEmpty()) CHANNELS.remove(left);
            }
            channel = null;
        }
        final int me = uid;
        for (RtcEngine o : others) post(() -> o.handler.onUserOffline(me, USER_OFFLINE_QUIT));
        post(handler::onLeaveChannel);
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public static synchronized void destroy() {
    }

    /** Test hook: a remote user joins channelId; the local engines in it hear onUserJoined. */
    public static void remoteJoin(String channelId, int remoteUid) {
        List<RtcEngine> locals = new ArrayList<>();
        synchronized (CHANNELS) {
            Map<Integer, RtcEngine> members = CHANNELS.get(channelId);
            if (members == null) {
                members = new LinkedHashMap<>();
                CHANNELS.put(channelId, members);
            }
            for (RtcEngine e : members.values()) if (e != null) locals.add(e);
            members.put(remoteUid, null);
        }
        for (RtcEngine o : locals) post(() -> o.handler.onUserJoined(remoteUid, 0));
    }

    /** Test hook: a remote user leaves channelId; the local engines in it hear onUserOffline. */
    public static void remoteLeave(String channelId, int remoteUid) {
        List<RtcEngine> locals = new ArrayList<>();
        synchronized (CHANNELS) {
            Map<Integer, RtcEngine> members = CHANNELS.get(channelId);
            if (members == null) return;
            members.remove(remoteUid);
            for (RtcEngine e : members.values()) if (e != null) locals.add(e);
        }
        for (RtcEngine o : locals) post(() -> o.handler.onUserOffline(remoteUid, USER_OFFLINE_QUIT));
    }

    /** The channels a local engine is in, for the start command and tests to find a call. */
    public static List<String> activeChannels() {
        synchronized (CHANNELS) {
            return new ArrayList<>(CHANNELS.keySet());
        }
    }
}

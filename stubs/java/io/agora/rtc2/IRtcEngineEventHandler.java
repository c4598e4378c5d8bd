// Stand-in for the Agora RTC SDK's event handler (the SDK is a media device; this build has no
// media). RtcEngine reports channel states through it: joined, a remote user joined or left.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel() {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onError(int err) {
    }
}

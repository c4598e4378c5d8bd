/*
 * Turns a tap on a call notification into a call event and then closes itself. It reads the status
 * extra. If MainActivity is already open, it passes the tap to the CallBridge listener: answer
 * reports an active call, hangup ends the call, and anything else reports no call. Otherwise it
 * starts MainActivity with a view extra that names the tap.
 */
package com.live.handsomecall.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.live.handsomecall.activity.MainActivity;
import com.live.handsomecall.app.App;

import call.CallBridge;

import java.util.Objects;

public final class CallEndActivity extends Activity {
    private String callStatus = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // A missing intent or missing extras leaves callStatus at its initial value, which matches
        // neither named status.
        Bundle bundleExtra = intent != null ? intent.getExtras() : null;
        try {
            if (bundleExtra != null) {
                // String.valueOf turns an absent status key into the text "null"; that matches no
                // branch, so it takes the default path.
                String status = String.valueOf(bundleExtra.get("status"));
                this.callStatus = status;
            }
            CallBridge.CallEventListener mListener;
            // Each branch reads the listener again and checks it for null, so a tap with no
            // registered listener does nothing.
            if (App.getInstance().isActivityOpen(MainActivity.class)) {
                if (Objects.equals(this.callStatus, "answer")) {
                    mListener = CallBridge.instance.getListener();
                    if (mListener != null) {
                        mListener.onCallState(true);
                    }
                } else if (Objects.equals(this.callStatus, "hangup")) {
                    mListener = CallBridge.instance.getListener();
                    if (mListener != null) {
                        mListener.endCall("end_by_self", true, "vc >> end_by_sel IsCall Click noti");
                    }
                } else {
                    mListener = CallBridge.instance.getListener();
                    if (mListener != null) {
                        mListener.onCallState(false);
                    }
                }
            } else {
                // Main screen is not open: launch it and pass on what the user tapped
                String status2 = "clickpush";
                // Any status other than answer or hangup, including an absent one, reaches
                // MainActivity as clickpush.
                if (Objects.equals(this.callStatus, "answer")) {
                    status2 = "answer";
                } else if (Objects.equals(this.callStatus, "hangup")) {
                    status2 = "hangup";
                }
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.putExtra("view", status2);
                mainIntent.addFlags(268435456);
                startActivity(mainIntent);
            }
            // finish runs on the normal path and in the catch, so the activity closes even when a
            // step throws.
            finish();
        } catch (Exception unused) {
            finish();
        }
    }
}

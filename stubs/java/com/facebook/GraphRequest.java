// Stand-in for Facebook login (com.facebook): the Graph "me" request. Facebook's Graph API can't
// be reached; it answers, on the main thread, with the profile of the test-made AccessToken, keeping
// only the fields asked for ("fields" parameter), and with null when there is no profile.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public static final Companion Companion = new Companion();

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject answer = select();
            callback.onCompleted(answer, new GraphResponse(answer));
        });
    }

    private JSONObject select() {
        JSONObject profile = accessToken == null ? null : accessToken.profile;
        String fields = parameters.getString("fields");
        if (profile == null || fields == null) {
            return profile;
        }
        JSONObject selected = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                String name = field.trim();
                int dot = name.indexOf('.');
                if (dot >= 0) {
                    name = name.substring(0, dot);
                }
                if (profile.has(name)) {
                    selected.put(name, profile.get(name));
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return selected;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static final class Companion {
        private Companion() {
        }

        public GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
            return new GraphRequest(accessToken, callback);
        }
    }
}

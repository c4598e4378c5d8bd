// Stand-in for Facebook login (com.facebook): a logged-in user's token. Only a test makes one
// (there is no login service), together with the profile the Graph "me" request then answers.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {

    private final String token;
    private final String userId;
    final JSONObject profile;

    public AccessToken(String token, String userId, JSONObject profile) {
        this.token = token;
        this.userId = userId;
        this.profile = profile;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}

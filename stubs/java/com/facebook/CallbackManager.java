// Stand-in for Facebook login (com.facebook): routes activity results to the registered login
// callback. With no Facebook app or web login here, a result only settles a login still waiting.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new com.facebook.login.LoginManager.Callbacks();
        }
    }
}

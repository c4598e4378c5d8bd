// Stand-in for Facebook login (com.facebook): a Facebook failure.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}

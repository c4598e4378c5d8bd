package topup;

/** Hands the result of an in-app top-up to the screen that started it. */
public class TopupCallbackHolder {

    public interface TopupCallback {
        void onSuccess(String coupon, String coin);

        void onFailed(String message);
    }

    public static TopupCallback callback;

    public static void setCallback(TopupCallback topupCallback) {
        callback = topupCallback;
    }
}

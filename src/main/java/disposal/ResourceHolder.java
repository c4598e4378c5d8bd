package disposal;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the subscriptions a screen starts, so that they all end when the screen goes
 * (release() in onDestroy).
 */
public final class ResourceHolder {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void release() {
        disposables.dispose();
    }
}

package app.api;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * A request's subscriber: onBegin when it starts, then onSuccess with the body or onFailure with
 * a message, and onFinish last in both cases.
 */
public abstract class ApiCallback<T> extends Subscriber<T> {

    public abstract void onSuccess(T model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    public void onBegin() {
    }

    @Override
    public void onStart() {
        super.onStart();
        onBegin();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) {
            onFailure("HTTP " + ((HttpException) e).code());
        } else {
            onFailure(String.valueOf(e.getMessage()));
        }
        onFinish();
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}

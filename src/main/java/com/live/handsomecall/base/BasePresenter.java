/*
 * Runs HTTP requests for a BaseView through LiveApi.request and turns each raw response body into
 * view callbacks. attachView stores the view and builds apiStores, so it must come before any load
 * call. Each load call prepares params and subscribes through addSubscription, with the work on an
 * IO thread and results on the main thread; detachView cancels all of them and drops the view. The
 * typed loaders parse JSON, treat ret "1001" as the success branch and cache the body under url
 * plus params text, replaying it in onBegin when the network is down. The loadNetData2 variants
 * pass the raw string to the view.
 */
package com.live.handsomecall.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.live.handsomecall.app.App;

import java.io.IOException;
import java.util.HashMap;

import app.util.AppInfo;
import app.util.CacheHelper;
import app.util.RequestParams;

import app.api.ApiCallback;
import app.api.ApiFactory;
import app.api.LiveApi;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.DebugLog;
import app.log.FileLogger;

import app.config.ServerUrls;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter
{

    /**
     * Built in attachView; if creation throws it keeps its earlier value, null on a fresh
     * presenter, and every load method calls it.
     */
    protected LiveApi apiStores;
    /**
     * Created lazily on the first request; it holds every live request so that detachView can
     * cancel them together.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Target of all callbacks; the callbacks that null-check it skip delivery once the view has
     * detached.
     */
    public BaseView mView;
    private Gson gson = new Gson();

    /**
     * 保存订阅者
     *
     * @param observable 被观察者
     * @param ss         订阅者
     */
    public void addSubscription(Observable observable, Subscriber ss)
    {
        if (mCompositeSubscription == null)
        {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Subscribing on Schedulers.io keeps the network work off the UI thread, and observeOn
        // mainThread lets callbacks touch views directly.
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ss)
        );
    }

    public void attachView(BaseView mView)
    {
        this.mView = mView;
        try
        {
            apiStores = ApiFactory.getInstance().create(LiveApi.class);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void attachView(BaseView mView, long playedURLBytes)
    {
        this.mView = mView;
        try
        {
            apiStores = ApiFactory.getInstance().create(LiveApi.class);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void detachView()
    {
        onUnsubscribe();
        this.mView = null;
    }

    public void onUnsubscribe()
    {
        //取消订阅
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions())
        {
            // In RxJava 1 an unsubscribed CompositeSubscription stays closed and unsubscribes
            // anything added later, so requests made through this presenter after this call are
            // cancelled at once.
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * 请求访问
     *
     * @param url    请求地址
     * @param params 请求参数
     * @param clz    映射的实体类
     */
    public <T> void loadNetData(String url, HashMap<String, String> params, Class<T> clz)
    {
        // Defaults to caching successful responses.
        loadNetData(url, params, clz, true);
    }


    public <T> void loadNetData(final String url, final HashMap<String, String> params, final Class<T> clz, final boolean writeCache)
    {
        RequestParams.prepare(params);
        String url1;
        // A path without a scheme gets the base URL prepended; a full http or https URL is used as
        // is. Only url1 goes on the wire: the callbacks, the cache key and the log-pair name still
        // use the caller's url. For example, "/user/info" stays the key while the request goes to
        // the base URL plus that path.
        if (!url.contains("https:") && !url.contains("http:"))
        {
            url1 = ServerUrls.getBaseUrl() + url;
        }
        else
        {
            url1 = url;
        }
        DebugLog.log("url : " + url1 + "\n params : " + params.toString());
        addSubscription(apiStores.request(url1, params), new ApiCallback<ResponseBody>()
        {
            @Override
            public void onFailure(String code)
            {
                if (mView != null)
                {
                    mView.onFailed(url, code, null);
                }
            }

            @Override
            public void onBegin()
            {
                // Offline replay: with no network, caching enabled and a cached body stored for
                // this url and params, the cached JSON is parsed into clz and delivered as a
                // success before any request result, and then onCompleted is called on this
                // callback.
                if (!AppInfo.isNetworkAvailable() && params != null && writeCache)
                {
                    // Key example: url "/user/info" with params {id=5} reads the entry
                    // "/user/info{id=5}".
                    String result = CacheHelper.get(App.getInstance()).getString(url + params.toString());
                    if (!TextUtils.isEmpty(result))
                    {
                        T resultHolder = gson.fromJson(result, clz);
                        mView.onSuccess(url, resultHolder);
                        onCompleted();
                    }
                }
            }

            @Override
            public void onFinish()
            {

            }

            @Override
            public void onSuccess(ResponseBody body) {
                String s = null;

                try {
                    // body.string() reads the whole response once; that text is reused for the
                    // JSON check, the Gson mapping and the cache.
                    s = body.string();
                    DebugLog.log("url : " + url + "\n body : " + s);
                    JSONObject object = new JSONObject(s);
                    // getString throws JSONException when ret is absent, and the outer catch turns
                    // that into onFailed with the exception message.
                    String ret = object.getString("ret");
                    // Only ret "1001" writes the cache and calls onSuccess. Any other ret still
                    // maps the body into clz and passes it, with the code field, to onFailed,
                    // where the view can read ret again.
                    if (TextUtils.equals(ret, "1001"))
                    {
                        if (params != null && writeCache) {
                            CacheHelper.get(App.getInstance()).putString(url + params.toString(), s);
                        }

                        T resultHolder = gson.fromJson(s, clz);
                        if (mView != null)
                        {
                            mView.onSuccess(url, resultHolder);
                        }
                    }
                    else
                    {
                        if (mView != null)
                        {
                            T resultHolder = gson.fromJson(s, clz);
                            // If the body has no "code" field, this throws. The catch below
                            // reports it to the view as a failure.
                            mView.onFailed(url, object.getString("code"), resultHolder);
                        }
                    }

                    body.close();

                    try
                    {
                        // Writes the last path segment and ret to the log file, except for the
                        // room-check URL; for example, url "/user/info" with ret "1001" logs "info
                        // 1001". Errors here are only printed, so they never reach the outer
                        // catch.
                        if (!TextUtils.equals("/live/check_room", url))
                        {
                            String[] strings = url.split("/");
                            FileLogger.writeLogPair("ai", strings[strings.length - 1] + " " + ret);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                } catch (IOException | JSONException e)
                {
                    e.printStackTrace();
                    if (mView != null)
                    {
                        // String.valueOf turns a null exception message into the text "null", so
                        // onFailed always gets a non-null code here.
                        mView.onFailed(url, String.valueOf(e.getMessage()), null);
                    }
                }


            }
        });

    }


    /**
     * 请求访问
     *
     * @param url    请求地址
     * @param params 请求参数
     */
    public void loadNetData2(final String url, final HashMap<String, String> params)
    {
        // Uses the same URL prefixing as loadNetData, but the raw body string goes to the view
        // with no ret check and no Gson mapping. The cache is written on every read when params is
        // non-null, and there is no offline replay.
        String url1 = url;
        if (!url.contains("https:") && !url.contains("http:"))
        {
            url1 = ServerUrls.getBaseUrl() + url;
        }
        RequestParams.prepare(params);
        DebugLog.log("url : " + url + "\n params : " + params.toString());
        addSubscription(apiStores.request(url1, params), new ApiCallback<ResponseBody>()
        {
            @Override
            public void onFailure(String code)
            {
                // Exceptions thrown by the view, including a view that has already detached, are
                // caught and printed here instead of escaping the callback.
                try
                {
                    mView.onFailed(url, code, null);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBegin()
            {

            }

            @Override
            public void onFinish()
            {

            }

            @Override
            public void onSuccess(ResponseBody body) {
                String s = null;
                try {
                    s = body.string();
                    DebugLog.log("body : " + s);
                    if (params != null) {
                        CacheHelper.get(App.getInstance()).putString(url + params.toString(), s);
                    }

                    try {
                        // The log-pair write runs only if onSuccess returns without throwing.
                        mView.onSuccess(url, s);

                        try {

                            String[] strings = url.split("/");
                            FileLogger.writeLogPair("ai", strings[strings.length - 1] + " ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
	
	/**
     * 请求访问
     *
     * @param url    请求地址
     * @param params 请求参数
     */
    public void loadNetData2All(final String url, final HashMap<String, String> params)
    {
        // Unlike loadNetData2, url is sent exactly as given, so callers must pass a complete URL.
        RequestParams.prepare(params);
        DebugLog.log("url : " + url + "\n params : " + params.toString());
        addSubscription(apiStores.request(url, params), new ApiCallback<ResponseBody>()
        {
            @Override
            public void onFailure(String code)
            {
                try
                {
                    mView.onFailed(url, code, null);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBegin()
            {

            }

            @Override
            public void onFinish()
            {

            }

            @Override
            public void onSuccess(ResponseBody body)
            {
                String s = null;
                try {
                    s = body.string();
                    DebugLog.log("body : " + s);
                    if (params != null) {
                        CacheHelper.get(App.getInstance()).putString(url + params.toString(), s);
                    }
					try {
                        mView.onSuccess(url, s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
					// The body is closed after the view call even if onSuccess threw, because that
					// exception is caught just above.
					body.close();


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Typed loader for complete URLs: it has the same ret handling and offline cache replay as
     * loadNetData, with needCache in place of writeCache, but no base-URL prefix and no log-pair
     * write.
     */
    public <T> void loadNetDataAll(final String url, final HashMap<String, String> params, final Class<T> clz, boolean needCache)
    {
        RequestParams.prepare(params);
        DebugLog.log("url : " + url + "\n params : " + params.toString());
        addSubscription(apiStores.request(url, params), new ApiCallback<ResponseBody>()
        {
            @Override
            public void onFailure(String code)
            {
                if (mView != null)
                {
                    mView.onFailed(url, code, null);
                }
            }

            @Override
            public void onBegin()
            {
                if (!AppInfo.isNetworkAvailable() && params != null && needCache)
                {
                    String result = CacheHelper.get(App.getInstance()).getString(url + params.toString());
                    if (!TextUtils.isEmpty(result))
                    {
                        T resultHolder = gson.fromJson(result, clz);
                        mView.onSuccess(url, resultHolder);
                        onCompleted();
                    }
                }
            }

            @Override
            public void onFinish()
            {

            }

            @Override
            public void onSuccess(ResponseBody body) {

				try {
					String s = body.string();
					DebugLog.log("body : " + s);
					JSONObject object = new JSONObject(s);
					String ret = object.getString("ret");
					if (TextUtils.equals(ret, "1001")) {
						if (params != null && needCache) {
							CacheHelper.get(App.getInstance()).putString(url + params.toString(), s);
						}
						T resultHolder = gson.fromJson(s, clz);
						if (mView != null) {
							DebugLog.log("onSuccess : onSuccess");
							mView.onSuccess(url, resultHolder);
						}
					}
					else
					{
						if (mView != null)
						{
							T resultHolder = gson.fromJson(s, clz);
							mView.onFailed(url, object.getString("code"), resultHolder);
						}
					}
					body.close();
				} catch (IOException | JSONException e)
				{
					e.printStackTrace();
					if (mView != null)
					{
						mView.onFailed(url, String.valueOf(e.getMessage()), null);
					}
				}
            }
        });
    }
	
	
}

package app.api;

import java.io.IOException;

import app.config.ServerUrls;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Makes the Retrofit services. Relative URLs go to ServerUrls.baseUrl as it is when each request
 * is sent (the config answer and tests change it at run time), so Retrofit gets a placeholder
 * base that an interceptor replaces.
 */
public class ApiFactory {

    private static final String PLACEHOLDER_HOST = "base.invalid";

    private static ApiFactory instance;

    private final Retrofit retrofit;

    private ApiFactory() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    if (PLACEHOLDER_HOST.equals(request.url().host())) {
                        request = request.newBuilder().url(toBaseUrl(request.url())).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl("http://" + PLACEHOLDER_HOST + "/")
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /** The placeholder URL's path and query on the current ServerUrls.baseUrl. */
    private static HttpUrl toBaseUrl(HttpUrl url) {
        String base = ServerUrls.getBaseUrl();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String query = url.encodedQuery();
        return HttpUrl.get(base + url.encodedPath() + (query == null ? "" : "?" + query));
    }

    public static synchronized ApiFactory getInstance() {
        if (instance == null) {
            instance = new ApiFactory();
        }
        return instance;
    }

    /** Callers handle IOException here; creating a service does no I/O itself. */
    public <T> T create(Class<T> service) throws IOException {
        return retrofit.create(service);
    }
}

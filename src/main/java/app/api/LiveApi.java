package app.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The backend's requests: every call POSTs a flat map of form fields to a full URL or to a path
 * on ServerUrls.baseUrl, and gets the raw body back.
 */
public interface LiveApi {

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> request(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> pressGive(@Url String url, @FieldMap Map<String, String> params);
}

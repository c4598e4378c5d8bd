/*
 * Declares the Retrofit multipart POST calls for uploads. Each returns an RxJava Observable, so a
 * request goes out only when it is subscribed, and its JSON answer arrives as JsonResponse, or as
 * JsonResponsePP for the clip upload. Each RequestBody becomes a form-data part under the name in
 * its @Part. A MultipartBody.Part is sent as built, carrying its own name and file name.
 */
package app.log;

import com.live.handsomecall.bean.JsonResponse;
import com.live.handsomecall.bean.JsonResponsePP;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The multipart uploads (photos and videos, logs, chat album, PlayPlay clips). The form fields go
 * in the order the uploaders build them; the file goes in its named part.
 */
public interface UploadApi {

    /**
     * The full address comes from url, which replaces the base URL. The value passed as mime goes
     * out as "oaid", type as "uid1", platform as "uid2" and checksum as "token"; the file part
     * sits before app_package_name.
     */
    @Multipart
    @POST
    Observable<JsonResponse> upload(@Url String url,
                                    @Part("nickname") RequestBody name,
                                    @Part("oaid") RequestBody mime,
                                    @Part("uid1") RequestBody type,
                                    @Part("uid2") RequestBody platform,
                                    @Part("token") RequestBody checksum,
                                    @Part MultipartBody.Part file,
                                    @Part("app_package_name") RequestBody appPackageName);

    /**
     * The same parts in the same order as upload; only the address passed in tells the two calls
     * apart.
     */
    @Multipart
    @POST
    Observable<JsonResponse> uploadLog(@Url String url,
                                       @Part("nickname") RequestBody name,
                                       @Part("oaid") RequestBody mime,
                                       @Part("uid1") RequestBody type,
                                       @Part("uid2") RequestBody platform,
                                       @Part("token") RequestBody checksum,
                                       @Part MultipartBody.Part file,
                                       @Part("app_package_name") RequestBody appPackageName);

    /**
     * Adds "app" and "server_type" parts, has no app_package_name, and sends the file as the last
     * part.
     */
    @Multipart
    @POST
    Observable<JsonResponse> uploadPaidAlbum(@Url String url,
                                             @Part("nickname") RequestBody name,
                                             @Part("oaid") RequestBody mime,
                                             @Part("uid1") RequestBody type,
                                             @Part("uid2") RequestBody platform,
                                             @Part("app") RequestBody app,
                                             @Part("token") RequestBody checksum,
                                             @Part("server_type") RequestBody serverType,
                                             @Part MultipartBody.Part file);

    /**
     * The path is fixed and resolved against the Retrofit base URL. Three file parts follow the
     * seven text fields: the video, its screenshot and its cover.
     */
    @Multipart
    @POST("PlayPlay/app_upload")
    Observable<JsonResponsePP> uploadPlayPlay(@Part("user_uid") RequestBody userUid,
                                              @Part("ref_account") RequestBody refAccount,
                                              @Part("video_title") RequestBody title,
                                              @Part("video_caption") RequestBody caption,
                                              @Part("chksum") RequestBody checksum,
                                              @Part("is_buy") RequestBody isBuy,
                                              @Part("use_coins") RequestBody useCoins,
                                              @Part MultipartBody.Part video,
                                              @Part MultipartBody.Part screenshot,
                                              @Part MultipartBody.Part cover);
}

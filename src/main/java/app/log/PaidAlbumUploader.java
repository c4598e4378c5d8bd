/*
 * Uploads a single photo or video file, given by path in the constructor, to one of two endpoints
 * chosen by its type, and reports the two URLs the server returns. start calls uploadFromPath,
 * which wraps filePath in a File and passes it with fileType to uploadFile. That method rejects
 * files over maxSize and builds an upload name from the device id and user id. It encodes the
 * content type and type, computes an MD5 checksum, picks a server-type flag from the base URL, and
 * sends everything through UploadApi.uploadPaidAlbum. The response is handled on the main thread,
 * where the returned code decides between onSuccess and onFailed.
 */
package app.log;

import android.net.Uri;
import android.text.TextUtils;

import app.config.ServerUrls;
import app.config.UserSession;
import app.util.DeviceUtils;

import com.live.handsomecall.bean.JsonResponse;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Retrofit;

import rx.schedulers.Schedulers;

public class PaidAlbumUploader {

    /**
     * Prefix for every debug line from this class.
     */
    String logTag = "UpLoadFTPPaidAlbum ";

    private Uri uri = null;
    private boolean checked = false;
    private String fileName;
    private String filePath;
    private String fileType;
    /**
     * Byte limit compared with File.length(); the constructor replaces the default of 100.
     */
    private long maxSize = 100;

    PaidAlbumUploadCallback callback;

    /**
     * Encodes the bytes, reverses the Base64 text, then encodes again; decoding has to reverse
     * these steps in the opposite order.
     */
    private String encodeBase64Twice(String str) {
        DebugLog.log("upload+strBase64_1_s1:" + str);
        String strBase64_1 = Base64Codec.encode(str.getBytes());
        StringBuffer stringBuffer = new StringBuffer(strBase64_1);
        DebugLog.log("upload+strBase64_1:" + stringBuffer);
        stringBuffer.reverse();
        DebugLog.log("upload+reverse:" + stringBuffer);
        String strBase64_2 = Base64Codec.encode(stringBuffer.toString().getBytes());
        DebugLog.log("upload+strBase64_2:" + strBase64_2);
        return strBase64_2;
    }

    /**
     * fileType "photo" selects the image branch; any other value is treated as video.
     */
    public PaidAlbumUploader(String fileName, String filePath, String fileType, long maxSize, PaidAlbumUploadCallback callback) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileType = fileType;
        this.callback = callback;
        this.maxSize = maxSize;
    }

    private void uploadFile(File file, String type) {
        String theName = file.getName();
        String sFile = getExtension(file.getName());
        DebugLog.log(logTag + "uploadsFile:" + sFile);
        DebugLog.log(logTag + "uploadtype:" + type);

        // With device id "d1", user "u9" and file "clip.mp4" of type video, the name is
        // "and_d1_u9.mp4". A photo always gets ".jpg", whatever its real extension.
        String uploadName = type.equals("photo")
                ? "and_" + DeviceUtils.getDeviceId() + "_" + UserSession.getUserId() + ".jpg"
                : "and_" + DeviceUtils.getDeviceId() + "_" + UserSession.getUserId() + "." + sFile;

        DebugLog.log(logTag + "uploadtheName:" + uploadName);
        DebugLog.log(logTag + "uploadstrName:" + fileName);

        DebugLog.log("file size=" + file.length() + " , limit size=" + maxSize);
        // The size check runs before any client is built, so an oversized file is reported as
        // "max" and no request is made.
        if (file.length() > maxSize) {
            callback.onFailed("max");
            return;
        }

        // Timeouts of 300 seconds allow for large media files.
        OkHttpClient mClient = new OkHttpClient().newBuilder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();

        // The endpoint depends on the type. Its path is split off, so the scheme and host become
        // the Retrofit base and the path is passed per call.
        String url = type.equals("photo") ? ServerUrls.getUserName() : ServerUrls.getUserAvatar();
        DebugLog.log(logTag + "uploadurlUpLoad:" + url);
        String baseUrl = Uri.parse(url).getPath();

        DebugLog.log(logTag + "path : " + baseUrl);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url.replace(baseUrl, "/"))
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .client(mClient)
                .build();
        String base64File = null;
        String base64Type = null;
        String checksum = null;
        RequestBody reqFile = null;
        MultipartBody.Part img = null;
        // The two branches differ in the content-type prefix and in the part's file name. A photo
        // keeps its original file name, and a video is sent as uploadName. For "pic.png" as a
        // photo, the content type is "image/png", while uploadName ends in ".jpg".
        if (type.equals("photo")) {
            base64File = encodeBase64Twice("image/" + sFile);
            base64Type = encodeBase64Twice(type);
            // The checksum covers uploadName, not the local file name, with "|" between the fields
            // and the fixed suffix last.
            checksum = md5(uploadName + '|' + type + '|' + "dbo-hk;dy[x]kditxJ,");

            reqFile = RequestBody.create(MediaType.get("multipart/form-data"), file);
            img = MultipartBody.Part.createFormData("image_upload", file.getName(), reqFile);

        } else {
            base64File = encodeBase64Twice("video/" + sFile);
            base64Type = encodeBase64Twice(type);
            checksum = md5(uploadName + '|' + type + '|' + "dbo-hk;dy[x]kditxJ,");

            reqFile = RequestBody.create(MediaType.get("multipart/form-data"), file);
            img = MultipartBody.Part.createFormData("image_upload", uploadName, reqFile);
        }

        RequestBody PART_nickname = RequestBody.create(MultipartBody.FORM, uploadName);
        RequestBody PART_oaid = RequestBody.create(MultipartBody.FORM, base64File);
        RequestBody PART_uid1 = RequestBody.create(MultipartBody.FORM, base64Type);
        RequestBody PART_uid2 = RequestBody.create(MultipartBody.FORM, "android");
        RequestBody PART_token = RequestBody.create(MultipartBody.FORM, checksum);
        // The app field is always "2".
        RequestBody PART_app = RequestBody.create(MultipartBody.FORM, "2");
        RequestBody PART_servertype;
        // Any base URL containing "test" anywhere sends "0"; every other URL sends "1".
        if (ServerUrls.getBaseUrl().contains("test")) {
            PART_servertype = RequestBody.create(MultipartBody.FORM, "0");
            DebugLog.log(logTag + "set serverType = 0 (test)");
        } else {
            PART_servertype = RequestBody.create(MultipartBody.FORM, "1");
            DebugLog.log(logTag + "set serverType = 1 (real)");
        }

        // The argument order must match the parameter order of UploadApi.uploadPaidAlbum.
        retrofit.create(UploadApi.class)
                .uploadPaidAlbum(baseUrl, PART_nickname, PART_oaid,
                        PART_uid1, PART_uid2, PART_app,
                        PART_token, PART_servertype, img)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new rx.Subscriber<JsonResponse>() {
                    @Override
                    public void onNext(JsonResponse jsonResponse) {
                        DebugLog.log(logTag + "Upload : onNext = code:" + jsonResponse.code + "message:" + jsonResponse.message);
                        // Codes "1001" and "101" both count as success and return the two URLs.
                        // TextUtils.equals is null-safe, so a missing code falls through to
                        // onFailed with the server message.
                        if (TextUtils.equals(jsonResponse.code, "1001") || TextUtils.equals(jsonResponse.code, "101")) {//101 which error code??
                            //successful
                            callback.onSuccess(jsonResponse.full_url_ss_name, jsonResponse.full_url_name);
                        } else {
                            callback.onFailed(jsonResponse.message);
                        }
                    }

                    // Only logs; the result has already been reported from onNext or onError.
                    @Override
                    public void onCompleted() {
                        DebugLog.log(logTag + "Upload : onCompleted");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network, HTTP or parsing failures all reach the caller as the single
                        // string "failed".
                        DebugLog.log(logTag + "Upload : onError : " + t.getLocalizedMessage() + " " + t.getMessage());
                        t.printStackTrace();

                        callback.onFailed("failed");
                    }
                });

    }

    /**
     * Masks each byte to 0..255 and adds 0x100 so there are always three hex digits, then keeps
     * the last two: 0x05 gives "105", then "05". Returns null if MD5 is unavailable.
     */
    public String md5(String s) {
        try {
            MessageDigest e = MessageDigest.getInstance("MD5");
            byte[] bArray = e.digest(s.getBytes());
            StringBuffer sBuffer = new StringBuffer();
            for (int i = 0; i < bArray.length; ++i) {
                sBuffer.append(Integer.toHexString(0x0100 + (bArray[i] & 0x00FF)).substring(1, 3));
            }
            return sBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }

    /**
     * Text after the last dot; a name with no dot is returned whole, which then becomes the video
     * extension.
     */
    public String getExtension(String uri) {
        int dot = uri.lastIndexOf(".");
        return uri.substring(dot + 1, uri.length());
    }

    /**
     * Each call sends a fresh request for the same path, so calling this twice uploads twice.
     */
    public void uploadFromPath() {
        DebugLog.log(logTag + "strPath if " + filePath);
        File file = new File(filePath);
        uploadFile(file, fileType);
    }

    /**
     * Same as uploadFromPath.
     */
    public void start() {
        uploadFromPath();
    }

    /**
     * onSuccess receives the screenshot URL first, then the main URL.
     */
    public interface PaidAlbumUploadCallback {

        void onSuccess(String netUrl_ss_name, String netUrl_name);

        void onFailed(String error);

    }
}

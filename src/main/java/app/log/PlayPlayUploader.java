/*
 * Uploads a video together with a screenshot image and a cover image in one multipart request,
 * along with title, caption and price fields. The caller builds it with three files and a
 * callback, may set the title, caption, isBuy and coin fields, and then calls start. startUpload
 * checks that the files are non-null, reads the size limit from AppPrefs and calls uploadVideo.
 * uploadVideo checks the video's size, builds a client against ServerUrls.getTermsUrl, computes a
 * checksum from the user uid and sends everything through UploadApi.uploadPlayPlay. Failures are
 * written to FileLogger and passed to the callback, and success is reported when the stream
 * completes.
 */
package app.log;

import android.content.Context;
import android.text.TextUtils;

import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;

import com.live.handsomecall.R;
import com.live.handsomecall.bean.JsonResponsePP;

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

public class PlayPlayUploader {

    private final String logTag = "UpLoadFTPForNewPlayPlay ";
    /**
     * Byte limit; startUpload overwrites it from AppPrefs on each call.
     */
    private long maxSize = 100;
    private String videoTitle = "";
    private String videoCaption = "";
    /**
     * "1" marks a paid video; only then is useCoins sent.
     */
    private String isBuy = "0";
    private String useCoins = "";

    /**
     * The video, screenshot and cover files are all required; startUpload refuses to send if any
     * is null.
     */
    private File videoFile = null;
    private File imageFiles = null;
    private File coverFile = null;

    /**
     * Used only to load the localized size-limit error text.
     */
    private final Context context;
    PlayPlayUploadCallback callback;

    /**
     * No validation happens here; null files are caught later in startUpload.
     */
    public PlayPlayUploader(Context context, File videoFile, File imageFiles, File coverFile, PlayPlayUploadCallback callback) {
        this.context = context;
        this.videoFile = videoFile;
        this.imageFiles = imageFiles;
        this.coverFile = coverFile;
        this.callback = callback;

    }

    private void uploadVideo() {
        DebugLog.log(logTag + "postImageForNewPlayPlay()");
        String theName = videoFile.getName();
        DebugLog.log(logTag + "upload theName:" + theName);
        DebugLog.log(logTag + "upload sFile:" + getExtension(theName));
        // Sizes are shown in whole KB and MB, truncated by integer division: 5,300,000 bytes gives
        // 5175 KB, which gives 5 MB.
        long size = Integer.parseInt(videoFile.length() / 1024 + "");
        DebugLog.log(logTag + "upload size:" + size);
        long size_mb = size / 1024;
        DebugLog.log(logTag + "upload size:" + size_mb + " MB");

        DebugLog.log(logTag + "file size=" + videoFile.length() + " , limit size=" + maxSize);

        // The comparison uses raw bytes, while the message shows the limit in whole MB, so a limit
        // of 52,428,800 bytes reads as "50".
        if (videoFile.length() > maxSize) {
            String limit = "" + maxSize / 1024 / 1024;
            FileLogger.writeLog("upload for playplay : Failed on file (fileVdo) size (" + size_mb + ") > maximum(" + limit + ")");
            callback.onFailed(context.getString(R.string.text_vdo_file_must_not_larger_than_x_mb, limit));
            return;
        }
        DebugLog.log(logTag + "url base=" + ServerUrls.getTermsUrl());
        DebugLog.log(logTag + "url path=/PlayPlay/app_upload");
        OkHttpClient mClient = new OkHttpClient().newBuilder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();

        // The base URL is used as is, with no path splitting; the endpoint path comes from
        // UploadApi.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrls.getTermsUrl())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .client(mClient)
                .build();

        // All three files are streamed as request bodies only when the request is written, not
        // here.
        RequestBody reqSsFile = RequestBody.create(MediaType.get("multipart/form-data"), imageFiles);
        RequestBody reqCoverFile = RequestBody.create(MediaType.get("multipart/form-data"), coverFile);
        RequestBody reqFile = RequestBody.create(MediaType.get("multipart/form-data"), videoFile);
        // The digest input is the user uid followed directly by the fixed suffix, with no
        // separators and no type field.
        String chksum = md5(UserSession.getUserUid() + "dbo-hk;dy[x]kditxJ");

        RequestBody PART_user_uid = RequestBody.create(MultipartBody.FORM, UserSession.getUserUid());
        RequestBody PART_ref_account = RequestBody.create(MultipartBody.FORM, UserSession.getHscRefAcc());
        RequestBody PART_video_title = RequestBody.create(MultipartBody.FORM, videoTitle);
        RequestBody PART_video_caption = RequestBody.create(MultipartBody.FORM, videoCaption);
        RequestBody PART_chksum = RequestBody.create(MultipartBody.FORM, chksum);
        RequestBody PART_is_buy = RequestBody.create(MultipartBody.FORM, isBuy);
        // This stays null for a free video, so no coin amount is attached unless isBuy is "1".
        RequestBody PART_use_coins = null;
        if (isBuy.equals("1")) {//要收金幣,設定售價
            PART_use_coins = RequestBody.create(MultipartBody.FORM, useCoins);
        }

        DebugLog.log(logTag + "user_uid : " + UserSession.getUserUid());
        DebugLog.log(logTag + "ref_account : " + UserSession.getHscRefAcc());
        DebugLog.log(logTag + "video_title : " + videoTitle);
        DebugLog.log(logTag + "video_caption : " + videoCaption);
        DebugLog.log(logTag + "is_buy : " + isBuy);
        DebugLog.log(logTag + "useCoins : " + useCoins);
        DebugLog.log(logTag + "chksum : " + chksum);

        DebugLog.log(logTag + "set body to ss_img_files");
        DebugLog.log(logTag + "set body to ss_img_files " + imageFiles.getName());
        DebugLog.log(logTag + "set body to ss_img_files " + reqSsFile);
        // The form names "ss_img_files", "cover_img_files" and "video_files" carry the screenshot,
        // cover and video, each under its own file name.
        MultipartBody.Part PART_img_ss_files = MultipartBody.Part.createFormData("ss_img_files", imageFiles.getName(), reqSsFile);

        DebugLog.log(logTag + "set body to cover_img_files");
        DebugLog.log(logTag + "set body to cover_img_files " + coverFile.getName());
        DebugLog.log(logTag + "set body to cover_img_files " + reqCoverFile);
        MultipartBody.Part PART_img_cover_files = MultipartBody.Part.createFormData("cover_img_files", coverFile.getName(), reqCoverFile);

        DebugLog.log(logTag + "set body to video_files");
        DebugLog.log(logTag + "set body to video_files " + videoFile.getName());
        DebugLog.log(logTag + "set body to video_files " + reqFile);
        MultipartBody.Part PART_img_files = MultipartBody.Part.createFormData("video_files", videoFile.getName(), reqFile);

        // The argument order must match the parameter order of UploadApi.uploadPlayPlay.
        retrofit.create(UploadApi.class)
                .uploadPlayPlay(PART_user_uid, PART_ref_account, PART_video_title, PART_video_caption, PART_chksum,
                        PART_is_buy, PART_use_coins, PART_img_files,
                        PART_img_ss_files, PART_img_cover_files)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new rx.Subscriber<JsonResponsePP>() {
                    @Override
                    public void onNext(JsonResponsePP jsonResponsePP) {
                        DebugLog.log(logTag + "Upload : onNext = ret:" + jsonResponsePP.ret + " code:" + jsonResponsePP.code + " message:" + jsonResponsePP.message);
                        // Success is judged by the ret field, and the code field is what the
                        // caller receives on failure.
                        if (TextUtils.equals(jsonResponsePP.ret, "1001")) {
                            //successful
                        } else {
                            FileLogger.writeLog("upload for playplay : failed : error=" + jsonResponsePP.code);

                            callback.onFailed(jsonResponsePP.code);
                        }
                    }

                    // The response carries no URLs here, so both arguments are the fixed string
                    // "success".
                    @Override
                    public void onCompleted() {
                        DebugLog.log(logTag + "Upload : onCompleted");
                        callback.onSuccess("success", "success");
                    }

                    // The failure is logged both to debug output and to the persistent FileLogger
                    // before the caller is told.
                    @Override
                    public void onError(Throwable t) {
                        DebugLog.log(logTag + "Upload : onError : " + t.getLocalizedMessage() + " " + t.getMessage());
                        t.printStackTrace();
                        FileLogger.writeLog("upload for playplay : failed : error=" + t.getLocalizedMessage() + " " + t.getMessage());

                        callback.onFailed("failed");
                    }
                });

    }

    /**
     * Adds 0x100 to each masked byte so toHexString gives three digits, then keeps the last two:
     * 0xFF gives "1ff", then "ff". Returns null if MD5 is unavailable.
     */
    public String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bArray = digest.digest(s.getBytes());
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
     * Here the extension is only logged; a name with no dot is returned whole.
     */
    public String getExtension(String uri) {
        int dot = uri.lastIndexOf(".");
        return uri.substring(dot + 1, uri.length());
    }

    /**
     * A null file is reported as "failed not file" before the limit is read or any request is
     * built.
     */
    public void startUpload() {
        if (videoFile == null || imageFiles == null || coverFile == null) {
            DebugLog.log("Failed on some file (vdo , vdoSs , picCover) is null");

            FileLogger.writeLog("upload for playplay : Failed on some file (vdo , vdoSs , picCover) is null");

            callback.onFailed("failed not file");
            return;
        }

        // The limit is re-read on each start, so a changed preference applies to the next upload.
        maxSize = AppPrefs.getUploadMaxLimit();
        uploadVideo();
    }

    /**
     * The setters turn null into the defaults and only take effect if called before start.
     */
    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy == null ? "0" : isBuy;
    }

    public void setUseCoins(String useCoins) {
        this.useCoins = useCoins == null ? "" : useCoins;
    }

    public void setVideoCaption(String videoCaption) {
        this.videoCaption = videoCaption == null ? "" : videoCaption;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle == null ? "" : videoTitle;
    }

    /**
     * Same as startUpload.
     */
    public void start() {
        startUpload();
    }

    /**
     * onFailed receives either localized text, a server code or a fixed string, depending on where
     * the failure happened.
     */
    public interface PlayPlayUploadCallback {

        void onSuccess(String netUrl_ss_name, String netUrl_name);

        void onFailed(String errorMessage);

    }
}

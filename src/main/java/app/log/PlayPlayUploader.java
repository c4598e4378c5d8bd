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

import mf.a0_2;
import mf.d0_2;
import mf.y_2;
import mf.z_2;

import ng.u_2;

import rx.schedulers.Schedulers;

public class PlayPlayUploader {

    private final String logTag = "UpLoadFTPForNewPlayPlay ";
    private long maxSize = 100;
    private String videoTitle = "";
    private String videoCaption = "";
    private String isBuy = "0";
    private String useCoins = "";

    private File videoFile = null;
    private File imageFiles = null;
    private File coverFile = null;

    private final Context context;
    PlayPlayUploadCallback callback;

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
        long size = Integer.parseInt(videoFile.length() / 1024 + "");
        DebugLog.log(logTag + "upload size:" + size);
        long size_mb = size / 1024;
        DebugLog.log(logTag + "upload size:" + size_mb + " MB");

        DebugLog.log(logTag + "file size=" + videoFile.length() + " , limit size=" + maxSize);

        if (videoFile.length() > maxSize) {
            String limit = "" + maxSize / 1024 / 1024;
            FileLogger.writeLog("upload for playplay : Failed on file (fileVdo) size (" + size_mb + ") > maximum(" + limit + ")");
            callback.onFailed(context.getString(R.string.text_vdo_file_must_not_larger_than_x_mb, limit));
            return;
        }
        DebugLog.log(logTag + "url base=" + ServerUrls.getTermsUrl());
        DebugLog.log(logTag + "url path=/PlayPlay/app_upload");
        a0_2 mClient = new a0_2().D()
                .b(300, TimeUnit.SECONDS)
                .I(300, TimeUnit.SECONDS)
                .K(300, TimeUnit.SECONDS)
                .a();

        u_2 retrofit = new u_2.b_2()
                .c(ServerUrls.getTermsUrl())
                .b(qg.a_2.f())
                .a(og.e_2.d())
                .b(rg.k_2.f())
                .g(mClient)
                .e();

        d0_2 reqSsFile = d0_2.d(y_2.g("multipart/form-data"), imageFiles);
        d0_2 reqCoverFile = d0_2.d(y_2.g("multipart/form-data"), coverFile);
        d0_2 reqFile = d0_2.d(y_2.g("multipart/form-data"), videoFile);
        String chksum = md5(UserSession.getUserUid() + "dbo-hk;dy[x]kditxJ");

        d0_2 PART_user_uid = d0_2.e(z_2.k, UserSession.getUserUid());
        d0_2 PART_ref_account = d0_2.e(z_2.k, UserSession.getHscRefAcc());
        d0_2 PART_video_title = d0_2.e(z_2.k, videoTitle);
        d0_2 PART_video_caption = d0_2.e(z_2.k, videoCaption);
        d0_2 PART_chksum = d0_2.e(z_2.k, chksum);
        d0_2 PART_is_buy = d0_2.e(z_2.k, isBuy);
        d0_2 PART_use_coins = null;
        if (isBuy.equals("1")) {//要收金幣,設定售價
            PART_use_coins = d0_2.e(z_2.k, useCoins);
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
        z_2.c_2 PART_img_ss_files = z_2.c_2.b("ss_img_files", imageFiles.getName(), reqSsFile);

        DebugLog.log(logTag + "set body to cover_img_files");
        DebugLog.log(logTag + "set body to cover_img_files " + coverFile.getName());
        DebugLog.log(logTag + "set body to cover_img_files " + reqCoverFile);
        z_2.c_2 PART_img_cover_files = z_2.c_2.b("cover_img_files", coverFile.getName(), reqCoverFile);

        DebugLog.log(logTag + "set body to video_files");
        DebugLog.log(logTag + "set body to video_files " + videoFile.getName());
        DebugLog.log(logTag + "set body to video_files " + reqFile);
        z_2.c_2 PART_img_files = z_2.c_2.b("video_files", videoFile.getName(), reqFile);

        retrofit.b(UploadApi.class)
                .uploadPlayPlay(PART_user_uid, PART_ref_account, PART_video_title, PART_video_caption, PART_chksum,
                        PART_is_buy, PART_use_coins, PART_img_files,
                        PART_img_ss_files, PART_img_cover_files)
                .l(Schedulers.io())
                .e(ug.a_2.b())
                .o(Schedulers.io())
                .j(new rx.j_2<JsonResponsePP>() {
                    @Override
                    public void onNext(JsonResponsePP jsonResponsePP) {
                        DebugLog.log(logTag + "Upload : onNext = ret:" + jsonResponsePP.ret + " code:" + jsonResponsePP.code + " message:" + jsonResponsePP.message);
                        if (TextUtils.equals(jsonResponsePP.ret, "1001")) {
                            //successful
                        } else {
                            FileLogger.writeLog("upload for playplay : failed : error=" + jsonResponsePP.code);

                            callback.onFailed(jsonResponsePP.code);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        DebugLog.log(logTag + "Upload : onCompleted");
                        callback.onSuccess("success", "success");
                    }

                    @Override
                    public void onError(Throwable t) {
                        DebugLog.log(logTag + "Upload : onError : " + t.getLocalizedMessage() + " " + t.getMessage());
                        t.printStackTrace();
                        FileLogger.writeLog("upload for playplay : failed : error=" + t.getLocalizedMessage() + " " + t.getMessage());

                        callback.onFailed("failed");
                    }
                });

    }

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

    public String getExtension(String uri) {
        int dot = uri.lastIndexOf(".");
        return uri.substring(dot + 1, uri.length());
    }

    public void startUpload() {
        if (videoFile == null || imageFiles == null || coverFile == null) {
            DebugLog.log("Failed on some file (vdo , vdoSs , picCover) is null");

            FileLogger.writeLog("upload for playplay : Failed on some file (vdo , vdoSs , picCover) is null");

            callback.onFailed("failed not file");
            return;
        }

        maxSize = AppPrefs.getUploadMaxLimit();
        uploadVideo();
    }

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

    public void start() {
        startUpload();
    }

    public interface PlayPlayUploadCallback {

        void onSuccess(String netUrl_ss_name, String netUrl_name);

        void onFailed(String errorMessage);

    }
}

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

import mf.a0_2;
import mf.d0_2;
import mf.y_2;
import mf.z_2;

import ng.u_2;

import rx.schedulers.Schedulers;

public class PaidAlbumUploader {

    String logTag = "UpLoadFTPPaidAlbum ";

    private Uri uri = null;
    private boolean checked = false;
    private String fileName;
    private String filePath;
    private String fileType;
    private long maxSize = 100;

    PaidAlbumUploadCallback callback;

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

        String uploadName = type.equals("photo")
                ? "and_" + DeviceUtils.getDeviceId() + "_" + UserSession.getUserId() + ".jpg"
                : "and_" + DeviceUtils.getDeviceId() + "_" + UserSession.getUserId() + "." + sFile;

        DebugLog.log(logTag + "uploadtheName:" + uploadName);
        DebugLog.log(logTag + "uploadstrName:" + fileName);

        DebugLog.log("file size=" + file.length() + " , limit size=" + maxSize);
        if (file.length() > maxSize) {
            callback.onFailed("max");
            return;
        }

        a0_2 mClient = new a0_2().D()
                .b(300, TimeUnit.SECONDS)
                .I(300, TimeUnit.SECONDS)
                .K(300, TimeUnit.SECONDS)
                .a();

        String url = type.equals("photo") ? ServerUrls.getUserName() : ServerUrls.getUserAvatar();
        DebugLog.log(logTag + "uploadurlUpLoad:" + url);
        String baseUrl = Uri.parse(url).getPath();

        DebugLog.log(logTag + "path : " + baseUrl);

        u_2 retrofit = new u_2.b_2()
                .c(url.replace(baseUrl, "/"))
                .b(qg.a_2.f())
                .a(og.e_2.d())
                .b(rg.k_2.f())
                .g(mClient)
                .e();
        String base64File = null;
        String base64Type = null;
        String checksum = null;
        d0_2 reqFile = null;
        z_2.c_2 img = null;
        if (type.equals("photo")) {
            base64File = encodeBase64Twice("image/" + sFile);
            base64Type = encodeBase64Twice(type);
            checksum = md5(uploadName + '|' + type + '|' + "dbo-hk;dy[x]kditxJ,");

            reqFile = d0_2.d(y_2.g("multipart/form-data"), file);
            img = z_2.c_2.b("image_upload", file.getName(), reqFile);

        } else {
            base64File = encodeBase64Twice("video/" + sFile);
            base64Type = encodeBase64Twice(type);
            checksum = md5(uploadName + '|' + type + '|' + "dbo-hk;dy[x]kditxJ,");

            reqFile = d0_2.d(y_2.g("multipart/form-data"), file);
            img = z_2.c_2.b("image_upload", uploadName, reqFile);
        }

        d0_2 PART_nickname = d0_2.e(z_2.k, uploadName);
        d0_2 PART_oaid = d0_2.e(z_2.k, base64File);
        d0_2 PART_uid1 = d0_2.e(z_2.k, base64Type);
        d0_2 PART_uid2 = d0_2.e(z_2.k, "android");
        d0_2 PART_token = d0_2.e(z_2.k, checksum);
        d0_2 PART_app = d0_2.e(z_2.k, "2");
        d0_2 PART_servertype;
        if (ServerUrls.getBaseUrl().contains("test")) {
            PART_servertype = d0_2.e(z_2.k, "0");
            DebugLog.log(logTag + "set serverType = 0 (test)");
        } else {
            PART_servertype = d0_2.e(z_2.k, "1");
            DebugLog.log(logTag + "set serverType = 1 (real)");
        }

        retrofit.b(UploadApi.class)
                .uploadPaidAlbum(baseUrl, PART_nickname, PART_oaid,
                        PART_uid1, PART_uid2, PART_app,
                        PART_token, PART_servertype, img)
                .l(Schedulers.io())
                .e(ug.a_2.b())
                .o(Schedulers.io())
                .j(new rx.j_2<JsonResponse>() {
                    @Override
                    public void onNext(JsonResponse jsonResponse) {
                        DebugLog.log(logTag + "Upload : onNext = code:" + jsonResponse.code + "message:" + jsonResponse.message);
                        if (TextUtils.equals(jsonResponse.code, "1001") || TextUtils.equals(jsonResponse.code, "101")) {//101 which error code??
                            //successful
                            callback.onSuccess(jsonResponse.full_url_ss_name, jsonResponse.full_url_name);
                        } else {
                            callback.onFailed(jsonResponse.message);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        DebugLog.log(logTag + "Upload : onCompleted");
                    }

                    @Override
                    public void onError(Throwable t) {
                        DebugLog.log(logTag + "Upload : onError : " + t.getLocalizedMessage() + " " + t.getMessage());
                        t.printStackTrace();

                        callback.onFailed("failed");
                    }
                });

    }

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

    public String getExtension(String uri) {
        int dot = uri.lastIndexOf(".");
        return uri.substring(dot + 1, uri.length());
    }

    public void uploadFromPath() {
        DebugLog.log(logTag + "strPath if " + filePath);
        File file = new File(filePath);
        uploadFile(file, fileType);
    }

    public void start() {
        uploadFromPath();
    }

    public interface PaidAlbumUploadCallback {

        void onSuccess(String netUrl_ss_name, String netUrl_name);

        void onFailed(String error);

    }
}

package app.log;

import android.net.Uri;
import android.util.Log;

import app.config.ServerUrls;
import app.config.UserSession;

import com.live.handsomecall.bean.JsonResponse;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import mf.a0_2;
import mf.d0_2;
import mf.y_2;
import mf.z_2;

import ng.u_2;

import rx.schedulers.Schedulers;

public class LogUploader {

    public static String appPackageName = "";
    String logType = "log";
    LogUploadCallback callback;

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

    public LogUploader(LogUploadCallback callback) {
        this.callback = callback;
    }

    private void uploadLogFile(File file) {

        a0_2 mClient = new a0_2().D()
                .b(60, TimeUnit.SECONDS)
                .I(60, TimeUnit.SECONDS)
                .K(60, TimeUnit.SECONDS)
                .a();

        String url = ServerUrls.loadUploadLogUrl();

        String baseUrl = Uri.parse(url).getPath();

        DebugLog.log("urlUpLoad : " + url);
        DebugLog.log("urlUpLoad : send : " + url.replace(baseUrl, "/"));
        DebugLog.log("path : " + baseUrl);

        u_2 retrofit = new u_2.b_2()
                .c(url.replace(baseUrl, "/"))
                .b(qg.a_2.f())
                .a(og.e_2.d())
                .b(rg.k_2.f())
                .g(mClient)
                .e();

        String theName = file.getName();
        String sFile = getExtension(file.getName());
        DebugLog.log("uploadtheName:" + theName);
        DebugLog.log("uploadsFile:" + sFile);
        DebugLog.log("uploadtype:" + logType);
        DebugLog.log("upload appPackageName=" + appPackageName);
        String base64File = null;
        String base64Type = null;
        String checksum = null;
        d0_2 reqFile = null;
        z_2.c_2 img = null;

        base64File = encodeBase64Twice("text/plain");
        base64Type = encodeBase64Twice(logType);
        checksum = md5(theName + '|' + logType + '|' + "dbo-hk;dy[x]kditxJ,");

        reqFile = d0_2.d(y_2.g("multipart/form-data"), file);
        img = z_2.c_2.b("image_upload", file.getName(), reqFile);

        d0_2 PART_nickname = d0_2.e(z_2.k, theName);
        d0_2 PART_oaid = d0_2.e(z_2.k, base64File);
        d0_2 PART_uid1 = d0_2.e(z_2.k, base64Type);
        d0_2 PART_uid2 = d0_2.e(z_2.k, "android");
        d0_2 PART_token = d0_2.e(z_2.k, checksum);
        d0_2 PART_appPkg = d0_2.e(z_2.k, appPackageName);

        retrofit.b(UploadApi.class)
                .uploadLog(baseUrl, PART_nickname, PART_oaid,
                        PART_uid1, PART_uid2, PART_token, img, PART_appPkg)
                .l(Schedulers.io())
                .e(ug.a_2.b())
                .o(Schedulers.io())
                .j(new rx.j_2<JsonResponse>() {
                    @Override
                    public void onNext(JsonResponse jsonResponse) {
                        //successful
                    }

                    @Override
                    public void onCompleted() {
                        DebugLog.log("api onCompleted");
                        String today = DateFormats.dayFormat.format(new Date());
                        String now = DateFormats.timeFormat.format(new Date());
                        //不是今天的log刪除
                        if (!theName.contains(today) || !theName.contains(UserSession.getUserId()))
                            FileLogger.deleteLog(theName);
                        else {//今天的log receive
                            FileLogger.writeLogPair(" ----------------- Send file log to server  " + now + "-----------------------------------------", "");
                        }
                        callback.onSuccess("success");
                    }

                    @Override
                    public void onError(Throwable t) {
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

    public void uploadLogFiles() {
        String strOutPutPath = FileLogger.logDirectory;
        File dir = new File(strOutPutPath);
        File[] list = dir.listFiles();
        if (list != null && list.length > 0) {
            Arrays.sort(list);
            for (int i = 0; i < list.length; i++) {
                File ff = new File(FileLogger.logDirectory + list[i].getName());
                Log.e("Files", ff.toString());
                uploadLogFile(ff);
            }
        }
    }

    public interface LogUploadCallback {

        void onSuccess(String netUrl_name);

        void onFailed(String error);

    }
}

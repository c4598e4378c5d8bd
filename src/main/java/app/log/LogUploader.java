/*
 * Uploads every file in the log directory to a server endpoint, sending one multipart request per
 * file. uploadLogFiles lists and sorts the directory and calls uploadLogFile for each entry. That
 * method builds an OkHttp client and a Retrofit instance, encodes the content type and log type
 * with encodeBase64Twice, computes an MD5 checksum, and sends the parts through
 * UploadApi.uploadLog on an IO thread. Results come back on the Android main thread. There, a
 * completed upload either deletes the file or appends a marker line, and then the callback is
 * told. The static appPackageName is shared by every instance and is sent as the empty string
 * unless it is assigned.
 */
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

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Retrofit;

import rx.schedulers.Schedulers;

public class LogUploader {

    /**
     * Shared by all instances and sent as its own form part.
     */
    public static String appPackageName = "";
    /**
     * Sent double-encoded and folded into the checksum; nothing in this class changes it, so every
     * upload uses "log".
     */
    String logType = "log";
    LogUploadCallback callback;

    /**
     * Base64-encodes the bytes of the string in the platform default charset, reverses the
     * resulting text, then Base64-encodes that again. A receiver has to undo the steps in the
     * opposite order: decode, reverse, decode.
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

    public LogUploader(LogUploadCallback callback) {
        this.callback = callback;
    }

    private void uploadLogFile(File file) {

        // A new client with 60-second connect, read and write timeouts is built for each file.
        OkHttpClient mClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        String url = ServerUrls.loadUploadLogUrl();

        String baseUrl = Uri.parse(url).getPath();

        DebugLog.log("urlUpLoad : " + url);
        DebugLog.log("urlUpLoad : send : " + url.replace(baseUrl, "/"));
        DebugLog.log("path : " + baseUrl);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url.replace(baseUrl, "/"))
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .client(mClient)
                .build();

        String theName = file.getName();
        // The extension is only logged here.
        String sFile = getExtension(file.getName());
        DebugLog.log("uploadtheName:" + theName);
        DebugLog.log("uploadsFile:" + sFile);
        DebugLog.log("uploadtype:" + logType);
        DebugLog.log("upload appPackageName=" + appPackageName);
        String base64File = null;
        String base64Type = null;
        String checksum = null;
        RequestBody reqFile = null;
        MultipartBody.Part img = null;

        // The declared content type is always "text/plain", whatever the extension is.
        base64File = encodeBase64Twice("text/plain");
        base64Type = encodeBase64Twice(logType);
        // For a file named "a.txt" the digest input is "a.txt|log|" followed by the fixed suffix.
        checksum = md5(theName + '|' + logType + '|' + "dbo-hk;dy[x]kditxJ,");

        // The whole file goes in the "image_upload" part under its own name.
        reqFile = RequestBody.create(MediaType.get("multipart/form-data"), file);
        img = MultipartBody.Part.createFormData("image_upload", file.getName(), reqFile);

        // The argument order in the call below must match the parameter order of
        // UploadApi.uploadLog.
        RequestBody PART_nickname = RequestBody.create(MultipartBody.FORM, theName);
        RequestBody PART_oaid = RequestBody.create(MultipartBody.FORM, base64File);
        RequestBody PART_uid1 = RequestBody.create(MultipartBody.FORM, base64Type);
        RequestBody PART_uid2 = RequestBody.create(MultipartBody.FORM, "android");
        RequestBody PART_token = RequestBody.create(MultipartBody.FORM, checksum);
        RequestBody PART_appPkg = RequestBody.create(MultipartBody.FORM, appPackageName);

        // The request runs on the IO scheduler, and every callback below runs on the main thread.
        retrofit.create(UploadApi.class)
                .uploadLog(baseUrl, PART_nickname, PART_oaid,
                        PART_uid1, PART_uid2, PART_token, img, PART_appPkg)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new rx.Subscriber<JsonResponse>() {
                    // The response body is ignored; success is reported from onCompleted.
                    @Override
                    public void onNext(JsonResponse jsonResponse) {
                        //successful
                    }

                    @Override
                    public void onCompleted() {
                        DebugLog.log("api onCompleted");
                        // A file is kept only if its name contains both today's date string and
                        // the current user id; any other uploaded file is deleted.
                        String today = DateFormats.dayFormat.format(new Date());
                        String now = DateFormats.timeFormat.format(new Date());
                        //不是今天的log刪除
                        if (!theName.contains(today) || !theName.contains(UserSession.getUserId()))
                            FileLogger.deleteLog(theName);
                        else {//今天的log receive
                            // For a kept file, a marker line with the current time is written
                            // through FileLogger.
                            FileLogger.writeLogPair(" ----------------- Send file log to server  " + now + "-----------------------------------------", "");
                        }
                        // This fires once per uploaded file, so N files can produce N callbacks,
                        // in whatever order the requests finish.
                        callback.onSuccess("success");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the file is not deleted, so the next call to uploadLogFiles
                        // sends it again.
                        callback.onFailed("failed");
                    }

                });

    }

    /**
     * Each digest byte is masked to 0..255, and 0x100 is added so toHexString always gives three
     * digits; substring(1, 3) keeps the last two. For example, 0x0A becomes 0x10A, then "10a",
     * then "0a", giving 32 lowercase hex characters in all. Returns null if MD5 is unavailable.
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
     * Returns the text after the last dot, so "a.b.txt" gives "txt". With no dot, lastIndexOf
     * returns -1 and the whole string is returned.
     */
    public String getExtension(String uri) {
        int dot = uri.lastIndexOf(".");
        return uri.substring(dot + 1, uri.length());
    }

    public void uploadLogFiles() {
        String strOutPutPath = FileLogger.logDirectory;
        File dir = new File(strOutPutPath);
        // listFiles returns null if the directory is missing or unreadable; then nothing is sent
        // and no callback fires.
        File[] list = dir.listFiles();
        if (list != null && list.length > 0) {
            // Sorting by path makes the requests start in file-name order.
            Arrays.sort(list);
            for (int i = 0; i < list.length; i++) {
                // The path is rebuilt by concatenation, so logDirectory must end with a separator
                // to point at the listed file.
                File ff = new File(FileLogger.logDirectory + list[i].getName());
                Log.e("Files", ff.toString());
                uploadLogFile(ff);
            }
        }
    }

    /**
     * Called once per file, not once per batch.
     */
    public interface LogUploadCallback {

        void onSuccess(String netUrl_name);

        void onFailed(String error);

    }
}

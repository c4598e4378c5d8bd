/*
 * Uploads one local file to a server as a multipart form and reports the outcome through
 * UploadCallback. start runs prepareAndUpload. That uses the source as is when it already sits at
 * the files-directory path; otherwise it copies the source there from a path or, when a Uri was
 * given, through the content resolver. uploadFile then rejects videos over the size cap and builds
 * a Retrofit client whose base and endpoint both come from one server URL. It sends the name, the
 * encoded descriptors, a hash and the package name, and on a success code deletes the uploaded
 * file unless setCanceled(true) was called.
 */
package app.log;

import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import app.config.AppDirs;
import app.config.ServerUrls;
import com.live.handsomecall.app.App;
import com.live.handsomecall.bean.JsonResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Retrofit;

import rx.schedulers.Schedulers;

public class FileUploader {

    /**
     * Receives every outcome: copy failures, the size cap, server rejections and transport errors
     * all go to onFailed.
     */
    UploadCallback callback;
    String logPrefix = "UpLoadFTP ";
    private String fileName;
    private String fileType;
    /**
     * Chooses the copy source: when null, copyToCache reads sourcePath from the file system;
     * otherwise the content resolver opens this Uri.
     */
    private Uri videoUri = null;
    /**
     * Read only when a success response arrives; true leaves the uploaded file on disk.
     */
    private boolean canceled = false;
    /**
     * Compared with the size in whole megabytes, rounded down, and only for type video.
     */
    private int maxSizeMb = 10; //10MB
    private String sourcePath;
    /**
     * Shared by all instances and sent as the app_package_name part, so it must be set before
     * start.
     */
    public static String appPackageName ="";

    /**
     * Leaves sourcePath null, so prepareAndUpload never finds an in-place match and always copies
     * from the Uri.
     */
    public FileUploader(String fileName, Uri videoUri, String fileType,
                        UploadCallback cb){
        this.fileName = fileName;
        this.videoUri = videoUri;
        this.fileType = fileType;
        this.callback = cb;
    }

    /**
     * Leaves videoUri null, so any copy reads srcPath directly.
     */
    public FileUploader(String fileName, String srcPath, String fileType,
                        UploadCallback cb){
        this.fileName = fileName;
        this.sourcePath = srcPath;
        this.fileType = fileType;
        this.callback = cb;
    }

    public interface UploadCallback {

        void onSuccess(String filename, String file_name_original);

        void onFailed(String msg);
    }

    // base64
    private String encodeString(String strBase64_1_s1)
    {
        // Encodes the string's default-charset bytes, reverses the characters of that encoding and
        // encodes the reversed text again; the logs of each stage go to DebugLog, which discards
        // them.
        DebugLog.log("upload+strBase64_1_s1:"+strBase64_1_s1);
        String strBase64_1= Base64Codec.encode(strBase64_1_s1.getBytes());
        StringBuffer reverse = new StringBuffer(strBase64_1);
        DebugLog.log("upload+strBase64_1:"+reverse);
        reverse = reverse.reverse();
        DebugLog.log("upload+reverse:"+reverse);
        String strBase64_2= Base64Codec.encode(reverse.toString().getBytes());
        DebugLog.log("upload+strBase64_2:"+strBase64_2);

        return strBase64_2;
    }

    private void uploadFile(final File f, final String type){


        String theName = f.getName();
        DebugLog.log(logPrefix+"uploadtheName:"+theName);
        DebugLog.log(logPrefix+"uploadstrName:"+fileName);
        String sFile = getFileExtension(theName);
        DebugLog.log(logPrefix+"uploadsFile:"+sFile);


        DebugLog.log(logPrefix+"uploadtype:"+type);
        // Computes the size in KB by integer division, then whole MB from that int. For example,
        // 11,534,336 bytes gives 11264 KB and 11 MB, which exceeds the cap of 10, while a file of
        // 10.9 MB floors to 10 and passes.
        long file_size = f.length()/1024;
        int size = Integer.parseInt(String.valueOf(file_size));
        DebugLog.log(logPrefix+"uploadsize:"+size);
        long file_mb_size = size/1024;
        DebugLog.log(logPrefix+"uploadsize:"+file_mb_size+"");
        // Only type video is capped, and the check returns before any network object is built.
        if (file_mb_size > maxSizeMb && type.equals("video")) {
            // Video file Max =10MB
            callback.onFailed("max");
            return;
        }

        // One URL supplies both parts: its path becomes the endpoint passed to upload, and the URL
        // with that path replaced by / becomes the base, because Retrofit requires a base ending
        // in /. With a path of /a/b, the request goes to /a/b on the same host.
        final String url_media = ServerUrls.getUserId();
        DebugLog.log(logPrefix+"uploadurlUpLoad:"+url_media);
        String path = Uri.parse(url_media).getPath();
        String pathMedia = path;
        DebugLog.log(logPrefix+"path" +" : "+ pathMedia);

        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        // Gson is registered before Scalars, and Retrofit uses the first converter that accepts a
        // type, so Gson parses JsonResponse.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(url_media.replace(path, "/"))
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .client(client)
                .build();

        RequestBody body1;
        RequestBody app_package_name = RequestBody.create(MultipartBody.FORM, appPackageName);
        DebugLog.log("UpLoadFTP - appPackageName="+appPackageName+" (not encode)");
        // Logs the RequestBody object itself, not the text it carries.
        DebugLog.log("UpLoadFTP - app_package_name="+app_package_name+" (encoded)");

        RequestBody body2;
        RequestBody body3;
        RequestBody body5;
        RequestBody body6;
        RequestBody body7;

        MultipartBody.Part fileToUpload;

        String strName;
        String strSecret;
        String strType;

        // Any type other than photo takes the second branch and is labelled video in the encoded
        // name, though only type video is size-checked. Both branches send the same parts: the
        // original name, the encoded media/extension, the encoded type, the platform and a hash of
        // name plus type. For clip.mp4 as video, body2 encodes video/mp4.
        if(type.equals("photo")) {
            strName = encodeString("image"+"/" +sFile);
            strType = encodeString(type);
            strSecret = md5(theName + "" + type + "");


            body1= RequestBody.create(MultipartBody.FORM, theName);
            body2 = RequestBody.create(MultipartBody.FORM, strName);
            body3 = RequestBody.create(MultipartBody.FORM, strType);
            body5 = RequestBody.create(MultipartBody.FORM, "android");
            body6 = RequestBody.create(MultipartBody.FORM, strSecret);

            // The body reads its bytes from f when the request is written, so f must still exist
            // at that point.
            body7 = RequestBody.create(MediaType.get("multipart/form-data"), f);

            // The file part uses the field name image_upload for every type.
            fileToUpload = MultipartBody.Part.createFormData("image_upload", f.getName(), body7);
        }
        else{
            strName = encodeString("video"+"/"+sFile);
            strType = encodeString(type);
            strSecret = md5(theName + "" + type + "");

            body1 = RequestBody.create(MultipartBody.FORM, theName);
            body2 = RequestBody.create(MultipartBody.FORM, strName);
            body3 = RequestBody.create(MultipartBody.FORM, strType);
            body5 = RequestBody.create(MultipartBody.FORM, "android");
            body6 = RequestBody.create(MultipartBody.FORM, strSecret);

            body7 = RequestBody.create(MediaType.get("multipart/form-data"), f);

            fileToUpload = MultipartBody.Part.createFormData("image_upload", theName, body7);
        }

        // The request runs on the io scheduler and results arrive on the Android main thread, so
        // every callback below runs on the main thread.
        mRetrofit.create(UploadApi.class).upload(pathMedia,
                body1, body2, body3, body5, body6,
                fileToUpload,
                app_package_name
        )
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new rx.Subscriber<JsonResponse>() {
                    @Override
                    public void onNext(JsonResponse s) {

                        DebugLog.log(logPrefix+"Upload : onNext = code:"+s.code+"message:"+s.message);

                        // Both 1001 and 101 count as success; any other code hands the server's
                        // message to onFailed.
                        if (TextUtils.equals(s.code, "1001") || TextUtils.equals(s.code, "101")) {
                            // onSuccess fires before the deletion, with the names the server
                            // returned. The file deleted is f: the copy in the files directory, or
                            // the source itself when prepareAndUpload used it in place.
                            callback.onSuccess(s.full_url_name,s.full_url_name_original);

                            if (!canceled){
                                deleteRecursively(f);
                            }//File should delete after success.
                        }else{
                            callback.onFailed(s.message);
                        }
                    }

                    @Override
                    public void onCompleted() {

                        DebugLog.log(logPrefix+"Upload : onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLog.log(logPrefix+"Upload : onError : "+e.getLocalizedMessage()+" "+e.getMessage());
                        e.printStackTrace();
                        // Transport and parse errors reach the caller only as the fixed text
                        // failed.
                        callback.onFailed("failed");
                    }
                });
    }

    private File copyToCache(String srcPath, String strLocation, String imageFileName) {
        // The target is strLocation, a slash, then the name; FileOutputStream truncates any file
        // already there.
        File targetLocation = new File(strLocation + "/" + imageFileName);
        DebugLog.log("setNameFilesourceLocation2 VideoUri: " + videoUri);
        DebugLog.log("setNameFiletargetLocation: " + targetLocation);
        DebugLog.log("setNameFileimageFileName: " + imageFileName);

        ParcelFileDescriptor parcelFileDescriptor = null;

        try {
            FileInputStream in;
            if (videoUri == null) {
                in = new FileInputStream(srcPath);
            } else {
                // With a Uri, the bytes come through a file descriptor from the app's content
                // resolver, so content URIs without a file path can still be copied.
                parcelFileDescriptor = App.getInstance().getContentResolver().openFileDescriptor((videoUri), "");
                in = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
            }
            OutputStream out = new FileOutputStream(targetLocation);
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            Log.e("setNameFile", "Copy file successful.");
            return targetLocation;
        } catch (NullPointerException npe){
            callback.onFailed("failed");
            npe.printStackTrace();
        }catch (Exception ex) {
            callback.onFailed("failed");
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Hashes the default-charset bytes of s and returns lowercase hex, two digits per byte; a
     * NoSuchAlgorithmException yields null instead of a hash.
     */
    public String md5(String s) {
        String MD5="";
        try {
            MD5 = "";
            MessageDigest digest = null;
            digest = MessageDigest.getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer MD5Hash = new StringBuffer();
            // For example, byte 0x0A becomes 0x10A, hex 10a, and the substring keeps 0a; the mask
            // first maps negative bytes into 0 to 255.
            for (int i = 0; i < messageDigest.length; i++) {
                // Setting bit 8 keeps two hex digits after dropping the leading one
                String h = Integer.toHexString(messageDigest[i] & 0xFF | 0x100);
                MD5Hash.append(h.substring(1, 3));
            }
            return MD5Hash.toString();
        } catch (NoSuchAlgorithmException e1) {
            return null;
        }
    }

    public void deleteRecursively(File file) {
        // listFiles returns null for a plain file, so a file goes straight to delete.
        File[] subFiles = file.listFiles();

        if (subFiles != null){

            for (File subFile : subFiles) {
                // Children are visited only on API 26 and up, where Files exists, and symbolic
                // links are skipped rather than followed; below 26 a directory's contents stay, so
                // its own delete succeeds only if it is empty.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
                    if (!Files.isSymbolicLink(subFile.toPath()))
                        deleteRecursively(subFile);
                }
            }
        }

        // The result of delete is ignored, so a failed deletion is silent.
        file.delete();
    }

    public String getFileExtension(String filenme)
    {
        // Takes the text after the last dot: clip.mp4 gives mp4 and a.tar.gz gives gz, while a
        // name with no dot, where lastIndexOf is -1, comes back whole.
        int dotPos = filenme.lastIndexOf(".");
        String fileExtension = filenme.substring(dotPos + 1, filenme.length());

        return fileExtension;
    }

    /**
     * When set, the uploaded file is kept after a successful upload.
     */
    public void setCanceled(boolean isCancel){
        this.canceled = isCancel;
    }

    /**
     * Uploads the source file directly if it already lies in the app's files directory,
     * otherwise copies it there first.
     */
    public void prepareAndUpload(){
        File copied;
        String desDir = AppDirs.filesDirPath;

        // An exact string match with the files-directory path plus the name means the source is
        // already in place and is uploaded directly, so a success deletes the source itself.
        if(TextUtils.equals(sourcePath, desDir + fileName)){
            DebugLog.log(logPrefix+"strPath if "+sourcePath);
            copied = new File(sourcePath);
        }
        else{
            copied = copyToCache(sourcePath, desDir, fileName);
            DebugLog.log(logPrefix+"strPath else "+sourcePath);
            if(copied == null){
                DebugLog.log("Fail");
                // Follows the failure that copyToCache has already reported.
                callback.onFailed("failed not file");
                return;
            }
        }

        uploadFile(copied, fileType);
    }

    /**
     * Start upload file procedure.
     */
    public void start(){
        prepareAndUpload();
    }
}

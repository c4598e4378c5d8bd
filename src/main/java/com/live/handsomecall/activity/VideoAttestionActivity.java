/*
 * Screen where the user picks a verification video or photo, uploads it through FileUploader and,
 * for a video, submits the returned URLs to /Userinfo/submitVideoIdentifityInfo. The click
 * handlers go through AttestationPermissionHelper or straight to pickVideo. The system picker
 * answers in onActivityResult, which fills photoPath, or videoUri and authVideoPath, according to
 * the request code. mediaType, set before a pick, decides which upload branch uploadMedia takes.
 * The server reply arrives in onSuccess, which picks the next screen and finishes this one.
 */
package com.live.handsomecall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.View;

import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.BaseBean;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.binding.ActivityVideoAuthBinding;
import app.config.AppDirs;
import app.config.UserSession;
import app.dialog.WebDialogFragment;
import app.log.AnalyticsLogger;
import app.log.FileLogger;
import app.log.FileUploader;
import app.util.BitmapUtils;
import app.util.CameraHelper;
import app.util.DeviceUtils;
import app.util.GlideImageLoader;
import app.util.ImageSaver;
import app.util.Prefs;
import app.util.RequestParams;
import accountauth.LoginUtils;

public class VideoAttestionActivity extends MvpActivity<ActivityVideoAuthBinding> {

    /**
     * Local path of the chosen video. createVideoFileUri first sets it to a fixed authVideo.mp4
     * under AppDirs.filesDirPath, and a video result then replaces it with the path CameraHelper
     * resolves from the picked URI.
     */
    String authVideoPath;
    /**
     * Generated upload file name, passed to the video FileUploader. onSubmitClicked treats null or
     * empty as "no video chosen".
     */
    String videoPath;
    /**
     * Reset to empty when the video picker returns no data.
     */
    String pendingPath = "";
    Uri videoUri;
    /**
     * Set by an album result (10001). A photo result (10002) is processed only while this is
     * non-null.
     */
    Uri albumUri;
    private String uploadedImageUrl;
    private String photoPath;
    private String uploadKey;
    /**
     * Selects the upload branch, "photo" or "video". Any other value, including the initial empty
     * string, makes uploadMedia hide the loader and do nothing.
     */
    String mediaType = "";
    /**
     * Its getOutput is decoded when a photo result (10002) arrives.
     */
    private CameraHelper imageSource;


    /**
     * Below API 29, the attestation permission helper runs first. From 29 the picker opens
     * directly. The logged message records which of the two paths was taken.
     */
    private void onAddVideoClicked(View view) {
        String message;
        if (Build.VERSION.SDK_INT < 29) {
            AttestationPermissionHelper.requestAttestation(this);
            message = "videoAuthLayout : addVideoWithCheck";
        } else {
            pickVideo();
            message = "videoAuthLayout : addVideo";
        }
        AnalyticsLogger.log(message);
    }

    private void onAddPhotoClicked(View view) {
        AttestationPermissionHelper.requestAttestation(this);
    }

    /**
     * videoPath is filled by createVideoFileUri as soon as a video pick starts, so this check
     * passes from that point on.
     */
    private void onSubmitClicked(View view) {
        if (videoPath == null || TextUtils.equals("", videoPath)) {
            toastShow("Please select a video.");
        } else {
            uploadMedia();
        }
    }

    /**
     * Shows a non-cancelable loader so the user can't dismiss it mid-upload, builds one
     * FileUploader for the current mediaType, and starts it. Each callback does its view and toast
     * work inside runOnUiThread.
     */
    private void uploadMedia() {
        showLoading();
        mProgressDialog.setCancelable(false);
        FileUploader uploader;
        if (TextUtils.equals(mediaType, "photo")) {
            // Photo upload takes uploadKey and photoPath. On success the URL is stored in
            // uploadedImageUrl and shown in binding.photo, and no server submission follows.
            uploader = new FileUploader(uploadKey, photoPath, mediaType, new FileUploader.UploadCallback() {
                @Override
                public void onFailed(String error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // The literal "failed" maps to the generic network message. Any other
                            // error text is shown as is.
                            toastShow(!TextUtils.equals(error, "failed")
                                    ? error
                                    : getString(R.string.text_network_please_try_again_later));
                        }
                    });
                }

                @Override
                public void onSuccess(final String imageUrl, String originalUrl) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadedImageUrl = imageUrl;
                            hideLoading();
                            GlideImageLoader.loadCenterCropUrl(
                                    mContext,
                                    imageUrl,
                                    binding.photo
                            );
                            toastShow(getString(R.string.text_successful));
                        }
                    });
                }
            });
        } else if (TextUtils.equals(mediaType, "video")) {
            // Video upload passes the generated file name and the current videoUri.
            uploader = new FileUploader(videoPath, videoUri, mediaType, new FileUploader.UploadCallback() {
                @Override
                public void onFailed(String error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            String message;
                            // The error "max" selects the 10 MB size alert. The other errors
                            // follow the same "failed" rule as the photo branch.
                            if (error.equals("max")) {
                                message = getString(R.string.text_upload_video_10mb_alert);
                            } else {
                                message = !TextUtils.equals(error, "failed")
                                        ? error
                                        : getString(R.string.text_network_please_try_again_later);
                            }
                            toastShow(message);
                        }
                    });
                }

                @Override
                public void onSuccess(final String imageUrl, String originalUrl) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            toastShow(getString(R.string.text_successful));
                            // Submission happens only with a non-empty URL. The returned URL and
                            // the original URL go in as img and img_original, and the reply lands
                            // in onSuccess.
                            if (!TextUtils.isEmpty(imageUrl)) {
                                HashMap<String, String> params = RequestParams.create();
                                params.put("img_original", originalUrl);
                                params.put("img", imageUrl);
                                mPresenter.loadNetData("/Userinfo/submitVideoIdentifityInfo", params, BaseBean.class);
                            }
                        }
                    });
                }
            });
        } else {
            // No known mediaType, so the loader is closed and no upload starts.
            hideLoading();
            return;
        }
        uploader.start();
    }

    @Override
    protected void startLoad() {
    }

    /**
     * Example: a stamp S and user id 42 give videoPath "and_S_42.mp4". videoUri first points at
     * the fixed authVideo.mp4 file, until a picked video replaces it.
     */
    private void createVideoFileUri() {
        videoPath = "and_" + DeviceUtils.fileNameStamp() + "_" + UserSession.getUserId() + ".mp4";
        authVideoPath = AppDirs.filesDirPath + "authVideo.mp4";
        videoUri = Uri.fromFile(new File(authVideoPath));
    }

    /**
     * The policy dialog appears while the per-user image_policy flag is still true, which is also
     * its default. The picker is launched from onCancel, which stores false so later calls skip
     * the dialog. onConfirm does nothing. With the flag already false, the same steps run
     * directly.
     */
    public void pickVideo() {
        boolean showPolicy = (Boolean) Prefs.get("image_policy" + UserSession.getUserId(), Boolean.TRUE);
        if (showPolicy) {
            WebDialogFragment.newInstance(
                    getString(R.string.text_policy),
                    LoginUtils.getLastRequestTime(),
                    new WebDialogFragment.OnDialogListener() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                            Prefs.put("image_policy" + UserSession.getUserId(), Boolean.FALSE);
                            mediaType = "video";
                            createVideoFileUri();
                            Intent intent = new Intent("android.intent.action.PICK");
                            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                            startActivityForResult(intent, 100);
                        }
                    }
            ).show(getSupportFragmentManager(), "webSelectDialog");
        } else {
            mediaType = "video";
            createVideoFileUri();
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        AnalyticsLogger.log("a video attestion");
        FileLogger.writeLogPair("a video attestion", "");
        // The click listeners are wired here, so the layout does nothing until initData has run.
        bindClickListeners();
    }

    public void bindClickListeners() {
        binding.videoAuthLayout.setOnClickListener(this::onAddVideoClicked);
        binding.photoAuthLayout.setOnClickListener(this::onAddPhotoClicked);
        binding.commit.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AnalyticsLogger.log("onActivityResult : requestCode=" + requestCode + "  resultCode=" + resultCode);
        // 10001: album result, 10002: photo result, 100: video pick
        if (10001 == requestCode) {
            // Reads the file path from the DATA column of the picked image. On any failure the
            // method returns before uploading.
            try {
                AnalyticsLogger.log("Album_FOR_RESUlT:" + photoPath);
                albumUri = data.getData();
                String[] strArr = new String[]{MediaStore.Images.Media.DATA};
                // Only the DATA column is requested. A null intent, URI or cursor throws inside
                // the try and is caught below, so nothing is uploaded.
                Cursor query = getContentResolver().query(albumUri, strArr, null, null, null);
                query.moveToFirst();
                photoPath = query.getString(query.getColumnIndex(strArr[0]));
                AnalyticsLogger.log("filePathss:" + photoPath);
                query.close();
            } catch (Exception e) {
                e.printStackTrace();
                toastShow(getString(R.string.text_Failed_get_image_please_try_again));
                return;
            }
        } else {
            // A photo result needs albumUri set by an earlier album result. With albumUri null,
            // the chain reaches the final else and returns.
            if (10002 == requestCode && albumUri != null) {
                AnalyticsLogger.log("PHOTO_FOR_RESUlT:" + photoPath);
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;
                // The captured output is decoded scaled to the screen size, passed through
                // BitmapUtils.adjust and saved. photoPath takes the saved location only when both
                // the bitmap and the path exist.
                Bitmap icon = BitmapUtils.adjust(BitmapUtils.decodeScaled(
                        imageSource.getOutput(),
                        screenWidth,
                        screenHeight,
                        true
                ));
                String savedUri = ImageSaver.saveBitmap(icon);
                if (icon != null && !TextUtils.isEmpty(savedUri)) {
                    photoPath = savedUri;
                } else {
                    toastShow(getString(R.string.text_Failed_get_image_please_try_again));
                    return;
                }
            } else if (100 == requestCode) {
                AnalyticsLogger.log("VIDEO_FOR_REQUEST:" + photoPath);
                // A cancelled or empty pick shows nothing and uploads nothing.
                if (data == null || data.getData() == null) {
                    pendingPath = "";
                    return;
                }
                videoUri = data.getData();
                AnalyticsLogger.log("mVideoUri:" + videoUri);
                authVideoPath = CameraHelper.getPath(this, videoUri);
                Bitmap thumbnail;
                // From Android Q, the content resolver builds a 155×155 thumbnail and falls back
                // to a MediaMetadataRetriever frame on IOException. Earlier versions build the
                // thumbnail from the resolved file path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        AnalyticsLogger.log("mVideoUri: >= Build.VERSION_CODES.Q  try");
                        thumbnail = mContext.getContentResolver().loadThumbnail(videoUri, new Size(155, 155), null);
                    } catch (IOException e) {
                        e.printStackTrace();
                        AnalyticsLogger.log("mVideoUri: >= Build.VERSION_CODES.Q  catch");
                        thumbnail = extractVideoThumbnail(mContext, videoUri);
                    }
                } else {
                    AnalyticsLogger.log("mVideoUri: >= Build.VERSION_CODES.Q  else");
                    thumbnail = ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(authVideoPath, 3), 155, 155, 2);
                    AnalyticsLogger.log("mVideoUri: >= Build.VERSION_CODES.Q  else " + thumbnail);
                }
                // A null thumbnail leaves the previous preview in place. The video selection still
                // counts.
                if (thumbnail != null) {
                    binding.video.setImageBitmap(thumbnail);
                }
                // A video result never uploads here. The upload waits for the submit button.
                return;
            } else {
                return;
            }
        }
        // Reached only after an album result (10001) or a photo result (10002) succeeds, so those
        // uploads start right away.
        uploadMedia();
    }

    /**
     * Reads the frame at 1000 microseconds and returns null if opening or reading fails. The
     * retriever is released in finally. A release failure is logged and rethrown as a
     * RuntimeException.
     */
    public Bitmap extractVideoThumbnail(Context context, Uri uri) {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(context, uri);
            bitmap = mediaMetadataRetriever.getFrameAtTime(1000L, 2);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e3) {
                    AnalyticsLogger.log("catch after try mediaMetadataRetriever.release()");
                    AnalyticsLogger.log("error=" + e3);
                    throw new RuntimeException(e3);
                }
            }
        }
        return bitmap;
    }

    @Override
    public ActivityVideoAuthBinding getViewBinding() {
        return ActivityVideoAuthBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission outcomes are passed on to AttestationPermissionHelper, which matches the
        // request codes.
        AttestationPermissionHelper.handleAttestationResult(this, requestCode, grantResults);
    }

    @Override
    public <B> void onSuccess(String url, B bean) {
        // Only the submit endpoint is handled. ret "1001" opens AuthResultActivity, and any other
        // ret toasts the code. In both cases RESULT_OK is set and the activity finishes.
        if (url.equals("/Userinfo/submitVideoIdentifityInfo")) {
            BaseBean baseBean = (BaseBean) bean;
            if (TextUtils.equals(baseBean.getRet(), "1001")) {
                startActivity(AuthResultActivity.class);
            } else {
                toastShow(baseBean.getCode());
            }
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}

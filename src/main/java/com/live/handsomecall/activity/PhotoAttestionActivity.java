/*
 * Captures or picks an identity photo, uploads it, and submits the returned image URLs to the
 * server. openCamera sets up a fresh file name and paths, then launches a capture intent with
 * request code 10002. onActivityResult works out a local file path for either the gallery result
 * or the captured photo, then calls uploadPhoto. uploadPhoto passes that path to FileUploader and,
 * on success, posts the compressed and original URLs to /Userinfo/submitIdentifityInfo through the
 * presenter. The presenter's reply is handled in onSuccess. The path fields are shared state, so
 * initPhotoPaths must run before a camera result is handled.
 */
package com.live.handsomecall.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.FileProvider;

import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.BaseBean;

import app.log.FileUploader;

import app.config.AppDirs;
import app.config.UserSession;

import java.io.File;
import java.util.HashMap;

import app.util.BitmapUtils;
import app.util.CameraHelper;
import app.util.DeviceUtils;
import app.util.GlideImageLoader;
import app.util.ImageSaver;
import app.util.RequestParams;

import app.binding.PhotoAttestionBinding;

public class PhotoAttestionActivity extends MvpActivity<PhotoAttestionBinding> implements View.OnClickListener {

    /**
     * Compressed image URL from the latest upload; it is reset to an empty string when an upload
     * fails.
     */
    private String imageUrl;
    /**
     * Local file that is uploaded: set by initPhotoPaths, then replaced by the gallery lookup or
     * by the re-saved camera bitmap.
     */
    private String filePath;
    private CameraHelper cameraHelper;
    private String fileName;
    /**
     * A camera result that arrives while this is still null is ignored in onActivityResult.
     */
    private Uri imageUri;
    private String photoPath;


    private void uploadPhoto() {
        showLoading();

        // Both callbacks touch views and toasts, so they post their work to the UI thread with
        // runOnUiThread.
        FileUploader uploader = new FileUploader(fileName, filePath, "photo", new FileUploader.UploadCallback() {
            @Override
            public void onFailed(String msg) {
                runOnUiThread(()-> {
                    // A bare "failed" message becomes the localized retry text; any other message
                    // is shown as given.
                    toastShow(TextUtils.equals(msg,"failed") ? getString(R.string.text_Failed_get_image_please_try_again) :msg);
                    hideLoading();
                    imageUrl ="";
                });
            }

            @Override
            public void onSuccess(String compressed, String original) {
                runOnUiThread(()-> {
                    imageUrl =compressed;
                    // Base request params plus img (the compressed URL) and img_original; this
                    // activity handles the reply in onSuccess.
                    HashMap<String, String> map = RequestParams.getBaseParams();
                    map.put("img",imageUrl);
                    map.put("img_original",original);
                    mPresenter.loadNetData("/Userinfo/submitIdentifityInfo",map, BaseBean.class);
                    GlideImageLoader.loadCenterCropUrl(mContext, imageUrl, binding.imgPhoto);
                    hideLoading();
                });
            }
        });
        uploader.start();
    }

    /**
     * The name is built from the device timestamp and the user id. For example, timestamp 1700 and
     * user 42 give and_1700_42.jpg, so filePath ends in that name under AppDirs.filesDirPath.
     */
    private void initPhotoPaths() {
        fileName = "and_"+DeviceUtils.getTimestamp() + "_" + UserSession.getUserId() + ".jpg";
        photoPath = "/photo/"+fileName;
        cameraHelper = new CameraHelper(this, fileName);
        imageUri = cameraHelper.getUri();
        filePath = AppDirs.filesDirPath+fileName;
    }

    /**
     * Each capture gets fresh paths from initPhotoPaths. The camera app writes the image to the
     * FileProvider URI built for filePath, and that authority string must match the provider
     * declared for the app.
     */
    public void openCamera() {
        initPhotoPaths();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(mContext, "com.live.handsomecall.FileProvider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 10002);
    }


    @Override
    public PhotoAttestionBinding getViewBinding() {
        return PhotoAttestionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled capture, does nothing.
        if (resultCode == RESULT_OK) {
            // 10001: image picked from the gallery, 10002: photo taken with the camera
            if (10001 == requestCode) {
                // If the lookup throws, the error is shown and no upload runs.
                try {
                    imageUri = data.getData();
                    // FileUploader needs a filesystem path rather than a content URI, so the DATA
                    // column is read to get one.
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(imageUri, filePathColumns, null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    filePath = c.getString(columnIndex);
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    toastShow(getString(R.string.text_Failed_get_image_please_try_again));
                    return;
                }
            } else {
                // Any other request code is ignored, as is a camera result that arrives before
                // initPhotoPaths has set imageUri.
                if (10002 != requestCode || imageUri == null) {
                    return;
                }
                // The captured file is decoded against the screen's pixel width and height, passed
                // through fixRotation, and saved again. The re-saved copy is what gets uploaded.
                DisplayMetrics dis = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dis);
                int width = dis.widthPixels;
                int height = dis.heightPixels;

                Bitmap bitmap = BitmapUtils.decodeScaledFile(cameraHelper.getFilePath(), width, height, true);
                bitmap = BitmapUtils.fixRotation(bitmap);
                String savePath = ImageSaver.saveBitmap(bitmap);
                // If decoding or saving fails, the retry toast is shown and filePath keeps its
                // previous value.
                if (bitmap == null || TextUtils.isEmpty(savePath)) {
                    toastShow(getString(R.string.text_Failed_get_image_please_try_again));
                    return;
                }
                filePath = savePath;
            }
            // Both branches reach this only after filePath has been assigned.
            uploadPhoto();
        }
    }

    @Override
    protected void startLoad() {

    }


    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.imgPhoto.setOnClickListener(this);
        binding.imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.assestation) {
            // CameraPermissionHelper makes the permission request; its outcome comes back through
            // onRequestPermissionsResult.
            CameraPermissionHelper.requestCamera(this);
        } else if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        CameraPermissionHelper.handleCameraResult(this,requestCode,grantResults);
    }

    /**
     * Only ret "1001" counts as accepted. In that case AuthResultActivity opens and this screen
     * finishes with RESULT_OK for its caller. Any other ret shows the bean's code text and keeps
     * the screen open.
     */
    @Override
    public <B> void onSuccess(String url, B res) {
        BaseBean bean =  (BaseBean)res;
        if (TextUtils.equals(bean.getRet(), "1001")) {
            startActivity(AuthResultActivity.class);
            setResult(RESULT_OK);
            finish();

        } else {
            toastShow(bean.getCode());
        }
        hideLoading();

    }
}

/*
 * Lets the user pick or take an avatar photo, upload it and then submit the uploaded URLs to
 * /Userinfo/submitLogoIdentifityInfo. Tapping the avatar builds a file name and paths for this
 * device and user, then opens the CameraHelper picker. onActivityResult resolves a local file,
 * either the gallery image's path or the camera photo scaled to the screen and re-saved, and
 * uploadImage sends it with FileUploader. A successful upload stores imgUrl and originalImgUrl and
 * shows the image. Submit requires a non-empty imgUrl; a reply with ret "1001" opens
 * AuthResultActivity and finishes with RESULT_OK.
 */
package com.live.handsomecall.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.BaseBean;

import java.io.File;
import java.util.HashMap;

import app.binding.IconAttestionBinding;
import app.config.AppDirs;
import app.config.UserSession;
import app.log.FileUploader;
import app.util.BitmapUtils;
import app.util.CameraHelper;
import app.util.DeviceUtils;
import app.util.GlideImageLoader;
import app.util.ImageSaver;
import app.util.RequestParams;

public class IconAttestionActivity extends MvpActivity<IconAttestionBinding> implements View.OnClickListener{

    /**
     * Replaced on each takePhoto by initImagePaths; the camera branch of onActivityResult reads
     * its photo path.
     */
    private CameraHelper photoHelper;
    /**
     * Starts as a file URI of localPath. The gallery branch replaces it with the returned URI, and
     * the camera branch only checks that it is non-null.
     */
    private Uri imageUri;
    /**
     * URL from the last successful upload; null or empty blocks submit, and a failed upload clears
     * it.
     */
    private String imgUrl;
    private String originalImgUrl;

    //上传的图片
    private String localPath;
    private String remotePath;
    private String fileName;


    @Override
    public IconAttestionBinding getViewBinding() {
        return IconAttestionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    public void takePhoto() {
        initImagePaths();
        photoHelper.showPicker();
    }

    private void initImagePaths() {
        // With device id D and user id U the name is and_D_U.jpg, so every pick by the same user
        // on the same device reuses that one name.
        fileName = "and_" + DeviceUtils.getDeviceId() + "_" + UserSession.getUserId() + ".jpg";
        remotePath = "/photo/"+fileName;
        photoHelper = new CameraHelper(this, fileName);
        // Default local file; the result handler overwrites it with the gallery path or the saved
        // camera file before uploading.
        localPath = AppDirs.FILES_DIR + fileName;
        imageUri = Uri.fromFile(new File(localPath));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the paths and imgUrl as they were.
        if (resultCode == RESULT_OK){
            // image picked from the gallery
            if (10001 == requestCode) {
                try {
                    // Only localPath changes here; fileName stays the generated one. If the lookup
                    // throws, the error is shown and no upload runs.
                    imageUri = data.getData();
                    // Asks for the DATA column, the image's file path, and reads it from the first
                    // returned row.
                    final String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    ContentResolver resolver = getContentResolver();
                    Cursor cursor = resolver.query(imageUri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    localPath = cursor.getString(columnIndex);
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    toastShow(getString(R.string.text_Failed_get_image_please_try_again));
                    return;
                }
            }else {
                // photo taken with the camera
                if (10002 != requestCode || null == imageUri) {
                    return;
                }
                // The screen's pixel width and height are passed as the decode bounds for the
                // camera photo.
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;
                Bitmap bitmap = BitmapUtils.adjustBitmap(BitmapUtils.decodeScaled(photoHelper.getPhotoPath(), width, height, true));
                String filePath = ImageSaver.saveBitmap(bitmap);
                // A failed decode or a failed save returns before localPath changes, so no upload
                // runs.
                if (bitmap == null || TextUtils.isEmpty(filePath)){
                    toastShow(getString(R.string.text_Failed_get_image_please_try_again));
                    return;
                }
                localPath = filePath;
            }

            // Reached only for request code 10001, or for 10002 with a non-null imageUri; any
            // other code has already returned.
            uploadImage();
        }
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.avatarImage.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
    }

    private void uploadImage(){
        showLoading();
        // Uploads under the generated fileName with type "photo", even when localPath points to a
        // gallery file with another name.
        new FileUploader(fileName, localPath, "photo", new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String url, String originalImgUrl) {
                hideLoading();
                // Field writes and view updates are posted to the UI thread; hideLoading runs
                // before that in both callbacks.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgUrl = url;
                        // Qualified because the callback parameter of the same name shadows the
                        // field.
                        IconAttestionActivity.this.originalImgUrl = originalImgUrl;
                        GlideImageLoader.loadCenterCropUrl(mContext, imgUrl, binding.avatarImage);
                        toastShow(getString(R.string.text_successful));
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                hideLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A bare "failed" message becomes the localized retry text; any other
                        // message is shown unchanged.
                        toastShow(TextUtils.equals(msg, "failed") ? getString(R.string.text_Failed_get_image_please_try_again) : msg);
                        // Cleared so that submit is refused until a new upload succeeds.
                        imgUrl = "";
                    }
                });

            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.submitButton.getId()){
            // TextUtils.isEmpty treats null as empty, so tapping submit before any upload only
            // shows a prompt.
            if (TextUtils.isEmpty(imgUrl)){
                toastShow(getString(R.string.text_please_upload_image));
                return;
            }
            HashMap<String, String> map = RequestParams.getBaseParams();
            map.put("img", imgUrl);
            // Set by the same successful upload that set imgUrl.
            map.put("img_original", originalImgUrl);
            mPresenter.loadNetData("/Userinfo/submitLogoIdentifityInfo",map,BaseBean.class);
        }else if (v.getId() == binding.avatarImage.getId()){
           takePhoto();
        }
    }

    @Override
    protected void startLoad() {

    }

    @Override
    public <B> void onSuccess(String action, B response) {
        BaseBean bb = (BaseBean) response;
        // Only ret "1001" counts as accepted; any other value shows the reply's code in a toast.
        if (TextUtils.equals(bb.getRet(), "1001")) {
            startActivity(AuthResultActivity.class);
            // The caller receives RESULT_OK before this screen closes.
            setResult(RESULT_OK);
            finish();
        } else {
            toastShow(bb.getCode());
        }
    }

    @Override
    public <B> void onFailed(String action, String sErrorCode, B response) {
        super.onFailed(action, sErrorCode, response);
        // Hides the loading indicator after the base failure handling has run.
        hideLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the request code and grant results to IconAttestionPermissions together with this
        // activity.
        IconAttestionPermissions.onStoragePermissionResult(this, requestCode, grantResults);
    }
}

/*
 * Lets the user pick or shoot a photo, crop it, preview it, and post it with a title as a new
 * album entry. Tapping the add-photo button shows the image policy dialog (if that user's flag is
 * unset) and then asks `AddPhotoPermissions` for camera permission. `preparePhotoFile` sets the
 * file name, path and URI that later results and the upload all rely on. `onActivityResult` passes
 * picked or captured images to `CameraHelper`, then decodes the cropped image, writes it over the
 * `photoUri` file, shows it, and enables the title-bar post text. Posting uploads the file through
 * `FileUploader`, then sends the returned keys to `/Userinfo/addAlbum`; the presenter callbacks
 * re-enable posting or close the screen.
 */
package com.live.handsomecall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.BaseBean;
import com.live.handsomecall.bean.PersonBean;
import com.live.handsomecall.view.TitleBar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import app.util.CameraHelper;
import app.util.DeviceUtils;
import app.util.GlideImageLoader;
import app.util.Prefs;
import app.util.RequestParams;
import app.util.ViewUtils;

import app.log.DebugLog;
import app.log.FileLogger;
import app.log.FileUploader;

import app.config.AppPrefs;
import app.config.UserSession;

import accountauth.LoginUtils;

import app.binding.ActivityAddPhotoTimelineBinding;

import app.dialog.WebDialogFragment;

public class AddPhotoTimeLineActivity extends MvpActivity<ActivityAddPhotoTimelineBinding> implements View.OnClickListener {

    /**
     * `preparePhotoFile` rebuilds all three names for each new pick. `photoFilePath` is the local
     * source handed to `FileUploader`, and it is deleted after a successful post.
     */
    private String photoFilePath, photoFileName, photoPath;
    private Uri photoUri;
    /**
     * Kept as a field so `onSuccess` can call `deleteRecursively` on it after the album request
     * succeeds.
     */
    FileUploader fileUploader;
    private CameraHelper mCameraHelper;

    @Override
    public ActivityAddPhotoTimelineBinding getViewBinding() {
        return ActivityAddPhotoTimelineBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        DebugLog.log("a add photo timeline");
        FileLogger.writeLogPair("a add photo timeline", "");
        setTitle(getString(R.string.text_add_timeline_1));

        // The right title text acts as the post button; it starts gray and unclickable, and only a
        // finished crop turns it on.
        mTitleBar.getRightText().setVisibility(View.VISIBLE);
        mTitleBar.getRightView().setVisibility(View.GONE);
        // Fills the header (name, avatar, VIP badge and rank icon) from `UserSession` before any
        // server reply arrives.
        startLoad();
        mTitleBar.setRight(1);
        mTitleBar.getRightText().setText(getString(R.string.text_add_post));

        mTitleBar.getRightText().setTextColor(ContextCompat.getColor(this, R.color.gray));
        mTitleBar.getRightText().setClickable(false);
        mTitleBar.setOnRightTextClickListener(new TitleBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                // Disabled at once so a second tap cannot start a parallel upload; only
                // `finishUpload` and the presenter callbacks turn it back on.
                mTitleBar.getRightText().setTextColor(ContextCompat.getColor(AddPhotoTimeLineActivity.this, R.color.gray));
                mTitleBar.getRightText().setClickable(false);
                uploadPhotoCallback();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 10001: picked image, 10002: camera capture, 10003: cropped image
            if (10001 == requestCode && data != null) {
                DebugLog.log("data = " + data.getData().toString());
                mCameraHelper.handleResult(data.getData());
            } else if (10002 == requestCode && photoUri != null) {
                // The camera result carries a bitmap in the `data` extra; it is written to the
                // `photoUri` file before that URI goes back to the helper.
                Bitmap map = (Bitmap) data.getExtras().get("data");
                saveBitmapToFile(map);
                mCameraHelper.handleResult(photoUri);
            } else if (10003 == requestCode && data != null) {
                final CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.getUri();
                    Bitmap map = null;
                    {
                        try {
                            // If decoding the cropped image fails, the method returns and the post
                            // text stays disabled.
                            map = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    DebugLog.log("fileUri = " + photoUri);
                    // Re-encodes the cropped bitmap into the `photoUri` file, and the preview
                    // loads the absolute path returned here. If the write fails, the empty path is
                    // passed to the image loader.
                    String path = saveBitmapToFile(map);
                    binding.addPhotoButton.setVisibility(View.GONE);
                    binding.photoView.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadFitCenterSimple(this, path, binding.photoView);


                    // Posting becomes possible only here, after a cropped image has been decoded,
                    // saved and shown.
                    mTitleBar.getRightText().setTextColor(ContextCompat.getColor(this, R.color.colorApp));
                    mTitleBar.getRightText().setClickable(true);
                } else if (resultCode == 204) {
                    // crop error result code
                    result.getError();
                }
            }
        }
    }

    /**
     * `preparePhotoFile` must run before `open` so that the helper and `photoUri` belong to the
     * new file name.
     */
    void launchPhotoPicker() {
        preparePhotoFile();
        mCameraHelper.open();
    }

    private void preparePhotoFile() {
        mCameraHelper = null;
        // With a stamp `S` and user id `42`, this yields `and_S_42.jpg`; the user id keeps names
        // apart across accounts on one device.
        photoFileName = "and_" + DeviceUtils.fileNameStamp() + "_" + UserSession.getUserId() + ".jpg";

        mCameraHelper = new CameraHelper(this, photoFileName);
        photoFilePath = mCameraHelper.getFilePath();
        photoUri = mCameraHelper.getUri();
        photoPath = "/photo/" + photoFileName;

    }

    public void relaunchPhotoPicker() {
        preparePhotoFile();
        mCameraHelper.open();
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, writes it to the path of `photoUri`
     * (creating parent folders), and asks the media scanner to index it. It returns the absolute
     * path, or `""` on `IOException`. A null bitmap throws at `compress`.
     */
    public String saveBitmapToFile(Bitmap bitmapImage) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, baos);

        try {
            final File photoFile = new File(photoUri.getPath());
            photoFile.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(photoFile);

            fos.write(baos.toByteArray());
            MediaScannerConnection.scanFile(this, new String[]{photoFile.getPath()}, new String[]{"image/jpeg"}, null);
            fos.close();
            return photoFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }


    private void uploadPhotoCallback() {
        // Uploads the local file under the `photo` category. Both callbacks hop to the UI thread
        // because they touch views and the presenter.
        fileUploader = new FileUploader(photoFileName, photoFilePath, "photo", new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String thumbnailKey, String fileKey) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> submitAlbum(thumbnailKey, fileKey));
                    }
                });
            }

            @Override
            public void onFailed(String errorMessage) {
                runOnUiThread(() -> finishUpload(errorMessage));
            }

            private void finishUpload(String errorMessage) {

                hideLoading();

                // The bare message `failed` is replaced by the localized upload-failed text; any
                // other message is shown as received.
                if (!TextUtils.equals(errorMessage, "failed")) {
                    toastShow(errorMessage);
                } else {
                    toastShow(getString(R.string.text_upload_failed));
                }
                mTitleBar.getRightText().setTextColor(ContextCompat.getColor(AddPhotoTimeLineActivity.this, R.color.colorApp));
                mTitleBar.getRightText().setClickable(true);

            }

            // `thumbPath` and `originalPath` are the keys the uploader returned, sent as `userPic`
            // and `img_original`. The title is sent even when empty. The loading view stays up
            // until the presenter's `onSuccess` or `onFailed` for this path.
            private void submitAlbum(String thumbPath, String originalPath) {

                hideLoading();
                final HashMap<String, String> params = RequestParams.create();
                params.put("userPic", thumbPath);
                params.put("title", binding.titleInput.getText().toString());
                params.put("system_type", "2");
                params.put("img_original", originalPath);
                mPresenter.loadNetData("/Userinfo/addAlbum", params, BaseBean.class, false);

                binding.loading.startAnimation();
                binding.loading.setVisibility(View.VISIBLE);
            }
        });
        fileUploader.setCanceled(true);
        fileUploader.start();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == binding.addPhotoButton.getId()) {

            // The image policy dialog is shown until the user has accepted it once
            if ((Boolean) Prefs.get("image_policy" + UserSession.getUserId(), Boolean.TRUE)) {
                // `onConfirm` leaves the flag set, so the dialog returns on the next tap. Only
                // `onCancel` clears it and moves on to the permission request.
                WebDialogFragment webDialogFragment = WebDialogFragment.newInstance(getString(R.string.text_policy), LoginUtils.getLastRequestTime(), new WebDialogFragment.OnDialogListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        Prefs.put("image_policy" + UserSession.getUserId(), Boolean.FALSE);
                        AddPhotoPermissions.requestCameraPermission(AddPhotoTimeLineActivity.this);
                    }
                });
                webDialogFragment.show(getSupportFragmentManager(), "webSelectDialog");
            } else {
                AddPhotoPermissions.requestCameraPermission(this);
            }

        }
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.addPhotoButton.setOnClickListener(this);
    }

    @Override
    public <B> void onFailed(String apiPath, String error, B errorData) {
        super.onFailed(apiPath, error, errorData);
        // Only a failed album request restores the post text and stops the loader; other paths
        // rely on the base class alone.
        switch (apiPath) {
            case "/Userinfo/addAlbum":
                mTitleBar.getRightText().setTextColor(ContextCompat.getColor(this, R.color.colorApp));
                mTitleBar.getRightText().setClickable(true);
                binding.loading.stopAnimation();
                binding.loading.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to `AddPhotoPermissions`, which decides what follows a grant or a
        // denial.
        AddPhotoPermissions.onCameraPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public <B> void onSuccess(String apiPath, B data) {
        switch (apiPath) {
            case "/Userinfo/addAlbum":
                // After the album entry is stored, the screen closes and the local photo file is
                // removed.
                toastShow(getString(R.string.text_upload_successfully_waiting_for_review));
                finish();

                fileUploader.deleteRecursively(new File(photoFilePath));
                mTitleBar.getRightText().setTextColor(ContextCompat.getColor(this, R.color.colorApp));
                mTitleBar.getRightText().setClickable(true);
                binding.loading.stopAnimation();
                binding.loading.setVisibility(View.GONE);
                break;
            case "/Userinfo/personalCenter":
                // Refreshes the header the same way as `startLoad`, reading from `UserSession`
                // rather than from the reply.
                PersonBean personBean = (PersonBean) data;
                binding.nameText.setText(UserSession.getNickname());
                GlideImageLoader.loadCircleAvatar180(this, UserSession.getIcon(), binding.avatar);
                ViewUtils.setVipVisibility(binding.vipIcon, UserSession.getUserIsVip());
                GlideImageLoader.loadFitCenterUrlOrFile(this, AppPrefs.getRankImagePath(UserSession.getVipRank(), "img"), binding.vipRankIcon);
                break;
            default:
                break;
        }
    }

    @Override
    protected void startLoad() {
        binding.nameText.setText(UserSession.getNickname());
        GlideImageLoader.loadCircleAvatar180(this, UserSession.getIcon(), binding.avatar);
        ViewUtils.setVipVisibility(binding.vipIcon, UserSession.getUserIsVip());
        GlideImageLoader.loadFitCenterUrlOrFile(this, AppPrefs.getRankImagePath(UserSession.getVipRank(), "img"), binding.vipRankIcon);

    }
}

/*
 * Screen where the signed-in user edits their own profile. A pull-to-refresh load fetches the
 * user's details and fills the text rows, the photo strip and the option lists. Each edit dialog
 * or option tap sends one request to its own endpoint and caches the new value locally. onSuccess
 * then switches on that endpoint path to redraw the matching label. Photos go through a chain of
 * steps: a policy dialog, a permission request, CameraHelper, crop in onActivityResult, saveBitmap
 * and then uploadPhoto. The file fields set by createPhotoPicker and the isEditingLogo flag carry
 * state between these steps.
 */
package com.live.handsomecall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.live.handsomecall.R;
import com.live.handsomecall.adapter.ProfileSelectAdapter;
import com.live.handsomecall.adapter.SetPhotoAdapter;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.AuthDetailBean;
import com.live.handsomecall.bean.BaseBean;
import com.live.handsomecall.bean.EventConstants;
import com.live.handsomecall.bean.MessageEvent;
import com.live.handsomecall.view.TitleBar;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.binding.PersonSetBinding;
import app.config.AppPrefs;
import app.config.UserSession;
import app.dialog.AgePickerDialog;
import app.dialog.SensitiveWordEditDialog;
import app.dialog.WebDialogFragment;
import app.log.DebugLog;
import app.log.FileLogger;
import app.log.FileUploader;
import app.util.CameraHelper;
import app.util.DeviceUtils;
import app.util.DialogUtil;
import app.util.FilterDataProvider;
import app.util.GlideImageLoader;
import app.util.Prefs;
import app.util.RequestParams;
import app.util.ViewUtils;

import accountauth.LoginUtils;

import org.greenrobot.eventbus.EventBus;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Handles every row registered in setUpViewButton through onClick. Presenter replies arrive in
 * onSuccess and onFailed, keyed by the path string passed to loadNetData, so a path must be
 * spelled the same in the request and in the switch.
 */
public class PersonSetActivity extends MvpActivity<PersonSetBinding>
    implements View.OnClickListener {

    /**
     * The option adapters are built anew on every detail load, so these fields hold the adapters
     * from the latest load.
     */
    private ProfileSelectAdapter sexAdapter;
    private ProfileSelectAdapter sexualAdapter;
    private ProfileSelectAdapter shapeAdapter;
    private ProfileSelectAdapter statusAdapter;
    private ProfileSelectAdapter languageAdapter;
    private ProfileSelectAdapter interestsAdapter;
    private ProfileSelectAdapter smokingAdapter;
    private ProfileSelectAdapter drinkAdapter;
    /**
     * Builds the option lists for the gender, orientation, shape, status, language, interest and
     * yes/no rows, starting from the user's current values.
     */
    private FilterDataProvider profileOptions;

    /**
     * The editor dialogs are created once in initData and get their listeners in initEvent, so
     * initData has to run before initEvent.
     */
    private SensitiveWordEditDialog nicknameEditor;
    private SensitiveWordEditDialog careerEditor;
    private SensitiveWordEditDialog signEditor;
    private AgePickerDialog agePicker;

    /**
     * createPhotoPicker replaces this picker before every capture, so it always belongs to the
     * latest file name.
     */
    private CameraHelper imagePicker;
    /**
     * These three values come from the current picker. onActivityResult, saveBitmap and
     * uploadPhoto read them later, after the camera or gallery returns.
     */
    private String photoFileName;
    private String photoPath;
    private Uri photoUri;
    private String logTag = "PersonSetActivity";
    private SetPhotoAdapter photoAdapter;
    /**
     * The same list object is handed to photoAdapter. startLoad clears it, the detail response
     * refills it, and the delete listener indexes into it by adapter position.
     */
    private List<AuthDetailBean.DataBean.AlbumListBean> albumList = new ArrayList<>();
    /**
     * The age picked in the dialog. It is written to the label only after editBirthday succeeds.
     */
    private String age;
    /**
     * Chooses which endpoint an upload goes to. takeLogoPhoto sets it to true; takePhoto and photo
     * deletion set it back to false.
     */
    boolean isEditingLogo = false;

    /**
     * These are filled from the detail response and overwritten when an edit request is sent. They
     * prefill the edit dialogs and give the label text once the request succeeds, so a failed
     * request still leaves the new value cached.
     */
    private String nickname = "";
    private String description = "";
    private String profession = "";
    private String height = "";
    private String weight = "";
    private String education = "";

    private SensitiveWordEditDialog heightEditor;
    private SensitiveWordEditDialog weightEditor;
    private SensitiveWordEditDialog educationEditor;
    /**
     * Set by the uploader's success callback and read when submitLogoIdentifityInfo succeeds, to
     * show the pending avatar.
     */
    String originalImageName;

    /**
     * Sets the flag before opening the picker, so that the upload started after cropping goes to
     * the logo endpoint and not to the album.
     */
    public void takeLogoPhoto() {
        DebugLog.log(logTag + " editIcon");
        isEditingLogo = true;
        createPhotoPicker();
        imagePicker.open();
    }

    /**
     * Builds a new file name for each capture from a device stamp and the user id, for example
     * "and_<stamp>_123.jpg" for user 123. The picker then supplies the matching file path and URI.
     */
    private void createPhotoPicker() {
        imagePicker = null;
        photoFileName = "and_" + DeviceUtils.fileNameStamp() + "_" + UserSession.getUserId() + ".jpg";
        imagePicker = new CameraHelper(this, photoFileName);
        photoPath = imagePicker.getFilePath();
        photoUri = imagePicker.getFileUri();
    }

    /**
     * Sends the file at photoPath under photoFileName. The callbacks post back with runOnUiThread,
     * so views and the presenter are touched on the main thread.
     */
    private void uploadPhoto() {
        FileUploader.appPackageName = getPackageName();
        // The package name is set on a static field before the uploader is built; the uploader is
        // then started as the last step of this method.
        FileUploader fileUploader = new FileUploader(photoFileName, photoPath, "photo", new FileUploader.UploadCallback() {

            @Override
            public void onFailed(String errorMessage) {
                runOnUiThread(() -> {
                    showResult(errorMessage);
                });
            }

            @Override
            public void onSuccess(String responseMessage, String originalImageName){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stores the server's original image name, then registers the uploaded
                        // image either as the avatar or as a new album photo.
                        hideLoading();
                        PersonSetActivity.this.originalImageName = originalImageName;
                        if (isEditingLogo) {
                            HashMap<String, String> params = RequestParams.create();
                            params.put("img", responseMessage);
                            params.put("img_original", originalImageName);
                            mPresenter.loadNetData("/Userinfo/submitLogoIdentifityInfo", params, BaseBean.class);
                        } else {
                            HashMap<String, String> params = RequestParams.create();
                            params.put("userPic", responseMessage);
                            params.put("system_type", "1");
                            params.put("img_original", originalImageName);
                            mPresenter.loadNetData("/Userinfo/addAlbum", params, BaseBean.class, false);
                        }
                    }
                });
            }

            private void showResult(String msg) {
                hideLoading();
                // The literal reply "failed" is replaced by the localized upload-failed text; any
                // other error text is shown as it is.
                if (!TextUtils.equals(msg, "failed")) {
                    toastShow(msg);
                } else {
                    toastShow(getString(R.string.text_upload_failed));
                }
            }
        });
        fileUploader.start();
    }

    /**
     * Same capture path as takeLogoPhoto, but the flag is cleared so the result is added to the
     * album.
     */
    void takePhoto() {
        isEditingLogo = false;
        createPhotoPicker();
        imagePicker.open();

    }

    @Override
    public PersonSetBinding getViewBinding() {
        return PersonSetBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        DebugLog.log("a person set");
        FileLogger.log("a person set", "");
        AppPrefs.emptyTextAlt = AppPrefs.pageProfileEdit;

        // Creates the helpers and dialogs that initEvent and onClick use later.
        profileOptions = new FilterDataProvider(mContext);
        agePicker = new AgePickerDialog(this);
        nicknameEditor = new SensitiveWordEditDialog(this, getString(R.string.text_edit_nickname));
        careerEditor = new SensitiveWordEditDialog(this, getString(R.string.text_edit_career));
        signEditor = new SensitiveWordEditDialog(this, getString(R.string.text_edit_status));

        heightEditor = new SensitiveWordEditDialog(this, getString(R.string.text_set_height));
        weightEditor = new SensitiveWordEditDialog(this, getString(R.string.text_set_weight));
        educationEditor = new SensitiveWordEditDialog(this, getString(R.string.text_set_education));

        //加载照片墙
        LinearLayoutManager photoLayoutManager = new LinearLayoutManager(this);
        photoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recycler.setLayoutManager(photoLayoutManager);

        // The adapter wraps albumList itself, so changing that list and then calling
        // notifyDataSetChanged is enough to refresh the wall.
        photoAdapter = new SetPhotoAdapter(R.layout.item_person_photo, albumList);
        binding.recycler.setAdapter(photoAdapter);
        // Starts a refresh after 100 ms. The refresh reaches startLoad through the listener
        // attached in initEvent.
        binding.smartRefreshLayout.autoRefresh(100);
        binding.smartRefreshLayout.setPrimaryColorsId(R.color.colorPrimary, R.color.white);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mTitleBar.settitle(getString(R.string.title_edit_profile));
        // Each text dialog hands its confirmed text to the matching update method, which sends the
        // request and caches the value.
        nicknameEditor.setListener(nickname -> {
            updateNickname(nickname);
        });
        signEditor.setListener(signature -> {
            updateDescribe(signature);
        });
        agePicker.setListener(new AgePickerDialog.PickerListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onCommit(String age) {
                PersonSetActivity.this.age = age;
                int birYear = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(age);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = dateFormat.parse(birYear + "-01-01");
                    HashMap<String, String> params = RequestParams.create();
                    // getTime gives milliseconds; integer division by 1000 sends whole seconds
                    // since the epoch as text.
                    params.put("birthday", date.getTime() / 1000L + "");
                    mPresenter.loadNetData("/Userinfo/editBirthday", params, BaseBean.class, false);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        careerEditor.setListener(profession -> {
            updatePosition(profession);
        });
        // Each pull, and the automatic refresh from initData, reloads the whole profile through
        // startLoad.
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        binding.smartRefreshLayout.setEnableLoadMore(false);

        photoAdapter.setListener(new SetPhotoAdapter.PhotoDeleteListener() {
            @Override
            public void onPhotoDeleted(int position, String photoId) {
                isEditingLogo = false;
                HashMap<String, String> params = RequestParams.create();
                params.put("userPicId", albumList.get(position).getId());
                mPresenter.loadNetData("/Userinfo/delAlbum", params, BaseBean.class, false);
            }
        });

        mTitleBar.setOnRightTextClickListener(new TitleBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                // Closing the screen runs onDestroy, which asks other screens to refresh.
                finish();
            }
        });

        heightEditor.setListener(height -> {
            updateHeight(height);
        });

        weightEditor.setListener(weight -> {
            updateWeight(weight);
        });

        educationEditor.setListener(education -> {
            updateEducation(education);
        });
    }

    /**
     * Every text update follows the same pattern: send the new value to its endpoint, then cache
     * it. The label changes only when onSuccess sees that endpoint.
     */
    private void updatePosition(String profession) {
        HashMap<String, String> params = RequestParams.create();
        params.put("position", profession);
        mPresenter.loadNetData("/Userinfo/editPosition", params, BaseBean.class, false);
        this.profession = profession;
    }

    /**
     * The layout argument is ignored; each refresh reloads the full profile.
     */
    private void onRefresh(RefreshLayout event) {
        startLoad();
    }

    private void updateHeight(String height) {
        HashMap<String, String> params = RequestParams.create();
        params.put("user_high", height);
        mPresenter.loadNetData("/Userinfo/editHigh", params, BaseBean.class, false);
        this.height = height;
    }

    private void updateWeight(String weight) {
        HashMap<String, String> params = RequestParams.create();
        params.put("user_weight", weight);
        mPresenter.loadNetData("/Userinfo/editWeight", params, BaseBean.class, false);
        this.weight = weight;
    }

    private void updateEducation(String education) {
        HashMap<String, String> params = RequestParams.create();
        params.put("user_education", education);
        mPresenter.loadNetData("/Userinfo/editEducation", params, BaseBean.class, false);
        this.education = education;
    }

    private void updateNickname(String nickname) {
        HashMap<String, String> params = RequestParams.create();
        params.put("nickname", nickname);
        mPresenter.loadNetData("/Userinfo/editNickName", params, BaseBean.class, false);
        this.nickname = nickname;
    }

    private void updateDescribe(String signature) {
        HashMap<String, String> params = RequestParams.create();
        params.put("describe", signature);
        mPresenter.loadNetData("/Userinfo/editDescribe", params, BaseBean.class, false);
        this.description = signature;
    }

    /**
     * The option updates only send the request. Their rows are rebuilt from the server on the next
     * detail load, and onSuccess has no case for these paths.
     */
    private void updateSex(String sex) {
        DebugLog.log("Sex : " + sex);
        HashMap<String, String> params = RequestParams.create();
        params.put("sex", sex);
        mPresenter.loadNetData("/Userinfo/editSex", params, BaseBean.class, false);
    }

    private void updateLust(String lust) {
        DebugLog.log("Sexual : " + lust);
        // Stores the value in the session before the request is sent, whatever the server later
        // replies.
        UserSession.setUserLust(lust);
        HashMap<String, String> params = RequestParams.create();
        params.put("user_lust", lust);
        mPresenter.loadNetData("/Userinfo/editLust", params, BaseBean.class, false);
    }

    private void updateShape(String shape) {
        DebugLog.log("Shape : " + shape);
        HashMap<String, String> params = RequestParams.create();
        params.put("user_shape", shape);
        mPresenter.loadNetData("/Userinfo/editShape", params, BaseBean.class, false);

    }

    private void updateStatus(String status) {
        DebugLog.log("Status : " + status);
        HashMap<String, String> params = RequestParams.create();
        params.put("user_status", status);
        mPresenter.loadNetData("/Userinfo/editStatus", params, BaseBean.class, false);
    }

    private void updatePreferredLanguage(String preferredLanguage) {
        DebugLog.log("PreferredLanguage : " + preferredLanguage);
        // The session value is updated at once, as in updateLust, and is set again from the server
        // on each detail load.
        UserSession.setUserPreferredLanguage(preferredLanguage);
        HashMap<String, String> params = RequestParams.create();
        params.put("preferred_language", preferredLanguage);
        mPresenter.loadNetData("/Userinfo/editPreferred_language", params, BaseBean.class, false);
    }

    private void updateInterests(String interests) {
        DebugLog.log("Interests : " + interests);
        // The interests value goes into the session before the request.
        UserSession.setUserInterests(interests);
        HashMap<String, String> params = RequestParams.create();
        params.put("user_interests", interests);
        mPresenter.loadNetData("/Userinfo/editInterests", params, BaseBean.class, false);
    }

    private void updateSmoking(String smoking) {
        DebugLog.log("Smoking : " + smoking);
        HashMap<String, String> params = RequestParams.create();
        params.put("is_smoking", smoking);
        mPresenter.loadNetData("/Userinfo/editIsSmoking", params, BaseBean.class, false);
    }

    private void updateDrink(String drink) {
        DebugLog.log("Drink : " + drink);
        HashMap<String, String> params = RequestParams.create();
        params.put("is_drink", drink);
        mPresenter.loadNetData("/Userinfo/editIsDrink", params, BaseBean.class, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // 10001: album, 10002: camera, 10003: crop
            if (10001 == requestCode && data != null) {
                DebugLog.log(logTag + " startPhotoZoom Album_FOR_RESUlT = " + data.getData());
                imagePicker.startCrop(data.getData());
            } else if (10002 == requestCode && photoUri != null) {
                DebugLog.log(logTag + " startPhotoZoom PHOTO_FOR_RESUlT = " + photoUri);
                DebugLog.log(logTag + " startPhotoZoom PHOTO_FOR_RESUlT = " + data.getData());
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                saveBitmap(bitmap);
                imagePicker.startCrop(photoUri);
            } else if (10003 == requestCode && data != null) {
                DebugLog.log(logTag + " ZOOM_FOR_RESUlT data : " + data.getData());
                //选好图片后的回调
                CropImageView.CropResult result =
                        com.theartofdev.edmodo.cropper.CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri picUri = result.getUri();
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), picUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // If the cropped image cannot be read, the method returns before
                        // uploadPhoto, so nothing is sent.
                        return;
                    }
                    DebugLog.log("fileUri = " + photoUri);
                    saveBitmap(bitmap);
                } else if (resultCode == 204) { // crop error result code
                    result.getError();
                }
                uploadPhoto();
            }
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, then writes it to the path of
     * photoUri, creating missing parent folders. Returns the absolute path, or "" if an
     * IOException is caught.
     */
    public String saveBitmap(Bitmap bm) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        File file = null;
        FileOutputStream fos = null;
        try {
            file = new File(photoUri.getPath());
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(file);
            fos.write(out.toByteArray());
            // Asks the media scanner to index the new JPEG so it shows up in the device gallery.
            // The scan runs asynchronously and has no callback.
            MediaScannerConnection.scanFile(this,
                new String[] {
                    file.getPath()
                }, new String[] {
                    "image/jpeg"
                }, null);
            fos.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        // Most rows open a dialog prefilled from the cached values. The photo and album buttons
        // first pass through the per-user image policy gate.
        switch (view.getId()) {
            case R.id.edit_icon:
            case R.id.imgOpenCamera:
                // The preference key is "image_policy" plus the user id, for example
                // "image_policy123", and it defaults to true. While it is true the policy dialog
                // is shown, and only its cancel callback continues to the permission request.
                boolean isShowPermission =
                    (boolean) Prefs.get("image_policy" + UserSession.getUserId(), true);
                if (isShowPermission) {
                    WebDialogFragment.newInstance(getString(R.string.text_policy),
                            LoginUtils.getLastRequestTime(),
                            new WebDialogFragment.OnDialogListener() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {
                                    // Clears the flag so later taps skip the dialog, then requests
                                    // permissions. The result comes back through
                                    // onRequestPermissionsResult.
                                    Prefs.put("image_policy" + UserSession.getUserId(), false);
                                    PersonSetPermissions.requestCameraForVideo(
                                            PersonSetActivity.this);
                                }
                            }).show(getSupportFragmentManager(), "webSelectDialog");
                } else {
                    PersonSetPermissions.requestCameraForVideo(this);
                }
                break;
            case R.id.ll_name:
                nicknameEditor.setText(nickname);
                DialogUtil.showCenter(nicknameEditor);
                break;
            case R.id.ll_job:
                careerEditor.setText(profession);
                DialogUtil.showCenter(careerEditor);
                break;
            // The age picker gets no prefill, unlike the text editors.
            case R.id.ll_age:
                DialogUtil.showCenter(agePicker);
                break;
            case R.id.ll_sign:
                signEditor.setText(description);
                DialogUtil.showCenter(signEditor);
                break;
            case R.id.ll_height:
                heightEditor.setText(height);
                DialogUtil.showCenter(heightEditor);
                break;
            case R.id.ll_weight:
                weightEditor.setText(weight);
                DialogUtil.showCenter(weightEditor);
                break;
            case R.id.ll_education:
                educationEditor.setText(education);
                DialogUtil.showCenter(educationEditor);
                break;
            case R.id.mAddAlbum:
                // Uses the same per-user gate as the avatar buttons, but continues to the photo
                // permission request for the album.
                boolean isShowGalayPermission =
                    (boolean) Prefs.get("image_policy" + UserSession.getUserId(), true);
                if (isShowGalayPermission) {
                    WebDialogFragment.newInstance(getString(R.string.text_policy),
                            LoginUtils.getLastRequestTime(),
                            new WebDialogFragment.OnDialogListener() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {
                                    Prefs.put("image_policy" + UserSession.getUserId(), false);
                                    PersonSetPermissions.requestCameraForPhoto(
                                            PersonSetActivity.this);
                                }
                            }).show(getSupportFragmentManager(), "webSelectDialog");
                } else {
                    PersonSetPermissions.requestCameraForPhoto(this);
                }
                break;
            case R.id.mAddVideo: //添加视频认证
                Intent intent = new Intent(this, VideoAttestionActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an instance of the target activity already in the
                // task and closes the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 104);
                break;
        }
    }

    @Override
    protected void setUpViewButton() {
        // Sends each registered view to onClick; only views with a case there do anything.
        super.setUpViewButton();
        binding.editIcon.setOnClickListener(this);
        binding.imgOpenCamera.setOnClickListener(this);
        binding.mAddAlbum.setOnClickListener(this);
        binding.editVideo.setOnClickListener(this);
        binding.mAddVideo.setOnClickListener(this);
        binding.llName.setOnClickListener(this);
        binding.llSex.setOnClickListener(this);
        binding.llAge.setOnClickListener(this);
        binding.llSign.setOnClickListener(this);
        binding.llJob.setOnClickListener(this);

        binding.llEducation.setOnClickListener(this);
        binding.llHeight.setOnClickListener(this);
        binding.llWeight.setOnClickListener(this);
    }

    @Override
    protected void startLoad() {
        // Clears the wall first so that the reload does not add duplicate photos. Called on
        // refresh, after a deletion and after an album upload.
        albumList.clear();
        photoAdapter.removeAllFooterView();
        photoAdapter.notifyDataSetChanged();
        HashMap<String, String> params = RequestParams.create();
        params.put("system_type", "1");
        params.put("other_user_id", UserSession.getUserId());
        // The user's own id goes in other_user_id, so the detail endpoint returns the current
        // user's profile.
        mPresenter.loadNetData("/Userinfo/getUserDetailinfo_v2", params, AuthDetailBean.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a refresh event for the person page whenever this screen is destroyed.
        EventBus.getDefault().post(new MessageEvent(EventConstants.PERSON, EventConstants.REFRESH));
    }

    @Override
    public <B> void onSuccess(String apiUrl, B baseBean) {
        // Switches on the endpoint path; paths with no case, such as the option edits, are
        // ignored.
        switch (apiUrl) {
            case "/Userinfo/getUserDetailinfo_v2":
                AuthDetailBean mAuthDetail = (AuthDetailBean) baseBean;
                binding.tvId.setText("ID: " + mAuthDetail.getData().getUser_id());

                nickname = mAuthDetail.getData().getUser_name();
                description = mAuthDetail.getData().getUser_describe();
                profession = mAuthDetail.getData().getUser_profession();
                height = mAuthDetail.getData().getUser_high();
                // Height and weight are cached with "" as their default for the edit dialogs and
                // shown with "-" in the labels.
                height = ViewUtils.numberOrDefault(height, "");
                weight = mAuthDetail.getData().getUser_weight();

                weight = ViewUtils.numberOrDefault(weight, "");
                education = mAuthDetail.getData().getUser_education();

                binding.name.setText(ViewUtils.textOrDefault(nickname, "-"));// 用户昵称
                binding.age.setText(DeviceUtils.formatAge(
                        mAuthDetail.getData().getUser_birthday()));
                binding.sign.setText(ViewUtils.textOrDefault(description, "-")); // 个性签名
                binding.job.setText(ViewUtils.textOrDefault(profession, "-")); // 工作
                binding.height.setText(ViewUtils.numberOrDefault(height, "-"));
                binding.weight.setText(ViewUtils.numberOrDefault(weight, "-"));
                binding.education.setText(ViewUtils.textOrDefault(education, "-"));

                // A review flag of "0" shows the server's avatar. Any other value shows the avatar
                // under review, kept in the session, together with the review tag.
                if (UserSession.getIsReviewProfile().equals("0")) {
                    binding.tvReview.setVisibility(View.GONE);
                    GlideImageLoader.loadCircleAvatarWithError(this, mAuthDetail.getData().getUser_logo(), binding.editIcon);
                } else {
                    binding.tvReview.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadCircleAvatarWithError(this, UserSession.getUserLogoReview(), binding.editIcon);
                }
                // Ends the refresh spinner as soon as the text fields are filled.
                binding.smartRefreshLayout.finishRefresh();
                // A video thumbnail is loaded only when the video field is not empty.
                if (!TextUtils.isEmpty(mAuthDetail.getData().getVideo())) {
                    GlideImageLoader.loadCenterCropImage(this, mAuthDetail.getData().getVideoImg(), binding.editVideo);
                }
                // Each option row gets a new adapter built from the current server value, and taps
                // on it go to the matching update method.
                binding.recyclerGender.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                sexAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet,
                        profileOptions.genderOptions(mAuthDetail.getData().getUser_sex()), "gender");
                binding.recyclerGender.setAdapter(sexAdapter);
                sexAdapter.setListener(this::updateSex);

                String lust = mAuthDetail.getData().getUser_lust();
                // A missing orientation is passed on as "", and so are the other fields below that
                // get the same null check.
                lust = lust == null ? "" : lust;
                binding.recyclerSexual.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                sexualAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet,
                        profileOptions.sexualOptions(lust), "sexual");
                binding.recyclerSexual.setAdapter(sexualAdapter);
                sexualAdapter.setListener(this::updateLust);

                binding.recyclerShape.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                shapeAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet,
                        profileOptions.shapeOptions(mAuthDetail.getData().getUser_shape()), "shape");
                binding.recyclerShape.setAdapter(shapeAdapter);
                shapeAdapter.setListener(this::updateShape);

                binding.recyclerStatus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                statusAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet,
                        profileOptions.statusOptions(mAuthDetail.getData().getUser_status()), "status");
                binding.recyclerStatus.setAdapter(statusAdapter);
                statusAdapter.setListener(this::updateStatus);

                String preferredLanguage = mAuthDetail.getData().getPreferred_language();
                preferredLanguage = preferredLanguage == null ? "" : preferredLanguage;
                // Puts the server's preferred language into the session on every load.
                UserSession.setUserPreferredLanguage(preferredLanguage);
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
                flexboxLayoutManager.setFlexDirection(0);
                flexboxLayoutManager.setJustifyContent(0);
                binding.recyclerLanguage.setLayoutManager(flexboxLayoutManager);
                languageAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet,
                        profileOptions.languageOptions(preferredLanguage), "language");
                binding.recyclerLanguage.setAdapter(languageAdapter);
                languageAdapter.setListener(this::updatePreferredLanguage);

                String interests = mAuthDetail.getData().getUser_interests();
                interests = interests == null ? "" : interests;
                FlexboxLayoutManager interestFlexboxLayoutManager = new FlexboxLayoutManager(mContext);
                interestFlexboxLayoutManager.setFlexDirection(0);
                interestFlexboxLayoutManager.setJustifyContent(0);
                binding.recyclerInterests.setLayoutManager(interestFlexboxLayoutManager);
                interestsAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet,
                        profileOptions.interestOptions(interests), "interests");
                binding.recyclerInterests.setAdapter(interestsAdapter);
                interestsAdapter.setListener(this::updateInterests);

                String smoking = mAuthDetail.getData().is_smoking();
                smoking = smoking == null ? "" : smoking;
                binding.recyclerSmoking.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                smokingAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet,
                        profileOptions.yesNoOptions(smoking), "yes");
                binding.recyclerSmoking.setAdapter(smokingAdapter);
                smokingAdapter.setListener(this::updateSmoking);

                String drink = mAuthDetail.getData().is_drink();
                drink = drink == null ? "" : drink;
                binding.recyclerDrink.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                drinkAdapter = new ProfileSelectAdapter(R.layout.item_profile_selcet,
                        profileOptions.yesNoOptions(drink), "yes");
                binding.recyclerDrink.setAdapter(drinkAdapter);
                drinkAdapter.setListener(this::updateDrink);

                // If the album list is null, the wall stays empty after the clear in startLoad.
                if (mAuthDetail.getData().getAlbumList() != null) albumList.addAll(mAuthDetail.getData().getAlbumList());
                photoAdapter.notifyDataSetChanged();
                break;
            case "/Userinfo/editNickName":
                // The labels below are redrawn from the values cached when each request was sent,
                // not from the reply.
                binding.name.setText(ViewUtils.textOrDefault(nickname, "-"));
                break;
            case "/Userinfo/editDescribe":
                binding.sign.setText(ViewUtils.textOrDefault(description, "-"));
                break;
            case "/Userinfo/editPosition":
                // Unlike the other rows, the job label shows the cached value without the "-"
                // default.
                binding.job.setText(profession);
                break;
            case "/Userinfo/editBirthday":
                // Shows the picked age string directly.
                binding.age.setText(age);
                break;
            case "/Userinfo/delAlbum":
                // Reloads everything so the wall matches the server after a deletion.
                startLoad();
                break;
            case "/Userinfo/editHigh":
                binding.height.setText(ViewUtils.numberOrDefault(height, "-"));
                break;
            case "/Userinfo/editEducation":
                binding.education.setText(ViewUtils.textOrDefault(education, "-"));
                break;
            case "/Userinfo/editWeight":
                binding.weight.setText(ViewUtils.numberOrDefault(weight, "-"));
                break;
            case "/Userinfo/addAlbum":
                toastShow(getString(R.string.text_upload_successfully_waiting_for_review));
                startLoad();
                break;
            case "/Userinfo/submitLogoIdentifityInfo":
                // Marks the profile as under review in the session, so later loads also show the
                // pending avatar. This is skipped if no original image name was stored.
                toastShow(getString(R.string.text_upload_successfully_waiting_for_review));
                if (originalImageName != null) {
                    UserSession.setUserLogoReview(originalImageName);
                    UserSession.setIsReviewProfile("1");
                    binding.tvReview.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadCircleAvatarWithError(this, UserSession.getUserLogoReview(), binding.editIcon);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public <B> void onFailed(String url, String message, B baseBean) {
        // For a detail load failure the spinner is stopped; every failure is still passed to
        // super.
        switch (url) {
            case "/Userinfo/getUserDetailinfo_v2":
                binding.smartRefreshLayout.finishRefresh();
                break;
        }
        super.onFailed(url, message, baseBean);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission results to PersonSetPermissions, which handles the next step of the
        // capture flow.
        PersonSetPermissions.onPermissionResult(this, requestCode, grantResults);
    }
}

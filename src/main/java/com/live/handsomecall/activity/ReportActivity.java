/*
 * Runs a report screen for the user whose id comes in as the "uid" intent extra. startLoad fetches
 * that user's name, avatar and the list of complaint reasons. The reasons fill a two-column grid
 * where exactly one can be marked. Each photo, taken with the camera or picked from the gallery,
 * is saved to the app's files directory and uploaded. The upload's returned paths are added to two
 * parallel lists that the submit request sends as comma-joined strings. A successful submit swaps
 * the normal layout for the success layout.
 */
package com.live.handsomecall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.live.handsomecall.R;
import com.live.handsomecall.adapter.ImageAdapter;
import com.live.handsomecall.adapter.SelectReportAdapter;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.BaseBean;
import com.live.handsomecall.bean.ReportBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.DeviceUtils;
import app.util.GlideImageLoader;
import app.util.RequestParams;
import app.util.CameraHelper;

import app.log.DebugLog;
import app.log.FileLogger;
import app.log.FileUploader;

import app.config.AppDirs;
import app.config.UserSession;

import app.binding.ReportBinding;

public class ReportActivity extends MvpActivity<ReportBinding> implements View.OnClickListener {
    /**
     * picUrls and originalPicUrls only grow together in the upload success callback, so entries at
     * the same index belong to the same photo. The size of picUrls limits a report to three
     * photos.
     */
    private ArrayList picUrls = new ArrayList();
    private ArrayList originalPicUrls = new ArrayList();
    private ImageAdapter imageAdapter;
    private Bitmap selectedBitmap;
    private CameraHelper photoPicker;
    private String photoFileName;
    private String photoPath;
    private Uri photoUri;
    private String photoUrl;
    SelectReportAdapter reasonAdapter;
    List<ReportBean.DataBean.ComplaintlistBean> complaintList = new ArrayList<>();
    /**
     * Stays empty until a reason is tapped and is sent as-is, so a submit with no choice sends an
     * empty complaint type.
     */
    String selectedComplaintType = "";

    @Override
    public ReportBinding getViewBinding() {
        return ReportBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        DebugLog.log("a report");
        FileLogger.writeLogPair("a report", "");
        setTitle(getString(R.string.text_report));
        // The adapter is built on picUrls itself, so entries added to that list show up after
        // notifyDataSetChanged.
        imageAdapter = new ImageAdapter(R.layout.item_person_photo, picUrls);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.superRecycler.setLayoutManager(layoutManager1);
        binding.superRecycler.setAdapter(imageAdapter);
        binding.superRecycler.setRefreshEnabled(false);
        binding.superRecycler.setLoadMoreEnabled(false);

        binding.reportSelect.setLoadMoreEnabled(false);
        binding.reportSelect.setRefreshEnabled(false);
        binding.reportSelect.setLayoutManager(new GridLayoutManager(this, 2));
        reasonAdapter =
                new SelectReportAdapter(R.layout.item_report_select, complaintList);
        binding.reportSelect.setAdapter(reasonAdapter);

        // The complaint data is requested straight from initData, so the reason grid fills in when
        // "/Userinfo/complaint" answers.
        startLoad();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Keeps a single selection: every item's flag is cleared first, and then only the tapped
        // position is marked before the grid redraws.
        reasonAdapter.setListener(new SelectReportAdapter.ReportSelectListener() {
            @Override
            public void onComplaintSelected(int position, String title) {
                selectedComplaintType = title;
                for (int i = 0; i < complaintList.size(); i++) {
                    complaintList.get(i).setSelect(false);
                }
                complaintList.get(position).setSelect(true);
                reasonAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and selectedBitmap stays null, so nothing is
        // uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picked from the gallery
                case 10001:
                    if (null != data) {
                        try {
                            selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                                    data.getData());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // taken with the camera
                case 10002:
                    // Decodes the file behind photoUri, which prepareCameraFile set before the
                    // picker opened.
                    if (photoUri != null) {
                        selectedBitmap = BitmapFactory.decodeFile(photoUri.getPath());
                    }
                    break;
            }
            // selectedBitmap is null when there was no intent data, when getBitmap threw, or when
            // decoding failed, and then the save and upload are skipped. The uploader gets the
            // saved file's path rather than the bitmap, which is why the bitmap can be recycled
            // right after the upload starts.
            if (selectedBitmap != null) {
                photoPath = CameraHelper.saveBitmap(selectedBitmap,
                        AppDirs.filesDirPath, photoFileName);
                uploadPhoto();
                selectedBitmap.recycle();
                selectedBitmap = null;
            }
        }
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.btnSubmit.setOnClickListener(this);
        binding.pic.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_submit) {
            // The request is built around the reported user's uid from the intent.
            HashMap<String, String> params =
                    RequestParams.createWithUid(getIntent().getStringExtra("uid"));
            params.put("complaintType", selectedComplaintType);
            String str = "";
            // Joins with a trailing comma and then cuts the last character. For example, entries a
            // and b give "a,b," and then "a,b". An empty list stays "".
            for (int i = 0; i < picUrls.size(); i++) {
                str += picUrls.get(i) + ",";
            }
            params.put("pic", str.length() > 0 ?
                    str.substring(0, str.length()-1)
                    : str);
            String str1 = "";
            for (int i = 0; i < originalPicUrls.size(); i++) {
                str1 += originalPicUrls.get(i) + ",";
            }
            params.put("img_original", str1.length() > 0 ?
                    str1.substring(0, str1.length()-1)
                    : str1);
            mPresenter.loadNetData("/Userinfo/submitComplaint", params, BaseBean.class, false);
        } else if (viewId == R.id.pic) {
            // The limit counts finished uploads only, since picUrls grows in the upload success
            // callback.
            if (picUrls.size() < 3){
                // Must run before openPicker so that the picker and the later save and upload all
                // use the same new file name and uri.
                prepareCameraFile();
                photoPicker.openPicker();
            } else {
                toastShow(getString(R.string.text_Upload_up_to_3_images));
            }
        }
    }

    @Override
    public <B> void onSuccess(String tag, B result) {
        switch (tag) {
            // The reasons are appended to complaintList, which is the reason adapter's backing
            // list, so the grid shows them after the notify.
            case "/Userinfo/complaint":
                ReportBean reportBean = (ReportBean) result;
                binding.reportNameHead.setText(getString(R.string.text_report_user) + reportBean.getData().getUser_name());
                binding.reportName.setText(reportBean.getData().getUser_name());
                GlideImageLoader.loadCircleAvatar(mContext, reportBean.getData().getUser_logo(), binding.reportHead);
                complaintList.addAll(reportBean.getData().getComplaintlist());
                reasonAdapter.notifyDataSetChanged();
                break;
            case "/Userinfo/submitComplaint":
                BaseBean commonBean = (BaseBean) result;
                // Shows the response's code field as a toast before switching to the success
                // layout.
                toastShow(commonBean.getCode());
                binding.reportNormal.setVisibility(View.GONE);
                binding.reportSuccess.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void startLoad() {
        HashMap<String, String> params =
                RequestParams.createWithUid(getIntent().getStringExtra("uid"));
        mPresenter.loadNetData("/Userinfo/complaint", params, ReportBean.class, false);
    }

    private void prepareCameraFile() {
        photoPicker = null;
        // The file name joins the current timestamp and the logged-in user's id, so each pick gets
        // its own file.
        photoFileName = "and_" + DeviceUtils.getTimestamp() + "_" + UserSession.getUserId() + ".jpg";
        photoPicker = new CameraHelper(this, photoFileName);
        photoPath = photoPicker.getFilePath();
        photoUri = photoPicker.getUri();
        photoUrl = "/photo/" + photoFileName;
    }

    /**
     * Starts a background upload of the file at photoPath under photoFileName. Both callbacks hop
     * to the UI thread with runOnUiThread before touching toasts, lists or views.
     */
    private void uploadPhoto() {
        FileUploader fileUploader = new FileUploader(photoFileName, photoPath, "photo",
                new FileUploader.UploadCallback() {

                    private void showUploadError(String tag) {
                        // The "failed" tag gets a generic network message; any other tag is shown
                        // to the user as it is.
                        if(!TextUtils.equals(tag, "failed")){
                            toastShow(tag);
                        } else {
                            toastShow( "The network is abnormal, uploading the image failed.");
                        }
                    }

                    @Override
                    public void onFailed(String tag) {
                        runOnUiThread(() -> showUploadError(tag));
                    }

                    @Override
                    public void onSuccess(String path, String originalPath) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                picUrls.add(path);
                                originalPicUrls.add(originalPath);
                                imageAdapter.notifyDataSetChanged();
                                binding.superRecycler.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
        fileUploader.start();
    }
}

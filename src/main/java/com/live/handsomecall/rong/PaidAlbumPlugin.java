/*
 * Adds a paid album entry to the RongCloud extension panel. A tap opens a single-item gallery
 * picker. When the picker returns, the picked image or video is previewed in a ChatLockDialog.
 * When the dialog fires its listener, the file is uploaded through PaidAlbumUploader under the
 * limits in the coupon data. The uploaded paths, the dialog's input value and the media size then
 * go to the OnCallBackListener. Uploads and cancel reports happen only after
 * setOnClickBackListener has supplied a listener.
 */
package com.live.handsomecall.rong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.live.handsomecall.R;
import com.live.handsomecall.base.BasePresenter;
import com.live.handsomecall.base.BaseView;
import com.live.handsomecall.bean.TokenBean;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.picture.PictureSelector;
import io.rong.imkit.picture.config.PictureMimeType;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.model.Conversation;

import java.util.List;

import app.util.UriUtils;

import app.log.FileLogger;
import app.log.DebugLog;
import app.log.PaidAlbumUploader;

import app.dialog.ChatLockDialog;

public class PaidAlbumPlugin implements IPluginModule, BaseView {

    /**
     * Stays -1 until onClick computes it; openPictureSelector passes it to forResult.
     */
    private int mRequestCode = -1;
    private Activity mContext;
    private String targetId;
    /**
     * Holds only the latest dialog; each picked item replaces it, and onDismissPaidAlbumDialog
     * closes only this one.
     */
    ChatLockDialog paidAlbumDialog;
    Conversation.ConversationType conversationType;
    private OnCallBackListener listener;
    private BasePresenter mPresenter;

    /**
     * Passed to every ChatLockDialog, and supplies the image and video upload limits.
     */
    private TokenBean.DataChatMe dataReceiveCoupon;

    public PaidAlbumPlugin(Activity mContext, TokenBean.DataChatMe dataReceiveCoupon) {
        this.mContext = mContext;
        // The presenter gets this plugin as its view, but the BaseView callbacks below are all
        // empty.
        mPresenter = new BasePresenter();
        mPresenter.attachView(this);
        this.dataReceiveCoupon = dataReceiveCoupon;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        // Scales the icon to 90 by 90 pixels through resizeDrawable.
        return resizeDrawable(context, R.mipmap.paidalbum, 90, 90);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.text_paid_album);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        this.targetId = extension.getTargetId();
        // Packs the plugin index into the bits above the low byte: index 0 gives (1 << 8) + 188 =
        // 444, and index 1 gives 512 + 188 = 700.
        this.mRequestCode = ((index + 1) << 8) + 188;
        this.conversationType = extension.getConversationType();
        // Target, request code and type must be set first, because the picker reads mRequestCode
        // when it opens.
        openPictureSelector(currentFragment);
        FileLogger.writeLog("D pain_Album : active");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.log("onActivityResult : requestCode " + requestCode);
        // A cancelled picker falls through here without creating a dialog or calling onCancel.
        if (Activity.RESULT_OK == resultCode) {
            DebugLog.log("onActivityResult : requestCode " + requestCode);

            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // A null or empty selection is ignored.
            if (selectList != null && selectList.size() > 0) {
                DebugLog.log("onActivityResult : if ");
                boolean isOriginal = selectList.get(0).isOriginal();
                // The picker allows one item, so this normally runs once.
                for (LocalMedia media : selectList) {
                    String path;
                    // Captured as effectively final locals so the upload callbacks can report the
                    // picker's dimensions.
                    int width = media.getWidth();
                    int height = media.getHeight();
                    String mimeType = media.getMimeType();
                    // Media that is neither image nor video gets no dialog.
                    if (mimeType.startsWith("image")) {
                        // 图片
                        path = media.getPath();
                        String pathTemp = media.getPath();
                        if (!path.startsWith("content://") && !path.startsWith("file://")) {
                            path = "file://" + path;
                        }
                        Uri uri = Uri.parse(path);
                        DebugLog.log("UpLoadFTPPaidAlbum photo : name " + pathTemp);
                        // Mode 0 selects the photo form of the lock dialog; the video branch uses
                        // 1.
                        this.paidAlbumDialog = new ChatLockDialog(mContext, dataReceiveCoupon, 0);
                        this.paidAlbumDialog.show();
                        this.paidAlbumDialog.loadImage(uri);
                        // This callback runs only when a listener is set; otherwise the dialog's
                        // action does nothing.
                        this.paidAlbumDialog.setListener(() -> {
                            if (listener!= null) {
                                paidAlbumDialog.setLoading(true);
                                // If the URI cannot be resolved to a file path, loading is cleared
                                // and the upload is abandoned without a callback.
                                String picFileFullPath = UriUtils.getPath(mContext, uri);

                                DebugLog.log("UpLoadFTPPaidAlbum photo : picFileFullPath " + picFileFullPath);
                                if (picFileFullPath == null) {
                                    paidAlbumDialog.setLoading(false);
                                    return;
                                }
                                String []fileName = new String[0];
                                if (picFileFullPath != null) {
                                    fileName = picFileFullPath.split("/");
                                }
                                // Takes the last path segment as the upload name, so
                                // "/storage/emulated/0/DCIM/a.jpg" yields "a.jpg".
                                String picFileName = fileName[fileName.length - 1];
                                DebugLog.log("UpLoadFTPPaidAlbum photo : picFileName " + picFileName);
                                // Uploads as type "photo", capped by the image limit from the
                                // coupon data.
                                PaidAlbumUploader paidAlbumUploader = new PaidAlbumUploader(picFileName, picFileFullPath, "photo", dataReceiveCoupon.getChat_lock_img_max_limit(), new PaidAlbumUploader.PaidAlbumUploadCallback() {
                                    @Override
                                    public void onSuccess(String path, String oPath) {
                                        DebugLog.log("UpLoadFTPPaidAlbum photo : onSuccess result=" + path);
                                        DebugLog.log("UpLoadFTPPaidAlbum photo : onSuccess result_original=" + oPath);
                                        // Reads the dialog's input value at success time, not when
                                        // the action was fired, and clears loading only after the
                                        // listener returns.
                                        listener.onPhoto(paidAlbumDialog.getInputValue(), path, oPath, width, height);
                                        paidAlbumDialog.setLoading(false);
                                    }

                                    @Override
                                    public void onFailed(String error) {
                                        DebugLog.log("UpLoadFTPPaidAlbum photo : onFailed " + error);
                                        // A failure only clears the loading state; the listener is
                                        // not told.
                                        paidAlbumDialog.setLoading(false);
                                    }
                                });
                                paidAlbumUploader.start();
                            }
                        });
                        // Fires on every dismissal of this dialog, whatever the cause, so onCancel
                        // can follow a successful onPhoto.
                        this.paidAlbumDialog.setOnDismissListener(dialog -> {
                            if (this.listener != null) {
                                this.listener.onCancel();
                            }
                        });
                    } else if (mimeType.startsWith("video")) {

                        Uri uri = Uri.parse(media.getPath());

                        if (TextUtils.isEmpty(uri.getScheme())) {
                            uri = Uri.parse("file://" + media.getPath());
                        }
                        this.paidAlbumDialog = new ChatLockDialog(mContext, dataReceiveCoupon, 1);
                        this.paidAlbumDialog.show();
                        this.paidAlbumDialog.loadImage(uri);
                        // The copy is needed because uri may be reassigned above, which keeps it
                        // from being captured by the lambda.
                        Uri finalUri = uri;
                        this.paidAlbumDialog.setListener(() -> {
                            if (listener!= null) {
                                paidAlbumDialog.setLoading(true);
                                String picFileFullPath = UriUtils.getPath(mContext, finalUri);

                                DebugLog.log("UpLoadFTPPaidAlbum Video : picFileFullPath " + picFileFullPath);
                                if (picFileFullPath == null) {
                                    paidAlbumDialog.setLoading(false);
                                    return;
                                }
                                String []fileName = new String[0];
                                if (picFileFullPath != null) {
                                    fileName = picFileFullPath.split("/");
                                }
                                String picFileName = fileName[fileName.length - 1];
                                DebugLog.log("UpLoadFTPPaidAlbum Video : picFileName " + picFileName);
                                // Uploads as type "video", capped by the video limit from the
                                // coupon data.
                                PaidAlbumUploader paidAlbumUploader = new PaidAlbumUploader(picFileName, picFileFullPath, "video", dataReceiveCoupon.getChat_lock_vdo_max_limit(), new PaidAlbumUploader.PaidAlbumUploadCallback() {
                                    @Override
                                    public void onSuccess(String path, String oPath) {
                                        DebugLog.log("UpLoadFTPPaidAlbum Video : onSuccess result=" + path);
                                        DebugLog.log("UpLoadFTPPaidAlbum Video : onSuccess result_original=" + oPath);
                                        listener.onVideo(paidAlbumDialog.getInputValue(), path, oPath, width, height);
                                        paidAlbumDialog.setLoading(false);
                                    }

                                    @Override
                                    public void onFailed(String error) {
                                        DebugLog.log("UpLoadFTPPaidAlbum : onFailed " + error);
                                        paidAlbumDialog.setLoading(false);
                                    }
                                });
                                paidAlbumUploader.start();
                            }
                        });
                        this.paidAlbumDialog.setOnDismissListener(dialog -> {
                            if (this.listener != null) {
                                this.listener.onCancel();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Opens the gallery for all media types on the given fragment, in portrait with three columns
     * and GIFs allowed. It limits the pick to one item, caps video duration at 200, and delivers
     * the result under mRequestCode.
     */
    private void openPictureSelector(Fragment currentFragment) {
        DebugLog.log("openPictureSelector ");

        PictureSelector.create(currentFragment)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(RongConfigCenter.featureConfig().getKitImageEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .videoDurationLimit(200)
                .maxSelectNum(1)
                .imageSpanCount(3)
                .isGif(true)
                .forResult(mRequestCode);
    }

    /**
     * Dismissing here also triggers the dismiss listener, so a set listener receives onCancel.
     */
    public void onDismissPaidAlbumDialog() {
        if (this.paidAlbumDialog != null) {
            this.paidAlbumDialog.dismiss();
        }
    }

    /**
     * The four BaseView callbacks are left empty, so presenter responses have no effect.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <B> void onSuccess(String response, B data) {

    }

    @Override
    public <B> void onFailed(String error, String modelName, B data) {

    }

    /**
     * Expects the resource to decode to a BitmapDrawable, returns null when no drawable is found,
     * and scales without bitmap filtering.
     */
    public Drawable resizeDrawable(Context context, int res_id, int w, int h) {
        Drawable drawable = ContextCompat.getDrawable(context, res_id);
        if (drawable != null) {
            Bitmap thumbnailBitmap = ((BitmapDrawable) drawable).getBitmap();
            Bitmap smallBitmap = Bitmap.createScaledBitmap(thumbnailBitmap, w, h, false);
            return new BitmapDrawable(context.getResources(), smallBitmap);
        } else {
            return null;
        }
    }

    /**
     * Replacing the listener affects dialogs already open, since their callbacks read this field
     * when they run.
     */
    public void setOnClickBackListener(OnCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * onPhoto and onVideo receive the dialog input, the uploaded path, the original path, and the
     * picker's width and height.
     */
    public interface OnCallBackListener {
        void onPhoto(String inputValue, String path, String oPath, int w, int h);
        void onVideo(String inputValue, String path, String oPath, int w, int h);
        void onCancel();
    }
}

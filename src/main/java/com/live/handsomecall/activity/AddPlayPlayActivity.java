/*
 * Guides the user through creating a video post: pick a video with the system photo picker, choose
 * a cover frame sampled from it or a separate image, write a caption and an optional price, then
 * upload the files. A picker result goes through a short VideoLoadTimer to extractVideoFrames, and
 * the chosen frame feeds handleVdoPicked, which saves a JPEG cover and fills the two ViewPager2
 * pages (video page, then cover page). Confirming on the cover page masks the caption, asks again
 * through ConfirmUploadListener and requests read permissions; on a grant, verifyAndUpload
 * resolves the Uris to files and starts PlayPlayUploader. Shared fields such as videoUri,
 * coverUri, selectedCoverUri, price, canTriggerPick and isUploading connect these steps and decide
 * back navigation, and the saved cover file is deleted on exit or when a new decode replaces it.
 */
package com.live.handsomecall.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.net.UriKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.config.AppPrefs;
import app.log.DebugLog;
import app.log.FileLogger;
import app.ui.CouponFragment;
import app.ui.VideoPlayFragment;
import app.util.AssetReader;
import app.util.BitmapUtils;
import app.util.CameraHelper;
import app.util.DeviceUtils;
import app.util.ChatUtils;
import app.util.UriUtils;
import app.dialog.CommitDialog;
import app.dialog.ListDialog;
import app.binding.AddPlayPlayBinding;
import app.log.PlayPlayUploader;
import accountauth.LoginUtils;
import app.config.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.view.TitleBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AddPlayPlayActivity extends MvpActivity<AddPlayPlayBinding> {
    /**
     * Outcome of the storage permission request made from ConfirmUploadListener;
     * PermissionResultHandler calls exactly one of the two methods per result.
     */
    interface PermissionCallback {
        void onDenied();

        void onSuccess();
    }

    /**
     * vdoType and imageType are tags stored in pickType, so the single picker callback knows
     * whether the returned Uri is a video or a cover image.
     */
    private final String vdoType = "INTENT_TYPE_VDO";
    private final String imageType = "INTENT_TYPE_IMAGE";
    /**
     * Package-private because ConfirmUploadListener reads it; set only by handleVdoPicked, and
     * while it is null back navigation leaves without asking.
     */
    Uri videoUri;
    /**
     * Uri of the JPEG cover saved from the video frame; decodeCover clears it so that
     * writeBitmapToFile adopts the newly written file.
     */
    private Uri coverUri;
    /**
     * Cover Uri held back while the cover fragment is not resumed; the fragment's onResume
     * callback applies it and clears it.
     */
    private Uri pendingUri;
    /**
     * Image the user picked as a custom cover; when set it replaces coverUri as the uploaded
     * image, and a priced post cannot be confirmed without it.
     */
    private Uri selectedCoverUri;
    private final String prefixImg = "and_";
    /**
     * File written by writeBitmapToFile; deleteThumbnailFile removes it on exit, before a new
     * decode and after a successful upload.
     */
    private File thumbnailFile;
    private CommitDialog exitDialog;
    private CameraHelper thumbnailTool;
    private String pickType = "";
    private String caption = "";
    /**
     * Null means no price was chosen; onSelected sets it and onClear resets it to null.
     */
    private Integer price;
    private String filename = "";
    private String filePath = "";
    /**
     * Keeps a picker from being launched while one is already open; cleared before each launch and
     * set back in the picker callback whether or not a Uri came back.
     */
    private boolean canTriggerPick = true;
    /**
     * Set by onFailed so that a success callback arriving later for the same upload does not
     * delete the cover file or show the success dialog; reset when each upload starts.
     */
    private boolean uploadFailed;
    /**
     * Package-private so ConfirmUploadListener can set it; while it is true, both back paths
     * always go through the exit confirmation.
     */
    boolean isUploading;
    private VideoPlayFragment vdoFragment;
    CouponFragment picCoverFragment;
    /**
     * Page positions fixed in initData from the order the fragments are added, which makes them 0
     * and 1.
     */
    private int vdoPageIndex;
    private int coverPageIndex;
    private PlayPlayUploader vdoUploader;
    private final ArrayList<String> sensitiveWords = new ArrayList<>();
    /**
     * Frames sampled by extractVideoFrames; InsideAdapter passes this same list to its base
     * adapter as its data.
     */
    private final ArrayList<Bitmap> frameBitmaps = new ArrayList<>();
    private ListDialog frameSelectDialog;

    /**
     * Holds the chosen frame's offset exactly as extractVideoFrames collected it, which is in
     * microseconds; it is passed to BitmapUtils.decodeSampled and stays 0 until a frame is chosen.
     */
    private long selectedTimeMs;

    /**
     * Target Uri for the saved cover JPEG, supplied by CameraHelper in initThumbnailTool.
     */
    private Uri thumbnailUri;
    private ActivityResultLauncher<PickVisualMediaRequest> mediaCaller;
    ActivityResultLauncher<String[]> permissionCaller;

    /**
     * Registers the multi-permission launcher; a full grant continues into verifyAndUpload.
     */
    private ActivityResultLauncher<String[]> registerPermissionCaller() {
        PermissionCallback mPermissionCallback = new PermissionCallback() {
            @Override
            public void onSuccess() {
                verifyAndUpload();
            }

            @Override
            public void onDenied() {
                toastShow("To create new PlayPlay, CallPlay need permission to access storage");
                // Undoes the progress, overlay and upload flag that ConfirmUploadListener set
                // before it asked.
                picCoverFragment.setProgressVisible(false);
                binding.protectorFrame.setVisibility(View.GONE);
                isUploading = false;
            }
        };
        PermissionResultHandler result = new PermissionResultHandler(mPermissionCallback);
        ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result
        );
        return permissionLauncher;
    }

    /**
     * Reads the masking word list from the preference value when it is non-empty, otherwise from
     * the bundled sensitiveword.json asset; both must be a JSON object whose "word" array holds
     * strings. A parse failure is logged and the words read before it are returned, so a malformed
     * root gives an empty list and no masking.
     */
    private final List<String> loadSensitiveWords() {
        ArrayList<String> words = new ArrayList<>();
        String jsonData = null;
        if (AppPrefs.getSensitiveWord() != null && !TextUtils.equals("", AppPrefs.getSensitiveWord())) {
            jsonData = AppPrefs.getSensitiveWord();
        } else {
            jsonData = AssetReader.read("sensitiveword.json");
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONArray array = jsonObject.getJSONArray("word");
            int len = array.length();
            for (int i = 0; i < len; i++) {
                String word = array.getString(i);
                words.add(word);
            }
        } catch (Exception e) {
            DebugLog.log("get sensitive word from json failed, error=" + e);
        }

        return words;
    }

    /**
     * Resolves the video, the saved frame cover and the final cover (the custom image if one was
     * picked, else the frame) to files, and uploads only when all three resolve; otherwise it
     * shows a failure dialog with a single OK button. With no custom image, the same cover file is
     * passed twice.
     */
    private void verifyAndUpload() {
        Uri finalCoverUri = this.selectedCoverUri != null ? this.selectedCoverUri : this.coverUri;
        File videoFile = getFileFromUri2(this.videoUri);
        File thumbnailFile = getFileFromUri2(this.coverUri);
        File imageFile = getFileFromUri2(finalCoverUri);
        if (videoFile != null) {
            DebugLog.log("success mount file=" + videoFile.getName());
        }

        if (thumbnailFile != null) {
            DebugLog.log("success mount file=" + thumbnailFile.getName());
        }

        if (imageFile != null) {
            DebugLog.log("success mount file=" + imageFile.getName());
        }

        if (videoFile != null && thumbnailFile != null && imageFile != null) {
            uploadVdoFiles(videoFile, thumbnailFile, imageFile);
        } else {
            CommitDialog dialog = new CommitDialog(this.mContext);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setHeaderText(this.getString(R.string.REFRESH_FOOTER_FAILED));
            dialog.setRightVisible(true);
            dialog.setLeftVisible(false);
            dialog.setRightText(this.getString(R.string.text_ok));
            dialog.setListener(new DismissDialogListener(dialog));
        }

    }

    // Consumes clicks on the overlay so the views beneath it do not receive them.
    private static void onEmptyClick(View view) {
    }

    /**
     * pickType must be set before the launch so that the callback routes the result to
     * setCoverUri.
     */
    private final void pickImageFromStorage2() {
        DebugLog.log("pickImageFromStorage()");
        this.pickType = this.imageType;
        PickVisualMediaRequest request = PickVisualMediaRequestKt.PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
        ActivityResultLauncher<PickVisualMediaRequest> imgCaller = this.mediaCaller;
        imgCaller.launch(request);
    }

    /**
     * pickType must be set before the launch so that the callback routes the result through
     * VideoLoadTimer to frame extraction.
     */
    private final void pickVdoFromStorage2() {
        DebugLog.log("pickVdoFromStorage()");
        this.pickType = this.vdoType;
        PickVisualMediaRequest request = PickVisualMediaRequestKt.PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE);
        ActivityResultLauncher<PickVisualMediaRequest> video = this.mediaCaller;
        video.launch(request);
    }

    /**
     * initThumbnailTool prepares the target Uri, then filename is overwritten with the absolute
     * path written, or left empty when the bitmap is null or writing fails.
     */
    private final void saveCoverBitmap(Bitmap coverBitmap) {
        DebugLog.log("saveFile()");
        String thumbnailPath = "";
        this.filename = "";
        if (coverBitmap != null) {
            this.initThumbnailTool();
            String result = this.writeBitmapToFile(coverBitmap);
            if (result != null) {
                thumbnailPath = result;
            }

            this.filename = thumbnailPath;
        }

        DebugLog.log("filename=" + this.filename);
    }

    /**
     * Compresses to JPEG at quality 90 in memory, creates the parent folders, writes the bytes to
     * the path of thumbnailUri and asks the media scanner to index the file. Returns the absolute
     * path, or an empty string on an IOException.
     */
    private final String writeBitmapToFile(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);

        try {
            Uri thumbnailPath = this.thumbnailUri;
            File thumbnailFile = new File(thumbnailPath.getPath());
            File directory = thumbnailFile.getParentFile();
            if (directory != null)
                directory.mkdirs();

            FileOutputStream fos = new FileOutputStream(thumbnailFile);
            byte[] bytes = outputStream.toByteArray();
            fos.write(bytes);
            MediaScannerConnection.scanFile(
                    this, new String[]{thumbnailFile.getPath()}, new String[]{"image/jpeg"}, null
            );
            fos.close();
            // The file is only adopted as the cover when none is set; decodeCover nulls coverUri
            // first, so a fresh decode takes this branch.
            if (coverUri == null) {
                coverUri = thumbnailUri;
                this.thumbnailFile = thumbnailFile;
            }

            return thumbnailFile.getAbsolutePath();
        } catch (IOException e) {
            DebugLog.log("error on save file bitmap");
            return "";
        }
    }

    // Samples frames from the video (about ten for longer clips) and lets the user pick one as the cover.
    final void extractVideoFrames(Uri uri) {
        // Drops the frames and any open selection dialog left from an earlier pick before sampling
        // the new video.
        frameBitmaps.clear();
        if (frameSelectDialog != null) {
            try {
                frameSelectDialog.dismiss();
            } catch (Exception ignored) {
            }
            frameSelectDialog = null;
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(mContext, uri);
        String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // Stays 0 when the duration metadata is missing or not a number, in which case only the
        // frame at time 0 is tried.
        long duration = 0L;
        if (durationStr != null) {
            try {
                duration = Long.parseLong(durationStr);
            } catch (Exception ignored) {
            }
        }

        DebugLog.log("duration=" + duration);
        // The interval is in milliseconds: 1000 ms for clips whose whole seconds are at most 10
        // (integer division makes 10999 ms count as 10), else a tenth of the duration. A 30000 ms
        // clip is sampled at 0, 3000, …, 30000, which is 11 tries because the end is included; a
        // 5000 ms clip gets 6.
        long interval = 1000L;
        ArrayList<Long> timeFrameList = new ArrayList<>();
        if (duration / 1000L > 10L) {
            interval = duration / 10L;
        }

        long time = 0L;
        while (time <= duration) {
            // getFrameAtTime takes microseconds, and the list keeps that microsecond value. Frames
            // that fail to decode are skipped in both lists, so timeFrameList and frameBitmaps
            // stay index-aligned.
            long microsec = time * 1000L;
            Bitmap bitmap = retriever.getFrameAtTime(microsec);
            if (bitmap != null) {
                timeFrameList.add(microsec);
                frameBitmaps.add(bitmap);
            }

            time += interval;
        }

        DebugLog.log("timeFrameList.size=" + timeFrameList.size());
        int listSize = frameBitmaps.size();
        DebugLog.log("listBitmap.size=" + listSize);
        try { retriever.release(); } catch (java.io.IOException ignored) { }
        if (listSize > 0) {
            // A one-element array lets the click lambda and the dialog listener share and update
            // the highlighted position; it starts at the first frame.
            final int[] imgSelection = {0};
            InsideAdapter adapter = new InsideAdapter();
            LinearLayoutManager putDuration = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            frameSelectDialog = new ListDialog(mContext, putDuration, adapter);
            // Clicking a thumbnail only previews it; nothing is applied until the dialog's first
            // action.
            adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                imgSelection[0] = position;
                frameSelectDialog.setImage(frameBitmaps.get(position));
            });

            frameSelectDialog.setInputCallback(new ListDialog.ActionListener() {
                @Override
                public void onFirstAction() {
                    // Takes the highlighted frame's time, then closes the dialog and continues as
                    // if the video had just been chosen.
                    selectedTimeMs = timeFrameList.get(imgSelection[0]);
                    frameSelectDialog.dismiss();
                    frameSelectDialog = null;
                    handleVdoPicked(uri);
                }

                @Override
                public void onSecondAction() {
                    // Closing here leaves videoUri and the cover from any earlier pick unchanged.
                    frameSelectDialog.dismiss();
                    frameSelectDialog = null;
                }
            });
            // The overlay and spinner shown by the picker callback are hidden before the dialog
            // appears.
            binding.protectorFrame.setVisibility(View.GONE);
            binding.loadingProgress.setVisibility(View.GONE);
            frameSelectDialog.setDialogTitle(getString(R.string.text_choose_photo_from_vdo));
            frameSelectDialog.setSecondaryText(getString(R.string.text_selected));
            frameSelectDialog.setPrimaryText(getString(R.string.text_cancel));
            frameSelectDialog.show();
            frameSelectDialog.setImage(frameBitmaps.get(imgSelection[0]));
        } else {
            // With no decodable frame the video is still accepted, and selectedTimeMs keeps its
            // previous value.
            handleVdoPicked(uri);
        }

    }

    /**
     * The file name is built only from the "and_" prefix, the device id and the user id, so
     * repeated decodes for the same user on one device reuse the same name; CameraHelper then
     * supplies the path and Uri.
     */
    private final void initThumbnailTool() {
        thumbnailTool = null;
        filename = prefixImg + DeviceUtils.getDeviceId() + "_" + UserSession.getUserId() + ".jpg";
        thumbnailTool = new CameraHelper(this, filename);

        filePath = thumbnailTool.getFilePath();
        thumbnailUri = thumbnailTool.getUri();

    }

    /**
     * Records a user-picked image as the custom cover and shows it.
     */
    private final void setCoverUri(Uri uri) {
        selectedCoverUri = uri;
        updateCover(uri);
    }

    /**
     * Shows uri on the cover page when the fragment is resumed, and defers it through pendingUri
     * otherwise. The first uri shown becomes coverUri if none exists. The content section is
     * hidden when uri is the frame cover and shown for any other image: after a video pick
     * updateCover(coverUri) hides it, while a picked image shows it.
     */
    private final void updateCover(Uri uri) {
        if (picCoverFragment.isResumed()) {
            if (coverUri == null) {
                coverUri = uri;
            }

            picCoverFragment.loadImage(uri);
            boolean contentVisible;
            if (Objects.equals(uri, coverUri)) {
                contentVisible = false;
            } else {
                contentVisible = true;
            }

            picCoverFragment.setContentVisible(contentVisible);
        } else {
            pendingUri = uri;
        }

    }

    /**
     * Order matters here: selectedCoverUri is cleared so the new video starts with its own frame
     * as its cover, and decodeCover must run before loadCover so that the video page gets the
     * freshly saved coverUri.
     */
    private final void handleVdoPicked(Uri uri) {
        videoUri = uri;
        selectedCoverUri = null;
        decodeCover(uri);
        vdoFragment.setPlayIconVisible(true);
        vdoFragment.loadCover(coverUri);
        vdoFragment.setVideo(uri);
        updateCover(coverUri);
        vdoFragment.setSelected(true);
    }

    /**
     * Two-button confirmation; committing deletes the saved cover file before finishing. It is
     * kept in exitDialog so that showErrorDialog can close it.
     */
    private final void showExitConfirm() {
        CommitDialog dialog = new CommitDialog(mContext);
        exitDialog = dialog;
        dialog.show();
        dialog.setHeaderText(getString(R.string.text_confirm_for_exiting));
        dialog.setRightVisible(true);
        dialog.setLeftVisible(true);
        dialog.setListener(new CommitDialog.OnCommitListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onCommit() {
                deleteThumbnailFile();
                finish();
            }
        });
    }

    /**
     * Called from the upload success path; either button finishes the activity. Any open exit
     * confirmation is dismissed first so the two dialogs do not stack.
     */
    private final void showErrorDialog(String header, String body) {
        if (exitDialog != null) {
            try {
                exitDialog.dismiss();
            } catch (Exception e) {
                DebugLog.log("can not dismiss to mDialogConfirmForExiting error=" + e);
            }
        }

        exitDialog = null;
        CommitDialog dialog = new CommitDialog(mContext);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setHeaderText(header);
        dialog.setBodyText(body);
        dialog.setRightVisible(true);
        dialog.setLeftVisible(false);
        dialog.setRightText(getString(R.string.text_ok));
        dialog.setListener(new CommitDialog.OnCommitListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onCommit() {
                finish();
            }
        });
    }

    /**
     * Starts PlayPlayUploader with the three files. Both callbacks ignore results once the
     * activity is finishing or destroyed, and otherwise clear the progress, the overlay and
     * isUploading.
     */
    private final void uploadVdoFiles(File videoFile, File thumbFile, File imgFile) {
        DebugLog.log("uploadVdo");
        uploadFailed = false;
        vdoUploader = new PlayPlayUploader(mContext, videoFile, thumbFile, imgFile, new PlayPlayUploader.PlayPlayUploadCallback() {
            @Override
            public void onSuccess(String result, String result_original) {
                DebugLog.log("uploadVdo = failed , isFinishing=" + isFinishing());
                DebugLog.log("uploadVdo = failed , isDestroyed=" + isDestroyed());
                if (!isFinishing() && !isDestroyed()) {
                    DebugLog.log("uploadVdo = onSuccess , result=" + result);
                    DebugLog.log("result_original=" + result_original);
                    picCoverFragment.setProgressVisible(false);
                    binding.protectorFrame.setVisibility(View.GONE);
                    isUploading = false;
                    if (!uploadFailed) {
                        deleteThumbnailFile();
                        String successText = getString(R.string.text_successful);
                        showErrorDialog(successText, "");
                    }

                } else {
                    DebugLog.log("return on activity closed");
                }
            }

            @Override
            public void onFailed(String result) {
                DebugLog.log("uploadVdo = failed , isFinishing=" + isFinishing());
                DebugLog.log("uploadVdo = failed , isDestroyed=" + isDestroyed());
                if (!isFinishing() && !isDestroyed()) {
                    uploadFailed = true;
                    DebugLog.log("uploadVdo = failed , result=" + result);
                    picCoverFragment.setProgressVisible(false);
                    binding.protectorFrame.setVisibility(View.GONE);
                    isUploading = false;
                    // Decodes and saves the cover frame from the current video again before the
                    // failure dialog, so coverUri and thumbnailFile point to a newly written file.
                    decodeCover(videoUri);
                    CommitDialog dialog = new CommitDialog(mContext);
                    dialog.show();
                    dialog.setCancelable(false);
                    dialog.setHeaderText(getString(R.string.REFRESH_FOOTER_FAILED));
                    String body = result;
                    if (result == null) {
                        body = "";
                    }

                    dialog.setBodyText(body);
                    dialog.setRightVisible(true);
                    dialog.setLeftVisible(false);
                    dialog.setRightText(getString(R.string.text_ok));
                    // This dialog only closes itself, so the activity stays open for another
                    // attempt.
                    dialog.setListener(new CloseDialogListener(dialog));
                } else {
                    DebugLog.log("return on activity closed");
                }
            }
        });
        vdoUploader.setVideoTitle("");
        vdoUploader.setVideoCaption(caption);
        // A null price sends isBuy "0" and no coin amount; any set price, including 0, sends the
        // amount as text and isBuy "1", so a price of 50 gives "50" and "1".
        String isBuy;
        if (price == null) {
            isBuy = "0";
        } else {
            vdoUploader.setUseCoins(String.valueOf(price));
            isBuy = "1";
        }

        vdoUploader.setIsBuy(isBuy);
        vdoUploader.start();
    }

    // Replaces every match of each sensitive word with asterisks of the word's length.
    private final String filterSensitiveWords(String src) {
        for (String word : sensitiveWords) {
            // Each word is compiled as a regular expression, so characters such as '.' or '*' in a
            // word act as pattern syntax.
            Regex regex = new Regex(word);
            char[] chars = new char[word.length()];
            // A new char array is filled with '\0', so replacing those gives one '*' per
            // character: "abc" becomes "***".
            String mask = new String(chars).replace('\0', '*');
            src = regex.replace(src, mask);
        }

        return src;
    }

    /**
     * Decodes a frame of the video at selectedTimeMs, deletes the previous cover file and saves
     * the new one; coverUri is nulled first so the save adopts the new file, and it stays null if
     * decoding returns no bitmap.
     */
    private final void decodeCover(Uri videoUri) {
        Bitmap coverBitmap = BitmapUtils.decodeSampled(mContext, videoUri, selectedTimeMs);
        coverUri = null;
        deleteThumbnailFile();
        saveCoverBitmap(coverBitmap);
    }

    /**
     * Deletes the saved cover file if there is one, and forgets it even when the delete fails.
     */
    private final void deleteThumbnailFile() {
        if (thumbnailFile != null) {
            try {
                DebugLog.log("delete old vdoThumbnailFile deleteResult=" + thumbnailFile.delete());
            } catch (Exception e) {
                DebugLog.log("can not delete old vdoThumbnailFile error=" + e);
            }
        }

        thumbnailFile = null;
    }

    /**
     * Tries Uri.toFile, which accepts only file-scheme Uris, then the path from
     * UriUtils.getRealPath, then the raw Uri path. As long as getRealPath returns, the second step
     * yields a File, using an empty path when that path is null, so a null result means uri was
     * null; the null checks in verifyAndUpload therefore test whether each Uri is set, not whether
     * the file exists.
     */
    private final File getFileFromUri2(Uri uri) {
        DebugLog.log("getFileFromUri(" + uri + ")");
        File file = null;
        if (uri != null) {
            try {
                DebugLog.log("try new File from Uri.toFile");
                file = UriKt.toFile(uri);
            } catch (Exception e) {
                DebugLog.log("can not get file from Uri.toFile");
            }

            if (file == null) {
                String realPath = UriUtils.instance.getRealPath(mContext, uri);
                try {
                    DebugLog.log("try new File from real path");
                    file = new File(realPath == null ? "" : realPath);
                } catch (Exception e) {
                    DebugLog.log("can not get file from real path=" + realPath);
                }
            }

            if (file == null) {
                try {
                    DebugLog.log("try new File from Uri.path");
                    String path = uri.getPath();
                    file = new File(path != null ? path : "");
                } catch (Exception e) {
                    DebugLog.log("can not get file from Uri.path=" + uri.getPath());
                }
            }
        }

        return file;
    }

    /**
     * One photo-picker launcher serves both video and image picks; the result is routed by
     * pickType, which is reset afterwards along with canTriggerPick, also when the user cancels
     * and uri is null.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> createMediaCaller() {
        return this.registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                new ActivityResultCallback<Uri>() {
                    @Override
                    public void onActivityResult(Uri uri) {
                        if (uri != null) {
                            if (Objects.equals(pickType, vdoType)) {
                                DebugLog.log("set vdo");
                                // The overlay blocks input and the spinner shows while frames are
                                // extracted; VideoLoadTimer fires about 200 ms later, so
                                // extraction runs in a later main-thread callback after this one
                                // has returned.
                                binding.protectorFrame.setVisibility(View.VISIBLE);
                                binding.loadingProgress.setVisibility(View.VISIBLE);
                                (new VideoLoadTimer(AddPlayPlayActivity.this, uri)).start();
                            } else if (Objects.equals(pickType, imageType)) {
                                DebugLog.log("set image");
                                setCoverUri(uri);
                            }
                        }

                        pickType = "";
                        canTriggerPick = true;
                    }
                });
    }

    @Override
    public AddPlayPlayBinding getViewBinding() {
        AddPlayPlayBinding inflate = AddPlayPlayBinding.inflate(getLayoutInflater());
        return inflate;
    }

    @Override
    protected void startLoad() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // registerForActivityResult must be called before the activity reaches STARTED, so both
        // launchers are created first in setup.
        mediaCaller = createMediaCaller();
        permissionCaller = registerPermissionCaller();
        mTitleBar.settitle(getString(R.string.video));
        FileLogger.writeLog("a add playplay");
        vdoFragment = new VideoPlayFragment();
        picCoverFragment = new CouponFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(vdoFragment);
        // Each index comes from the list size after the add: the video page is 0 and the cover
        // page is 1.
        vdoPageIndex = fragments.size() - 1;
        fragments.add(picCoverFragment);
        coverPageIndex = fragments.size() - 1;
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Lifecycle lifecycle = this.getLifecycle();
        FragmentsAdapter fragmentAdapter = new FragmentsAdapter(fragments, supportFragmentManager, lifecycle);
        // Swiping is turned off and orientation 0 is horizontal, so pages change only through
        // setCurrentItem calls.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setOrientation(0);
        binding.viewPager.setAdapter(fragmentAdapter);
        // On API 30 and above the video picker opens at once; on older versions it opens only when
        // the video page asks for a load through onLoadVideo.
        if (canTriggerPick && Build.VERSION.SDK_INT >= 30) {
            canTriggerPick = false;
            this.pickVdoFromStorage2();
        }

        sensitiveWords.addAll(loadSensitiveWords());
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        binding.protectorFrame.setOnClickListener(view -> onEmptyClick(view));
        mTitleBar.setOnLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // Outside an upload, the cover page steps back to the video page, and with no
                // video the activity closes at once; every other case asks for confirmation.
                if (!isUploading) {
                    if (binding.viewPager.getCurrentItem() > vdoPageIndex) {
                        binding.viewPager.setCurrentItem(vdoPageIndex);
                        return;
                    }

                    if (videoUri == null) {
                        deleteThumbnailFile();
                        finish();
                        return;
                    }
                }

                showExitConfirm();
            }
        });

        vdoFragment.setListener(new VideoPlayFragment.PlayerListener() {
            @Override
            public void onClose() {
                // Moving on to the cover page requires a chosen video.
                if (videoUri == null) {
                    toastShow(getString(R.string.text_please_upload_vdo));
                } else {
                    binding.viewPager.setCurrentItem(coverPageIndex);
                }

            }

            @Override
            public void onLoadVideo() {
                if (canTriggerPick) {
                    canTriggerPick = false;
                    pickVdoFromStorage2();
                }

            }
        });

        picCoverFragment.setListener(new CouponFragment.Listener() {
            @Override
            public void onConfirm() {
                // The caption is trimmed first, so input made only of whitespace counts as empty.
                caption = StringsKt.trim(picCoverFragment.getInputText()).toString();
                if (Objects.equals(caption, "")) {
                    toastShow(getString(R.string.text_please_write_a_caption));
                } else {
                    // A priced post must carry a custom cover image; the frame cover alone is
                    // refused.
                    if (price != null && selectedCoverUri == null) {
                        toastShow(getString(R.string.text_please_edit_cover));
                        return;
                    }

                    // The masked caption is written back to the input, so the user confirms
                    // exactly the text that will be uploaded.
                    caption = filterSensitiveWords(caption);
                    picCoverFragment.setInputText(caption);
                    CommitDialog dialog = new CommitDialog(mContext);
                    dialog.show();
                    dialog.setHeaderText(getString(R.string.text_please_confirm_again));
                    String message = getString(R.string.txt_message) + " : " + caption;
                    // The price line appears only for a positive price.
                    if (price != null && price > 0) {
                        message = message + "\n" + getString(R.string.text_price) + " : "
                                + LoginUtils.formatInteger(price) + " " + getString(R.string.text_coupon);
                    }

                    dialog.setBodyText(message);
                    dialog.setRightVisible(true);
                    dialog.setLeftVisible(true);
                    // Confirming hands off to ConfirmUploadListener, which starts the permission
                    // request.
                    dialog.setListener(new ConfirmUploadListener(AddPlayPlayActivity.this));
                }

            }

            @Override
            public void onClear() {
                price = null;
                picCoverFragment.setSectionVisible(false);
            }

            @Override
            public void onSelected(int price) {
                // A non-null price later requires a custom cover and marks the upload as paid.
                AddPlayPlayActivity.this.price = price;
                picCoverFragment.setSectionVisible(true);
            }

            @Override
            public void onDetail() {
                // Drops the custom image and shows the frame cover again, which hides the content
                // section in updateCover.
                selectedCoverUri = null;
                updateCover(coverUri);
            }

            @Override
            public void onCancel() {
                if (canTriggerPick) {
                    canTriggerPick = false;
                    pickImageFromStorage2();
                }

            }

            @Override
            public void onResume() {
                // Applies a cover that arrived while this page was not resumed, then makes the
                // page selectable.
                if (pendingUri != null) {
                    updateCover(pendingUri);
                    pendingUri = null;
                    picCoverFragment.setSelectable(true);
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same rules as the title bar back button, except that with no video it leaves through
        // super.onBackPressed instead of finish().
        if (!isUploading) {
            if (binding.viewPager.getCurrentItem() > vdoPageIndex) {
                binding.viewPager.setCurrentItem(vdoPageIndex);
                return;
            }

            if (videoUri == null) {
                deleteThumbnailFile();
                super.onBackPressed();
                return;
            }
        }

        showExitConfirm();
    }

    @Override
    protected void onDestroy() {
        DebugLog.log("onDestroy");
        // Any saved cover file is removed along with the screen.
        deleteThumbnailFile();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        DebugLog.log("onResume");
        DebugLog.log("viewPager page=" + binding.viewPager.getCurrentItem());
        // Coming back while the cover page is showing and no video is set closes the activity and
        // removes the cover file; the video page, or any state with a video, resumes normally.
        if (binding.viewPager.getCurrentItem() <= 0 || videoUri != null) {
            super.onResume();
        } else {
            deleteThumbnailFile();
            this.finish();
        }

    }

    @Override
    public <B> void onSuccess(String url, B obj) {
    }

    @Override
    public <B> void onFailed(String error, String message, B obj) {
        super.onFailed(error, message, obj);
    }

    /**
     * Serves the two prebuilt fragments by position, so the listeners set on them in initEvent act
     * on the fragments the pager shows.
     */
    private static final class FragmentsAdapter extends FragmentStateAdapter {
        private final List<Fragment> fragments;

        public FragmentsAdapter(List<? extends Fragment> fgmList, FragmentManager fgmManager, Lifecycle lifeCycle) {
            super(fgmManager, lifeCycle);
            fragments = (List<Fragment>) fgmList;
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * An inner class, so its constructor can pass the activity's frameBitmaps as the adapter's
     * data.
     */
    public final class InsideAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {
        public InsideAdapter() {
            super(R.layout.item_text_full_width, frameBitmaps);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bitmap bitmap) {
            // Each row shows only the image: the parent wraps its content (-2 is WRAP_CONTENT),
            // the label is hidden and the image is sized to 120 by 180 dp with 2 dp margins on
            // every side.
            if (bitmap != null) {
                ((FrameLayout) helper.getView(R.id.flParent)).setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                ((TextView) helper.getView(R.id.tvMenuName)).setVisibility(View.GONE);
                ImageView view = (ImageView) helper.getView(R.id.ivBtnMenu);
                view.setVisibility(View.VISIBLE);
                view.setImageBitmap(bitmap);
                int width = ChatUtils.dpToPx(120, mContext);
                int height = ChatUtils.dpToPx(180, mContext);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                int margin = ChatUtils.dpToPx(2, mContext);
                params.setMargins(margin, margin, margin, margin);
                view.setLayoutParams(params);
            }
        }
    }
}

// Stand-in for the RongCloud IMKit picture selector (not served by any registry). It opens the
// system's content picker for the chosen media kind and reads back what was picked: a list of
// LocalMedia under EXTRA_RESULT, or the picked file's address as the result's data.
package io.rong.imkit.picture;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.picture.config.PictureMimeType;
import io.rong.imkit.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike IMKit's selector, which opens its own gallery screen, this stub uses the system's content
 * picker. The image engine, orientation, span count and gif setters ignore their argument and only
 * return the model. maxSelectNum only decides whether more than one item may be picked.
 */
public class PictureSelector {
    public static final String EXTRA_RESULT = "extra_result_media";

    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    public Model openGallery(int mimeType) {
        return new Model(fragment, mimeType);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data == null) return list;
        ArrayList<LocalMedia> picked = data.getParcelableArrayListExtra(EXTRA_RESULT);
        if (picked != null) return picked;
        Uri uri = data.getData();
        if (uri != null) {
            String type = data.getType();
            if (type == null) {
                String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
            }
            list.add(new LocalMedia(uri.toString(), type == null ? "image/jpeg" : type, 0, 0, 0));
        }
        return list;
    }

    public static class Model {
        private final Fragment fragment;
        private final int mimeType;
        private int maxSelectNum = 9;
        private int videoDurationLimit;

        Model(Fragment fragment, int mimeType) {
            this.fragment = fragment;
            this.mimeType = mimeType;
        }

        public Model loadImageEngine(GlideKitImageEngine engine) { return this; }

        public Model setRequestedOrientation(int orientation) { return this; }

        public Model videoDurationLimit(int seconds) {
            videoDurationLimit = seconds;
            return this;
        }

        public Model maxSelectNum(int max) {
            maxSelectNum = max;
            return this;
        }

        public Model imageSpanCount(int count) { return this; }

        public Model isGif(boolean gif) { return this; }

        public void forResult(int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeType == PictureMimeType.TYPE_IMAGE ? "image/*" : mimeType == PictureMimeType.TYPE_VIDEO ? "video/*" : "*/*");
            if (mimeType == PictureMimeType.TYPE_ALL) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
            if (videoDurationLimit > 0) intent.putExtra("android.intent.extra.durationLimit", videoDurationLimit);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}

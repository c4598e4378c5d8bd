package com.live.handsomecall.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.util.Prefs;
import stubserver.ServerRule;

/** Posting a photo to the timeline: refused while no photo is picked; picking from the album and cropping shows the photo and allows posting. */
@RunWith(RobolectricTestRunner.class)
public class AddPhotoTimeLineActivityTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Test
    public void postingWaitsForAPickedAndCroppedPhoto() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Prefs.put("image_policy10001", Boolean.FALSE); // the image policy was accepted before
        AddPhotoTimeLineActivity add = Robolectric.buildActivity(AddPhotoTimeLineActivity.class).setup().get();
        TitleBar bar = add.findViewById(R.id.title_bar);
        assertFalse(bar.getRightText().isClickable()); // no photo yet: posting is refused

        add.findViewById(R.id.add_photo_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // the album
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(add).getNextStartedActivity();
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadowOf(add).getNextStartedActivity(); // the crop screen writes its output file and answers
        File output = new File(app.getFilesDir(), ((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        try (OutputStream out = new FileOutputStream(output)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(add).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(output)));
        assertTrue(bar.getRightText().isClickable());
        assertTrue(add.findViewById(R.id.photo_view).isShown());
        // Posting goes on through FileUploader, whose checksum digest has an empty algorithm name (a hidden string in
        // the first commit, kept as it is): the upload stops there, so the post itself is not driven here.
    }
}

/*
 * Drives the clip-upload screen against the stub backend for user 10001, from picking a video to
 * checking the server's clip listing. The clip file is registered with Robolectric's media
 * metadata shadow, which gives it a duration and one frame, so the screen can read the clip and
 * offer that frame as a cover. The test then picks the cover, sets a price, adds the priced cover
 * and confirms once with no caption, which is refused. It fills the caption, confirms and polls
 * mine() until the Base64 caption and the coin price show in the listing.
 */
package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.live.handsomecall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.config.AppPrefs;
import app.config.ServerUrls;
import stubserver.ServerRule;

/** Uploading a clip: a video is picked and its cover frame chosen; an empty caption is refused; with a caption and a price it is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class AddPlayPlayActivityTest {
    /**
     * The rule is built with the same id, 10001, that mine() asks for as owner, so clips uploaded
     * under this session are the ones listed.
     */
    @Rule
    public ServerRule backend = new ServerRule("10001");

    /**
     * Writes an 8x8 ARGB bitmap into the app cache in the given format under the given name and
     * returns the file; the name's extension does not affect the bytes, so "clip.mp4" holds PNG
     * data.
     */
    private File file(Application app, String name, Bitmap.CompressFormat format) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Bitmap.compress ignores the quality of 90 for PNG and uses it for JPEG.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        return f;
    }

    @Test
    public void pricedClipWithCaptionIsUploaded() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Sends the terms link the screen may open to the stub server instead of a real host.
        ServerUrls.setTermsUrl(backend.server.getBaseUrl());
        // 20971520 bytes is 20 × 1024 × 1024, that is 20 MiB; all three limits are set before the
        // activity is built, so they are in place whenever the screen reads them.
        AppPrefs.setUploadMaxLimit(20971520L); // the start-up config's limits
        AppPrefs.setMinPlayPlayClip(500);
        AppPrefs.setMaxPlayPlayClip(6000);
        // Granted before setup, so no permission request comes before the picker intent that the
        // first receiveResult answers.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Uri video = Uri.fromFile(file(app, "clip.mp4", Bitmap.CompressFormat.PNG));
        // The shadow keys its metadata and frames by this context and Uri, so the screen must be
        // given this same Uri for the lookups to match.
        DataSource source = DataSource.toDataSource(app, video);
        // METADATA_KEY_DURATION is read in milliseconds, so the clip lasts 1000 ms.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(source, 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        AddPlayPlayActivity add = Robolectric.buildActivity(AddPlayPlayActivity.class).setup().get();
        // Answers the activity the screen started during setup, taken here as the video picker, by
        // returning the clip Uri as its data.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(video));
        // the frames are read after a short delay, then offered as covers
        waitFor(Duration.ofMillis(100), () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.first_button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.first_button).performClick(); // the first frame as cover
        // Runs the main looper's queued work so the cover choice is applied before "next" is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.tvBtnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The amount typed next is 10; the server later stores it as use_coins "1000", which is 10
        // × 100.
        add.findViewById(R.id.select_button).performClick(); // a price of 10 (hundreds)
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_input_gift_number)).setText("10");
        price.findViewById(R.id.btn_confirm).performClick();
        // Tapping the coupon image starts a picker, which the next receiveResult answers with a
        // JPEG cover.
        add.findViewById(R.id.coupon_image).performClick(); // a priced clip needs its own cover
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file(app, "cover.jpg", Bitmap.CompressFormat.JPEG))));
        shadowOf(Looper.getMainLooper()).idle();

        // The caption field is still empty here, so the latest toast must be the caption prompt
        // and no upload is started.
        add.findViewById(R.id.confirm_button).performClick();
        assertEquals(add.getString(R.string.text_please_write_a_caption), ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.input_field)).setText("Evening walk");
        add.findViewById(R.id.confirm_button).performClick();
        // The second confirm opens a confirmation dialog, and its commit button is what starts the
        // upload.
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        // The listing holds the caption in Base64, so the plain text "Evening walk" would never
        // match; it is encoded with UTF-8 bytes here to compare.
        String caption = java.util.Base64.getEncoder().encodeToString("Evening walk".getBytes(StandardCharsets.UTF_8));
        waitFor(() -> mine().contains(caption)); // captions travel as Base64
        // Checked only once the caption is listed, so the record holding the price is already
        // stored.
        assertTrue(mine().contains("\"use_coins\":\"1000\""));
    }

    /** The seed user's own clips, as the server lists them. */
    private String mine() {
        // Reads the stub server's clip listing over plain HTTP, filtered to owner 10001.
        try (InputStream in = new URL(backend.server.getBaseUrl() + "/playplay/list?owner=10001").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure becomes "", which holds neither searched string, so a server that is not
            // ready only makes waitFor poll again and does not throw.
            return "";
        }
    }
}

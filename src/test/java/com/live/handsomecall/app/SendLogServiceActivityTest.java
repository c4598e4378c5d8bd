package com.live.handsomecall.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.ServerRule.waitFor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import app.config.ServerUrls;
import app.log.FileLogger;
import stubserver.ServerRule;

/** The log upload sends the signed-in user's log files to the server's log upload address. */
@RunWith(RobolectricTestRunner.class)
public class SendLogServiceActivityTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Test
    public void logUploadReachesTheServer() throws Exception {
        ServerUrls.saveUploadLogUrl(backend.server.getBaseUrl() + "/upload/log"); // as /Load/update saves it
        new File(FileLogger.logDirectory).getParentFile().mkdirs(); // the app's external data directory, as on a device
        assertTrue(FileLogger.writeLog("opened the app"));
        String[] logs = new File(FileLogger.logDirectory).list();
        // the line and the device info written with the new file are closed: no descriptor still points at the log
        Path log = new File(FileLogger.logDirectory, logs[0]).toPath().toRealPath();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                assertNotEquals(log, Files.readSymbolicLink(fd.toPath()));
            } catch (IOException closedMeanwhile) {
            }
        }

        SendLogServiceActivity upload = Robolectric.buildActivity(SendLogServiceActivity.class).setup().get();
        waitFor(upload::isFinishing);
        assertTrue(backend.server.uploadedFileNames().contains(logs[0]));
        assertEquals("Successful", ShadowToast.getTextOfLatestToast());
    }
}

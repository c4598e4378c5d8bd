/*
 * Drives the settings screen under Robolectric while trapping the process exit that the app
 * performs to restart. The helper untilTheAppExits installs a SecurityManager that refuses exit,
 * runs one step, then idles the main looper until the exit is seen. Any work the app does before
 * exiting, such as storing the language or starting StartActivity, can then be checked.
 * chooseLanguage uses it to pick an entry in the language dialog, then rebuilds SettingActivity so
 * the stored choice is loaded. The deletion test walks Me, Settings and Account management, then
 * asks the stub server directly whether the account is suspended.
 */
package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.live.handsomecall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;

import app.config.UserSession;
import app.locale.LocaleHelper;
import app.ui.MeFragment;
import app.ui.MeFragmentTest;
import stubserver.ServerRule;

/** Settings: the language switches to Thai and back (the app restarts each time); the account is deleted and the app restarts logged out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The rule is built with id 10001; the Me screen below shows Alice, and the account page shows
     * ID 10001.
     */
    @Rule
    public ServerRule backend = new ServerRule("10001");

    /**
     * Unlike Runnable, a step may throw checked exceptions.
     */
    private interface Step {
        void run() throws Exception;
    }

    /** Runs step and the main looper until the app ends its process (System.exit), which is stopped here. */
    private static void untilTheAppExits(Step step) throws Exception {
        // A one-element array lets the anonymous SecurityManager set the flag from inside its
        // method.
        boolean[] exited = {false};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every permission is allowed, so installing the manager blocks nothing but the exit.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                // Throwing refuses System.exit, so the JVM running the tests stays alive; the
                // exception surfaces in the step or in looper work.
                throw new SecurityException("the app ended its process");
            }
        });
        try {
            step.run();
            // Polls at most 200 times with 25 ms sleeps, about 5 seconds plus looper work.
            for (int i = 0; i < 200 && !exited[0]; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
        } catch (RuntimeException e) {
            // A RuntimeException after the exit was seen is the refused exit unwinding; any other
            // is a real failure and is rethrown.
            if (!exited[0]) throw e;
        } finally {
            // The previous manager is restored even when the step fails, so later tests run
            // without the exit trap.
            System.setSecurityManager(before);
        }
        assertTrue(exited[0]);
    }

    private static SettingActivity chooseLanguage(int item) throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.settingLanguage.performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is Thai and item 1 is English, as the test's assertions expect.
        shadowOf(choice).clickOnItem(item);
        untilTheAppExits(() -> choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        // The restart intent was recorded before the exit was refused, so it is still queued.
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        // A fresh activity is built so that its resources use the newly stored language.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void languageSwitchesToThaiAndBack() throws Exception {
        SettingActivity thai = chooseLanguage(0);
        assertEquals("th", new LocaleHelper(thai).getLanguage());
        assertEquals("th", thai.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(thai.getString(R.string.string_language_thai), thai.binding.tvLanguage.getText().toString());

        SettingActivity english = chooseLanguage(1);
        assertEquals("en", english.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(english.getString(R.string.string_language_eng), english.binding.tvLanguage.getText().toString());
    }

    @Test
    public void deletedAccountIsSuspendedAndLoggedOut() throws Exception {
        // MeFragment is hosted in the host activity from MeFragmentTest and committed at once with
        // commitNow.
        MeFragmentTest.Host host = Robolectric.buildActivity(MeFragmentTest.Host.class).setup().get();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        waitFor(() -> "Alice".contentEquals(me.binding.name.getText()));
        me.binding.setting.performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(settings.binding.acManagement.isShown());
        settings.binding.acManagement.performClick();
        AccountManagementActivity account = Robolectric.buildActivity(AccountManagementActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        waitFor(() -> "ID : 10001".contentEquals(account.binding.tvUserId.getText()));

        account.binding.btnDeleteAccount.performClick();
        untilTheAppExits(() -> ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick());
        // After deletion the stored user id is empty, meaning the app is logged out.
        assertEquals("", UserSession.getUserId());
        assertEquals(StartActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        // The stub server is queried directly, as the deleted user, to see the account's
        // server-side state.
        HttpURLConnection center = (HttpURLConnection) new URL(backend.server.getBaseUrl() + "/Userinfo/personalCenter?user_uid=u10001").openConnection();
        center.setRequestMethod("POST");
        try (InputStream in = center.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("suspended"));
        }
    }
}

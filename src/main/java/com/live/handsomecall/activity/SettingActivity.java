/*
 * Settings screen that loads stored preferences and session values into switches and labels, and
 * writes changes back locally and to the server through the presenter. initData fills the views,
 * initEvent wires the switches, and setUpViewButton sends row taps to onClick, which opens
 * dialogs, clears the cache, changes language or opens system auto-start and permission screens.
 * The hide switch shares hideState with the network callbacks: toggleHide records the requested
 * value, and onSuccess or onFailed then commits or reverts it in UserSession. attachBaseContext
 * wraps the context with the stored language, so a language picked in onClick takes effect when
 * the app restarts.
 */
package com.live.handsomecall.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.live.handsomecall.R;
import com.live.handsomecall.app.App;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.BaseBean;

import java.util.HashMap;
import java.util.Locale;

import accountauth.LoginUtils;
import app.binding.SettingBinding;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.EffectSwitchDialog;
import app.dialog.LoginDialog;
import app.log.DebugLog;
import app.log.FileLogger;
import app.log.LogUploader;
import app.ui.dialog.PolicyDialog;
import util.CacheUtils;
import app.util.Prefs;
import app.util.RequestParams;

import app.locale.LocaleHelper;
import app.locale.LocaleWrapper;

public class SettingActivity extends MvpActivity<SettingBinding> implements
        View.OnClickListener {

    /**
     * Index of the radio choice in the language dialog; it is reset to the current language each
     * time the dialog opens and read when APPLY is pressed.
     */
    private int languageIndex = 0;
    /**
     * Read from the "is_suspend" intent extra; only the value "1" shows the account management
     * row.
     */
    private String suspendFlag = "0";
    /**
     * Last requested hide value, "1" or "0", set before the request is sent so the response
     * callbacks know which value to commit or roll back.
     */
    private String hideState = "0";
    /**
     * Created first in attachBaseContext and created again in initData from this activity; it
     * reads and persists the chosen language code.
     */
    private LocaleHelper localeHelper;

    /**
     * Runs only on one manufacturer's devices, matched case-insensitively against
     * Build.MANUFACTURER; on any other device the tap does nothing. The matching row is also shown
     * only on that manufacturer in initData.
     */
    private void openPermissionEditor() {
        if ("xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", getPackageName());
            startActivity(intent);
        }
    }

    /**
     * Fallback used when a vendor auto-start screen resolves but fails to start; it shows text
     * instructions picked by manufacturer.
     */
    private void showAutoStartGuide() {
        // Default guidance text
        String guidance = getString(R.string.auto_start_other);

        // Normalize brand name
        String brand = android.os.Build.MANUFACTURER.replace(" ", "_").toLowerCase();

        // Brand-specific instructions
        if (brand.contains("samsung")) {
            // Matching is by substring and the checks run in order, so the first brand fragment
            // found in the normalized name wins; for example "Some Maker" becomes "some_maker" and
            // is tested against each fragment in turn, falling back to the default text.
            guidance = getString(R.string.auto_start_samsung);
        } else if (brand.contains("htc")) {
            guidance = getString(R.string.auto_start_htc);
        } else if (brand.contains("huawei")) {
            guidance = getString(R.string.auto_start_huawei);
        } else if (brand.contains("lg")) {
            guidance = getString(R.string.auto_start_lg);
        } else if (brand.contains("motorola")) {
            guidance = getString(R.string.auto_start_motorola);
        } else if (brand.contains("oneplus")) {
            guidance = getString(R.string.auto_start_oneplus);
        } else if (brand.contains("oppo")) {
            guidance = getString(R.string.auto_start_oppo);
        } else if (brand.contains("pixel")) {
            guidance = getString(R.string.auto_start_pixel);
        } else if (brand.contains("sony")) {
            guidance = getString(R.string.auto_start_sony);
        } else if (brand.contains("vivo")) {
            guidance = getString(R.string.auto_start_vivo);
        } else if (brand.contains("xiaomi")) {
            guidance = getString(R.string.auto_start_xiaomi);
        } else if (brand.contains("zte")) {
            guidance = getString(R.string.auto_start_zte);
        }

        // Show guide dialog
        new AlertDialog.Builder(this)
                .setTitle("Guide")
                .setMessage(guidance)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    // The OK button only closes the dialog; it has no other effect.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Stores the new timeline-push choice in UserSession before the request is sent, so the local
     * value changes even if the server call fails; the server receives "1" for on and "0" for off.
     */
    private void toggleNotification(CompoundButton buttonView, boolean isChecked) {
        HashMap<String, String> params;
        if (isChecked) {
            DebugLog.log("isChecked = true");
            UserSession.setSettingPushTimeline(true);
            params = RequestParams.create();
            params.put("is_notification", "1");
        } else {
            DebugLog.log("isChecked = false");
            UserSession.setSettingPushTimeline(false);
            params = RequestParams.create();
            params.put("is_notification", "0");
        }
        // Sent through loadNetData2, unlike the other toggles, so its response is not handled in
        // this activity's onSuccess switch.
        mPresenter.loadNetData2("/userinfo/edit_notification", params);
    }

    /**
     * Updates UserSession and shows the success or closed toast at once, without waiting for the
     * server. Note the off value sent is "2", not "0".
     */
    private void toggleLoverRank(CompoundButton buttonView, boolean isChecked) {
        HashMap<String, String> params = RequestParams.create();
        String message;
        if (isChecked) {
            UserSession.setSettingShowCoupleLove(true);
            params.put("is_lover_open_rank", "1");
            toastShow(getString(R.string.text_is_lover_open_rank_success));
            message = "a Setting: o_love";
        } else {
            UserSession.setSettingShowCoupleLove(false);
            params.put("is_lover_open_rank", "2");
            toastShow(getString(R.string.text_is_lover_open_rank_close));
            message = "a Setting: c_love";
        }
        // Logs a short marker of the choice to the file log before the request is made.
        FileLogger.writeLog(message);
        mPresenter.loadNetData("/Userinfo/edit_lover_open_rank", params, BaseBean.class, false);
    }

    /**
     * Only records the requested state and sends it; UserSession is updated later in onSuccess or
     * restored in onFailed. For example, switching on sets hideState to "1" and sends is_hide=1.
     */
    private void toggleHide(CompoundButton buttonView, boolean isChecked) {
        HashMap<String, String> params = RequestParams.create();
        hideState = isChecked ? "1" : "0";
        params.put("is_hide", hideState);
        mPresenter.loadNetData("/Userinfo/editPolice_hide", params, BaseBean.class, false);
    }

    /**
     * Tries a fixed list of vendor auto-start screens in order and opens the first one the package
     * manager can resolve; if none resolve, a toast says no such screen exists.
     */
    private void openAutoStartSettings() {
        boolean found = false;
        for (Intent intent : new Intent[]{
                new Intent().setComponent(new ComponentName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity")),
                new Intent().setComponent(new ComponentName(
                        "com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity")),
                new Intent().setComponent(new ComponentName(
                        "com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity")),
                new Intent().setComponent(new ComponentName(
                        "com.huawei.systemmanager",
                        "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity")),
                new Intent().setComponent(new ComponentName(
                        "com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity")),
                new Intent().setComponent(new ComponentName(
                        "com.coloros.safecenter",
                        "com.coloros.safecenter.startupapp.StartupAppListActivity")),
                new Intent().setComponent(new ComponentName(
                        "com.oppo.safe",
                        "com.oppo.safe.permission.startup.StartupAppListActivity")),
                new Intent().setComponent(new ComponentName(
                        "com.iqoo.secure",
                        "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity")),
                new Intent().setComponent(new ComponentName(
                        "com.iqoo.secure",
                        "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager")),
                new Intent().setComponent(new ComponentName(
                        "com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")),
                new Intent().setComponent(new ComponentName(
                        "com.samsung.android.lool",
                        "com.samsung.android.sm.ui.battery.BatteryActivity")),
                new Intent().setComponent(new ComponentName(
                        "com.htc.pitroad",
                        "com.htc.pitroad.landingpage.activity.LandingPageActivity")),
                new Intent().setComponent(new ComponentName(
                        "com.asus.mobilemanager",
                        "com.asus.mobilemanager.MainActivity"))
        }) {
            // resolveActivity with MATCH_DEFAULT_ONLY checks that a component exists before
            // startActivity is called, so devices without that vendor app move on to the next
            // candidate.
            if (getPackageManager().resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY) != null) {
                // A resolved screen can still refuse to start, for example when it is not
                // exported; in that case the text guide is shown instead.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    showAutoStartGuide();
                }
                // Set even when starting failed and the guide was shown, so the "none" toast
                // appears only when no candidate resolved at all.
                found = true;
                break;
            }
        }
        if (!found) {
            toastShow(getString(R.string.text_auto_start_none));
        }
    }

    /**
     * Sets the hide row and its switch from UserSession: the row is visible only when the stored
     * user type equals "5", and the switch is checked only when the stored hide flag equals "1".
     */
    private void refreshSwitchStates() {
        if (UserSession.getStatusUserType().equals("5")) {
            binding.settingPolice.setVisibility(View.VISIBLE);
        } else {
            binding.settingPolice.setVisibility(View.GONE);
        }
        boolean isHide = UserSession.getStatusUserTypeIsHide().equals("1");
        binding.switchButtonPolice.setChecked(isHide);
    }

    /**
     * Asks for confirmation, then uploads the log files through LogUploader. Any exception while
     * building or showing the dialog is caught and ignored, so a failure here never leaves the
     * screen.
     */
    public void showReportDialog() {
        try {
            // The builder uses a ContextThemeWrapper with AppTheme so the dialog takes the app
            // theme rather than the activity's own.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    new ContextThemeWrapper(this, R.style.AppTheme));
            alertDialogBuilder.setMessage(getString(R.string.title_text_Report_the_problem));
            alertDialogBuilder.setPositiveButton(
                    getString(R.string.text_yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The package name is put in a static field of LogUploader before the
                            // uploader is created.
                            LogUploader.appPackageName = getPackageName();
                            // Both callbacks post their toast through runOnUiThread, so the toast
                            // runs on the main thread whichever thread calls back.
                            new LogUploader(new LogUploader.LogUploadCallback() {
                                @Override
                                public void onFailed(String error) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            toastShow(getString(R.string.text_upload_failed));
                                        }
                                    });
                                }

                                @Override
                                public void onSuccess(String response) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            toastShow(getString(R.string.text_successful));
                                        }
                                    });
                                }
                            }).uploadLogFiles();
                        }
                    });
            alertDialogBuilder.setNeutralButton(
                    getString(R.string.text_no),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            // Not cancelable, so back presses and outside taps do not close it; only the two
            // buttons do.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.create();
            // show() builds and displays the dialog; the message view can only be found after
            // this, which is why the layout tweaks come afterwards.
            AlertDialog alertDialog = alertDialogBuilder.show();
            TextView textView2 = (TextView) alertDialog.findViewById(android.R.id.message);
            textView2.setGravity(Gravity.CENTER);
            // setMinHeight takes pixels, so the message area is at least 120 px tall.
            textView2.setMinHeight(120);
            alertDialog.show();
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Same as tapping the report row; it only opens the confirmation dialog.
     */
    protected void sendReport() {
        showReportDialog();
    }

    /**
     * Reads versionName from this app's PackageInfo; if the package is not found, the stack trace
     * is printed and an empty string is returned, giving a label of just "V".
     */
    public String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The binding inflated here is the one the base class exposes as binding and uses throughout
     * this activity.
     */
    @Override
    public SettingBinding getViewBinding() {
        return SettingBinding.inflate(getLayoutInflater());
    }

    /**
     * Runs before onCreate, so every resource lookup in this activity, including getString in
     * initData, uses the stored language rather than the system locale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Apply locale wrapper to context
        localeHelper = new LocaleHelper(newBase);
        super.attachBaseContext(LocaleWrapper.wrap(
                newBase, localeHelper.getLanguage()));
    }

    /**
     * Left empty; all setup happens in initData, initEvent and setUpViewButton.
     */
    @Override
    protected void startLoad() {
        // No further action needed here
    }

    /**
     * Fills every view from stored state; listeners are attached separately in initEvent and
     * setUpViewButton.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        DebugLog.log("a setting");
        FileLogger.writeLogPair("a setting", "");

        // Determine whether suspend mode is active
        Intent intent = getIntent();
        // Checks that the extra is present before reading it; without the key suspendFlag keeps
        // "0" and the account management row stays hidden.
        if (intent.getExtras() != null && intent.getExtras().containsKey("is_suspend")) {
            suspendFlag = intent.getStringExtra("is_suspend");
        }

        if (suspendFlag.equals("1")) {
            binding.acManagement.setVisibility(View.VISIBLE);
        } else {
            binding.acManagement.setVisibility(View.GONE);
        }

        // Set title
        mTitleBar.settitle(getString(R.string.text_setting));

        // Read stored push notification preference
        boolean isPush = (Boolean) Prefs.get(
                "/ispush", true);
        // The push switch reads its value from Prefs at key "/ispush", defaulting to true when
        // nothing is stored, while the other switches read UserSession.
        binding.switchButton.setChecked(isPush);

        // Read user timeline setting
        boolean isPushTimeline = UserSession.getPushTimeline();
        DebugLog.log("pushTimeline = " + isPushTimeline);
        binding.switchButtonTimeline.setChecked(isPushTimeline);

        // Location hiding comes from UserSession and drives the km switch.
        boolean hideLocation = UserSession.getHideLocation();
        DebugLog.log("pushTimeline = " + hideLocation);
        binding.switchButtonKm.setChecked(hideLocation);

        // Read couple love ranking setting
        boolean showCoupleLove = UserSession.getShowCoupleLove();
        DebugLog.log("showCoupleLove = " + showCoupleLove);
        binding.switchButtonOpenLover.setChecked(showCoupleLove);

        // Cache size reading is wrapped so that an error leaves the cache label as it is instead
        // of stopping setup.
        try {
            String cacheSize = CacheUtils.getCacheSize(this);
            binding.cache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Display version info
        if (ServerUrls.getBaseUrl().contains("test")) {
            // When the base URL contains "test" a "(t21)" suffix is added, so builds pointed at
            // that server show a different label.
            binding.version.setText(
                    "V" + getVersionName(getApplicationContext()) + "(t21)");
        } else {
            binding.version.setText(
                    "V" + getVersionName(getApplicationContext()));
        }

        // Set language label
        localeHelper = new LocaleHelper(this);

        // Only "th" shows the Thai label; any other stored code, including an empty one, shows the
        // English label.
        String language = localeHelper
                .getLanguage();
        if (language.equals("th")) {
            binding.tvLanguage.setText(getString(R.string.string_language_thai));
        } else {
            binding.tvLanguage.setText(getString(R.string.string_language_eng));
        }

        // Set switch states
        refreshSwitchStates();

        // When this global flag is set, the km and lover-rank rows are hidden regardless of their
        // stored values.
        if (AppPrefs.prefFlag) {
            binding.settingKm.setVisibility(View.GONE);
            binding.settingOpenLover.setVisibility(View.GONE);
        }

        // The permission editor row is shown only on the one manufacturer that
        // openPermissionEditor handles.
        if ("xiaomi".equals(Build.MANUFACTURER.toLowerCase(
                Locale.ROOT))) {
            binding.autoAutoDisplay.setVisibility(View.VISIBLE);
        } else {
            binding.autoAutoDisplay.setVisibility(View.GONE);
        }
    }

    /**
     * Calls the base version first, then attaches the switch listeners.
     */
    @Override
    protected void initEvent() {
        super.initEvent();

        // The push switch only writes Prefs key "/ispush"; no request is sent for it.
        binding.switchButton.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Prefs.put(
                                "/ispush", isChecked ? true : false);
                    }
                });

        // The remaining three switches call the toggle methods above, and those send server
        // requests.
        binding.switchButtonTimeline.setOnCheckedChangeListener(
                (buttonView, isChecked) -> toggleNotification(buttonView, isChecked));

        binding.switchButtonOpenLover.setOnCheckedChangeListener(
                (buttonView, isChecked) -> toggleLoverRank(buttonView, isChecked));

        // onFailed detaches and reattaches this same listener while it reverts the switch.
        binding.switchButtonPolice.setOnCheckedChangeListener(
                (buttonView, isChecked) -> toggleHide(buttonView, isChecked));
    }

    /**
     * Every row below is routed to onClick, which picks the action by view id.
     */
    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.settingClean.setOnClickListener(this);
        binding.logout.setOnClickListener(this);
        binding.settingLanguage.setOnClickListener(this);
        binding.autoStartPer.setOnClickListener(this);
        binding.settingSendReport.setOnClickListener(this);

        binding.policy.setOnClickListener(this);
        binding.acManagement.setOnClickListener(this);
        binding.autoAutoDisplay.setOnClickListener(this);
        binding.settingEffect.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_send_report:
                showReportDialog();
                break;

            case R.id.logout:
                LoginDialog logoutDialog = new LoginDialog(mContext);
                logoutDialog.show();
                break;

            case R.id.setting_clean:
                // After clearing, the label is set straight to "0.0K" instead of measuring the
                // cache again.
                CacheUtils.clearCache(App.getInstance());
                binding.cache.setText("0.0K");
                break;

            case R.id.policy:
                // The page address is the value from LoginUtils.getLastRequestTime() with a
                // language query parameter added.
                PolicyDialog dia3 = new PolicyDialog();
                dia3.setTitleText(getString(R.string.text_policy));
                dia3.setUrl(LoginUtils.getLastRequestTime()
                        + "?language=" + appPrefs.getLanguage());
                dia3.show(getSupportFragmentManager(), "policy");
                break;

            case R.id.setting_language:
                String[] languageOptions = new String[]{
                        getString(R.string.string_language_thai),
                        getString(R.string.string_language_eng)};

                // Index 0 is Thai and 1 is English, matching the order of languageOptions; any
                // code other than "th" preselects English.
                int checkedItem = localeHelper.getLanguage().equals("th") ? 0 : 1;
                // Start from the currently selected language
                languageIndex = checkedItem;

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.string_select_language))
                        .setSingleChoiceItems(languageOptions, checkedItem, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Record the selected index; handled after user presses APPLY
                                languageIndex = which;
                            }
                        })
                        .setPositiveButton("APPLY", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The language code is found by comparing the chosen label with
                                // the Thai string, so index 0 gives "th" and anything else "en".
                                String languageCode;
                                // Determine selected language based on choice
                                if (languageOptions[languageIndex].equals(
                                        getString(R.string.string_language_thai))) {
                                    languageCode = "th";
                                } else {
                                    languageCode = "en";
                                }

                                // Persist language choice
                                localeHelper.setLanguage(languageCode);

                                // Restart application with new configuration
                                Intent intent = getPackageManager()
                                        .getLaunchIntentForPackage(getPackageName());
                                // CLEAR_TASK with NEW_TASK starts the launcher activity in a fresh
                                // task, dropping this screen and the others from the back stack.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                // The process is then ended, so the relaunched app starts in a new
                                // process and every activity picks up the saved language through
                                // attachBaseContext.
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
                break;

            case R.id.ac_management:
                startActivity(new Intent(mContext, AccountManagementActivity.class));
                break;

            case R.id.auto_start_per:
                openAutoStartSettings();
                break;

            case R.id.auto_auto_display:
                openPermissionEditor();
                break;

            case R.id.setting_effect:
                // Each toggle in the effect dialog writes its switch state to AppPrefs at once;
                // there is no separate save step and no server request.
                EffectSwitchDialog dialog = new EffectSwitchDialog(this);
                dialog.setListener(new EffectSwitchDialog.EffectSwitchListener() {
                    @Override
                    public void onNormalEffectToggled(
                            SwitchButton sb) {
                        AppPrefs.setEffectNormal(
                                sb.isChecked());
                    }

                    @Override
                    public void onBigJackToggled(SwitchButton sb) {
                        AppPrefs.setEffectJackPot(sb.isChecked());
                    }

                    @Override
                    public void onBigGiftToggled(SwitchButton sb) {
                        AppPrefs.setEffectBigGift(sb.isChecked());
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // The message is set after show(), once the dialog has been displayed.
                dialog.setMessage(
                        getString(R.string.text_beauty_title_effect));
                break;

            default:
                break;
        }
    }

    /**
     * The endpoint is found by removing the login base URL from the request URL; for example base
     * + "/Userinfo/editPolice_hide" becomes "/Userinfo/editPolice_hide". Every case then falls
     * through to the base class.
     */
    @Override
    public <B> void onFailed(String url, String code, B model) {
        String endPoint = url.replace(
                ServerUrls.loadLoginUrl(), "");
        switch (endPoint) {
            case "/Userinfo/editPolice_hide":
                toastShow(code);
                // The listener is removed so that the setChecked calls below do not fire
                // toggleHide and send another request.
                binding.switchButtonPolice.setOnCheckedChangeListener(null);
                // Restores the state from before the attempt: a failed request to turn hiding on
                // ("1") stores "0" and unchecks the switch, and a failed request to turn it off
                // stores "1" and checks it.
                if (hideState.equals("1"))
                {
                    UserSession.setStatusUserTypeIsHide("0");
                    binding.switchButtonPolice.setChecked(false);
                } else
                {
                    UserSession.setStatusUserTypeIsHide("1");
                    binding.switchButtonPolice.setChecked(true);
                }
                // The listener is put back so that later user taps send requests again.
                binding.switchButtonPolice.setOnCheckedChangeListener(
                        (buttonView, isChecked) -> toggleHide(buttonView, isChecked));



                break;

            case "/Login/Logout":
                DebugLog.log("logout" + (String) model);
                break;

            default:
                break;
        }
        super.onFailed(url, code, model);
    }

    /**
     * Only successful hide updates change stored state here; unlike onFailed, this does not call
     * the base class.
     */
    @Override
    public <B> void onSuccess(String url, B model) {
        String endPoint = url.replace(
                ServerUrls.loadLoginUrl(), "");
        switch (endPoint) {
            case "/Userinfo/editPolice_hide":
                BaseBean bean = (BaseBean) model;

                // Commits the value sent by toggleHide to UserSession, so the session matches the
                // switch only after the server accepts the change.
                if (hideState.equals("1")) {
                    UserSession.setStatusUserTypeIsHide("1");
                }
                else
                {
                    UserSession.setStatusUserTypeIsHide("0");
                }
                // Shows the code returned in the response bean as a toast.
                toastShow(bean.getCode());
                break;

            case "/Login/Logout":
                DebugLog.log("logout" + (String) model);
                break;

            default:
                break;
        }
    }

    /**
     * After the base handling, storage permission results are passed to StoragePermissionHelper
     * with the request code and grant results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StoragePermissionHelper.handleStorageResult(this, requestCode, grantResults);
    }
}

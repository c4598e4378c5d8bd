/*
 * Base activity that owns a BasePresenter wired to itself and reacts to request failures and
 * lifecycle changes. beforeOncreate attaches the presenter, and onDestroy detaches it. onFailed
 * gives feedback for the failure code and then, when a body came back, reads ret and code from it
 * to raise a login or exit dialog. The lifecycle hooks store the pause time, start the App kill
 * timer on stop and cancel it on resume and destroy, and start OnlineService on start when the
 * user is logged in and the service is not already running.
 */
package com.live.handsomecall.base;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.activity.LoginActivity;
import com.live.handsomecall.app.App;
import com.live.handsomecall.service.OnlineService;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.DebugLog;

import pb.TimerState;

import app.dialog.CommitDialog;
import app.dialog.LoginRequiredDialog;

public abstract class MvpActivity<A extends ViewBinding> extends BaseActivity<A> implements BaseView
{

    protected BasePresenter mPresenter;
    protected ProgressDialog mProgressDialog;

    @Override
    protected void beforeOncreate()
    {
        super.beforeOncreate();
        mPresenter = new BasePresenter();
        mPresenter.attachView(this);
    }

    protected abstract void startLoad();


    @Override
    public void showLoading()
    {
        // The dialog is created once and reused, so repeated showLoading calls reuse a single
        // dialog.
        if (mProgressDialog == null)
        {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Loading...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading()
    {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

   
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mPresenter != null)
        {
            mPresenter.detachView();
        }
        if (mToast != null)
            mToast.cancel();
        // Paired with startKillTimer in onStop; the timer is also cancelled on each resume.
        App.getInstance().cancelKillTimer();

    }


    @Override
    public <B> void onFailed(String url, String code, B body) {
        // A null code shows a generic toast and skips the body checks. Otherwise the code-specific
        // reaction runs first and the body is examined afterwards, so one failure can produce both
        // a toast and a dialog.
        if (code != null) {
            if (code.equals("USER_ID_HAS_BEEN_BANNED")) {
                // For example, "USER_ID_HAS_BEEN_BANNED" is shown as "USER ID HAS BEEN BANNED"
                // before LoginActivity opens; this activity itself is not finished.
                Toast.makeText(this, code.replace("_", " "), Toast.LENGTH_SHORT).show();

                startActivity(new Intent(this, LoginActivity.class));

            } else if(code.contains("PERMISSION_TO_ERR")){
                CommitDialog dialog = new CommitDialog(mContext);
                dialog.show();
                dialog.setListener(new CommitDialog.OnCommitListener() {
                    @Override
                    public void onCommit() {
                        finishAffinity();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.setHeaderText(code);
                dialog.setRightText(mContext.getString(R.string.text_ok));
                dialog.setLeftVisible(false);
                dialog.setCancelable(false);
            }
            else {
                Toast.makeText(this, code, Toast.LENGTH_SHORT).show();

                DebugLog.log("fail : Alert = " + code);
            }

            if (body != null) {
                try{
                    Gson gson = new Gson();
                    // The typed body is turned back into JSON so that ret and code can be read
                    // without knowing its class. Gson leaves out null fields by default, so a
                    // missing ret or code throws JSONException, which is only printed.
                    String strJson = gson.toJson(body);

                    DebugLog.log("fail : strJson = " + strJson);
                    if (!TextUtils.equals("", strJson)) {
                        JSONObject jsonObjectData = new JSONObject(strJson);
                        String ret = jsonObjectData.getString("ret");
                        String Message = jsonObjectData.getString("code");
                        // ret "8001" shows the code text and a LoginRequiredDialog, and "8004"
                        // shows an exit dialog; any other value adds nothing.
                        switch (ret) {
                            case "8001":
                                toastShow(Message);
                                LoginRequiredDialog requiredDialog = new LoginRequiredDialog(mContext);
                                requiredDialog.show();


                                break;
                            case "8004":

                                CommitDialog dialog = new CommitDialog(mContext);
                                dialog.show();
                                dialog.setListener(new CommitDialog.OnCommitListener() {
                                    @Override
                                    public void onCommit() {
                                        finishAffinity();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                dialog.setHeaderText(Message);
                                dialog.setRightText(mContext.getString(R.string.text_ok));
                                dialog.setLeftVisible(false);
                                break;
                        }
                    }

                }catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(this, "Unknown exception", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    protected void onPause() {

        DebugLog.log("timerOut : onPause" + getClass().getSimpleName());
        startTimer();

        super.onPause();
    }

    @Override
    protected void onRestart() {
        DebugLog.log("timerOut : onRestart " + getClass().getSimpleName());

        super.onRestart();
    }

    @Override
    public void onResume() {
        DebugLog.log("timerOut : onResume" + getClass().getSimpleName());

        // skipStop is a one-shot flag: when it is set, this resume skips stopTimer, and it is
        // cleared on every resume so that later resumes call stopTimer again.
        if (!TimerState.skipStop)
            stopTimer();
        TimerState.skipStop = false;
        App.getInstance().cancelKillTimer();
        super.onResume();

    }

    private void startTimer() {
        appPrefs.setLastPauseTime(System.currentTimeMillis());
        DebugLog.log("timerOut : setTimeOut");

    }

    private void stopTimer() {

    }

    /**
     * Compares full class names against every reported running service, so only an exact class
     * match counts.
     */
    public boolean checkServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onStart() {
        DebugLog.log("timerOut : onStart" + getClass().getSimpleName());

        super.onStart();
        // Starts OnlineService only when no instance is running and the user is logged in; a start
        // failure is printed, and the log line still follows.
        if (!checkServiceRunning(OnlineService.class))
        {
            if (isLogin())
            {
                try {
                    startService(new Intent(getBaseContext(), OnlineService.class));
                } catch (Exception e){
                    e.printStackTrace();
                }

                Log.e("onStart", "OnlineService Run");
            }
        }
    }

    @Override
    protected void onStop() {
        DebugLog.log("timerOut : onStop " + getClass().getSimpleName());

        // Hands this activity's class to the App kill timer, which the next onResume or onDestroy
        // cancels.
        App.getInstance().startKillTimer(this.getClass());
        super.onStop();
    }
}

/*
 * Fragment counterpart of the presenter-backed base: beforeOncreate creates a BasePresenter
 * attached to this fragment, onDestroy detaches it, and onFailed maps failure codes and response
 * bodies to toasts and dialogs. The reactions run in the same order as in the activity base: a
 * code-based toast or dialog first, then a body-based dialog for ret "8001" or "8004".
 */
package com.live.handsomecall.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.DebugLog;

import app.dialog.CommitDialog;
import app.dialog.LoginRequiredDialog;

public abstract class MvpFragment<A extends ViewBinding> extends BaseFragment<A> implements BaseView
{
    /**
     * Created with the host activity on the first showLoading and reused afterwards; unlike the
     * activity version, it is given no message.
     */
    private ProgressDialog mProgressDialog;
    protected BasePresenter mPresenter;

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
        if (mProgressDialog == null)
        {
            mProgressDialog = new ProgressDialog(getActivity());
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
    public void onDestroy()
    {
        super.onDestroy();
        // Detaching cancels this fragment's pending requests, so their callbacks stop reaching it.
        if (mPresenter != null)
        {
            mPresenter.detachView();
        }
        // A page that registered with EventBus leaves it with its fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public <B> void onFailed(String url, String code, B body) {
        // A null code only shows "Unknown exception" and ignores the body.
        if (code != null) {
            if (code.equals("USER_ID_HAS_BEEN_BANNED")) {
                toastShow(code.replace("_", " "));
                // Opens LoginActivity from the host activity after a toast that shows the banned
                // code with its underscores turned into spaces.
                startActivity(new Intent(getActivity(), LoginActivity.class));

            } else if(code.contains("PERMISSION_TO_ERR")){

                CommitDialog dialog = new CommitDialog(getActivity());
                dialog.show();
                dialog.setListener(new CommitDialog.OnCommitListener() {
                    @Override
                    public void onCommit() {
                        // Pressing OK finishes every activity in the host's task affinity.
                        getActivity().finishAffinity();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.setHeaderText(code);
                dialog.setRightText(getActivity().getString(R.string.text_ok));
                dialog.setLeftVisible(false);
                dialog.setCancelable(false);
            }
            else {
                toastShow(code);

            }

            if (body != null) {
                try{
                    Gson gson = new Gson();
                    // Re-serializing the typed body lets ret and code be read without knowing its
                    // class. Gson drops null fields by default, so a body without either value
                    // throws JSONException, which is only printed.
                    String strJson = gson.toJson(body);

                    DebugLog.log("fail : strJson = " + strJson);
                    if (!TextUtils.equals("", strJson)) {
                        JSONObject jsonObjectData = new JSONObject(strJson);
                        String ret = jsonObjectData.getString("ret");
                        String Message = jsonObjectData.getString("code");
                        // Only "8001" (toast plus login dialog) and "8004" (exit dialog with the
                        // left button hidden) react; any other ret is ignored here.
                        switch (ret) {
                            case "8001":
                                toastShow(Message);

                                LoginRequiredDialog requiredDialog = new LoginRequiredDialog(getActivity());
                                requiredDialog.show();

                                break;
                            case "8004":
                                CommitDialog dialog = new CommitDialog(getActivity());
                                dialog.show();
                                dialog.setListener(new CommitDialog.OnCommitListener() {
                                    @Override
                                    public void onCommit() {
                                        getActivity().finishAffinity();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                dialog.setHeaderText(Message);
                                dialog.setRightText(getActivity().getString(R.string.text_ok));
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
            toastShow("Unknown exception");
        }
    }
}

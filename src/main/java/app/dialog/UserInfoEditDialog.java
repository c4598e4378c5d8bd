/*
 * A dialog gathers the user's sex and birthday and saves them through a BasePresenter, which
 * reports back through the BaseView callbacks. onCreate builds the view, the presenter and two
 * picker dialogs whose listeners fill sex and birthday; the age picker sends its value to the
 * server at once. The OK button requires both fields, sends the sex, marks the session as no
 * longer new, dismisses and calls ResultListener with "ok".
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.live.handsomecall.R;
import com.live.handsomecall.base.BasePresenter;
import com.live.handsomecall.base.BaseView;
import com.live.handsomecall.bean.BaseBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import app.util.DialogUtil;
import app.util.RequestParams;

import app.log.DebugLog;

import app.config.UserSession;

import app.binding.DialogStartUserNewBinding;

//设置性别和年龄
public final class UserInfoEditDialog extends Dialog implements BaseView, View.OnClickListener {
    private GenderSelectDialog genderPicker;
    private AgePickerDialog birthdayPicker;
    /**
     * Created in onCreate together with the binding and both pickers, so onClick relies on
     * onCreate having run.
     */
    private BasePresenter presenter;
    private DialogStartUserNewBinding binding;
    private ResultListener listener;
    /**
     * An empty string means not chosen, and the OK check treats "" in either field as missing.
     * Holds the age string from the picker, not a date.
     */
    private String birthday = "";
    /**
     * Second value from the gender picker, which is what the server receives; the first value is
     * only displayed.
     */
    private String sex = "";
    private Toast toast;

    public UserInfoEditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public final void setBirthday(String str) {
        this.birthday = str;
    }

    public final void setSex(String str) {
        this.sex = str;
    }


    public final void setListener(ResultListener resultListener) {
        this.listener = resultListener;
    }

    /**
     * Only the birthday request updates the UI, showing the stored picker string; success of the
     * sex request changes nothing here.
     */
    @Override
    public <B> void onSuccess(String id, B info) {
        if ("/Userinfo/editBirthday".equals(id)) {
            if (binding != null) {
                binding.ageText.setText(birthday);
            }
        }
    }

    /**
     * Any request failure just shows the server message; sex and birthday keep their local values.
     */
    @Override
    public <B> void onFailed(String id, String errorMsg, B info) {
        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public final void showToast(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.show();
        }
    }

    /**
     * Consumes every key, back included, so keys cannot close the dialog even though onCreate sets
     * it cancelable.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return true;
    }

    /**
     * Dispatches on view id: OK submits, the age layout opens the age picker, and the gender
     * layout opens the gender picker.
     */
    @Override
    public void onClick(View v) {
        Integer valueOf = null;
        Integer valueOf2 = v != null ? Integer.valueOf(v.getId()) : null;
        DialogStartUserNewBinding dialogStartUserNewBinding = binding;
        if (Objects.equals(valueOf2, dialogStartUserNewBinding != null ? Integer.valueOf(dialogStartUserNewBinding.okButton.getId()) : null)) {
            // Both must have been picked; birthday is set as soon as the age picker commits,
            // before its request succeeds.
            if (Objects.equals(sex, "") || Objects.equals(birthday, "")) {
                showToast(getContext().getString(R.string.text_matching_alert_1));
                return;
            }
            HashMap<String, String> params = RequestParams.create();
            params.put("sex", sex);
            BasePresenter basePresenter = presenter;
            // The sex request is not awaited: the dialog dismisses and reports "ok" before
            // onSuccess or onFailed can run.
            basePresenter.loadNetData("/Userinfo/editSex", params, BaseBean.class, false);
            UserSession.setIsNewUser("0");
            dismiss();
            ResultListener resultListener = listener;
            if (resultListener != null) {
                resultListener.onResult("ok");
            }
            return;
        }
        DialogStartUserNewBinding dialogStartUserNewBinding2 = binding;
        if (Objects.equals(valueOf2, dialogStartUserNewBinding2 != null ? Integer.valueOf(dialogStartUserNewBinding2.ageSelectLayout.getId()) : null)) {
            AgePickerDialog agePickerDialog = birthdayPicker;
            DialogUtil.showCenter(agePickerDialog);
        } else {
            DialogStartUserNewBinding dialogStartUserNewBinding3 = binding;
            if (dialogStartUserNewBinding3 != null) {
                valueOf = Integer.valueOf(dialogStartUserNewBinding3.genderSelectLayout.getId());
            }
            if (Objects.equals(valueOf2, valueOf)) {
                GenderSelectDialog genderSelectDialog = genderPicker;
                DialogUtil.showCenter(genderSelectDialog);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        binding = DialogStartUserNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new BasePresenter();
        BasePresenter basePresenter = presenter;
        basePresenter.attachView(this);
        birthdayPicker = new AgePickerDialog(getContext());
        Context context = getContext();
        GenderSelectDialog genderSelectDialog = new GenderSelectDialog(context, R.style.dialog);
        genderPicker = genderSelectDialog;
        genderSelectDialog.registerListener(new GenderSelectDialog.GenderListener() {
            @Override
            public void onCancel() {
            }

            // str is the label shown in genderText and str2 the value stored in sex.
            @Override
            public void onGenderConfirmed(String str, String str2) {
                DebugLog.log("testData : " + str + " " + str2);
                UserInfoEditDialog userInfoEditDialog = UserInfoEditDialog.this;
                userInfoEditDialog.setSex(str2);
                DialogStartUserNewBinding dialogStartUserNewBinding = binding;
                TextView textView = dialogStartUserNewBinding.genderText;
                textView.setText(str);
            }
        });
        AgePickerDialog agePickerDialog = birthdayPicker;
        agePickerDialog.setListener(new AgePickerDialog.PickerListener() {
            // Treats the picked string as an age in years: the birth year is the current year
            // minus it, so age 25 gives January 1 of the year 25 years back. That date is parsed
            // in the default time zone and sent as Unix seconds, milliseconds divided by 1000.
            @Override
            public void onCommit(String str) {
                setBirthday(str);
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int birthYear = year - Integer.parseInt(str);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                //将字符串转为时间日期
                Date birthdayDate;
                try {
                    birthdayDate = sdf.parse(birthYear + "-01-01");
                    //将所选年份的时间转为时间戳
                    HashMap<String, String> params = RequestParams.create();
                    params.put("birthday", String.valueOf(birthdayDate.getTime() / 1000));
                    presenter.loadNetData("/Userinfo/editBirthday", params, BaseBean.class, false);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // Clicks on these five views all route to onClick.
        DialogStartUserNewBinding dialogStartUserNewBinding2 = binding;
        if (dialogStartUserNewBinding2 != null && dialogStartUserNewBinding2.okButton != null) {
            dialogStartUserNewBinding2.okButton.setOnClickListener(this);
        }
        DialogStartUserNewBinding dialogStartUserNewBinding3 = binding;
        if (dialogStartUserNewBinding3 != null && dialogStartUserNewBinding3.ageSelectLayout != null) {
            dialogStartUserNewBinding3.ageSelectLayout.setOnClickListener(this);
        }
        DialogStartUserNewBinding dialogStartUserNewBinding4 = binding;
        if (dialogStartUserNewBinding4 != null && dialogStartUserNewBinding4.genderSelectLayout != null) {
            dialogStartUserNewBinding4.genderSelectLayout.setOnClickListener(this);
        }
        DialogStartUserNewBinding dialogStartUserNewBinding5 = binding;
        if (dialogStartUserNewBinding5 != null && dialogStartUserNewBinding5.maleLayout != null) {
            dialogStartUserNewBinding5.maleLayout.setOnClickListener(this);
        }
        DialogStartUserNewBinding dialogStartUserNewBinding6 = binding;
        if (dialogStartUserNewBinding6 != null && dialogStartUserNewBinding6.femaleLayout != null) {
            dialogStartUserNewBinding6.femaleLayout.setOnClickListener(this);
        }
    }

    public interface ResultListener {
        void onResult(String data);
    }
}

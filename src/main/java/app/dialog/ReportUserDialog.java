/*
 * Lets the user report another user. It first requests "/Userinfo/complaint" for the target's
 * name, avatar and complaint categories, and shows the categories in a two-column grid where one
 * can be selected. It then sends the chosen type to "/Userinfo/submitComplaint". The dialog is its
 * own BaseView: BasePresenter calls onSuccess or onFailed, and onSuccess branches on the request
 * URL. complaintList is shared with the adapter, so it is changed in place and the adapter is then
 * notified.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.live.handsomecall.R;
import com.live.handsomecall.adapter.SelectReportAdapter;
import com.live.handsomecall.base.BasePresenter;
import com.live.handsomecall.base.BaseView;
import com.live.handsomecall.bean.BaseBean;
import com.live.handsomecall.bean.ReportBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.ReportDialogBinding;
import app.util.GlideImageLoader;
import app.util.RequestParams;

public class ReportUserDialog extends Dialog implements BaseView, View.OnClickListener {

    private ReportDialogBinding binding;

    /**
     * This same list instance is handed to the adapter, so it must be changed in place, never
     * reassigned.
     */
    List<ReportBean.DataBean.ComplaintlistBean> complaintList = new ArrayList<>();
    SelectReportAdapter adapter;
    private BasePresenter presenter;
    /**
     * Stays empty until a category is tapped, so a submit before any selection sends an empty
     * complaintType.
     */
    String selectedType = "";
    /**
     * Holds the constructor's second argument, which RequestParams.buildUserParams uses for both
     * requests.
     */
    String token = "";
    Context context;

    public ReportUserDialog(Context context, String userName) {
        super(context);
        this.context = context;
        this.token = userName;
    }
    private void initView() {
        presenter = new BasePresenter();
        presenter.attachView(this);
        // Pull-to-refresh and load-more are turned off because the category list is fetched once.
        binding.reportSelect.setPullRefreshEnabled(false);
        binding.reportSelect.setLoadingMoreEnabled(false);
        binding.reportSelect.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new SelectReportAdapter(R.layout.item_report_select, complaintList);
        adapter.setListener(new SelectReportAdapter.ReportSelectListener() {
            @Override
            public void onComplaintSelected(int position, String complaintType) {
                selectedType = complaintType;
                for (int i = 0; i < complaintList.size(); i++) {
                    complaintList.get(i).setSelect(false);
                }
                complaintList.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });

        binding.reportSelect.setAdapter(adapter);
        // The category request is sent from onCreate, so the grid starts empty and fills when
        // onSuccess arrives.
        HashMap<String, String> map = RequestParams.buildUserParams(token);
        String url = "/Userinfo/complaint";
        boolean loading = false;
        presenter.loadNetData(url, map, ReportBean.class, loading);
        binding.btnSubmit.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);

    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.btn_submit:
                HashMap<String, String> map = RequestParams.buildUserParams(token);
                map.put("complaintType", selectedType);
                // The picture parameter is always sent empty.
                map.put("pic", "");
                String url = "/Userinfo/submitComplaint";
                boolean loading = false;
                presenter.loadNetData(url, map, BaseBean.class, loading);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReportDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    /**
     * A failure of either request shows the error text and closes the dialog.
     */
    @Override
    public <B> void onFailed(String url, String errorMsg, B bean) {
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public <B> void onSuccess(String url, B bean) {
        switch (url) {
            case "/Userinfo/complaint":
                ReportBean reportBean = (ReportBean) bean;
                binding.reportName.setText(context.getString(R.string.text_report_user) + reportBean.getData().getUser_name());
                binding.reportNameHead.setText(reportBean.getData().getUser_name());
                GlideImageLoader.loadCircleAvatar(context, reportBean.getData().getUser_logo(), binding.reportHead);
                // Appends to the shared list rather than replacing it, then refreshes the grid.
                complaintList.addAll(reportBean.getData().getComplaintlist());
                adapter.notifyDataSetChanged();
                break;
            case "/Userinfo/submitComplaint":
                BaseBean complaintResponse = (BaseBean) bean;
                // Passes the response's getCode() value straight to the toast, then swaps to the
                // success view just before dismissing.
                Toast.makeText(context, complaintResponse.getCode(), Toast.LENGTH_SHORT).show();
                binding.reportNormal.setVisibility(View.GONE);
                binding.reportSuccess.setVisibility(View.VISIBLE);
                dismiss();
                break;
        }
    }
}

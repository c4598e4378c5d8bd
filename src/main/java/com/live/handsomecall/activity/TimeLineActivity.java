/*
 * Shows a paged list of photo posts for the user named by the "OtherUid" extra and lets the viewer
 * like, gift, comment on, share and report each post, or delete it from their own album. startLoad
 * clears the list and resets the page, loadData posts the user and page to the server, and
 * onSuccess, keyed by request path, appends each page and records the next page number. Row
 * actions change the row's DataBean in place and call notifyDataSetChanged, and some also send a
 * request whose reply returns through onSuccess or onFailed. The comment screen is opened for
 * result 101, and onActivityResult copies its counts back into the row remembered in itemPosition.
 */
package com.live.handsomecall.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.LikeSheetDialog;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.base.BaseCall;
import com.live.handsomecall.base.BaseListActivity;
import com.live.handsomecall.bean.BaseBean;
import com.live.handsomecall.bean.MyMoney;
import com.live.handsomecall.bean.TimeLineBean;
import com.live.handsomecall.rong.RongIMUtils;
import com.live.handsomecall.view.TitleBar;

import app.binding.BaseListActivityBinding;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.ConfirmDialog2;
import app.dialog.DeleteConfirmDialog;
import app.dialog.LoginDialog;
import app.dialog.SendGiftDialog;
import app.dialog.SensitiveWordEditDialog;
import app.dialog.UserActionDialog;
import app.log.DateFormats;
import app.log.DebugLog;
import app.log.FileLogger;
import app.util.DialogUtil;
import app.util.GlideImageLoader;
import app.util.RequestParams;
import app.util.ViewUtils;

import app.binding.ListLayoutBinding;

import io.rong.imkit.RongIM;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeLineActivity extends BaseListActivity<TimeLineBean.DataBean, ListLayoutBinding> {
    private String placeholder = "";
    private String initialPage = "1";
    /**
     * Page number sent by loadData; startLoad resets it to "0" and each non-empty list response
     * replaces it with the page the server returns.
     */
    private String currentPage = "0";
    /**
     * Delete dialog used only when the viewer is looking at their own album; confirming it deletes
     * the picture held in selectedPicId.
     */
    private DeleteConfirmDialog albumManager;
    /**
     * Set by the report button just before albumManager is shown, so the confirm listener deletes
     * the row that was tapped.
     */
    private String selectedPicId;
    /**
     * Copied from the tapped row when the call button is pressed and later passed, with vjFlag, to
     * callOut in startCall.
     */
    private String userGold = "";
    private String vjFlag = "";
    private UserActionDialog userMenu;
    /**
     * Whose pictures are listed; when it is empty or equals the logged-in user's id, the report
     * button treats the list as the viewer's own album.
     */
    private String otherUid;
    /**
     * Passed as the position for heart clicks; the heart branch of onItemClick does not read its
     * position argument.
     */
    int adapterPosition = 0;
    /**
     * Index of the row opened in the comment screen, read back in onActivityResult to know which
     * DataBean to update.
     */
    private int itemPosition;
    /**
     * Shown when the money check replies ret "1002" with res "1".
     */
    private ConfirmDialog2 rechargeDialog;
    /**
     * Sent as isUsePromotion to "/Userinfo/MyMoney"; "1" only when the promotion dialog's negative
     * button is chosen.
     */
    private String usePromotion = "0";
    /**
     * Row to scroll to once the first page arrives, from the "position" extra; -1 means no scroll.
     */
    private int targetPosition = -1;

    @Override
    protected int getItemLayoutById() {
        return R.layout.item_timeline;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DebugLog.log("a timeline");
        FileLogger.write("a timeline", "");
        // The caller gets RESULT_OK however this screen is closed, because no later code sets
        // another result.
        setResult(RESULT_OK);
        targetPosition = getIntent().getIntExtra( "position", -1);
        otherUid = this.getIntent().getStringExtra("OtherUid");
        // The header is added only if the list already holds items at this point, after the base
        // class's setup has run.
        if(mList.size() > 0) {
            View customeView = View.inflate(this, R.layout.activity_home_list_head, null);
            TextView textTitle = customeView.findViewById(R.id.head_title);
            addHeaderView(customeView);
            textTitle.setText(getString(R.string.text_timeline));
        }
        rechargeDialog = new ConfirmDialog2(this);
        userMenu = new UserActionDialog(this);
        albumManager = new DeleteConfirmDialog(this);
        setTitle(getString(R.string.text_album));
        // Shows the loading indicator; it is stopped by the list response in onSuccess or by the
        // default branch of onFailed.
        binding.superRecycler.startLoading();
        DebugLog.log("User.getUser_id() "+ UserSession.getUserId());
        // Every menu action targets otherUid, the owner of the listed pictures, not a single row.
        userMenu.setActionListener(new UserActionDialog.ActionListener() {
            @Override
            public void onReport() {
                Intent intent = new Intent(TimeLineActivity.this, ReportActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("uid", otherUid);
                startActivity(intent);
            }

            @Override
            public void onBan(String des) {
                // The ban reason comes from this dialog's text, and the des argument passed to
                // onBan is not used.
                SensitiveWordEditDialog dialog = new SensitiveWordEditDialog(mContext, getString(R.string.text_ban_des));
                dialog.setListener(des1 -> {
                    banUser(des1);
                });
                dialog.show();
            }

            @Override
            public void onAddBlack() {
                if(!isLogin()){
                    new LoginDialog(mContext).show();
                    return;
                }
                HashMap<String,String> map = RequestParams.createForUser(otherUid);
                // onSuccess has no case for this path, so a success changes nothing on screen,
                // while a failure reaches the default branch of onFailed.
                mPresenter.loadNetData("/Userinfo/addBlack", map, BaseBean.class, false);
            }

            @Override
            public void onBlockChat() {
                if(!isLogin()){
                    new LoginDialog(mContext).show();
                    return;
                }
                HashMap<String,String> map = RequestParams.createForUser(otherUid);
                mPresenter.loadNetData("/Userinfo/add_chatblack", map, BaseBean.class, false);
            }

            @Override
            public void onTransferCoupon() {

            }

            @Override
            public void onDetail() {

            }

            // Sends the entered reason as "remark"; like the block calls, its success reply has no
            // case in onSuccess.
            private void banUser(String des) {
                HashMap<String,String> map = RequestParams.createForUser(otherUid);
                map.put("remark", des);
                mPresenter.loadNetData("/Userinfo/ban_user", map, BaseBean.class, false);
            }
        });
        albumManager.setListener(new DeleteConfirmDialog.DeleteListener() {
            @Override
            public void onConfirm() {
                if(!isLogin()){
                    new LoginDialog(mContext).show();
                    return;
                }
                HashMap<String,String> map = RequestParams.create();
                map.put("userPicId", selectedPicId);
                // On success the "/Userinfo/delAlbum" case calls startLoad, which reloads the
                // whole list from page "0".
                mPresenter.loadNetData("/Userinfo/delAlbum", map, BaseBean.class, false);
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The title bar's right button opens the search screen.
        mTitleBar.setOnRightButtonClickListener(new TitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                startActivity(SearchActivity.class);
            }
        });
    }

    @Override
    protected ListLayoutBinding getListViewBindingLayout() {

        return null;
    }

    /**
     * Binds one post row and attaches its click handlers; each handler closes over this row's
     * DataBean, so later taps change that object directly.
     */
    @Override
    protected void bindItemData(BaseViewHolder holder, TimeLineBean.DataBean item) {
        final ImageView imgCall = holder.getView(R.id.imgCall);
        final ImageView imgHeart = holder.getView(R.id.imgHeart);
        final ImageView imgShare = holder.getView(R.id.imgShare);
        final TextView tvLike = holder.getView(R.id.tvLike);
        final TextView tvTimeOnline = holder.getView(R.id.tvTimeOnline);
        final TextView sign = holder.getView(R.id.sign);
        ImageView imgReport = holder.getView(R.id.imgReport);
        final ImageView icon_time_line = holder.getView(R.id.icon_time_line);
        final ImageView icon = holder.getView(R.id.icon);
        final TextView tvNumComment = holder.getView(R.id.tvNumComment);
        final ImageView img_vip = holder.getView(R.id.img_vip);
        // VIP badge and rank image come from the item's is_vip and vip_rank; the rank image URL is
        // looked up through AppPrefs with the "img" key.
        ViewUtils.setVipIcon(img_vip, item.getIs_vip());
        final ImageView img_vip_rank = holder.getView(R.id.img_vip_rank);
        GlideImageLoader.loadRankImage(mContext, AppPrefs.getVipRankValue(item.getVip_rank(), "img"), img_vip_rank);
        final ImageView imgGift = holder.getView(R.id.imgGift);
        final TextView tvMyNumGift = holder.getView(R.id.tvMyNumGift);
        final ImageView imgSendGift = holder.getView(R.id.imgSendGift);
        holder.setText(R.id.name, item.getUser_name());
        GlideImageLoader.loadPicture(mContext, item.getImg(), icon_time_line);
        GlideImageLoader.loadAvatar(mContext, item.getUser_logo(), icon);
        tvLike.setText(item.getLike());
        tvTimeOnline.setText(item.getDate());
        tvNumComment.setText(item.getCommentNum());
        // A gift_id of "" or "0" hides both gift icons; any other value shows only the send-gift
        // icon, because imgGift is hidden in both branches.
        if(TextUtils.equals("", item.getGift_id()) || TextUtils.equals("0", item.getGift_id())) {
            imgGift.setVisibility(View.GONE);
            imgSendGift.setVisibility(View.GONE);
        }
        else {
            imgGift.setVisibility(View.GONE);
            imgSendGift.setVisibility(View.VISIBLE);
        }
        if(TextUtils.equals("", item.getGift_num()) || TextUtils.equals("0", item.getGift_num())) {
            imgGift.setVisibility(View.GONE);
        }
        tvMyNumGift.setText(item.getGift_num());
        GlideImageLoader.loadIcon(mContext, item.getGift_icon(), imgGift);
        GlideImageLoader.loadIcon(mContext, item.getGift_icon(), imgSendGift);
        imgSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the post owner, picture id and the gift's id, icon and price, so
                // the gift is sent for this picture.
                SendGiftDialog dialog = new SendGiftDialog(
                                mContext,
                                item.getUser_id(),
                                item.getId_img(),
                                item.getGift_id(),
                                item.getGift_icon(),
                                item.getGift_gold(),
                                item.getUser_name());
                dialog.setGiftListener(new SendGiftDialog.GiftSentListener() {
                    @Override
                    public void onGiftSent(int giftId) {
                        if(!isLogin()){
                            new LoginDialog(mContext).show();
                            return;
                        }
                        // Adds the value passed to onGiftSent to the stored count, with an empty
                        // count read as 0: gift_num "3" and a value of 2 give 5; a non-numeric
                        // gift_num makes parseInt throw.
                        int giftNum = (TextUtils.isEmpty(item.getGift_num()) ? 0 : Integer.parseInt(item.getGift_num())) + giftId;
                        item.setGift_num(""+giftNum);
                        tvMyNumGift.setText("" + giftNum);
                        // Rebinds every row so all views show the updated DataBean, not only this
                        // row's text.
                        mAdapter.notifyDataSetChanged();
                    }
                });
                DialogUtil.showCenter(dialog);
            }
        });

        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet receives the picture id and current like count; the value it reports
                // back replaces the count on this item.
                LikeSheetDialog dialog = LikeSheetDialog.newInstance(item.getId_img(), item.getLike());
                dialog.setListener(new LikeSheetDialog.ResultListener() {
                    @Override
                    public void onResult(String like) {
                        item.setLike(like);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                dialog.showNow(getSupportFragmentManager(), "TAG");
            }
        });
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( TimeLineActivity.this, ProfileDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("uid", item.getUser_id());
                startActivity(intent);
            }
        });
        // The call button is hidden on every bind, so its click listener below runs only if
        // something else makes the button visible.
        imgCall.setVisibility(View.GONE);
        DateFormats.setText(sign, item.getTitle().trim(), 3);
        DebugLog.log("getActive_like = "+item.getActive_like());
        // An active_like of "0" shows the empty heart; any other value, including null, shows the
        // filled heart.
        imgHeart.setImageResource(TextUtils.equals("0", item.getActive_like()) ? R.mipmap.ic_heart_new : R.mipmap.ic_heart_active);
        imgHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads active_like before onItemClick flips it: with active_like "0" and like
                // "10" the heart fills and the count becomes "11", and the next tap brings it back
                // to "10". parseInt throws if like is not a number.
                if(TextUtils.equals("0", item.getActive_like())) {
                    imgHeart.setImageResource(R.mipmap.ic_heart_active);
                    item.setLike(""+ (Integer.parseInt(item.getLike()) + 1));
                }
                else {
                    imgHeart.setImageResource(R.mipmap.ic_heart_new);
                    item.setLike(""+ (Integer.parseInt(item.getLike()) - 1));
                }
                tvLike.setText(item.getLike());
                // onItemClick flips active_like and sends the like request, so the icon, count and
                // flag all change before the server answers, and nothing rolls them back if it
                // fails.
                onItemClick(imgHeart, adapterPosition, item);
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is the share base URL plus "/" and the poster's user id, sent to
                // any app that takes plain text.
                String shareBody = ServerUrls.getShareBaseUrl() + "/" + item.getUser_id();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                startActivity(Intent.createChooser(sharingIntent, "Share"));
            }
        });

        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isLogin()){
                    new LoginDialog(mContext).show();
                    return;
                }
                // Gold and VJ flag are saved first because the call starts only later, after the
                // audio permission result is handled.
                userGold = item.getUser_gold();
                vjFlag = item.getIs_vj();
                // The permission result comes back through onRequestPermissionsResult, which hands
                // it to AudioPermissionHelper.
                AudioPermissionHelper.requestAudio(TimeLineActivity.this);
            }
        });

        imgReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isLogin()){
                    new LoginDialog(mContext).show();
                    return;
                }
                // Own album (no otherUid, or the viewer's own id) asks to delete this picture;
                // anyone else's list opens the user action menu for otherUid instead.
                if(TextUtils.isEmpty(otherUid) || TextUtils.equals(UserSession.getUserId(), otherUid)) {
                    selectedPicId = item.getId_img();
                    DialogUtil.showCenter(albumManager);
                }
                else {
                    DialogUtil.showBottomWithHeight(userMenu);
                    // The coupon entry is hidden after the menu is shown.
                    userMenu.hideCouponView();
                }
            }
        });
    }

    @Override
    public ListLayoutBinding getViewBinding() {
        return ListLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setLayoutManager() {
        // Rows are laid out in a single vertical list.
        binding.superRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void loadData() {
        // Requests the page in currentPage for otherUid; the reply arrives in onSuccess under the
        // same path string.
        HashMap<String,String> map = RequestParams.create();
        map.put("user_id", otherUid);
        map.put("page", currentPage);
        mPresenter.loadNetData("/userinfo/imgList_detail", map, TimeLineBean.class);
    }

    @Override
    protected void startLoad() {
        this.currentPage = "0";
        // The list is cleared before the request so the first page is appended to an empty list
        // rather than to old rows.
        mList.clear();
        loadData();
    }

    @Override
    protected void onItemClick(View view, int position, TimeLineBean.DataBean itemData) {
        // Heart taps toggle the like flag and send it; any other view opens the comment screen for
        // the item.
        if(view.getId() == R.id.imgHeart) {
            String isLike = "0";
            // is_like carries the new state: a flag of "0" becomes "1" and sends "1", any other
            // flag becomes "0" and sends "0".
            if(TextUtils.equals("0", itemData.getActive_like())) {
                itemData.setActive_like("1");
                isLike = "1";
            }
            else {
                itemData.setActive_like("0");
            }
            HashMap<String,String> map = RequestParams.create();
            map.put("id_img", itemData.getId_img());
            map.put("user_id_follow", otherUid);
            map.put("is_like", isLike);
            // This path's reply is read in onSuccess as a raw JSON string, not as a parsed bean.
            mPresenter.loadNetData2("/userinfo/PressLike", map);
        }
        else {
            // Remembered so onActivityResult can update this row when the comment screen returns.
            itemPosition = position;
            Intent intent = new Intent( TimeLineActivity.this, CommentTimeLineActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("user_id", itemData.getUser_id());
            intent.putExtra("id_img", itemData.getId_img());
            intent.putExtra("img", itemData.getImg());
            intent.putExtra("name", itemData.getUser_name());
            intent.putExtra("user_logo", itemData.getUser_logo());
            intent.putExtra("title", itemData.getTitle());
            intent.putExtra("my_logo", itemData.getUser_logo());
            intent.putExtra("numComment", itemData.getCommentNum());
            intent.putExtra("isLike", itemData.getActive_like());
            intent.putExtra("numLike", itemData.getLike());
            intent.putExtra("gift_id", itemData.getGift_id());
            intent.putExtra("gift_num", itemData.getGift_num());
            intent.putExtra("gift_name", itemData.getGift_name());
            intent.putExtra("gift_icon", itemData.getGift_icon());
            intent.putExtra("gift_gold", itemData.getGift_gold());
            intent.putExtra("is_vip", itemData.getIs_vip());
            intent.putExtra("vip_rank_image", AppPrefs.getVipRankValue(itemData.getVip_rank(), "img"));
            // Request code 101 is what onActivityResult checks before copying the counts back.
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Opens a private chat with otherUid only when RongIM returns an instance.
     */
    protected void openPrivateChat() {
        if(RongIM.getInstance() != null) {
            RongIMUtils.startPrivateChat(this, otherUid, getString(R.string.text_private_chat));
        }
    }

    protected void startCall() {
        // Places the call to otherUid with the gold and VJ flag taken from the last tapped row;
        // both call callbacks ignore their results.
        new BaseCall((Activity)mContext, otherUid,"").callOut(userGold, vjFlag, new BaseCall.onCallBack() {
            @Override
            public void onStart(String url) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            if(requestCode == 101) {
                // A null data Intent or an itemPosition that is no longer in the list, for example
                // after a reload, throws here and is caught and printed.
                try {
                    String isLike = data.getStringExtra("isLike");
                    // Reads the like count from "numLikeTemp", a different key from the "numLike"
                    // extra sent to the comment screen.
                    String numLikeTemp = data.getStringExtra("numLikeTemp");
                    String commentNum = data.getStringExtra("numComment");
                    String giftNum = data.getStringExtra("gift_num");
                    mList.get(itemPosition).setActive_like(isLike);
                    mList.get(itemPosition).setLike(numLikeTemp);
                    mList.get(itemPosition).setCommentNum(commentNum);
                    mList.get(itemPosition).setGift_num(giftNum);
                    mAdapter.notifyDataSetChanged();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public <B> void onSuccess(String tag, B obj) {
        // Replies are routed by request path; paths with no case here, such as the block and ban
        // requests, are ignored.
        switch (tag) {
            case "/Userinfo/CheckPromotion":
                // This reply arrives as a raw string and is parsed with Gson here.
                String json = (String) obj;
                Gson gson = new Gson();
                BaseBean bean = gson.fromJson(json, BaseBean.class);
                DebugLog.log("rat:" + bean.getRet());
                DebugLog.log("code:" + bean.getCode());
                // Ret "1003" asks whether to use the promotion before checking money; any other
                // ret goes straight to the check with isUsePromotion "0".
                if (bean.getRet().equals("1003")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(bean.getCode());
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            HashMap<String,String> map;
                            switch (which) {
                                // The positive button, labelled with text_no, sends "0"; the
                                // negative button, labelled with text_ok, sends "1".
                                case DialogInterface.BUTTON_POSITIVE:
                                    usePromotion = "0";
                                    map = RequestParams.createForUser(otherUid);
                                    map.put("isUsePromotion", usePromotion);
                                    mPresenter.loadNetData2("/Userinfo/MyMoney", map);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    usePromotion = "1";
                                    map = RequestParams.createForUser(otherUid);
                                    map.put("isUsePromotion", usePromotion);
                                    mPresenter.loadNetData2("/Userinfo/MyMoney", map);
                                    break;
                            }
                        }
                    };
                    builder.setPositiveButton(getString(R.string.text_no), listener);
                    builder.setNegativeButton(getString(R.string.text_ok), listener);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                else {
                    usePromotion = "0";
                    HashMap<String,String> map = RequestParams.createForUser(otherUid);
                    map.put("isUsePromotion", usePromotion);
                    mPresenter.loadNetData2("/Userinfo/MyMoney", map);
                }
                break;
            case "/Userinfo/MyMoney":
                String json101 = (String) obj;
                Gson gson101 = new Gson();
                MyMoney bean101 = gson101.fromJson(json101, MyMoney.class);
                // Ret "1002" with res "1" offers a recharge; "1002" otherwise is passed to
                // onFailed, whose default branch also stops the loading indicator.
                if(TextUtils.equals(bean101.getRet(), "1002")) {
                    if(TextUtils.equals(bean101.getRes(), "1")) {
                        DialogUtil.showCenter(rechargeDialog);
                    }
                    else {
                        onFailed(tag, bean101.getCode(), obj);
                    }
                }
                else if(TextUtils.equals(bean101.getRet(), "1001")) {
                    // Ret "1001" means the call can go ahead, so the audio permission request
                    // starts the call flow.
                    AudioPermissionHelper.requestAudio(this);
                }
                else if(TextUtils.equals(bean101.getRet(), "1003")) {
                    // Ret "1003" shows a dialog that cannot be dismissed without pressing OK, and
                    // OK reloads the list from page "0".
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(bean101.getCode())
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.text_ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    startLoad();
                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                else {
                    toastShow(bean101.getCode());
                }
                break;
            case "/userinfo/imgList_detail":
                TimeLineBean timeLineBean = (TimeLineBean) obj;
                DebugLog.log("timeLineBean "+ timeLineBean.getData().size());
                // An isNull of "0" means the page has rows: they are appended and currentPage
                // takes the server's page. For any other value the empty view appears only if no
                // rows were loaded before, so reaching the end of paging keeps existing rows.
                if(TextUtils.equals(timeLineBean.getIsNull(), "0")) {
                    mList.addAll(timeLineBean.getData());
                    this.currentPage = ""+ timeLineBean.getPage();
                    mAdapter.notifyDataSetChanged();
                    binding.emptyView.setVisibility(View.GONE);
                }
                else {
                    if (mList.size() == 0) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                }
                // The indicator stops whether or not the page had rows.
                binding.superRecycler.stopLoading();
                // This runs only after the first page response, because targetPosition is reset
                // to -1 once used.
                if (targetPosition > -1) {
                    mSuperRecycler.getRecyclerView().scrollToPosition(targetPosition);
                    targetPosition = -1;
                }
                break;
            case "/userinfo/PressLike":
                String json2 = (String) obj;
                try {
                    JSONObject jsonObject = new JSONObject(json2);
                    // Only a ret of "1001" with a non-empty order_notification sends the follow-up
                    // push request for the like.
                    if(TextUtils.equals(jsonObject.getString("ret"), "1001")) {
                        String otherPushId = jsonObject.getString("order_notification");
                        if (!TextUtils.equals(otherPushId, "")) {
                            HashMap<String,String> map2 = RequestParams.create();
                            map2.put("order_notification", otherPushId);
                            mPresenter.loadNetData2("/Userinfo/TimeLine_SendPush", map2);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing key is printed and otherwise ignored.
                    e.printStackTrace();
                }
                break;
            case "/Userinfo/delAlbum":
                // Deletion reloads from page "0" so the removed picture leaves the list.
                startLoad();
                break;
        }
    }

    @Override
    public <B> void onFailed(String tag, String message, B obj) {
        switch (tag) {
            // Like failures are dropped, so the heart and count changed on tap stay as they are.
            case "/userinfo/PressLike":

                break;
            default:
                // Other failures go to the base handling and stop the loading indicator, so a
                // failed page load does not keep spinning.
                super.onFailed(tag, message, obj);
                binding.superRecycler.stopLoading();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class sees the result first, then the helper handles the audio request started
        // by the call button or by a "1001" money reply.
        AudioPermissionHelper.handleAudioResult(this, requestCode, grantResults);
    }
}

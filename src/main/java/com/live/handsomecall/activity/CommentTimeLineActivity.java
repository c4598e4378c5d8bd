/*
 * Shows one timeline post with its paged comment thread. A header built in initData holds the post
 * image, caption, like, gift and share controls, the list below holds comments, and a text box
 * sends new ones. Requests go out through mPresenter.loadNetData and replies come back to
 * onSuccess, keyed by path; only the comment-list and add-comment replies are handled there. Like,
 * comment and gift counts are kept as strings, changed locally as the user acts, and after each
 * change packed into a result Intent with setResult. Comments the user adds are appended to mList
 * at once and tracked in addedComments until the next page load trims the list.
 */
package com.live.handsomecall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.binding.CommentTimelineBinding;
import app.dialog.LoginDialog;
import app.dialog.SendGiftDialog;
import app.log.DateFormats;
import app.log.DebugLog;
import app.log.FileLogger;
import app.ui.CommentOptionsSheet;
import app.ui.LikeSheetDialog;
import app.util.AssetReader;
import app.util.ChatUtils;
import app.util.DeviceUtils;
import app.util.DialogUtil;
import app.util.GlideImageLoader;
import app.util.RequestParams;
import app.util.ViewUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.base.BaseListActivity;
import com.live.handsomecall.bean.AddCommentTimeLineBean;
import com.live.handsomecall.bean.BaseBean;
import com.live.handsomecall.bean.CommontTimeLineBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentTimeLineActivity extends BaseListActivity<CommontTimeLineBean.DataBean, CommentTimelineBinding> implements View.OnClickListener {
    /**
     * Page cursor sent by loadData; it starts at "0" and is replaced by the page value of each
     * non-empty list reply.
     */
    private String page;
    private String userId;
    private String idImg;
    private String img;
    private String postUserName;
    private String title;
    private String userLogo;
    private String myLogo;
    private String numComment;
    /**
     * "0" means not liked. Any other value shows the active heart, and the next heart tap unlikes.
     */
    public String likeFlag;
    /**
     * numLike is the count passed in and shown at start. likeCount starts as a copy of it in
     * initData and is the value the heart changes and the result Intent reports.
     */
    private String numLike;
    private String likeCount;
    private String likeCountTemp;

    private String giftId;
    /**
     * giftNum is the count shown in tvMyNumGift. Each sent gift raises it, and each list reply
     * that carries gift_data overwrites it.
     */
    private String giftNum;
    private String giftName;
    private String giftIcon;
    private String giftGold;

    private String isVip;
    private String vipRankImage;

    /**
     * Set after a comment is appended locally; the next page load clears it and trims the list
     * once, unless a refresh has reset it first.
     */
    private Boolean hasLocalComment = false;

    /**
     * Masked text of the comment being sent. It is held between the send click and the add reply,
     * which copies it into the new list item and then clears it.
     */
    private String pendingComment = "";
    /**
     * Holds one entry per comment appended locally since the last page load or refresh. Its size
     * sets how many trailing items the next page load removes.
     */
    List<String> addedComments = new ArrayList<>();
    private int addedCount = 0;

    /**
     * Filled by loadSensitiveWords. An empty list leaves maskSensitiveWords returning its input
     * unchanged.
     */
    List<String> sensitiveWords = new ArrayList<>();
    /**
     * Header comment-count view, assigned in initData. onSuccess and the send and delete paths
     * write to it, so they rely on initData having run first.
     */
    TextView numCommentView;


    /**
     * Closes the soft keyboard using the given view's window token; it is called once a comment
     * has been added.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * Gives the string fields non-null defaults until initData replaces them from intent extras. A
     * page of "0" requests the first page, and a giftNum of "0" means no gifts.
     */
    public CommentTimeLineActivity() {
        page = "0";
        userId = "";
        idImg = "";
        img = "";
        postUserName = "";
        title = "";
        userLogo = "";
        myLogo = "";
        numComment = "";
        likeFlag = "";
        numLike = "";
        likeCountTemp = "";
        likeCount = "";
        giftNum = "0";
    }

    /**
     * Removes an entry from mList by index without notifying the adapter. Any exception, such as
     * an out-of-range index, is printed and ignored.
     */
    public void removeListItem(int position) {
        try {
            mList.remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void beforeOncreate() {
        super.beforeOncreate();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_PAN);
    }

    private void loadSensitiveWords() {
        String data;
        // prefer the stored word list, fall back to the bundled asset
        if (AppPrefs.getSensitiveWordJson() == null || TextUtils.equals("", AppPrefs.getSensitiveWordJson())) {
            data = AssetReader.readAsset("sensitiveword.json");
        } else {
            data = AppPrefs.getSensitiveWordJson();
        }

        JSONObject jObj = null;
        JSONArray jsonArray = null;

        // Expects a JSON object whose "word" key is an array of strings. On a parse error, the
        // words read before the failure stay in the list and the rest are skipped.
        try {
            jObj = new JSONObject(data);
            jsonArray = jObj.getJSONArray("word");

            for (int i = 0; i < jsonArray.length(); i++) {
                String word = jsonArray.getString(i);
                sensitiveWords.add(word);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * For each listed word, every case-insensitive match in the input is replaced by asterisks of
     * the word's length. For example, with the word "bad", "BAD day" becomes "*** day".
     */
    public String maskSensitiveWords(String input) {
        String maskedInput = input;

        for (String word : sensitiveWords) {
            // A new char array of word.length() holds only '\0' chars, which replace turns into
            // the same number of asterisks.
            String mask = new String(new char[word.length()]).replace('\0', '*');
            maskedInput = maskedInput.replaceAll("(?i)" + word, mask);
        }

        return maskedInput;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void bindItemData(final BaseViewHolder baseViewHolder, final CommontTimeLineBean.DataBean item) {

        ImageView icon = baseViewHolder.getView(R.id.icon);
        baseViewHolder.setText(R.id.tvDate, item.getDate());

        TextView name = baseViewHolder.getView(R.id.name);
        TextView comment = baseViewHolder.getView(R.id.tvComment);
        name.setText(item.getUser_name());

        LinearLayout layout = baseViewHolder.getView(R.id.mLiView);

        DateFormats.setColoredExpandableText(comment, item.getComment().trim(), 3, R.color.gray2);

        GlideImageLoader.loadCircleAvatar180(mContext, item.getUser_logo(), icon);

        ImageView vip = baseViewHolder.getView(R.id.img_vip);
        ViewUtils.showVipBadge(vip, item.getIs_vip());

        ImageView vipRank = baseViewHolder.getView(R.id.img_vip_rank);
        // The rank image path comes from AppPrefs, keyed by the item's vip rank and "img".
        GlideImageLoader.loadFitCenterUrlOrFile(mContext, AppPrefs.getVipRankValue(item.getVip_rank(), "img"), vipRank);

        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends " @name" to whatever is already typed, so "hi" becomes "hi @Ann", then
                // moves the cursor to the end and focuses the box.
                String myComment = binding.etComment.getText().toString();
                binding.etComment.setText(myComment + " @" + item.getUser_name());
                int pos = binding.etComment.getText().length();
                binding.etComment.setSelection(pos);
                binding.etComment.requestFocus();
            }
        });

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent p_main = new Intent(CommentTimeLineActivity.this, ProfileDetailActivity.class);
                p_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                p_main.putExtra("uid", item.getUser_id());
                startActivity(p_main);
            }
        });

        baseViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final CommentOptionsSheet sheet = new CommentOptionsSheet();

                // The sheet receives both the post owner's id and the comment author's id,
                // together with the comment's text and id.
                Bundle bundle = new Bundle();
                bundle.putString("user_id_post", userId);
                bundle.putString("user_id_comment", item.getUser_id());

                bundle.putString("comment", item.getComment());
                bundle.putString("id_img_comment", item.getId_img_comment());

                sheet.setArguments(bundle);
                sheet.showNow(getSupportFragmentManager(), "TAG");

                sheet.setListener(new CommentOptionsSheet.CommentActionListener() {
                    @Override
                    public void onEditCancel() {
                        sheet.dismiss();
                    }

                    @Override
                    public void onEdit(String editText) {
                        item.setComment(editText);
                        mAdapter.notifyItemChanged(baseViewHolder.getAdapterPosition());
                        sheet.dismiss();

                        HashMap<String, String> params = RequestParams.create();
                        params.put("user_uid", UserSession.getUserUid());
                        params.put("id_img_comment", item.getId_img_comment());
                        params.put("comment", editText);
                        mPresenter.loadNetData("/Userinfo/imgList_Comment_Edit", params, BaseBean.class);
                    }

                    @Override
                    public void onDelete(String idImgComment) {

                        // numComment must hold an integer here; for example, "4" becomes "3".
                        numComment = String.valueOf(Integer.parseInt(numComment) - 1);
                        numCommentView.setText(numComment);
                        // The holder's adapter position counts the single header view added in
                        // initData, so subtracting one gives the index into the data list.
                        mAdapter.remove(baseViewHolder.getAdapterPosition() - 1);

                        HashMap<String, String> params = RequestParams.create();
                        // user_id_owner is sent only when the post belongs to the signed-in user.
                        if (userId.equals(UserSession.getUserId())) params.put("user_id_owner", userId);
                        params.put("id_img_comment", idImgComment);
                        mPresenter.loadNetData("/Userinfo/imgList_Comment_Delete", params, BaseBean.class);
                    }
                });

                return false;
            }
        });
    }

    @Override
    public CommentTimelineBinding getViewBinding() {
        return CommentTimelineBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstancesState) {
        super.initData(savedInstancesState);

        DebugLog.log("a comment timeline");
        FileLogger.writeLogPair("a comment timeline", "");

        Intent p_main = getIntent();
        // Reads every post field from the intent. If an exception is thrown partway, the fields
        // after it keep their earlier values.
        try {
            userId = p_main.getStringExtra("user_id");
            idImg = p_main.getStringExtra("id_img");
            img = p_main.getStringExtra("img");
            postUserName = p_main.getStringExtra("name");
            title = p_main.getStringExtra("title");
            userLogo = p_main.getStringExtra("user_logo");
            myLogo = p_main.getStringExtra("my_logo");
            numComment = p_main.getStringExtra("numComment");
            likeFlag = p_main.getStringExtra("isLike");
            numLike = p_main.getStringExtra("numLike");
            giftId = p_main.getStringExtra("gift_id");
            giftNum = p_main.getStringExtra("gift_num");
            giftName = p_main.getStringExtra("gift_name");
            giftIcon = p_main.getStringExtra("gift_icon");
            giftGold = p_main.getStringExtra("gift_gold");
            isVip = p_main.getStringExtra("is_vip");
            vipRankImage = p_main.getStringExtra("vip_rank_image");

            DebugLog.log("strIdImg = " + idImg);
            DebugLog.log("gift_num = " + giftNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadSensitiveWords();
        // likeCount starts from the passed like count. The heart changes this copy, while numLike
        // keeps the initial value.
        likeCount = numLike;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Opens the keyboard on the comment box as soon as the screen is set up.
        imm.showSoftInput(binding.etComment, InputMethodManager.SHOW_FORCED);
        binding.tvTitle.setText(getString(R.string.text_post) + " " + postUserName);
        GlideImageLoader.loadCircleAvatar180(mContext, userLogo, binding.imgAvatar);

        // The post header comes from its own layout and is attached to the list at the end of this
        // method.
        View headerView = View.inflate(this, R.layout.header_comment_timeline, null);
        ImageView picHead = headerView.findViewById(R.id.pic);
        final TextView numLikeHead = headerView.findViewById(R.id.tvLike);
        TextView sign = headerView.findViewById(R.id.sign);
        final ImageView imgHeart = headerView.findViewById(R.id.imgHeart);
        numCommentView = headerView.findViewById(R.id.tvNumComment);
        ImageView imgShare = headerView.findViewById(R.id.imgShare);

        final ImageView imgBtnSendGift = headerView.findViewById(R.id.imgSendGift);

        ImageView imgGift = headerView.findViewById(R.id.imgGift);

        final TextView tvMyNumGift = headerView.findViewById(R.id.tvMyNumGift);
        tvMyNumGift.setText(giftNum);

        GlideImageLoader.loadFitCenterUrlOrFile(this, vipRankImage, binding.imgVipRank);
        ViewUtils.showVipBadge(binding.imgVip, isVip);

        // The gift button and gift image are hidden when giftId is empty or "0". The next check
        // then sets the gift image from giftNum alone, so a giftId of "0" with a giftNum of "2"
        // still shows imgGift.
        if (TextUtils.equals("", giftId) || TextUtils.equals("0", giftId)) {
            imgGift.setVisibility(View.GONE);
            imgBtnSendGift.setVisibility(View.GONE);
        } else {
            imgGift.setVisibility(View.VISIBLE);
            imgBtnSendGift.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals("", giftNum) || TextUtils.equals("0", giftNum)) {
            imgGift.setVisibility(View.GONE);
        } else {
            imgGift.setVisibility(View.VISIBLE);
        }

        GlideImageLoader.loadFitCenterDiskCached(this, giftIcon, imgBtnSendGift);

        imgBtnSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final SendGiftDialog sendGiftDialog = new SendGiftDialog(CommentTimeLineActivity.this, userId, idImg, giftId, giftIcon, giftGold, postUserName);
                sendGiftDialog.setGiftListener(new SendGiftDialog.GiftSentListener() {
                    @Override
                    public void onGiftSent(int score) {

                        if (!isLogin()) {
                            LoginDialog loginDialog = new LoginDialog(mContext);
                            loginDialog.show();
                            return;
                        }

                        int gift = 0;

                        try {
                            gift = Integer.parseInt(giftNum);
                            gift = gift + score;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        giftNum = "" + gift;
                        likeCountTemp = "" + gift;

                        tvMyNumGift.setText("" + gift);

                        // Every setResult call in this class packs the same four extras, so the
                        // caller receives the latest like flag, like count, comment count and gift
                        // count whenever the screen closes.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("isLike", likeFlag);
                        resultIntent.putExtra("numLikeTemp", likeCount);
                        resultIntent.putExtra("numComment", numComment);
                        resultIntent.putExtra("gift_num", giftNum);
                        setResult(Activity.RESULT_OK, resultIntent);
                    }
                });
                DialogUtil.showCenter(sendGiftDialog);
            }
        });

        numCommentView.setText(numComment);
        numLikeHead.setText(numLike);
        // An empty caption hides the sign view.
        if (TextUtils.equals("", title)) sign.setVisibility(View.GONE);
        DateFormats.setExpandableText(sign, title.trim(), 3);
        GlideImageLoader.loadFitCenterSimple(mContext, img, picHead);

        // A likeFlag of "0" shows the empty heart; any other value, including null, shows the
        // active heart.
        imgHeart.setImageResource(TextUtils.equals("0", likeFlag) ? R.mipmap.ic_heart_new : R.mipmap.ic_heart_active);
        numLikeHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the like sheet for this post with the current likeCount. Its result text
                // replaces the shown count but leaves likeCount as it was.
                LikeSheetDialog likeSheetDialog = LikeSheetDialog.newInstance(idImg, likeCount);

                likeSheetDialog.setListener(new LikeSheetDialog.ResultListener() {
                    @Override
                    public void onResult(String msg) {
                        numLikeHead.setText(msg);
                    }
                });

                likeSheetDialog.showNow(getSupportFragmentManager(), "TAG");
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared text is the share base URL followed by the post owner's id.
                String url = ServerUrls.getShareBaseUrl() + "/" + userId;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, url);
                startActivity(Intent.createChooser(sharingIntent, "Share"));
            }
        });

        imgHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like is toggled locally first: a flag of "0" with a count of "5" becomes "1"
                // and "6", and otherwise the flag returns to "0" with one less. After that the
                // result is reported and PressLike is sent with the new flag. likeCount must hold
                // an integer.
                if (TextUtils.equals("0", likeFlag)) {
                    likeFlag = "1";
                    imgHeart.setImageResource(R.mipmap.ic_heart_active);
                    likeCount = String.valueOf(Integer.parseInt(likeCount) + 1);
                } else {
                    likeFlag = "0";
                    imgHeart.setImageResource(R.mipmap.ic_heart_new);
                    likeCount = String.valueOf(Integer.parseInt(likeCount) - 1);
                }

                numLikeHead.setText(likeCount);

                Intent resultIntent = new Intent();
                resultIntent.putExtra("isLike", likeFlag);
                resultIntent.putExtra("numLikeTemp", likeCount);
                resultIntent.putExtra("numComment", numComment);
                resultIntent.putExtra("gift_num", giftNum);
                setResult(Activity.RESULT_OK, resultIntent);

                HashMap<String, String> params = RequestParams.create();
                params.put("id_img", idImg);
                params.put("user_id_follow", userId);
                params.put("is_like", likeFlag);

                mPresenter.loadNetData("/userinfo/PressLike", params, BaseBean.class);
            }
        });

        // Removing any existing header first keeps exactly one header in the list. The refresh
        // starts only once the header is in place.
        removeHeaderView();
        addHeaderView(headerView);
        binding.listView.startRefresh();
    }

    @Override
    protected void loadData() {
        // Requests one page of comments for this post at the current page cursor; the reply is
        // handled in onSuccess.
        HashMap<String, String> params = RequestParams.create();
        params.put("id_img", idImg);
        params.put("page", page);

        mPresenter.loadNetData("/Userinfo/imgList_Comment_List", params, CommontTimeLineBean.class);
    }


    @Override
    protected void onItemClick(View itemView, int position, CommontTimeLineBean.DataBean item) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.btnBack.getId()) {
            finish();
        } else if (v.getId() == binding.btnSend.getId()) {
            // Text that is only whitespace counts as empty and just shows a toast.
            if (TextUtils.equals("", binding.etComment.getText().toString().trim())) {
                toastShow(getString(R.string.text_not_null_comment));

            } else {
                // The count is raised before the server answers, and numComment must hold an
                // integer. The next list reply replaces it with the server's count.
                numComment = String.valueOf(Integer.parseInt(numComment) + 1);
                numCommentView.setText(numComment);

                Intent resultIntent = new Intent();
                resultIntent.putExtra("isLike", likeFlag);
                resultIntent.putExtra("numLikeTemp", likeCount);
                resultIntent.putExtra("numComment", numComment);
                resultIntent.putExtra("gift_num", giftNum);

                setResult(Activity.RESULT_OK, resultIntent);

                // The typed text is read for masking and for the request before the box is cleared
                // below. The masked copy waits in pendingComment for the add reply, while the
                // request sends the text as typed.
                pendingComment = maskSensitiveWords(binding.etComment.getText().toString());

                HashMap<String, String> params = RequestParams.create();
                params.put("id_img", idImg);
                params.put("comment", binding.etComment.getText().toString());

                mPresenter.loadNetData("/Userinfo/imgList_Comment_Add", params, AddCommentTimeLineBean.class);

                binding.etComment.setText("");

                ChatUtils.logAnalyticsEvent("Timeline", "SendMsg Timeline");
            }
        } else if (v.getId() == binding.imgAvatar.getId()) {
            Intent p_main = new Intent(this, ProfileDetailActivity.class);
            p_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            p_main.putExtra("uid", userId);
            startActivity(p_main);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public <B> void onSuccess(String url, B baseBean) {
        switch (url) {
            case "/Userinfo/imgList_Comment_List":
                CommontTimeLineBean timeLineBean = (CommontTimeLineBean) baseBean;
                DebugLog.log("timeLineBean " + mList.size());
                DebugLog.log("CommentNum " + timeLineBean.getCommentNum());

                // The server's comment count replaces any count changed locally by send or delete.
                numComment = timeLineBean.getCommentNum();
                numCommentView.setText(numComment);

                // A missing or empty gift_data throws here. The exception is caught, and giftNum
                // keeps its previous value.
                try {
                    giftNum = timeLineBean.getGift_data().get(0).getGift_num();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent resultIntent = new Intent();
                resultIntent.putExtra("isLike", likeFlag);
                resultIntent.putExtra("numLikeTemp", likeCount);
                resultIntent.putExtra("numComment", numComment);
                resultIntent.putExtra("gift_num", giftNum);
                setResult(Activity.RESULT_OK, resultIntent);

                // An isNull of "0" means the reply has rows. Otherwise nothing is added and page
                // stays unchanged, so the next load asks for the same page.
                if (TextUtils.equals(timeLineBean.getIsNull(), "0")) {
                    mList.addAll(timeLineBean.getData());

                    if (hasLocalComment) {
                        hasLocalComment = false;
                        DebugLog.log("list_temp " + addedComments.size());

                        // The loop runs once per locally added comment, and each pass drops the
                        // last list item while the list is longer than addedComments. For example,
                        // 2 local comments and 12 items after addAll leave 10.
                        for (int i = 0; i < addedComments.size(); i++) {
                            if (mList.size() > addedComments.size()) {
                                removeListItem(mList.size() - 1);
                            }
                        }

                        addedComments.clear();
                    }

                    page = "" + timeLineBean.getPage();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mList.size();
                }

                // The refresh indicator finishes for both empty and non-empty replies.
                binding.listView.finishRefresh();
                break;
            case "/Userinfo/imgList_Comment_Add":
                AddCommentTimeLineBean addComment = (AddCommentTimeLineBean) baseBean;
                DebugLog.log("id_img_comment : " + addComment.getId_img_comment());

                // The flag is set so that the next page load trims once for this comment.
                hasLocalComment = true;
                // The new row is built locally from the session user's data, the comment id from
                // the reply, the masked text and the current date, rather than being fetched
                // again.
                CommontTimeLineBean.DataBean data = new CommontTimeLineBean.DataBean();
                data.setId_img_comment(addComment.getId_img_comment());
                data.setUser_id(UserSession.getUserId());
                data.setUser_name(UserSession.getUserName());
                data.setUser_logo(UserSession.getUserLogo());
                data.setComment(pendingComment);
                data.setDate(DeviceUtils.currentDate());
                mList.add(data);

                addedComments.add(pendingComment);
                mAdapter.notifyDataSetChanged();

                // Scrolls to the end so the appended comment is visible.
                binding.listView.getRecyclerView().scrollToPosition(mList.size());

                pendingComment = "";

                hideKeyboard(binding.etComment);


                // A non-empty order_notification from the reply triggers a follow-up push request
                // through loadNetData2.
                if (!TextUtils.equals(addComment.getOrder_notification(), "")) {
                    HashMap<String, String> params = RequestParams.create();
                    params.put("order_notification", addComment.getOrder_notification());
                    mPresenter.loadNetData2("/Userinfo/TimeLine_SendPush", params);
                }

                break;
        }
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.btnBack.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.imgAvatar.setOnClickListener(this);
    }

    @Override
    protected int getItemLayoutById() {
        return R.layout.item_comment_timeline;
    }

    @Override
    protected void startLoad() {
        page = "0";
        mList.clear();
        hasLocalComment = false;
        addedComments.clear();
        loadData();
    }

    @Override
    protected ViewBinding getListViewBindingLayout() {
        return CommentTimelineBinding.inflate(getLayoutInflater());
    }
}

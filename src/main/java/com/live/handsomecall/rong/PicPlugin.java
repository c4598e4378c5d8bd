/*
 * Adds an image and video entry to the Rong chat extension panel that asks the server whether the
 * chat partner follows the current user before opening the picker. A tap stores the fragment,
 * extension and panel index, then requests "/userinfo/CheckFollowMe". The presenter's onSuccess
 * then either shows a follow-required alert or opens the Rong PictureSelector for one item, after
 * an optional price confirmation built from dataChat. The picked result comes back through
 * onActivityResult, which passes it to the listener set by setOnClickBackListener, together with
 * the conversation type and target id captured before the picker opened.
 */
package com.live.handsomecall.rong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.live.handsomecall.R;
import com.live.handsomecall.base.BasePresenter;
import com.live.handsomecall.base.BaseView;
import com.live.handsomecall.bean.CheckFollowMeBean;
import com.live.handsomecall.bean.TokenBean;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.picture.PictureSelector;
import io.rong.imkit.picture.config.PictureMimeType;
import io.rong.imkit.utils.PermissionCheckUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;

import app.config.UserSession;
import app.dialog.CommitDialog;
import app.log.DebugLog;

public class PicPlugin implements BaseView, IPluginModule {

    private int index = 0;
    private Fragment currentFragment;
    private RongExtension extension;
    /**
     * Request code for the picker. It stays -1 until a follow check succeeds, and
     * onRequestPermissionResult opens the picker only when the code it receives is not -1.
     */
    private int mRequestCode;
    Context context;
    private BasePresenter mPresenter;
    private String isFollow;
    private OnCallBackListener listener;
    Conversation.ConversationType conversationType;
    String targetId;
    TokenBean.DataChat dataChat ;

    /**
     * The id given here is sent as user_id in the follow check. It is overwritten with the
     * extension's target id just before the picker opens.
     */
    public PicPlugin(Context context, String id, TokenBean.DataChat dataChat) {
        this.context = context;
        this.targetId = id;
        this.dataChat = dataChat;
        mPresenter = new BasePresenter();
        mPresenter.attachView(this);
        mRequestCode = -1;

    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.pic);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.text_image);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {

        this.currentFragment = currentFragment;
        this.extension = extension;

        this.index = index;

        HashMap<String, String> map = new HashMap<>();
        map.put("user_uid", UserSession.getUserUid());
        map.put("user_id", targetId);
        // The picker does not open here; the flow continues in onSuccess once the server answers.
        mPresenter.loadNetData("/userinfo/CheckFollowMe", map, CheckFollowMeBean.class,true);

    }

    public interface OnCallBackListener {
        void onCallBack(Conversation.ConversationType conversationType, String targetId, Intent data);
    }

    /**
     * Only RESULT_OK is forwarded, and the listener gets the conversation type and target id
     * stored when the picker was opened. A cancelled pick, or a missing listener, does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            DebugLog.log("onActivityResult : requestCode " + requestCode);

            if (listener != null) {
                listener.onCallBack(conversationType, targetId, data);
            }
        }
    }

    @Override
    public <B> void onSuccess(String tag, B data) {
        switch (tag) {
           case "/userinfo/CheckFollowMe":
              CheckFollowMeBean bean = (CheckFollowMeBean) data;
              // Only the value "1" counts as following. The request code is derived from the panel
              // index, so each slot gets its own code: index 0 gives (1<<8)+188 = 444, and index 1
              // gives 512+188 = 700.
              if (bean.getData().is_follow_me().equals("1")) {
                  // Offset requestCode
                  mRequestCode = ((index + 1) << 8) + 188;
                  DebugLog.log("PermissionCheckUtil : requestPermissions");
                  // Builds the price notice, adding each part only when its price is neither empty
                  // nor "0". With chat_img "10" and chat_vdo "0", only the photo line appears;
                  // with both set, the video line follows after " \n ".
                  String txt = "";
                  if (!dataChat.getChat_img().equals("") && !dataChat.getChat_img().equals("0")) {
                      txt = context.getString(R.string.text_send_chat_photo_price, dataChat.getChat_img());
                  }
                  if (!dataChat.getChat_vdo().equals("") && !dataChat.getChat_vdo().equals("0")) {
                      txt = txt +" \n "+
                              context.getString(R.string.text_send_chat_shots_price, dataChat.getChat_vdo());
                  }

                  // An empty notice means neither price applies, so the picker opens without a
                  // confirmation step.
                  if (!txt.equals("")){
                      CommitDialog confirmDialog = new CommitDialog(context);
                      confirmDialog.show();
                      confirmDialog.setListener(new CommitDialog.OnCommitListener() {
                          @Override
                          public void onCommit() {
                              // The callback reaches the stored extension and fragment through the
                              // static helpers, so it uses whatever the latest onClick stored at
                              // the moment the user confirms.
                              conversationType = getExtension(PicPlugin.this).getConversationType();
                              targetId = getExtension(PicPlugin.this).getTargetId();
                              openPictureSelectorFor(PicPlugin.this, getCurrentFragment(PicPlugin.this));
                              confirmDialog.dismiss();
                          }

                          @Override
                          public void onCancel() {
                          }
                      });
                      confirmDialog.setHeaderText(txt);
                      confirmDialog.setRightText(context.getString(R.string.text_ok));

                  }else {

                      conversationType = extension.getConversationType();
                      targetId = extension.getTargetId();

                      openPictureSelector(currentFragment );
                  }

              } else {
                  // The partner does not follow back, so an alert with only the right button is
                  // shown and the picker is not opened.
                  CommitDialog confirmDialog = new CommitDialog(context);
                  confirmDialog.show();
                  confirmDialog.setListener(new CommitDialog.OnCommitListener() {
                      @Override
                      public void onCommit() {
                          confirmDialog.dismiss();
                      }

                      @Override
                      public void onCancel() {
                      }
                  });
                  confirmDialog.setHeaderText(context.getString(R.string.text_alert_is_follow_me));
                  confirmDialog.setRightText(context.getString(R.string.text_ok));
                  confirmDialog.setLeftVisible(false);

              }
        }
    }

    /**
     * Opens the Rong gallery for images and videos with one selection allowed, in portrait, and
     * with the SDK's video length limit. The result returns under mRequestCode.
     */
    private void openPictureSelector(Fragment fragment) {
        DebugLog.log("onActivityResult : openPictureSelector ");
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(RongConfigCenter.featureConfig().getKitImageEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .videoDurationLimit(RongIMClient.getInstance().getVideoLimitTime())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .isGif(true)
                .forResult(mRequestCode);
    }

    /**
     * Opens the picker when all requested permissions are granted and a request code is set.
     * Otherwise it shows the SDK's permission-failure alert, provided the fragment still has an
     * activity. The result is always reported as handled.
     */
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, String[] permissions, int[] grantResults) {


        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            if (requestCode != -1) {
                openPictureSelector(fragment);
            }
        } else {
            if (fragment.getActivity() != null) {
                PermissionCheckUtil.showRequestPermissionFailedAlter(fragment.getContext(),
                        permissions, grantResults);
            }
        }
        return true;
    }

    @Override
    public <B> void onFailed(String tag, String code, B data) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * This listener receives the picked media from onActivityResult; with no listener set, results
     * are dropped.
     */
    public void setOnClickBackListener(OnCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessors that let the confirmation callback reach the plugin's stored fragment and
     * extension and open the picker.
     */
    static Fragment getCurrentFragment( PicPlugin fragment) {
        return fragment.currentFragment;
    }
    static void openPictureSelectorFor(PicPlugin fragment, Fragment f){
        fragment.openPictureSelector(f);
    }
    static RongExtension getExtension(PicPlugin fragment){
       return  fragment.extension;
    }
}

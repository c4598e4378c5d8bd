/*
 * Enters a live room once a timer fires. run posts callSomethingEnterRoom to the UI thread, which
 * joins the chat room and copies the UserWaitRoomBean data into the activity and into the page at
 * the current position. It also wires that page's gift, game, private-message and unlock actions
 * back into this task's private methods. Each page access repeats
 * getPages(...).get(getCurrentPosition(...)), so every write goes to whichever page is current at
 * that moment. The method ends by clearing the wait timer, reporting the room as entered, and
 * dismissing the loading dialog.
 */
package com.live.handsomecall.activity;

import android.text.TextUtils;
import android.widget.FrameLayout;

import app.binding.LiveStreamPlayBinding;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.CommitDialog;
import app.log.DebugLog;
import app.log.FileLogger;

import accountauth.LoginUtils;

import com.live.handsomecall.R;
import com.live.handsomecall.bean.LiveUserViewBean;
import com.live.handsomecall.bean.UserWaitRoomBean;
import com.live.handsomecall.rong.ChatroomKit;
import com.live.handsomecall.rong.live.message.ChatRcWelcome;

import java.util.TimerTask;

/**
 * Holds the activity and the room data the task was created with. The bean is passed unchanged to
 * callSomethingEnterRoom and captured by the unlock lambda.
 */
class WaitRoomTask extends TimerTask {
    final LiveStreamPlaySlideActivity activity;
    final UserWaitRoomBean bean;

    WaitRoomTask(LiveStreamPlaySlideActivity activity, UserWaitRoomBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    /**
     * Used as the page's gift-click handler. It does nothing while the gift dialog fragment is
     * already added, which keeps the same fragment from being shown twice.
     */
    private void showGiftDialog() {
        if (!LiveStreamPlaySlideActivity.getGiftDialog(activity).isAdded()) {
            // Fall back to the room owner when no gift target is selected
            if (activity.giftTargetUserId.equals("") || activity.giftTargetUserName.equals("")) {
                // If either the target id or the target name is empty, the room owner stored by
                // callSomethingEnterRoom is used. For example, an id set with an empty name still
                // falls back to the owner.
                LiveStreamPlaySlideActivity.getGiftDialog(activity).setTarget(LiveStreamPlaySlideActivity.getAnchorUserId(activity), LiveStreamPlaySlideActivity.getOwnerUserName(activity));
            } else {
                LiveStreamPlaySlideActivity.getGiftDialog(activity).setTarget(activity.giftTargetUserId, activity.giftTargetUserName);
            }
            // Both page flags are set only after show, so they are set only when the dialog is
            // actually opened.
            LiveStreamPlaySlideActivity.getGiftDialog(activity).show(activity.getSupportFragmentManager(), "giftDialog");
            (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setGiftDialogOpen(true);
            (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setPanelOpen(true);
        }
    }

    /**
     * Used as the page's game-click handler. resetRoomState runs on both branches. The game dialog
     * is shown only when updateTopMenuBackground, given the game web view and layout, returns
     * true.
     */
    private void callSomethingGameDialog() {
        if ((LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).updateTopMenuBackground(((LiveStreamPlayBinding) activity.binding).content.gameWebView, ((LiveStreamPlayBinding) activity.binding).content.gameLayout)) {
            activity.resetRoomState();
            LiveStreamPlaySlideActivity.getGameDialog(activity).show(activity.getSupportFragmentManager(), "gameDialog");
        } else {
            activity.resetRoomState();
        }
    }

    /**
     * Handles an unlock request from the page. A non-empty password joins at once with lock type
     * "2". Otherwise a CommitDialog asks for confirmation: type_lock "5" or "7" uses the ticket
     * listener with lock type "4", and every other type uses the gift listener with lock type "1".
     */
    private void unlockRoom(UserWaitRoomBean waitRoomBean, String str, FrameLayout frameLayout) {
        if (!TextUtils.equals("", str)) {
            // A password was entered: unlock with it
            LiveStreamPlaySlideActivity.getLoadingDialog(activity).show();
            // The loading dialog is shown before joinRoom, matching what both confirm listeners do
            // after their own joinRoom call.
            activity.joinRoom("2", waitRoomBean.getData().getGift_id(), str);
            FileLogger.writeLog(activity.logTag + " LockRoom >> UnLock Pass");

        } else if (TextUtils.equals("5", waitRoomBean.getData().getType_lock()) || TextUtils.equals("7", waitRoomBean.getData().getType_lock())) {
            try {
                // The dialog is shown and its listener set before the header text is built. If
                // building the text throws, the dialog stays open with its listener but without
                // the header.
                CommitDialog commitDialog = new CommitDialog(activity.mContext);
                commitDialog.show();
                commitDialog.setListener(new UnlockTicketListener(this, commitDialog, "4", waitRoomBean));
                
                // Example header: the unlock_1 string, a space, the gift name, " x3", a space,
                // then the unlock_2 string. The ticket variant shows no coupon total.
                String message = activity.getString(R.string.text_con_unlock_1) +
                        " " +
                        waitRoomBean.getData().getGift_name() +
                        " x" +
                        waitRoomBean.getData().getGift_num() +
                        " " +
                        activity.getString(R.string.text_con_unlock_2);
                commitDialog.setHeaderText(message);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                CommitDialog commitDialog2 = new CommitDialog(activity.mContext);
                commitDialog2.show();
                commitDialog2.setListener(new UnlockGiftListener(this, commitDialog2, "1", waitRoomBean));
                
                // gift_gold has ".00" stripped before parsing. For example, "50.00" with gift_num
                // "3" gives 50 × 3 = 150. A value such as "12.50" stays unparsable and throws
                // NumberFormatException, which the catch below prints.
                int totalGold = Integer.parseInt(waitRoomBean.getData().getGift_gold().replace(".00", "")) * Integer.parseInt(waitRoomBean.getData().getGift_num());
                String message = activity.getString(R.string.text_con_unlock_1) +
                        " " +
                        waitRoomBean.getData().getGift_name() +
                        " x" +
                        waitRoomBean.getData().getGift_num() +
                        " " +
                        activity.getString(R.string.text_con_unlock_2) +
                        " (" +
                        LoginUtils.formatInteger(totalGold) + " " +
                        activity.getString(R.string.text_coupon) +
                        ")";
                commitDialog2.setHeaderText(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the UI thread from run. It sets up the current page for the room described by
     * waitRoomBean. Some values are stored on the activity first and then read back by the page,
     * so both hold the same value.
     */
    private void callSomethingEnterRoom(UserWaitRoomBean waitRoomBean) {
        
        // The join is asynchronous and its result goes to JoinChatCallback. Nothing below waits
        // for it.
        ChatroomKit.joinChatRoom(waitRoomBean.getData().getRoom_id(), -1, new JoinChatCallback(this));
        
        LiveStreamPlaySlideActivity.setUrlApiGift(activity, waitRoomBean.getData().getUrl_api_gift());
        
        // The socket URL is stored globally in ServerUrls, while the gift API URL is stored on the
        // activity only.
        ServerUrls.setSocketLiveUrl(waitRoomBean.getData().getUrl_socket_live()); 
        
        FileLogger.writeLog(activity.logTag + " LockRoom >> " + LiveStreamPlaySlideActivity.getLockRoomType(activity));

        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setRoomData(LiveStreamPlaySlideActivity.getRoomData(activity));
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setServerUrl(ServerUrls.getServerUrl());
        
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setLiveStatus("0");
        // Live status "0" is set on both the page and the activity before resetViews, so the views
        // are reset with that status in place.
        LiveStreamPlaySlideActivity.setLiveStatus(activity, "0");
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).resetViews();
        
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setWaitRoomData(waitRoomBean.getData());
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setOwnerInfo(waitRoomBean.getData().getJson_data().getUser_logo(), waitRoomBean.getData().getJson_data().getUser_name(), waitRoomBean.getData().getJson_data().getIs_vip(), waitRoomBean.getData().getJson_data().getVip_rank());
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setFollowStatus(waitRoomBean.getData().getStatus_follow(), waitRoomBean.getData().getJson_data().getUser_id());
        
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).initChatList();
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).initViewerList();
        
        // The block flags are stored on the activity first, and the page setters below read them
        // back through the activity getters.
        LiveStreamPlaySlideActivity.setIsBlock(activity, waitRoomBean.getData().getIs_block());
        LiveStreamPlaySlideActivity.setIsBlockMe(activity, waitRoomBean.getData().getIs_block_me());
        
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setIsBlock(LiveStreamPlaySlideActivity.getIsBlock(activity));
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setIsBlockMe(LiveStreamPlaySlideActivity.getIsBlockMe(activity));
        
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setRoomSetting(LiveStreamPlaySlideActivity.getRoomSetting(activity));
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setRoomScore("0");
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setLockRoomType(LiveStreamPlaySlideActivity.getLockRoomType(activity));
        
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setVjRating(waitRoomBean.getData().getJson_data().getIs_vj(), Integer.parseInt(waitRoomBean.getData().getJson_data().getRating_star()));
        // Same pattern: the activity stores the guardian rank, then the page is given the stored
        // value.
        LiveStreamPlaySlideActivity.setRankGuardian(activity, waitRoomBean.getData().getRank_guardian());
        
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setRankGuardian(LiveStreamPlaySlideActivity.getRankGuardian(activity));
        
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setChatZone(waitRoomBean.getData().getConflive().getChat_zone());
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setGiftZone(waitRoomBean.getData().getConflive().getGift_zone());
        
        // The anchor id and owner name set here are what showGiftDialog falls back to and what the
        // private-message dialog gets as owner id. updateOwnerInfo runs only after both are set.
        LiveStreamPlaySlideActivity.setAnchorUserId(activity, waitRoomBean.getData().getJson_data().getUser_id());
        LiveStreamPlaySlideActivity.setOwnerUserName(activity, waitRoomBean.getData().getJson_data().getUser_name());
        LiveStreamPlaySlideActivity.updateOwnerInfo(activity);

        // Builds the owner's profile entry from the room's json_data. rating_star is parsed with
        // Integer.parseInt here and for setVjRating above. This method has no catch, so a
        // non-numeric value throws out of the UI-thread runnable.
        LiveUserViewBean.DataBean itemAudiences = new LiveUserViewBean.DataBean();
        itemAudiences.setUser_id(waitRoomBean.getData().getJson_data().getUser_id());
        itemAudiences.setUser_logo(waitRoomBean.getData().getJson_data().getUser_logo());
        itemAudiences.setUser_name(waitRoomBean.getData().getJson_data().getUser_name());
        itemAudiences.setIs_vip(waitRoomBean.getData().getJson_data().getIs_vip());
        itemAudiences.setRating_star(Integer.parseInt(waitRoomBean.getData().getJson_data().getRating_star()));
        itemAudiences.setVip_rank(waitRoomBean.getData().getJson_data().getVip_rank());
        itemAudiences.setVip_rank_image(AppPrefs.getVipRankValue(waitRoomBean.getData().getJson_data().getVip_rank(), "img"));
        itemAudiences.setUser_describe(waitRoomBean.getData().getJson_data().getUser_describe());
        itemAudiences.setIsfollow(waitRoomBean.getData().getStatus_follow());

        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setBanner(waitRoomBean.getData().getData_banner());
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setOwnerProfile(itemAudiences);

        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setOnGiftClick(this::showGiftDialog);
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setOnGameClick(this::callSomethingGameDialog);

        // The follow status set here is the activity's value at entry time. PmDialogClickListener
        // replaces it with the page's followState on every click.
        LiveStreamPlaySlideActivity.getPmLiveDialog(activity).setOwnerUserId(LiveStreamPlaySlideActivity.getAnchorUserId(activity));
        LiveStreamPlaySlideActivity.getPmLiveDialog(activity).setStatusFollow(LiveStreamPlaySlideActivity.getStatusFollow(activity));
        LiveStreamPlaySlideActivity.getPmLiveDialog(activity).setContext(activity.mContext);
        
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).binding.imgChatMsg.setOnClickListener(new PmDialogClickListener(this));

        String cMsg = "";
        // Only the language "th" selects the Thai system message; any other language gets the
        // English one.
        if (TextUtils.equals("th", activity.appPrefs.getLanguage())) {
            cMsg = waitRoomBean.getData().getConflive().getMessage_system_th();
        } else {
            cMsg = waitRoomBean.getData().getConflive().getMessage_system_en();
        }
        
        // Each description is stored on the activity, and the 230 and 231 descriptions are also
        // passed to the page.
        LiveStreamPlaySlideActivity.setGift230Description(activity, waitRoomBean.getData().getGift_230_description());
        LiveStreamPlaySlideActivity.setGift231Description(activity, waitRoomBean.getData().getGift_231_description());
        LiveStreamPlaySlideActivity.setGift511Description(activity, waitRoomBean.getData().getGift_511_description());
        
        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setGiftDescriptions(waitRoomBean.getData().getGift_230_description(), waitRoomBean.getData().getGift_231_description());
        
        DebugLog.log("ChatRcWelcome : Rank_guardian " + waitRoomBean.getData().getRank_guardian());
        DebugLog.log("ChatRcWelcome : Img_guardian " + waitRoomBean.getData().getImg_guardian());
        DebugLog.log("ChatRcWelcome : booChanageLock " + LiveStreamPlaySlideActivity.isChangeLock(activity));

        // When isChangeLock is true, no welcome message is sent and no local system message is
        // added.
        if (!LiveStreamPlaySlideActivity.isChangeLock(activity)) {
            DebugLog.log("StatusTypeUser = " + UserSession.getStatusUserType() + " : " + UserSession.getUserType());
            // The welcome message is sent only when the user type is not "1" and the room join
            // count is 0.
            if (!UserSession.getUserType().equals("1") && LiveStreamPlaySlideActivity.getRoomJoinCount(activity) == 0) {
                // The welcome carries the current user's profile from UserSession plus this room's
                // guardian rank, guardian image and owner id. in_room is set to "0".
                ChatRcWelcome mChat_message_join_room = new ChatRcWelcome();
                mChat_message_join_room.setUser_id(UserSession.getUserId());
                mChat_message_join_room.setUser_name(UserSession.getUserName());
                mChat_message_join_room.setUser_logo(UserSession.getUserLogo());
                mChat_message_join_room.setIs_vip(UserSession.getIsVip());
                mChat_message_join_room.setChat_color(UserSession.getChatColor());
                mChat_message_join_room.setRank_guardian(waitRoomBean.getData().getRank_guardian());
                mChat_message_join_room.setImg_guardian(waitRoomBean.getData().getImg_guardian());
                mChat_message_join_room.setVip_rank(UserSession.getVipRank());
                mChat_message_join_room.setVip_rank_image(AppPrefs.getVipRankValue(UserSession.getVipRank(), "img"));
                mChat_message_join_room.setUser_level(UserSession.getUserLevel());
                mChat_message_join_room.setIn_room("0");
                mChat_message_join_room.setOwner_user_id(LiveStreamPlaySlideActivity.getAnchorUserId(activity));
                mChat_message_join_room.setStatus_user_type(UserSession.getStatusUserType());
                
                // This goes out through ChatroomKit to the chat room, unlike the system message
                // below, which is added only to this page's list.
                ChatroomKit.sendMessage(mChat_message_join_room);
            }
            (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).prepareMessages();
            
            // Injecting System message locally
            (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).addMessage("0000","",cMsg,"0","#f7eb92","","0","","","","", 0, null);
        }

        (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))).setOnUnlockListener((str, frameLayout) -> unlockRoom(waitRoomBean, str, frameLayout));

        // Clearing the wait timer and calling onRoomEntered mark the wait as over before the
        // loading dialog from the unlock paths is dismissed.
        LiveStreamPlaySlideActivity.setWaitTimer(activity, null);
        LiveStreamPlaySlideActivity.onRoomEntered(activity);
        LiveStreamPlaySlideActivity.getLoadingDialog(activity).dismiss();
        
        // The loading flag is cleared last, once the page is fully set up.
        LiveStreamPlaySlideActivity.setLoading(activity, false);
    }

    @Override
    public void run() {
        // TimerTask.run executes on the Timer's background thread, so all view and dialog work is
        // posted to the UI thread.
        activity.runOnUiThread(() -> callSomethingEnterRoom(bean));
    }
}

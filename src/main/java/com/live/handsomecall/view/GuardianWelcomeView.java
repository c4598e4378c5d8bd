/*
 * Shows guardian welcome banners one at a time in a container. enqueueWelcome adds a
 * ChatRcWelcome, and when nothing is playing, showWelcome posts buildWelcomeView to the main
 * thread. The banner fills in the name, avatar, VIP rank, VIP icon and guardian title, then
 * animates in. After 3 seconds hideWelcomeView removes it, drops the queue head and calls
 * enqueueWelcome(null) to start the next one. The shown entry stays at index 0 until it is hidden.
 */
package com.live.handsomecall.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.handsomecall.R;
import com.live.handsomecall.rong.live.message.ChatRcWelcome;

import java.util.ArrayList;

import app.config.AppPrefs;
import app.log.DateFormats;
import app.util.GlideImageLoader;
import app.util.ViewUtils;

public final class GuardianWelcomeView {
   private final Activity activity;
   private final FrameLayout container;
   /**
    * Holds ChatRcWelcome entries; index 0 is the banner being shown.
    */
   private ArrayList welcomeQueue;
   /**
    * Set before the build is posted, so an enqueue that arrives in between does not start a second
    * banner.
    */
   private boolean playing;

   public GuardianWelcomeView(Activity context, FrameLayout frameView) {
      this.activity = context;
      this.container = frameView;
      this.welcomeQueue = new ArrayList();
   }

   private final void showWelcome(ChatRcWelcome chatRcWelcome) {
      try {
         this.playing = true;
         (new Handler(Looper.getMainLooper())).post(() -> {
            buildWelcomeView(GuardianWelcomeView.this, chatRcWelcome);
         });
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private static final void buildWelcomeView(GuardianWelcomeView owner, ChatRcWelcome chatRcWelcome) {
      View view = View.inflate(owner.activity, R.layout.item_dialog_guardian, null);
      ImageView imgIconUser = (ImageView) view.findViewById(R.id.icon);
      LinearLayout layout = (LinearLayout) view.findViewById(R.id.layoutGuardian);
      TextView txtUserName = (TextView) view.findViewById(R.id.mTvName);
      TextView txtGuardian = (TextView) view.findViewById(R.id.mTvGuardian);
      ImageView imgGuardian = (ImageView) view.findViewById(R.id.img_guardian);
      ImageView imgUserRank = (ImageView) view.findViewById(R.id.img_vip_rank);
      ImageView imgVIP = (ImageView) view.findViewById(R.id.img_vip);
      owner.container.addView(view);
      String[] arrayGuardian = owner.activity.getResources().getStringArray(R.array.list_guardian);
      owner.container.setVisibility(View.VISIBLE);
      txtUserName.setText(DateFormats.truncate(chatRcWelcome.getUser_name(), 7));
      GlideImageLoader.loadCircleAvatarResized(owner.activity, chatRcWelcome.getUser_logo(), imgIconUser, 80);
      // An empty vip rank hides the rank image. Otherwise the image path for that rank comes from
      // AppPrefs.
      if (!TextUtils.equals("", chatRcWelcome.getVip_rank())) {
         imgUserRank.setVisibility(View.VISIBLE);
         GlideImageLoader.loadFitCenterUrlOrFile(owner.activity, AppPrefs.getRankImagePath(chatRcWelcome.getVip_rank(), "img"), imgUserRank);

      } else {
         imgUserRank.setVisibility(View.GONE);
      }

      ViewUtils.showVipIcon(imgVIP, chatRcWelcome.getIs_vip());

      String rankGuardian = chatRcWelcome.getRank_guardian();
      // Ranks "1" to "3" map to indexes 0 to 2 of list_guardian, and "0" also maps to 0. For
      // example, "2" gives index 1.
      int i = Integer.parseInt(rankGuardian);
      if (i != 0) {
         --i;
      }

      // When prefFlag is set, the guardian title is left blank.
      if (AppPrefs.prefFlag) {
         txtGuardian.setText("");
      } else {
         txtGuardian.setText(arrayGuardian[i]);
      }

      // A background image is chosen only for ranks 1 to 3. Any other rank keeps the layout's
      // default background.
      if (TextUtils.equals("1", chatRcWelcome.getRank_guardian())) {
         layout.setBackgroundResource(R.mipmap.img_gd_wel_1);
      } else if (TextUtils.equals("2", chatRcWelcome.getRank_guardian())) {
         layout.setBackgroundResource(R.mipmap.img_gd_wel_2);
      } else if (TextUtils.equals("3", chatRcWelcome.getRank_guardian())) {
         layout.setBackgroundResource(R.mipmap.img_gd_wel_3);
      }

      layout.setVisibility(View.VISIBLE);
      layout.startAnimation(AnimationUtils.loadAnimation(owner.activity, R.anim.rail));
      // After 3000 ms the banner is removed and the next one is tried.
      owner.activity.getWindow().getDecorView().postDelayed(() -> {
         hideWelcomeView(owner, view);
      }, 3000L);
   }

   /**
    * playing is cleared before enqueueWelcome(null) so that the retry can start the next head. The
    * container is hidden here and shown again by buildWelcomeView.
    */
   private static final void hideWelcomeView(GuardianWelcomeView owner, View view) {
      owner.playing = false;
      if (owner.welcomeQueue.size() > 0) {
         owner.welcomeQueue.remove(0);
      }

      owner.container.removeView(view);
      owner.container.setVisibility(View.GONE);
      owner.enqueueWelcome((ChatRcWelcome) null);
   }

   /**
    * A null argument adds nothing and only retries the head of the queue. When nothing is started
    * and no banner is playing, the container is set to GONE.
    */
   public final void enqueueWelcome(ChatRcWelcome rcWelcome) {
      if (rcWelcome != null) {
         this.welcomeQueue.add(rcWelcome);
      }

      if (this.welcomeQueue.size() > 0 && !this.playing) {
         Object first = this.welcomeQueue.get(0);
         this.showWelcome((ChatRcWelcome) first);
      } else if (!this.playing) {
         this.container.setVisibility(View.GONE);
      }

   }
}

/*
 * Adds a gift entry to the RongCloud conversation extension panel. The icon and title come from
 * app resources. Tapping the entry shows the gift dialog fragment handed in at construction.
 */
package com.live.handsomecall.rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.live.handsomecall.R;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

import app.dialog.GiftLiveDialogFragment;

public class GiftPlugin implements IPluginModule {

    /**
     * May be null, in which case tapping the entry does nothing.
     */
    GiftLiveDialogFragment giftLiveDialog;

    public GiftPlugin(GiftLiveDialogFragment giftLiveDialogFragment) {
        this.giftLiveDialog = giftLiveDialogFragment;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.ic_rc_chat_gift);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.text_gif);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension rongExtension, int pluginIndex) {
        // showNow adds the fragment synchronously to the current fragment's child manager under
        // the tag "giftDialog".
        if(giftLiveDialog != null)
            giftLiveDialog.showNow(currentFragment.getChildFragmentManager(),"giftDialog");
    }

    /**
     * Left empty because this plugin starts no activity for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}

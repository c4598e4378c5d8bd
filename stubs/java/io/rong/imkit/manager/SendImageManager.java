// Stand-in for the RongCloud IMKit (not served by any registry): sends a picked image. Nothing is
// uploaded; the message carries the local file address.
package io.rong.imkit.manager;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    public void sendImage(Conversation.ConversationType type, String targetId, LocalMedia media, boolean isFull) {
        if (media == null || media.getPath() == null) return;
        Uri uri = Uri.parse(media.getPath());
        if (uri.getScheme() == null) uri = Uri.parse("file://" + media.getPath());
        Message message = Message.obtain(targetId, type, ImageMessage.obtain(uri, isFull));
        RongIM.getInstance().sendMediaMessage(message, null, null, null);
    }
}

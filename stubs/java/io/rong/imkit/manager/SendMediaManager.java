// Stand-in for the RongCloud IMKit (not served by any registry): sends a picked video. Nothing is
// uploaded; the message carries the local file address.
package io.rong.imkit.manager;

import android.content.Context;
import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.SightMessage;

public class SendMediaManager {
    private static final SendMediaManager INSTANCE = new SendMediaManager();

    public static SendMediaManager getInstance() {
        return INSTANCE;
    }

    public void sendMedia(Context context, Conversation.ConversationType type, String targetId, Uri mediaUri, long duration) {
        if (mediaUri == null) return;
        Message message = Message.obtain(targetId, type, SightMessage.obtain(mediaUri, (int) (duration / 1000)));
        RongIM.getInstance().sendMediaMessage(message, null, null, null);
    }
}

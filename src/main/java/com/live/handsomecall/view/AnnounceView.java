/*
 * Shows announcement text from three message types in one marquee TextView that the constructor
 * adds to the given container. With auto play on, texts wait in a first-in, first-out queue.
 * next() shows the head of the queue and reposts itself on the container after SHOW_MILLIS until
 * the queue is empty, then hides the strip. The showing flag records whether that chain is
 * running, so enqueue starts a chain only when none is active. With auto play off, each text
 * replaces the current one and the queue is emptied.
 */
package com.live.handsomecall.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.live.handsomecall.rong.live.message.ChatRcAnnounceAll;
import com.live.handsomecall.rong.live.message.ChatRcAnnounceRoom;
import com.live.handsomecall.rong.live.message.ChatRcAnnounceWarp;

import java.util.ArrayDeque;

/**
 * Announcement strip of a live room, drawn in the container it is given. Announcements are shown
 * one after another for SHOW_MILLIS each; with auto play off only the latest is kept on screen.
 */
public class AnnounceView {

    static final long SHOW_MILLIS = 5000;

    private final ViewGroup container;
    private final TextView textView;
    private final ArrayDeque<String> queue = new ArrayDeque<>();
    private boolean autoPlay;
    private boolean showing;

    public AnnounceView(Activity activity, ViewGroup container) {
        this.container = container;
        textView = new TextView(activity);
        textView.setSingleLine(true);
        // A marquee scrolls only while the view is selected, so the setSelected call is needed for
        // long text to move.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSelected(true);
        textView.setVisibility(View.GONE);
        container.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void show(ChatRcAnnounceAll message) {
        if (message != null) {
            enqueue(message.getMessage());
        }
    }

    public void show(ChatRcAnnounceRoom message) {
        if (message != null) {
            enqueue(message.getMessage());
        }
    }

    public void show(ChatRcAnnounceWarp message) {
        // The warp payload is an object, so String.valueOf turns it into text through its
        // toString.
        if (message != null && message.getData_warp() != null) {
            enqueue(String.valueOf(message.getData_warp()));
        }
    }

    private void enqueue(String text) {
        // Null or empty text is dropped before it reaches the queue or the screen.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Without auto play the text stays until the next one, with no timer. If a chain is still
        // running, its next run finds the queue empty and hides the strip.
        if (!autoPlay) {
            queue.clear();
            display(text);
            return;
        }
        queue.add(text);
        // If a chain is running, it picks up this text when the current one's time ends. For
        // example, three texts arriving together appear at 0 s, 5 s and 10 s, and the strip hides
        // at 15 s.
        if (!showing) {
            next();
        }
    }

    private void next() {
        String text = queue.poll();
        // An empty queue ends the chain: showing is reset so the next enqueue starts a fresh one.
        if (text == null) {
            showing = false;
            textView.setVisibility(View.GONE);
            return;
        }
        showing = true;
        display(text);
        container.postDelayed(this::next, SHOW_MILLIS);
    }

    private void display(String text) {
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
    }
}

/*
 * Handles the buttons of ChatWebSocket's error dialog: confirming exits the whole app, and
 * cancelling does nothing.
 */
package app.chat;

import com.live.handsomecall.app.App;

import app.dialog.CommitDialog;

class ChatDialogListener implements CommitDialog.OnCommitListener {
    final ChatWebSocket chatWebSocket;

    ChatDialogListener(ChatWebSocket chatWebSocket) {
        this.chatWebSocket = chatWebSocket;
    }

    @Override
    public void onCommit() {
        App.getInstance().exitApp();
    }

    @Override
    public void onCancel() {

    }
}

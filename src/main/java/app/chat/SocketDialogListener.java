/*
 * Handles the buttons of SocketClient's error dialog: confirming exits the whole app, and
 * cancelling does nothing.
 */
package app.chat;

import com.live.handsomecall.app.App;

import app.dialog.CommitDialog;

class SocketDialogListener implements CommitDialog.OnCommitListener {
    final SocketClient socketClient;

    SocketDialogListener(SocketClient socketClient) {
        this.socketClient = socketClient;
    }

    @Override
    public void onCommit() {
        App.getInstance().exitApp();
    }

    @Override
    public void onCancel() {

    }
}

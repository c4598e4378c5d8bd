/*
 * Wraps a chat WebSocket whose state belongs to each object: connectSocket opens the connection
 * with this object as its listener, onOpen stores the socket, and sendMessage writes to it until
 * onClosing or onFailure resets it. Unlike ChatWebSocket, nothing here is static, so callers keep
 * their own reference and set listeners through the setters. A ping frame is answered with an
 * online_time message, an end_chksum with PERMISSION_TO_ERR opens a blocking error dialog, and
 * every text frame is then passed to the message listener through the app handler.
 */
package app.chat;

import okio.ByteString;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.app.App;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.CommitDialog;
import app.log.DebugLog;
import app.log.FileLogger;
import app.util.Prefs;
import app.util.RequestParams;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocketClient extends WebSocketListener {
    /**
     * Set in onOpen and reset to null in onClosing and onFailure; while it is null, both
     * sendMessage overloads return false.
     */
    private WebSocket webSocket;
    private Gson gson;
    private SocketClient instance;
    private SocketMessageListener messageListener;
    private SocketFailureListener failureListener;
    /**
     * When null, showError exits the app and shows a toast instead of a dialog.
     */
    public Context context;

    /**
     * The dialog cannot be dismissed and hides its left button; confirming exits the app through
     * SocketDialogListener.
     */
    private void showError(String error) {
        if (context != null) {
            CommitDialog assistDialog = new CommitDialog(context);
            assistDialog.show();
            assistDialog.setListener(new SocketDialogListener(this));
            assistDialog.setHeaderText(error);
            assistDialog.setRightText(context.getString(R.string.text_ok));
            assistDialog.setLeftVisible(false);
            assistDialog.setCancelable(false);
        } else {
            App.getInstance().exitApp();
            Toast.makeText(App.getInstance(), error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        DebugLog.log("WebSocket onClosed");
    }

    /**
     * Answers the peer's close with code 1000 and drops the socket, so later sends return false
     * and notify the failure listener.
     */
    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        DebugLog.log("WebSocket onClosing : " + reason);
        webSocket.close(1000, null);
        this.webSocket = null;
        instance = null;
        // Guarded so a logging error does not escape the callback.
        try {
            FileLogger.writeLogPair("sk onClosing >>", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The failure listener is told first, and then the socket reference is dropped.
     */
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        DebugLog.log("WebSocket onFailure : " + t.getMessage());
        if (failureListener != null) {
            failureListener.onFailure();
        }

        try {
            this.webSocket = null;
            instance = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            FileLogger.writeLogPair("sk onFailure >> ", "");
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Binary frames are only printed as hex and are not forwarded.
     */
    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        System.out.println("MESSAGE: " + bytes.hex());
    }

    /**
     * Parse errors are caught and printed, so every text frame, valid or not, still reaches the
     * message listener below.
     */
    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            String type = jsonObject.getString("type");
            switch (type) {
                case "ping":
                    // Answer the server's ping with the user's online time
                    HashMap<String, String> baseRequest = RequestParams.newParams();
                    baseRequest.put("type", "online_time");
                    baseRequest.put("user_id", UserSession.getUserId());
                    // Replies on this same object, so the answer goes out on the connection that
                    // received the ping.
                    sendMessage(baseRequest);
                    break;

                case "end_chksum":
                    FileLogger.writeLogPair("sk type end_chksum >>", "" + text);
                    String error = jsonObject.getString("message");
                    if (error.contains("PERMISSION_TO_ERR")) {
                        // The dialog is built through the app handler, not on the socket callback
                        // thread.
                        App.getInstance().handler.post(() -> showError(error));
                    }
                    break;

                case "socket_end":
                    FileLogger.writeLogPair("sk type socket_end  >>", "" + text);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        DebugLog.log("WebSocket messListener:" + messageListener);
        // Runs after the type handling, so pings and error frames are forwarded too.
        if (messageListener != null) {
            App.getInstance().handler.post(new Runnable() {
                @Override
                public void run() {
                    DebugLog.log("WebSocket onWebSocketMessageReceived");
                    messageListener.onMessage(text);
                }
            });
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        DebugLog.log("WebSocket onOpen : " + response.toString());
        // Keeps the socket handed to this listener; sends go through it from now on.
        this.webSocket = webSocket;
        gson = new Gson();
    }

    /**
     * The socket reference stays set until onClosing or onFailure runs; OkHttp's send returns
     * false once close has been called.
     */
    public void close() {
        instance = null;
        if (webSocket != null) {
            webSocket.close(1000, "Disconnected");
        }
        Log.e("close", "Disconnected");
    }

    public void connectSocket() {
        DebugLog.log("WebSocket run_socket");
        String temp = (String) Prefs.get("url_socket", "");
        // A non-empty url_socket preference is stored through ServerUrls.setSocketUrl, while the
        // connection below uses ServerUrls.getSocketClientUrl().
        if (!TextUtils.equals(temp, "") && temp != null) {
            ServerUrls.setSocketUrl(temp);
        }
        DebugLog.log("WebSocket = Url " + ServerUrls.getSocketClientUrl());

        // With an empty client URL nothing is opened and sends keep returning false.
        if (!"".equals(ServerUrls.getSocketClientUrl())) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();

            Request request = new Request.Builder().url(ServerUrls.getSocketClientUrl()).build();
            client.newWebSocket(request, this);
            // A new client is built on each call, and its dispatcher executor is shut down once
            // the socket has been started.
            client.dispatcher().executorService().shutdown();
        }
    }

    /**
     * The map passes through RequestParams.prepare and is sent as Gson JSON; the result is true
     * only if OkHttp enqueued it, and with no socket the failure listener is notified.
     */
    public boolean sendMessage(HashMap map) {
        DebugLog.log("WebSocket send" + map.toString());
        RequestParams.prepare(map);
        boolean isSuccess = false;
        if (webSocket != null) {
            if (gson == null)
                gson = new Gson();
            isSuccess = webSocket.send(gson.toJson(map));
        } else if (failureListener != null) {
            failureListener.onFailure();
        }
        return isSuccess;
    }

    /**
     * Sends the text exactly as given, with no RequestParams.prepare step and no JSON conversion.
     */
    public boolean sendMessage(String message) {
        DebugLog.log("WebSocket send : " + message);

        boolean isSuccess = false;
        if (webSocket != null) {
            isSuccess = webSocket.send(message);
        } else if (failureListener != null) {
            failureListener.onFailure();
        }
        return isSuccess;
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding of incoming frames.
     */
    public void setMessageListener(SocketMessageListener listener) {
        messageListener = listener;
    }

    /**
     * Replaces any earlier listener; it is told about socket failures and about sends made without
     * a socket.
     */
    public void setFailureListener(SocketFailureListener listener) {
        failureListener = listener;
    }

    public interface SocketMessageListener {
        void onMessage(String message);
    }

    public interface SocketFailureListener {
        void onFailure();
    }
}

package com.live.handsomecall.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.config.ServerUrls;

/**
 * Me → QR code: logs this account in on another device through the QR login page
 * (ServerUrls.qrLoginUrl), opened in the in-app browser,
 * which adds the signed-in user id.
 */
public class QrLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, OpenWebActivity.class);
        intent.putExtra("link", ServerUrls.getQrLoginUrl());
        intent.putExtra("title", "QR");
        startActivity(intent);
        finish();
    }
}

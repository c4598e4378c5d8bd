/*
 * Plays one audio file per start request, as music or as a sound effect, each on its own
 * MediaPlayer. onStartCommand picks the kind from the type extra and stores the sound extra as
 * that kind's path. playMusic or playEffect then releases the previous player of that kind, builds
 * a new one, prepares it and starts it. onDestroy releases both players.
 */
package com.live.handsomecall.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;

import java.io.IOException;
import java.util.Objects;

import app.log.DebugLog;

public final class SoundService extends Service {
    private final String tag;
    private MediaPlayer effectPlayer;
    private String effectPath;
    private MediaPlayer musicPlayer;
    private String musicPath;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Both players start as fresh MediaPlayers, so the first release call in playEffect or
     * playMusic always has a player to release.
     */
    public SoundService() {
        this.tag = "SoundService";
        MediaPlayer mediaPlayer = new MediaPlayer();
        this.effectPlayer = mediaPlayer;
        this.musicPlayer = new MediaPlayer();
        this.effectPath = "";
        this.musicPath = "";
    }

    public final void playEffect() {
        try {
            DebugLog.log("playSoundEffect  " + this.effectPath);
            // Releasing first stops an effect that is still playing, so a new effect replaces it
            // instead of overlapping; music keeps playing.
            releaseEffectPlayer();
            MediaPlayer mediaPlayer = new MediaPlayer();
            this.effectPlayer = mediaPlayer;
            mediaPlayer.setDataSource(this.effectPath);
            // prepare blocks the calling thread, here the main thread, until the source is ready.
            // An IOException ends the call silently with nothing played.
            this.effectPlayer.prepare();
            this.effectPlayer.start();
        } catch (IOException unused) {
        }
    }

    public final void playMusic() {
        try {
            DebugLog.log("playSoundMusic  " + this.musicPath);
            // Same pattern as playEffect: a new music request cuts off the previous track but
            // leaves any effect playing.
            releaseMusicPlayer();
            MediaPlayer mediaPlayer = new MediaPlayer();
            this.musicPlayer = mediaPlayer;
            mediaPlayer.setDataSource(this.musicPath);
            this.musicPlayer.prepare();
            this.musicPlayer.start();
        } catch (IOException unused) {
        }
    }

    private final void releaseEffectPlayer() {
        // Any exception from release is swallowed, so a failed release does not stop the next
        // sound from being set up.
        try {
            this.effectPlayer.release();
        } catch (Exception unused) {
        }
    }

    public final void releaseMusicPlayer() {
        try {
            this.musicPlayer.release();
        } catch (Exception unused) {
        }
    }

    // type "2" plays music, anything else plays a sound effect
    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        Bundle bundleExtra2 = intent != null ? intent.getExtras() : null;
        String type = bundleExtra2 != null ? bundleExtra2.getString("type") : null;
        // String.valueOf maps a missing type to "null", so an absent or unknown type takes the
        // effect branch. For example, type "2" plays music and type "1" plays an effect.
        if (Objects.equals(String.valueOf(type), "2")) {
            Bundle bundleExtra3 = intent != null ? intent.getExtras() : null;
            // A missing sound extra becomes the path text "null" rather than a null reference.
            this.musicPath = String.valueOf(bundleExtra3 != null ? bundleExtra3.getString("sound") : null);
            playMusic();
        } else {
            Bundle bundleExtra4 = intent != null ? intent.getExtras() : null;
            this.effectPath = String.valueOf(bundleExtra4 != null ? bundleExtra4.getString("sound") : null);
            playEffect();
        }
        return 2;
    }

    @Override
    public void onDestroy() {
        // Both players are released here, so sounds still playing stop when the service is
        // destroyed.
        releaseMusicPlayer();
        releaseEffectPlayer();
        stopSelf();
        DebugLog.log(this.tag + " onDestroy");
        super.onDestroy();
    }
}

package util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

import app.util.BusinessLogger;

/**
 * Plays a short notification sound from the app's assets, one at a time: a new play stops the
 * one still running.
 */
public class SoundPlayer {

    public static SoundPlayer instance;

    public final Context context;
    public MediaPlayer player;

    public SoundPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPlayer(context);
        }
        return instance;
    }

    /**
     * Plays the asset file of that name on the notification stream; a missing file plays nothing.
     */
    public synchronized void play(String assetName) {
        release();
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        try {
            AssetFileDescriptor fd = context.getAssets().openFd(assetName);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            mediaPlayer.setOnCompletionListener(mp -> release());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            BusinessLogger.logWarn("SoundPlayer: " + e.getMessage());
            release();
        }
    }

    public synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

/*
 * Plays audio given as bytes by writing them to one fixed file in the cache folder and playing
 * that file with a MediaPlayer. One instance per application context holds the current player.
 * play and stop are synchronized, so a new sound always releases the old player before the file is
 * rewritten. A null result from SpeechSynthesizer plays as silence here.
 */
package app.core.utils;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Plays audio bytes, one sound at a time, from a file in the cache folder. */
public class AudioPlayer {

    private static AudioPlayer instance;

    private final Context context;
    private MediaPlayer player;

    private AudioPlayer(Context context) {
        this.context = context;
    }

    public static synchronized AudioPlayer getInstance(Context context) {
        // one per application, which the host may replace
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new AudioPlayer(application);
        }
        return instance;
    }

    /** Stops what was playing, then plays bytes; null or empty bytes play nothing. */
    public synchronized void play(byte[] bytes) {
        // Releasing first frees the player that may still have speech.wav open before the file is
        // overwritten.
        stop();
        if (bytes == null || bytes.length == 0) {
            return;
        }
        try {
            File file = new File(context.getCacheDir(), "speech.wav");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            // prepare blocks until the file is ready, so play returns only once playback has
            // started or failed.
            player = new MediaPlayer();
            player.setDataSource(file.getPath());
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failure in writing or preparing releases the half-built player, leaving player
            // null.
            stop();
        }
    }

    public synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

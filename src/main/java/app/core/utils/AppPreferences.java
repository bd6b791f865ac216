/*
 * Wraps the application's default SharedPreferences behind one shared instance, with typed getters
 * and setters for the translation direction, the settings-screen values, the start counter and two
 * one-time flags. Setters write with apply, which updates memory at once and saves to disk in the
 * background, so a read right after a set sees the new value. AppUtils keeps the direction here,
 * and StartupHandler and AppPromotion use the counter and the flags.
 */
package app.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's stored values, in the default SharedPreferences, where the Settings screen also stores
 * the keys of res/xml/pref.xml.
 */
public class AppPreferences {

    // keys and defaults of res/xml/pref.xml
    private static final String KEY_KEYBOARD_ON_START = "keyboard_on_start";
    /**
     * The size is kept as a string and parsed by getTextSize; a stored value that is not a whole
     * number makes parseInt throw NumberFormatException.
     */
    private static final String KEY_TEXT_SIZE = "text_size";
    private static final String DEFAULT_TEXT_SIZE = "18";

    private static final String KEY_DIRECTION = "direction";
    private static final String KEY_START_COUNT = "start_count";
    private static final String KEY_RATE_CLICKED = "rate_clicked";
    private static final String KEY_EXTERNAL_LINK_OPENED = "external_link_opened";

    private static AppPreferences instance;

    private final Context context;
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static synchronized AppPreferences getInstance(Context context) {
        // one per application, which the host may replace
        Context application = context.getApplicationContext();
        // A new application context gets a fresh wrapper over its own default preferences.
        if (instance == null || instance.context != application) {
            instance = new AppPreferences(application);
        }
        return instance;
    }

    /** 0 is az to en, 1 is en to az. */
    public int getDirection() {
        // With nothing stored the direction is 0.
        return preferences.getInt(KEY_DIRECTION, 0);
    }

    public void setDirection(int direction) {
        preferences.edit().putInt(KEY_DIRECTION, direction).apply();
    }

    public boolean isKeyboardOnStart() {
        return preferences.getBoolean(KEY_KEYBOARD_ON_START, false);
    }

    public int getTextSize() {
        return Integer.parseInt(preferences.getString(KEY_TEXT_SIZE, DEFAULT_TEXT_SIZE));
    }

    /** Counts one more start of the app and returns the new count. */
    public int countStart() {
        // Read, add one, write: on a fresh install the first call stores and returns 1.
        int count = preferences.getInt(KEY_START_COUNT, 0) + 1;
        preferences.edit().putInt(KEY_START_COUNT, count).apply();
        return count;
    }

    public int getStartCount() {
        return preferences.getInt(KEY_START_COUNT, 0);
    }

    public boolean isRateClicked() {
        return preferences.getBoolean(KEY_RATE_CLICKED, false);
    }

    public void setRateClicked(boolean clicked) {
        preferences.edit().putBoolean(KEY_RATE_CLICKED, clicked).apply();
    }

    public boolean isExternalLinkOpened() {
        return preferences.getBoolean(KEY_EXTERNAL_LINK_OPENED, false);
    }

    public void setExternalLinkOpened(boolean opened) {
        preferences.edit().putBoolean(KEY_EXTERNAL_LINK_OPENED, opened).apply();
    }
}

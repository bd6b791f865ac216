/*
 * Keeps the translation direction in AppPreferences and maps each screen side to a language index
 * through it. That index then picks the language's code, name, label, speech locale and speech
 * support from parallel arrays. It also wraps the clipboard, short toasts and the soft keyboard.
 * The class holds no direction of its own, so every call reads the stored value afresh.
 */
package app.core.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import obvazo.azen.R;

/**
 * The translation direction and what follows from it for each side of the screen: side 0 is the
 * input, side 1 the output. Direction 0 is az to en, 1 is en to az.
 */
public class AppUtils {

    // indexed by language: 0 is Azerbaijani, 1 is English
    private static final String[] CODES = {"az", "en"};
    /**
     * All five arrays must keep the same order, since one language index reads every one of them.
     */
    private static final String[] NAMES = {"Azerbaijani", "English"};
    private static final int[] LABELS = {R.string.label_az, R.string.label_en};
    private static final String[] SPEECH_LANGUAGES = {"az-AZ", "en-US"};
    /** The languages that the speech service speaks. */
    private static final boolean[] SPOKEN = {false, true};

    private static AppUtils instance;

    private final Context context;

    private AppUtils(Context context) {
        this.context = context;
    }

    public static synchronized AppUtils getInstance(Context context) {
        // one per application, which the host may replace
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new AppUtils(application);
        }
        return instance;
    }

    public int getDirection() {
        return AppPreferences.getInstance(context).getDirection();
    }

    public void swapLanguages() {
        // One minus the direction toggles it: 0 becomes 1 and 1 becomes 0.
        AppPreferences.getInstance(context).setDirection(1 - getDirection());
    }

    /** Sets the direction whose first language is the given code. */
    public void setFirstLanguage(String code) {
        // Only the code "az" selects direction 0; any other code, English or not, selects 1.
        AppPreferences.getInstance(context).setDirection(code.equals(CODES[0]) ? 0 : 1);
    }

    private int language(int side) {
        // Side plus direction, modulo 2. With direction 1, side 0 gives 1 (English) and side 1
        // gives 0 (Azerbaijani); with direction 0 each side keeps its own index.
        return (side + getDirection()) % 2;
    }

    public String getLanguageCode(int side) {
        return CODES[language(side)];
    }

    public String getLanguageName(int side) {
        return NAMES[language(side)];
    }

    /** The language's name in itself, shown above its side. */
    public String getLanguageLabel(int side) {
        return context.getString(LABELS[language(side)]);
    }

    /** The first side's language, for the speech recognizer. */
    public String getSpeechLanguage() {
        // Always side 0, the input side, so the recognizer listens in whatever language the input
        // currently has.
        return SPEECH_LANGUAGES[language(0)];
    }

    public boolean isSpeechSupported(int side) {
        // With direction 0, side 1 is English and gives true, while side 0 gives false.
        return SPOKEN[language(side)];
    }

    /** The clipboard's text, or "" when it holds none. */
    public String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // No clip, a clip with no items, or a first item without text all give the empty string.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is the app name; the copied text is its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text));
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static, because these use the given activity for the input method service rather than the
     * stored application context.
     */
    public static void showKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

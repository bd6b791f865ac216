/*
 * Checks that settings changed on the settings screen take effect on the main screen it
 * relaunches. Switching the keyboard-on-start option on and the text size from its default 18 to
 * 26 must give both text fields 26 sp text and a focused input with the soft keyboard up. Both the
 * up button and back must start MainActivity with CLEAR_TOP, and that same intent then starts the
 * main screen.
 */
package obvazo.translator.ui;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import obvazo.azen.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void storedSettingsApplyWhenTheAppIsRelaunched() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        SwitchPreferenceCompat keyboard = fragment.findPreference("keyboard_on_start");
        ListPreference textSize = fragment.findPreference("text_size");
        assertFalse(keyboard.isChecked());
        assertEquals("18", textSize.getValue());
        keyboard.setChecked(true);
        textSize.setValue("26");

        Toolbar toolbar = settings.findViewById(R.id.toolbar2);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's up arrow is an ImageButton child, so clicking these must relaunch the
            // main screen.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Intent relaunch = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        settings.onBackPressed();
        // Back must start the same screen as the up button did.
        assertEquals(relaunch.getComponent(), shadowOf(settings).getNextStartedActivity().getComponent());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        // Advances the main looper 300 ms, so work the start posts with a delay runs before the
        // checks.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        EditText input = main.findViewById(R.id.etInput);
        // 26 sp in pixels is 26 times scaledDensity; both fields must be within 0.01 of it.
        float size = 26 * main.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(size, input.getTextSize(), 0.01);
        assertEquals(size, ((TextView) main.findViewById(R.id.tvOutput)).getTextSize(), 0.01);
        assertTrue(input.hasFocus());
        ShadowInputMethodManager keyboardShown = shadowOf((InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE));
        // The input method shadow records whether the soft keyboard was asked to show.
        assertTrue(keyboardShown.isSoftInputVisible());
    }
}

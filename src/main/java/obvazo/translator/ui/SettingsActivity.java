/*
 * Shows the preference screen from R.xml.pref under a custom toolbar. Both the toolbar's
 * navigation icon and the back key relaunch the app's launch activity through restartApp.
 */
package obvazo.translator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;

import obvazo.azen.R;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Method-reference target for the navigation icon; the View argument is unused.
     */
    private void onNavigationClick(View view) {
        restartApp();
    }

    // Relaunches the app's launcher activity, clearing the activities above it
    private void restartApp() {
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage( getBaseContext().getPackageName() );
        if (i != null) {
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    /**
     * Does not call super, so back never finishes this activity directly; it only starts the
     * relaunch.
     */
    @Override
    public void onBackPressed() {
        restartApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_toolbar);

        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);

        toolbar.setLogo(R.drawable.ic_settings_white_36dp);

        // Set click listener for the navigation icon
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, new SettingsFragment())
                .commit();
    }

    /**
     * Static, so the fragment manager can re-create it on its own with the no-argument
     * constructor.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.pref, rootKey);
        }
    }
}

/*
 * Each construction counts one start through AppPreferences.countStart. When the new count ends in
 * 3, that is 3, 13, 23 and so on, and the rating flag is unset, it shows a dialog whose rate
 * button opens the app's store page.
 */
package app.core.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import obvazo.azen.R;

/**
 * Counts the app's starts, and at the 3rd start and every 10th after it asks for a rating, until
 * the user has chosen to rate the app.
 */
public class StartupHandler {

    public StartupHandler(final Activity activity) {
        final AppPreferences preferences = AppPreferences.getInstance(activity);
        int starts = preferences.countStart();
        // The count is raised before this check, so a fresh install's first start sees 1 and the
        // dialog first appears on the third.
        if (starts % 10 != 3 || preferences.isRateClicked()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_app)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_app, (dialog, which) -> {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The store link is built from this app's own package name.
                    i.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                    try {
                        activity.startActivity(i);
                        // The flag is set only after the store page opened. With no app to handle
                        // market links the exception is caught, the flag stays unset, and the
                        // dialog returns at the next count ending in 3.
                        preferences.setRateClicked(true);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton(R.string.later, null)
                .show();
    }
}

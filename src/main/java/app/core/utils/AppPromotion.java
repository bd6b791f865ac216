/*
 * Shows a dialog offering the link at url when the start count that StartupHandler raises through
 * countStart ends in 6, that is at 6, 16, 26 and so on. It skips the dialog once the user has
 * opened the link. The constructor reads the count without changing it.
 */
package app.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import obvazo.azen.R;

/**
 * At the 6th start and every 10th after it offers the app at url, until a link out of the app has
 * been opened.
 */
public class AppPromotion {

    public AppPromotion(final Activity activity, final String url) {
        final AppPreferences preferences = AppPreferences.getInstance(activity);
        // A count ending in any other digit, or the flag already set, means no dialog at all.
        if (preferences.getStartCount() % 10 != 6 || preferences.isExternalLinkOpened()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.other_translators)
                .setMessage(R.string.promotion_message)
                .setPositiveButton(R.string.open, (dialog, which) -> {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    // Set after startActivity returns, so the offer stops for good once the link
                    // has been handed to a viewer; the later button only closes the dialog.
                    preferences.setExternalLinkOpened(true);
                })
                .setNegativeButton(R.string.later, null)
                .show();
    }
}

// Stand-in for Google's ads SDK, which no registry serves here: only what the app calls.
package com.google.android.gms.ads;

/** Told when a full-screen ad is shown. */
public abstract class FullScreenContentCallback {
    /**
     * Only this callback exists here; the SDK's also reports dismissal and failure to show.
     */
    public void onAdShowedFullScreenContent() {
    }
}

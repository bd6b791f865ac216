// Stand-in for Google's ads SDK, which no registry serves here: only what the app calls.
package com.google.android.gms.ads;

/** Told by {@link AdView} when its ad has loaded. */
public abstract class AdListener {
    /**
     * Only onAdLoaded exists here, unlike the SDK's AdListener, which also has onAdFailedToLoad
     * and more.
     */
    public void onAdLoaded() {
    }
}

// Stand-in for Google's ads SDK, which no registry serves here: only what the app calls.
package com.google.android.gms.ads;

/** A request for an ad; the stand-in needs nothing in it. */
public class AdRequest {

    public static class Builder {
        /**
         * This builder takes no settings, unlike the SDK's, which accepts keywords and more.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

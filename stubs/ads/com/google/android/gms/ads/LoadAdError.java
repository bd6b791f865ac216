// Stand-in for Google's ads SDK, which no registry serves here: only what the app calls.
package com.google.android.gms.ads;

/** Why an ad failed to load. */
public class LoadAdError {

    private final String message;

    /**
     * Only a message is kept; the SDK's LoadAdError also carries a code and a domain.
     */
    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

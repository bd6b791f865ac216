// Stand-in for Google's ads SDK, which no registry serves here: only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A banner usable from a layout: a plain grey strip saying "Ad", loaded at once. */
public class AdView extends TextView {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Reports onAdLoaded to the listener on the UI thread, as the SDK does once an ad arrives. */
    public void loadAd(AdRequest request) {
        // Ignores the request and always reports success; the SDK loads over the network and can
        // report failure.
        post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}

// Stand-in for the Google Mobile Ads SDK's AdListener, which the registries here don't serve.
package com.google.android.gms.ads;

/** Receives the outcome of an ad load. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

// Stand-in for the Google Mobile Ads SDK's banner AdView, which the registries here don't serve.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner slot: an empty view, since no ad is served here. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Requests nothing here; the SDK's loadAd fetches a banner.
     */
    public void loadAd(AdRequest request) {
    }
}

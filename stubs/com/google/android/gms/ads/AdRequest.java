// Stand-in for the Google Mobile Ads SDK's AdRequest, which the registries here don't serve.
package com.google.android.gms.ads;

/** An ad request; this stand-in carries nothing, since no ad is served here. */
public class AdRequest {
    /** The error code a load reports when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK's AdSize, which the registries here don't serve.
package com.google.android.gms.ads;

/** A banner size. */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}

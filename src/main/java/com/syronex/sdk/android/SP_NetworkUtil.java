/*
 * Both network checks go through activeNetwork, which asks ConnectivityManager for the active
 * network. getHttpClient returns a new client on each call, so no client is shared.
 */
package com.syronex.sdk.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network access for the SDK.
 */
public class SP_NetworkUtil {

    public static OptimusHTTP getHttpClient() {
        return new OptimusHTTP();
    }

    /** True when the active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A null network counts as offline, which is how SdkTest forces the offline paths.
        return info != null && info.isConnected();
    }

    /** The active network, or null without one. */
    static NetworkInfo activeNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}

/*
 * Each getter reads one device or runtime value at the moment it is called and caches nothing, so
 * repeated calls can differ, for example getTime or getNetworkType. The constructor keeps no
 * state, so the methods use the context passed to each call. getLocation is static and needs no
 * instance, and getNetworkType shares SP_NetworkUtil's lookup of the active network.
 */
package com.syronex.sdk.android;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * The device fields sent with each event, read from Android's own APIs.
 */
public class EasyDeviceInfo {

    public EasyDeviceInfo(Context context) {
    }

    public String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The calling screen's class name. */
    public String getActivityName(Context context) {
        // For an Activity this is the screen's class, for example settings. An application context
        // would give the Application subclass's name instead.
        return context.getClass().getSimpleName();
    }

    public long getTime() {
        return System.currentTimeMillis();
    }

    /** The active network's type, such as WIFI or MOBILE, or NA without one. */
    public String getNetworkType(Context context) {
        NetworkInfo info = SP_NetworkUtil.activeNetwork(context);
        // NA is also what an offline device reports, as when the active network has been cleared.
        return info != null ? info.getTypeName() : "NA";
    }

    /** Latitude and longitude of the last known network location, or 0 and 0. */
    public static double[] getLocation(Context context) {
        // Without the coarse-location permission no lookup is tried and 0, 0 comes back.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only the network provider's cached fix is read, so this never waits for a new fix,
            // and it gives null when none has been made yet.
            Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                return new double[]{location.getLatitude(), location.getLongitude()};
            }
        }
        // 0, 0 is also a real coordinate, so a caller can't tell this fallback from a fix at that
        // point.
        return new double[]{0, 0};
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}

/*
 * Static helpers shared by the SDK: boolean flags in one private preferences file, JSON of event
 * params, and two counters that choose the next storage slot. The counters live only in memory,
 * start at 0 with each process, and are advanced by their callers, not here.
 */
package com.syronex.sdk.android;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Preferences, serialization and the offline storage counters.
 */
public class SP_MiscUtil {

    static final String PREF_NAME = "SPSettingsPref";

    /** Next slot for an offline event in "SPEventPref". */
    public static int counterEvent = 0;
    /** Next slot for an offline exception in "SPExpPref". */
    public static int counterExp = 0;

    public static void putBooleanPref(Context context, String key, boolean value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key) {
        // A key that was never written reads as false, so the event tracker stays off until
        // something enables it.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /** The params as a JSON object. */
    public static String serializeParams(HashMap<String, String> params) {
        // Each entry becomes a JSON member; for example, n mapped to 1 gives an object whose
        // member n is the string 1.
        return new JSONObject(params).toString();
    }
}

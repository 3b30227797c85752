/*
 * Writes go through the application context that Syronex.init stored, so init must run first, or
 * the call below fails on a null context.
 */
package com.syronex.sdk.android;

import android.content.Context;

/**
 * Keeps entries that could not be sent, in the context that Syronex.init kept.
 */
public class SP_StorageUtil {

    /** Stores value in the preferences prefName under key + counter, one slot per entry. */
    public static void storeEntry(String prefName, int counter, String key, String value) {
        // The slot key is key plus counter, for example event plus 4 gives event4. An existing
        // slot is overwritten, and apply writes asynchronously.
        Syronex.getInstance().context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .edit().putString(key + counter, value).apply();
    }
}

/*
 * Holds the one process-wide instance and the application context. init stores the key and the
 * context before it touches the tracker, so the storage and the crash handler, which read them,
 * already work for the first event. Calling init again from each screen just replaces these
 * values.
 */
package com.syronex.sdk.android;

import android.content.Context;

import java.util.HashMap;

/**
 * Entry point of the SDK. Every screen calls init with its own context.
 */
public class Syronex {

    private static final Syronex INSTANCE = new Syronex();

    /** The application context, kept for storage and for the crash handler. */
    Context context;

    public static Syronex getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the app key and installs the event tracker. When the tracker is enabled, the calling
     * screen is recorded as an event.
     */
    public void init(Context context, String appKey) {
        SP_Defaults.appKey = appKey;
        // Keeping the application context rather than the screen means no closed screen stays
        // referenced.
        this.context = context.getApplicationContext();
        // Fetched on every init, whether tracking is on or not; SdkTest expects
        // SP_ExceptionHandler to be installed by then.
        EventTracker tracker = EventTracker.getInstance();
        // The flag is read from preferences on each call, so enabling it takes effect at the next
        // screen's init.
        if (SP_MiscUtil.getBooleanPref(context, "event_tracker")) {
            // The screen's own context is passed, so the event's act field names that screen, for
            // example settings.
            tracker.recordEvent(context, new HashMap<String, String>());
        }
    }
}

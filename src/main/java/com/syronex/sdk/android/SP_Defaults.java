/*
 * Mutable static fields that the rest of the SDK reads directly at each use. A value assigned at
 * run time, by init or by a test, applies at once to the whole process, and the last assignment
 * wins.
 */
package com.syronex.sdk.android;

/**
 * SDK-wide settings.
 */
public class SP_Defaults {

    public static String logTag = "SyronexSDK";
    public static boolean loggingEnabled = false;
    public static String sdkVersion = "1.0";
    /** Set by Syronex.init and sent with every event and exception. */
    public static String appKey = null;
    /**
     * Base address of the tracker server, read for each request. The system property
     * syronex.tracker points it elsewhere, e.g. at a tracker on this machine.
     */
    public static String trackerUrl = System.getProperty("syronex.tracker", "https://app.tracker.example");
}

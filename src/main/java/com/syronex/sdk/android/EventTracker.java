/*
 * Collects app-supplied events and exceptions and adds device, app and SDK fields to each one. It
 * then either sends the record to the tracker endpoint or, when offline, stores a serialized copy
 * under an incrementing counter. A single lazily created instance is shared, and creating it also
 * installs the SDK's process-wide uncaught-exception handler. Both record methods rebuild the
 * device-info and HTTP-client fields on every call. They share one response listener that only
 * logs results when SDK logging is on.
 */
package com.syronex.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * Class to generate event.
 */
public class EventTracker {


    /**
     * Recreated from the passed context at the start of each record call, so it reflects the most
     * recent caller.
     */
    EasyDeviceInfo deviceInfo;
    OptimusHTTP httpClient;

    /**
     * Set only by enableDebugging and never reset, so once on it stays on for the singleton's
     * lifetime.
     */
    boolean debugEnabled = false;
    /**
     * Shared by both send paths; it only logs the server response and neither retries nor stores
     * the record on failure.
     */
    OptimusHTTP.ResponseListener responseListener = new OptimusHTTP.ResponseListener() {
        @Override
        public void onSuccess(String response) {
            if (SP_Defaults.loggingEnabled) {
                Log.i(SP_Defaults.logTag, response);
            }
        }

        @Override
        public void onFailure(String response) {
            if (SP_Defaults.loggingEnabled) {
                Log.e(SP_Defaults.logTag, response);
            }
        }
    };

    /**
     * Private so instances come only from the holder; replacing the default handler here affects
     * every thread in the process that has no handler of its own.
     */
    private EventTracker() {

        //Setting custom exception handler to handle exceptions in sdk.
        Thread.setDefaultUncaughtExceptionHandler(new SP_ExceptionHandler());

    }

    /**
     * Returns the shared instance of EventTracker.
     *
     * @return the shared instance
     */

    public static EventTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        /**
         * Built when InstanceHolder is first touched, i.e. on the first getInstance call; JVM
         * class initialization makes this lazy and thread-safe without locking.
         */
        private static final EventTracker INSTANCE = new EventTracker();
    }

    /**
     * To enable debugging logs.
     */
    public void enableDebugging(){
        this.debugEnabled = true ;
    }

    /**
     * To enable the event tracker.
     *
     * @param context
     */
    public void enableEventTracker(Context context) {
        // Persists the flag through SP_MiscUtil under the key event_tracker.
        SP_MiscUtil.putBooleanPref(context, "event_tracker", true);
    }

    /**
     * To record an event with the given params
     *
     * @param context
     * @param params
     */
    public void recordEvent(Context context, HashMap<String, String> params) {

        deviceInfo = new EasyDeviceInfo(context);
        httpClient = SP_NetworkUtil.getHttpClient();

        // Logs only the caller's keys, because the device and SDK fields are added after this
        // block.
        if(debugEnabled){
            Log.i(SP_Defaults.logTag,"*-------------Event-------------*\n");
            for (String key : params.keySet()) {
                Log.i(SP_Defaults.logTag,  "\nKey : " + key + "\tValue : " + params.get(key) );
            }
        }

        // Index 0 is read as latitude and 1 as longitude, so the returned array needs at least two
        // elements.
        double[] latitudeAndLongitude = EasyDeviceInfo.getLocation(context);
        // These puts write into the caller's map, so the caller sees the added keys afterwards and
        // any same-named keys it set are overwritten.
        params.put("aid", deviceInfo.getAndroidID(context));
        params.put("act", deviceInfo.getActivityName(context));
        params.put("time", String.valueOf(deviceInfo.getTime()));
        params.put("ct", deviceInfo.getNetworkType(context));
        params.put("lat", String.valueOf(latitudeAndLongitude[0]));
        params.put("lon", String.valueOf(latitudeAndLongitude[1]));
        params.put("mk", deviceInfo.getManufacturer());
        params.put("mo", deviceInfo.getModel());
        params.put("osv", deviceInfo.getOSVersion());
        params.put("appk", SP_Defaults.appKey);
        params.put("sdk", SP_Defaults.sdkVersion);

        // Serialized before the network check, though only the offline branch uses this string;
        // the online request sends the map itself.
        String encodedEvent = SP_MiscUtil.serializeParams(params);

        // checking network connection
        if (SP_NetworkUtil.isNetworkAvailable(context)) {
            httpClient.makeRequest(context, SP_Defaults.trackerUrl + "/V2/event", params, responseListener);
        } else {
            // Offline events are keyed by the shared counter, which is incremented after storing
            // so the next event gets a new slot, e.g. counter 3 stores entry 3 and leaves the
            // counter at 4.
            SP_StorageUtil.storeEntry("SPEventPref", SP_MiscUtil.counterEvent, "event", encodedEvent);
            SP_MiscUtil.counterEvent++;
        }

    }

    /**
     * To record an exception with the given params
     *
     * @param context
     * @param e
     * @param params
     */
    public void recordException(Context context, Exception e, HashMap<String, String> params) {
        deviceInfo = new EasyDeviceInfo(context);
        httpClient = SP_NetworkUtil.getHttpClient();

        params.put("etype", e.getClass().getName());
        // A null cause becomes NA, while emsg is stored as getMessage returns it and may be null.
        params.put("ecause", (e.getCause() != null) ? e.getCause().toString() : "NA");
        params.put("emsg", e.getMessage());
        params.put("time", Long.toString(deviceInfo.getTime()));
        params.put("aid", deviceInfo.getAndroidID(context));
        params.put("mk", deviceInfo.getManufacturer());
        params.put("mo", deviceInfo.getModel());
        params.put("osv", deviceInfo.getOSVersion());
        params.put("appk", SP_Defaults.appKey);
        params.put("sdk", SP_Defaults.sdkVersion);

        String encodedException = SP_MiscUtil.serializeParams(params);

        // Unlike recordEvent, logging runs after the fields are added, so it can print the device
        // manufacturer and model.
        if(debugEnabled) {
            Log.e(SP_Defaults.logTag,"*------SDK Encountered an exception !!------*\n");
            Log.e(SP_Defaults.logTag,"Exception : " + params.get("etype"));
            Log.e(SP_Defaults.logTag,"Cause : " + params.get("ecause"));
            Log.e(SP_Defaults.logTag,"Msg : " + params.get("emsg"));
            Log.e(SP_Defaults.logTag,"Device : " + params.get("mk")+"_"+params.get("mo"));
        }

        // checking network connection
        if (SP_NetworkUtil.isNetworkAvailable(context)) {
            httpClient.makeRequest(context, SP_Defaults.trackerUrl + "/V2/exp", params, responseListener);
        } else {
            // Uses its own preference name and counter, kept apart from the stored events.
            SP_StorageUtil.storeEntry("SPExpPref", SP_MiscUtil.counterExp, "exp", encodedException);
            SP_MiscUtil.counterExp++;
        }

    }
}

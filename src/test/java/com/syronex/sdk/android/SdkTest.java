/*
 * Runs the SDK's public calls against a TrackerServer started for each test, with
 * SP_Defaults.trackerUrl pointed at it and init run before each test. Requests leave on background
 * threads, so received polls the server until the entry arrives. Offline paths are forced by
 * clearing the shadow's active network and checked in the SPEventPref and SPExpPref preferences.
 * The expected slot is the counter's value read just before the call, because the counters are
 * static and are not reset here.
 */
package com.syronex.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.syrelio.Shankar.MainActivity;
import app.syrelio.Shankar.settings;
import trackerserver.TrackerServer;

/** The SDK through its public calls, as the app joins them, against the replacement tracker. */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TrackerServer tracker;

    @Before
    public void startTracker() throws Exception {
        // The port is passed as 0, and the one actually used is read back with port().
        tracker = new TrackerServer(0);
        SP_Defaults.trackerUrl = "http://127.0.0.1:" + tracker.port();
        // Sets the app key and context that every call below relies on.
        Syronex.getInstance().init(app, "app.syrelio.Shankar");
    }

    @After
    public void stopTracker() {
        tracker.stop();
    }

    private void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private Map<String, String> received(String path) throws InterruptedException {
        // Waits at most 100 x 50 ms, 5 s, for the first entry. Exactly one must have arrived.
        for (int i = 0; i < 100 && tracker.entries(path).isEmpty(); i++) {
            Thread.sleep(50);
        }
        List<Map<String, String>> entries = tracker.entries(path);
        assertEquals(1, entries.size());
        return entries.get(0);
    }

    private static HashMap<String, String> params(String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    @Test
    public void eventOnlineReachesTheTrackerWithDeviceFields() throws Exception {
        // Debugging logs each param, which the last assertion looks for as Key : screen.
        EventTracker.getInstance().enableDebugging();
        EventTracker.getInstance().recordEvent(app, params("screen", "main menu"));
        Map<String, String> event = received("/V2/event");
        assertEquals("main menu", event.get("screen"));
        // Only the presence of the device fields is checked, since their values depend on the
        // host.
        for (String key : new String[]{"aid", "act", "time", "ct", "lat", "lon", "mk", "mo", "osv"}) {
            assertTrue(key, event.containsKey(key));
        }
        assertEquals("app.syrelio.Shankar", event.get("appk"));
        assertEquals(SP_Defaults.sdkVersion, event.get("sdk"));
        assertTrue(ShadowLog.getLogsForTag(SP_Defaults.logTag).stream().anyMatch(log -> log.msg.contains("Key : screen")));
    }

    @Test
    public void eventOfflineIsStoredInANewSlotEachTime() throws Exception {
        goOffline();
        // The next event takes this slot, and the one after it takes slot + 1.
        int slot = SP_MiscUtil.counterEvent;
        EventTracker.getInstance().recordEvent(app, params("n", "1"));
        EventTracker.getInstance().recordEvent(app, params("n", "2"));
        SharedPreferences store = app.getSharedPreferences("SPEventPref", Context.MODE_PRIVATE);
        assertEquals("1", new JSONObject(store.getString("event" + slot, "{}")).getString("n"));
        assertEquals("2", new JSONObject(store.getString("event" + (slot + 1), "{}")).getString("n"));
        // Offline, nothing reaches the server.
        assertTrue(tracker.entries("/V2/event").isEmpty());
    }

    @Test
    public void exceptionGoesToExpOnlineAndToSPExpPrefOffline() throws Exception {
        EventTracker.getInstance().recordException(app, new IllegalStateException("boom"), new HashMap<>());
        Map<String, String> exp = received("/V2/exp");
        assertEquals("java.lang.IllegalStateException", exp.get("etype"));
        // An exception with no cause reports its cause as NA.
        assertEquals("NA", exp.get("ecause"));
        assertEquals("boom", exp.get("emsg"));
        assertEquals("app.syrelio.Shankar", exp.get("appk"));

        goOffline();
        int slot = SP_MiscUtil.counterExp;
        // The cause is stored as its toString, class name and message.
        EventTracker.getInstance().recordException(app, new RuntimeException("outer", new Error("inner")), new HashMap<>());
        JSONObject stored = new JSONObject(app.getSharedPreferences("SPExpPref", Context.MODE_PRIVATE).getString("exp" + slot, "{}"));
        assertEquals("java.lang.Error: inner", stored.getString("ecause"));
        assertEquals(slot + 1, SP_MiscUtil.counterExp);
    }

    @Test
    public void initRecordsTheScreenOnlyWhenTheTrackerIsEnabled() throws Exception {
        goOffline();
        int slot = SP_MiscUtil.counterEvent;
        // The tracker is still off here, so MainActivity's init uses no slot.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(slot, SP_MiscUtil.counterEvent);
        // This sets the preference that init reads, so the next screen's init records an event.
        EventTracker.getInstance().enableEventTracker(app);
        Robolectric.buildActivity(settings.class).setup();
        String stored = app.getSharedPreferences("SPEventPref", Context.MODE_PRIVATE).getString("event" + slot, "{}");
        // act is the recording screen's simple class name.
        assertEquals("settings", new JSONObject(stored).getString("act"));
        assertEquals(slot + 1, SP_MiscUtil.counterEvent);
    }

    @Test
    public void failedRequestsReachOnFailure() throws Exception {
        // Room for the two failures expected below.
        final BlockingQueue<String> failures = new ArrayBlockingQueue<>(2);
        OptimusHTTP.ResponseListener listener = new OptimusHTTP.ResponseListener() {
            public void onSuccess(String response) {
            }

            public void onFailure(String response) {
                failures.add(response);
            }
        };
        // An unknown path makes the server answer 404, which send reports as text starting with
        // 404.
        SP_NetworkUtil.getHttpClient().makeRequest(app, SP_Defaults.trackerUrl + "/V2/none", new HashMap<>(), listener);
        assertTrue(failures.poll(5, TimeUnit.SECONDS).startsWith("404"));
        // With the server stopped, the next connection is refused.
        tracker.stop();
        SP_NetworkUtil.getHttpClient().makeRequest(app, SP_Defaults.trackerUrl + "/V2/event", new HashMap<>(), listener);
        assertTrue(failures.poll(5, TimeUnit.SECONDS).contains("ConnectException"));
    }

    @Test
    public void requestPackageEncodesValues() {
        HttpReqPkg pkg = new HttpReqPkg();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("q", "a b&c");
        // A null value must be sent as NA, a space as + and & as %26.
        params.put("none", null);
        pkg.setParams(params);
        // LinkedHashMap keeps the insertion order, so the expected string is fixed.
        assertEquals("q=a+b%26c&none=NA", pkg.getEncodedParams());
    }

    @Test
    public void crashHandlerRecordsTheExceptionAndHandsItOn() throws Exception {
        // Installed by EventTracker; compared by name, as another test sandbox may have installed its own copy.
        assertEquals(SP_ExceptionHandler.class.getName(), Thread.getDefaultUncaughtExceptionHandler().getClass().getName());
        final Throwable[] handedOn = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Swapped in before the handler below is created, because that instance captures the
        // current default as the one to hand on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        try {
            Exception crash = new UnsupportedOperationException("crash");
            new SP_ExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals("java.lang.UnsupportedOperationException", received("/V2/exp").get("etype"));
            assertSame(crash, handedOn[0]);
        } finally {
            // Restores the handler that was the default before this test.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}

/*
 * The field captures whatever default handler exists when the instance is created, so the instance
 * has to be created before it is installed. uncaughtException records first and hands on in a
 * finally, so even a failure while recording still reaches the earlier handler.
 */
package com.syronex.sdk.android;

import android.content.Context;

import java.util.HashMap;

/**
 * Records an uncaught exception through the event tracker, then hands it on to the handler that
 * was installed before this one.
 */
public class SP_ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            Context context = Syronex.getInstance().context;
            // Before Syronex.init has run there is no context, so nothing is recorded, but the
            // exception is still handed on.
            if (context != null) {
                // An Error or another non-Exception throwable is wrapped, so the original becomes
                // the cause of the recorded exception.
                Exception e = throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
                EventTracker.getInstance().recordException(context, e, new HashMap<String, String>());
            }
        } finally {
            // With no earlier handler the exception stops here.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}

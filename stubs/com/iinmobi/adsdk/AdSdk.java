// Stand-in for the iinmobi ad SDK, which the registries here don't serve.
package com.iinmobi.adsdk;

import android.app.Activity;
import android.view.MotionEvent;

/** The ad SDK's lifecycle and touch hooks; it shows nothing and consumes no touch. */
public class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public void setLocationQuantity(int quantity) {
    }

    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }

    public void setTimeChestAnimation(boolean enabled) {
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}

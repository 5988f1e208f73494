/* Stand-in for an ad-tracking agent's events, not rebuilt here: it logs each call it is given. */
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {
    private static final String TAG = "EventUtils";

    public static void setRegister(String method, boolean isSuccess) {
        Log.i(TAG, "setRegister " + method + " " + isSuccess);
    }

    public static void setLogin(String method, boolean isSuccess) {
        Log.i(TAG, "setLogin " + method + " " + isSuccess);
    }

    public static void setPurchase(String type, String name, String id, int num, String channel,
            String currency, boolean isSuccess, int amount) {
        Log.i(TAG, "setPurchase " + type + " " + name + " " + id + " " + num + " " + channel + " "
                + currency + " " + isSuccess + " " + amount);
    }
}

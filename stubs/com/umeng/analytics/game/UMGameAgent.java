/* Stand-in for a game analytics agent, not rebuilt here: it logs each call it is given. */
package com.umeng.analytics.game;

import android.util.Log;

public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void onProfileSignIn(String id) {
        Log.i(TAG, "onProfileSignIn " + id);
    }

    public static void onProfileSignOff() {
        Log.i(TAG, "onProfileSignOff");
    }

    public static void exchange(double money, String currency, double coin, int source, String orderId) {
        Log.i(TAG, "exchange " + money + " " + currency + " " + coin + " " + source + " " + orderId);
    }
}

/* Stand-in for an ad-tracking agent, not rebuilt here: it logs each call it is given. */
package com.ss.android.common.applog;

import android.util.Log;

public class TeaAgent {
    public static void setUserUniqueID(String id) {
        Log.i("TeaAgent", "setUserUniqueID " + id);
    }
}

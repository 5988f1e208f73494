/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge, which is not rebuilt here: evalString logs
 * the script that the game's JavaScript would evaluate.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}

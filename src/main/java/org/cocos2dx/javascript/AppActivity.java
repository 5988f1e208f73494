/*
 * The game's main activity, which WelcomActivity launches by name. It hands itself to SdkManager,
 * which the game's JavaScript then calls to sign in, report the role and pay.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkManager.init(this);
    }
}

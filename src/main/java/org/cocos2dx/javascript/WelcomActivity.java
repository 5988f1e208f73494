/*
 * Shows a splash screen that uses the drawable named welcome as the window background. After three
 * seconds it launches AppActivity by class name and finishes itself, so the splash is not left on
 * the back stack. The back key is consumed while the splash is showing. Leaving the splash (Home,
 * rotation) cancels the pending launch; coming back to it starts the three seconds again.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

public class WelcomActivity extends Activity {
    private final Handler handler = new Handler();
    private Runnable launch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = this.getResources().getIdentifier("welcome", "drawable", getPackageName());
        getWindow().setBackgroundDrawableResource(id);

        launch = new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), "org.cocos2dx.javascript.AppActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // finish removes the splash, so pressing back in AppActivity does not return here.
                finish();
            }
        };
        handler.postDelayed(launch, 3000);
    }
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(launch);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(launch, 3000);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent evt) {
        // Returning true swallows back presses, so the user cannot leave before the delayed
        // launch.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, evt);
    }
}

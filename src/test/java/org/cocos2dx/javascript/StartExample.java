/*
 * The start example: plays the host's part under Robolectric and prints what the app does. It is
 * left out of the plain test run; start it with: mvn -q test -Dtest=StartExample
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.game.sdk.HuosdkManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartExample {

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== starting " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle(String step) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== after " + step + ", latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        launch(shadowOf(splash).getNextStartedActivity());

        // What the game's JavaScript does through the bridge, with the player on the SDK's screens.
        SdkManager.login();
        idle("login screen");
        HuosdkManager.getInstance().login("1001", "token-1001");
        idle("sign-in");
        SdkManager.uploadUserInfo("{\"playerName\":\"Hero\",\"ingot\":50,\"sceneValue\":\"1\"}");
        idle("role report");
        SdkManager.pay("12", "order-1", "gem-12", "Gems", "A pile of gems");
        idle("pay");
    }
}

/*
 * Checks the splash activity by moving the main looper's clock. It must show the welcome drawable,
 * ignore Back, and then start AppActivity and finish itself once three seconds have passed. The
 * second test checks two more cases. Recreating the activity must still give a single start. A
 * splash that is stopped before the delay ends must start nothing until it resumes and waits
 * again.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomActivityTest {

    @Test
    public void splashShowsWelcomeSwallowsBackAndStartsAppActivityAfterThreeSeconds() {
        WelcomActivity splash = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        // getIdentifier gives 0 when no drawable named welcome exists, so the next assert catches
        // that case before the background check.
        int welcome = splash.getResources().getIdentifier("welcome", "drawable", splash.getPackageName());
        assertTrue(welcome != 0);
        assertEquals(welcome, shadowOf(splash.getWindow().getDecorView().getBackground()).getCreatedFromResId());

        // onKeyDown returning true means the Back press was consumed, so the splash stays open.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // At 2900 ms no activity has started yet; the extra 100 ms below reaches 3000 ms and
        // triggers the launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rotationStartsAppActivityOnceAndHomeHoldsTheLaunchUntilTheSplashComesBack() {
        ActivityController<WelcomActivity> rotated = Robolectric.buildActivity(WelcomActivity.class).setup();
        rotated.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertNotNull(shadowOf(rotated.get()).getNextStartedActivity());
        // getNextStartedActivity removes what it returns, so this second null shows that the
        // recreated splash started AppActivity only once.
        assertNull(shadowOf(rotated.get()).getNextStartedActivity());

        ActivityController<WelcomActivity> home = Robolectric.buildActivity(WelcomActivity.class).setup();
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // While the splash is stopped, 3100 ms pass with no launch. After it restarts, another
        // full 3100 ms is allowed before AppActivity appears.
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        home.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(AppActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }
}

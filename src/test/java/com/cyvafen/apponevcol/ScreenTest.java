/*
 * Gives the screen tests their shared helpers: open builds a fully resumed activity, click and
 * wait drive it, and next, assertOpens and assertToast read the outcome. Every check runs on
 * Robolectric's main looper clock, so delayed posts take effect only when a helper idles it.
 */
package com.cyvafen.apponevcol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What the screen tests share: opening a screen, tapping, waiting, and what came of it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected static <T extends Activity> T open(Class<T> type) {
        // setup() runs the activity through create, start and resume until it is visible, so its
        // views are laid out and clickable.
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static void wait(int millis) {
        // idleFor advances the paused main-looper clock and runs every task due within that span;
        // wait(0) runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen that activity opened within 600 ms, or null. */
    protected static Intent next(Activity activity) {
        wait(600);
        // getNextStartedActivity removes the intent it returns, so each started screen is seen
        // only once, and repeated clicks on one activity are checked in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void assertOpens(Activity activity, Class<?> expected) {
        Intent intent = next(activity);
        assertNotNull("nothing opened, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    protected static void assertToast(String text) {
        // Flushing posted tasks first means a toast shown from posted work is counted.
        wait(0);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }
}

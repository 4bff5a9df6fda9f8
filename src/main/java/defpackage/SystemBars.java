/*
 * Styles the status bar through a fluent Configurator: configure wraps the activity, style and
 * setTransparent record choices, and apply acts on them. Only the Notification style combined with
 * transparency changes the window; every other combination leaves it untouched, including an unset
 * style.
 */
package defpackage;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/** Styles the system bars of a screen: SystemBars.configure(activity).style(...).apply(). */
public class SystemBars {

    public enum BarStyle {
        Notification
    }

    public static Configurator configure(Activity activity) {
        return new Configurator(activity);
    }

    public static class Configurator {
        private final Activity activity;
        private BarStyle style;
        /**
         * Defaults to false, so apply does nothing unless setTransparent(true) was called.
         */
        private boolean transparent;

        Configurator(Activity activity) {
            this.activity = activity;
        }

        public Configurator style(BarStyle style) {
            this.style = style;
            return this;
        }

        public Configurator setTransparent(boolean transparent) {
            this.transparent = transparent;
            return this;
        }

        public void apply() {
            if (style == BarStyle.Notification && transparent) {
                Window window = activity.getWindow();
                // The window paints a status bar colour only when it draws the system bar
                // backgrounds itself, so the flag is added before the colour is set.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }
}

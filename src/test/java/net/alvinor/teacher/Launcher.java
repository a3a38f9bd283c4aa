/*
 * Starts the app through AppHost.launch, lets AppHost.settle run it for a budget of 5000, and
 * prints the class name of the activity then on top with the location AppHost.screenshot saves it
 * to.
 */
package net.alvinor.teacher;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: `mvn -q test -Dtest=Launcher` opens the launcher activity with the real
 * Application against the server stand-in and saves the screen it comes to as target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Launcher {

    @Test
    public void launch() throws Exception {
        // settle returns the activity on top when its budget ends, which can be a later screen
        // than the one launch started.
        Activity top = AppHost.settle(AppHost.launch(), 5000);
        System.out.println("Screen: " + top.getClass().getName() + " -> " + AppHost.screenshot(top, "launch"));
    }
}

/*
 * Runs the whole launch path once and prints the screen the app ends on; nothing is asserted, so
 * it fails only when something throws.
 */
package unnamed;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.PortalStandIn;

/**
 * The app's start, not a test (the README's start command runs it alone): does the launcher's
 * part with Robolectric as the host. Starts the portal stand-in on the content folder (-Dcontent,
 * the sample by default), starts LoadActivity, runs the main looper, starts in turn each activity
 * and service that the app asks for, and prints the shown texts of the screen in front.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server must be running before the launch so that the app's first requests reach it.
        PortalStandIn standIn = AppRun.standIn(new File(System.getProperty("content", AppRun.SAMPLE.getPath())));
        Activity front = AppRun.launch();
        AppRun.startServices();
        // AppRun.next is asked about the current front screen each time and the loop stops when it
        // gives null, so front ends as the last screen opened.
        for (Activity next = AppRun.next(front); next != null; next = AppRun.next(front)) {
            front = next;
        }
        System.out.println("Screen in front: " + front.getClass().getSimpleName());
        for (String text : AppRun.texts(front)) {
            System.out.println("  " + text);
        }
        standIn.stop();
    }
}

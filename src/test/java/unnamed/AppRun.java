/*
 * Plays the device's part under Robolectric. A PortalStandIn serves a content folder in the
 * portal's place. launch and start build activities from Intents, and next and startServices
 * follow what the app asked to start. settle pumps the main looper between steps, so background
 * answers are handled before assertions. texts reads what the screen or the top dialog shows.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevia.wangning.activity.LoadActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.PortalStandIn;

/**
 * Runs the app as the phone would under Robolectric: the launcher's start, the main looper, and
 * each activity and service the app asks for. Used by the tests and the start example.
 */
public class AppRun {
    /**
     * The sample content folder, resolved against the working directory.
     */
    public static final File SAMPLE = new File("stubs/content");

    /**
     * Runs the main looper until the background requests have answered and it stays idle. The
     * clock moves on to the frames due within a few milliseconds only once the background has been
     * quiet for a while, so that no answer is posted behind the clock; longer delays are left to
     * the test.
     */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long quiet = System.currentTimeMillis();
        // Returns only after 300 ms of wall-clock time with no looper work; every burst of work
        // restarts that window.
        while (System.currentTimeMillis() - quiet < 300) {
            long next = looper.getNextScheduledTaskTime().toMillis(); // 0: nothing scheduled
            // How far the looper's clock must move to reach the next task.
            long wait = next - SystemClock.uptimeMillis();
            if (!looper.isIdle()) {
                looper.idle();
                quiet = System.currentTimeMillis();
            } else if (next > 0 && wait <= 20 && System.currentTimeMillis() - quiet > 100) {
                looper.idleFor(Duration.ofMillis(wait));
                quiet = System.currentTimeMillis();
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Scrolls the list to its end a few times, as a reader does, so each next page is asked for. */
    public static void scrollToEnd(ListView list) {
        for (int i = 0; i < 4; i++) {
            // The last position is the footer row; drawing it asks for the next page, and four
            // passes allow up to four further pages.
            list.setSelection(list.getAdapter().getCount() - 1);
            settle();
        }
    }

    public static PortalStandIn standIn(File content) throws Exception {
        PortalStandIn standIn = new PortalStandIn(content);
        standIn.start();
        // Cleared so answers cached from an earlier test's content are not reused.
        HttpClient.getInstance().clearCache();
        return standIn;
    }

    /** A content folder holding the given files: path, text, path, text, ... */
    public static File content(String... pathsAndTexts) throws IOException {
        File root = Files.createTempDirectory("content").toFile();
        // Arguments must come in pairs; each path is relative to the new folder.
        for (int i = 0; i < pathsAndTexts.length; i += 2) {
            write(root, pathsAndTexts[i], pathsAndTexts[i + 1]);
        }
        return root;
    }

    public static void write(File root, String path, String text) throws IOException {
        File file = new File(root, path);
        // Creates any folders the path names.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Starts LoadActivity as the launcher does. */
    public static LoadActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoadActivity.class);
        // setup drives the activity through create, start and resume, as the system does.
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the activity that the given one asked for last, or null. */
    public static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the Intent it returns, so each call moves to the next
        // request.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Starts the activity an Intent names, as the system would. */
    public static Activity start(Intent intent) throws Exception {
        // Needs an explicit component; the class is loaded by name and must be an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts each service that the app asked for. */
    public static void startServices() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        // Drains the queue of requested services, starting each with flags 0 and start id 1.
        while ((intent = app.getNextStartedService()) != null) {
            Class<? extends android.app.Service> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(android.app.Service.class);
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
        settle();
    }

    /** The shown texts of the activity, or of its dialog when one is showing. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        // Only the most recent dialog is considered.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        } else {
            collect(activity.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible hides its whole subtree, so nothing below it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; texts are listed in tree order, depth first.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

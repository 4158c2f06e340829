/*
 * Drives the launch screen, LoadActivity, in three conditions: the sample content, no active
 * network, and an update description on the server. Each test starts its own server because the
 * content differs, and tearDown stops whichever one was started. Besides the screen that follows,
 * the tests check the launch's side effects: the started service, LoadActivity finishing, the
 * loadpage-1 entry in ArticleStore and the loading.png file in AppConfig.cacheDir.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.elrevia.wangning.activity.LoadActivity;
import com.elrevia.wangning.activity.WenChangNewActivity;
import com.elrevia.wangning.push.MyService;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.PortalStandIn;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private PortalStandIn standIn;

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void launchOpensMainScreenAndRecordsLoadingPage() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        LoadActivity load = AppRun.launch();
        // getNextStartedService gives the first service intent LoadActivity asked for, which must
        // name MyService.
        assertEquals(MyService.class.getName(),
                shadowOf(load).getNextStartedService().getComponent().getClassName());
        // AppRun.next gives the activity the launch asked to open; it must be the main screen,
        // with LoadActivity finishing behind it.
        Activity main = AppRun.next(load);
        assertTrue(main instanceof WenChangNewActivity);
        assertTrue(load.isFinishing());
        assertTrue(new ArticleStore(load).contains("loadpage-1"));
        assertTrue(new File(AppConfig.cacheDir, "loading.png").length() > 0);
    }

    @Test
    public void noNetworkShowsClosingDialog() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the launch shows a dialog
        // instead of moving on; its positive button closes the screen without opening any
        // activity.
        shadowOf(manager).setActiveNetworkInfo(null);
        LoadActivity load = AppRun.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertTrue(load.isFinishing());
        assertNull(shadowOf(load).getNextStartedActivity());
    }

    @Test
    public void newVersionShowsUpdateDialog() throws Exception {
        // An update description at update/index.json makes the launch offer a newer version;
        // declining with the negative button finishes LoadActivity, opens no main screen and
        // leaves the loading page unrecorded.
        standIn = AppRun.standIn(AppRun.content("city.example/app/update/index.json",
                "{|file|:|app-2.0.apk|,|title|:|2.0|,|content|:|<p>新功能</p>|}"));
        LoadActivity load = AppRun.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本更新", shadowOf(dialog).getTitle());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("2.0"));
        assertEquals("现在更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.settle();
        assertTrue(load.isFinishing());
        assertNull(shadowOf(load).getNextStartedActivity());
        assertFalse(new ArticleStore(load).contains("loadpage-1"));
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.elrevia.wangning.activity.LoadActivity;
import com.elrevia.wangning.activity.WenChangNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.PortalStandIn;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private PortalStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void launchOpensMainScreenAndRecordsLoadingPage() throws Exception {
        LoadActivity load = AppRun.launch();
        Activity main = AppRun.next(load);
        assertTrue(main instanceof WenChangNewActivity);
        assertTrue(load.isFinishing());
        assertTrue(new ArticleStore(load).contains("loadpage-1"));
        System.out.println(AppRun.texts(main));
    }
}

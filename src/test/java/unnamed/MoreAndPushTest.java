/*
 * Covers the 更多 tab menu of WenChangNewActivity and the push side of the app: MyService's
 * notifications, the taps on them and the two receivers. Every test runs against the sample
 * content served by a local server set up before it. The menu tests go through more(), which
 * starts the main screen once and then taps entries by position, and they read each outcome from
 * the latest dialog or toast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.elrevia.wangning.activity.R;
import com.elrevia.wangning.activity.ShowPushNewActivity;
import com.elrevia.wangning.activity.WenChangNewActivity;
import com.elrevia.wangning.push.BootReceiver;
import com.elrevia.wangning.push.MessageReceiver;
import com.elrevia.wangning.push.MyService;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.PortalStandIn;

@RunWith(RobolectricTestRunner.class)
public class MoreAndPushTest {
    /**
     * The Robolectric application, used as the context for ArticleStore, system services and the
     * package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private PortalStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Opens the 更多 tab and taps its entry at position. */
    private Activity more(Activity main, int position) throws Exception {
        // A null main starts the main screen and switches to the tab; a given main is reused, so
        // later calls tap entries on the same screen without starting it again.
        if (main == null) {
            main = AppRun.start(new Intent(app, WenChangNewActivity.class));
            main.findViewById(R.id.moreRadio).performClick();
        }
        ListView menu = (ListView) main.findViewById(R.id.moreListView);
        // performItemClick needs a row view, so the adapter builds one for position; the position
        // is passed as the id as well.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        AppRun.settle();
        return main;
    }

    /**
     * Reads the latest AlertDialog, so it must be called straight after the step that opens it; an
     * older dialog would fail the title check.
     */
    private static AlertDialog dialog(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle());
        return dialog;
    }

    @Test
    public void clearCacheEmptiesTheStoreAndTheCache() throws Exception {
        // Puts something in each place the clear must empty: a stored article, an HttpClient cache
        // entry and a loading.png file.
        PushItem item = new PushItem();
        item.setId("seen-1");
        new ArticleStore(app).save(item);
        HttpClient.getInstance().store("http://city.example/app/test/index.json", new byte[] {1});
        File loading = new File(AppConfig.cacheDir, "loading.png");
        // The cache folder is created here because no launch has run in this test.
        loading.getParentFile().mkdirs();
        loading.createNewFile();

        // Entry 0 is the clear-cache entry; the clearing happens only once its dialog's positive
        // button is pressed.
        more(null, 0);
        dialog("清除缓存").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertFalse(new ArticleStore(app).contains("seen-1"));
        assertTrue(HttpClient.getInstance().cache.isEmpty());
        assertFalse(loading.exists());
        assertEquals("清除缓存成功.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuShowsFeedbackAboutSearchAndLeave() throws Exception {
        // Positions used: 1 opens the feedback dialog, 2 the about dialog with version 1.0, 3 only
        // shows a toast and 5 the exit dialog; 4, the update check, has its own test.
        Activity main = more(null, 1);
        dialog("意见反馈");
        more(main, 2);
        assertTrue(shadowOf(dialog("关于我们")).getMessage().toString().contains("版本：1.0"));
        more(main, 3);
        assertEquals("正在扩建中...", ShadowToast.getTextOfLatestToast());
        more(main, 5);
        assertEquals("确定", dialog("退出应用").getButton(DialogInterface.BUTTON_POSITIVE).getText());
    }

    @Test
    public void checkUpdateAnswersBothWays() throws Exception {
        // The sample content offers no newer version, so entry 4 answers with a toast.
        Activity main = more(null, 4);
        assertEquals("您已经是最新版，不需要更新了", ShadowToast.getTextOfLatestToast());

        // The server is replaced by one that serves an update description while the same main
        // screen is reused, so the second check must ask the server again to see it.
        standIn.stop();
        standIn = AppRun.standIn(AppRun.content("city.example/app/update/index.json",
                "{|file|:|app-2.0.apk|,|title|:|2.0|,|content|:|<p>新功能</p>|}"));
        more(main, 4);
        AlertDialog update = dialog("有新版本更新");
        // Worked example: title 2.0 and content <p>新功能</p> give a message starting 新版本:2.0, a
        // newline, then 新功能 with the tags gone.
        assertTrue(shadowOf(update).getMessage().toString().startsWith("新版本:2.0\n新功能"));
        assertEquals("现在更新", update.getButton(DialogInterface.BUTTON_POSITIVE).getText());
    }

    /**
     * Fails unless exactly one notification is posted, then gives it.
     */
    private static Notification only(NotificationManager manager) {
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    /**
     * Inflates the notification's RemoteViews into a throwaway FrameLayout to read its imageView's
     * visibility; the tests expect VISIBLE for an item with an image and GONE for one whose
     * titleImage is empty.
     */
    private int imageVisibility(Notification notification) {
        return notification.contentView.apply(app, new FrameLayout(app))
                .findViewById(R.id.imageView).getVisibility();
    }

    @Test
    public void serviceNotifiesEachNewItemOnceAndTheTapOpensIt() throws Exception {
        // With isMainRunning false the tap opens the main screen, which then opens the article;
        // the next test sets it true and the tap goes straight to ShowPushNewActivity.
        AppConfig.isMainRunning = false;
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        AppRun.settle();
        // the text item is notified at once, the image item once its image has loaded, in its place
        Notification notification = only(manager);
        assertEquals("台风预警：请做好防范", notification.tickerText);
        assertEquals(View.VISIBLE, imageVisibility(notification));
        assertTrue(new ArticleStore(app).contains("push2"));

        // getSavedIntent reads the intent held by the notification's PendingIntent, so the tap can
        // be replayed without a notification tray.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WenChangNewActivity.class.getName(), tap.getComponent().getClassName());
        // Building the main screen with that intent replays the user's tap; the screen must then
        // open push1's article with the portal root as rootURL.
        ActivityController<WenChangNewActivity> main =
                Robolectric.buildActivity(WenChangNewActivity.class, tap).setup();
        AppRun.settle();
        Intent article = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ShowPushNewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://app.portal.example/app/", article.getStringExtra("rootURL"));
        assertEquals("push1", ((PushItem) article.getSerializableExtra("item")).getId());
        // a later tap delivered to the running main screen opens its own item
        PushItem second = new PushItem();
        second.setId("push2");
        // new Intent(tap) copies the tap, and only the item extra is replaced.
        main.newIntent(new Intent(tap).putExtra("item", second));
        article = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("push2", ((PushItem) article.getSerializableExtra("item")).getId());

        // cancelAll clears the first round, so any notification from a second start over the same
        // sample items would show; none may, so each item is notified once.
        manager.cancelAll();
        service.startCommand(0, 2);
        AppRun.settle();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void textItemIsNotifiedAtOnceAndOpensTheArticleWhileMainRuns() {
        // The message is posted to the service directly, so the server is not involved; the item
        // is built here with an empty titleImage.
        AppConfig.isMainRunning = true;
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MyService service = Robolectric.buildService(MyService.class).create().get();
        PushItem item = new PushItem();
        item.setId("text-1");
        item.setTitle("停水通知");
        item.setTitleImage("");
        Message message = new Message();
        message.what = 1013;
        // The item travels in the message's data under the key item, the same key the tap intents
        // carry it under.
        Bundle data = new Bundle();
        data.putSerializable("item", item);
        message.setData(data);
        service.postMessage(message);
        AppRun.settle();
        Notification notification = only(manager);
        assertEquals(View.GONE, imageVisibility(notification));
        assertEquals(ShowPushNewActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void receiversAreDeclaredAndDoNothing() throws Exception {
        // queryBroadcastReceivers finds only receivers declared for ACTION_BOOT_COMPLETED, and
        // getReceiverInfo throws NameNotFoundException when MessageReceiver is not declared, which
        // fails the test.
        List<ResolveInfo> boot = app.getPackageManager()
                .queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0);
        assertEquals(BootReceiver.class.getName(), boot.get(0).activityInfo.name);
        app.getPackageManager().getReceiverInfo(new ComponentName(app, MessageReceiver.class), 0);
        // Both receivers are called directly; afterwards the app must have started neither an
        // activity nor a service.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        new MessageReceiver().onReceive(app, new Intent("message"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }
}

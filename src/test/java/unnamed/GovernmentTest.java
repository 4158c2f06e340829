package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevia.wangning.activity.LeaderActivity;
import com.elrevia.wangning.activity.R;
import com.elrevia.wangning.activity.ShowLeaderActivity;
import com.elrevia.wangning.activity.ShowPushNewActivity;
import com.elrevia.wangning.activity.ShowZwInfoActivity;
import com.elrevia.wangning.activity.WenChangNewActivity;
import com.elrevia.wangning.activity.ZwInfoListActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubs.PortalStandIn;

@RunWith(RobolectricTestRunner.class)
public class GovernmentTest {
    private static final String INFO = "opengov.example/portal/24880/24883/";
    private PortalStandIn standIn;

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * item, when given, becomes the item extra these activities read, so it must be Serializable.
     */
    private static Activity open(Class<? extends Activity> type, Object item) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (item != null) {
            intent.putExtra("item", (java.io.Serializable) item);
        }
        return AppRun.start(intent);
    }

    /** Taps the row that shows text, or the row at position when text is null. */
    private static Intent tap(Activity activity, ListView list, String text, int position) {
        // The last row whose title matches wins; with text null the loop is skipped and position
        // is used as given.
        for (int i = 0; i < list.getAdapter().getCount() && text != null; i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof InfoItem && text.equals(((InfoItem) item).getTitle())) {
                position = i;
            }
        }
        // A fresh row from the adapter stands in for the tapped view, because the listeners read
        // the item from the row's tag.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        AppRun.settle();
        // Null when the tap started no activity, as when it replaced the menu in place.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Drags the list down past its threshold and lets go. */
    private static void pull(View list) {
        // The drag goes from y 0 to 600 over 30 ms, past the threshold; the ACTION_UP that follows
        // is the release.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 500, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 0, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 0, 600, 0));
        AppRun.settle();
    }

    /**
     * Walks the menu: into a branch and back, then each leaf type.
     */
    @Test
    public void navigationOpensNestedLevelsAndLeaves() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        Activity main = open(WenChangNewActivity.class, null);
        // Switching to the government tab shows the top level, where the back button is hidden.
        main.findViewById(R.id.zwRadio).performClick();
        ListView menu = (ListView) main.findViewById(R.id.listView);
        assertEquals(View.GONE, main.findViewById(R.id.backButton).getVisibility());

        tap(main, menu, "财政信息", 0);
        // Looked up again, because the nested view replaced the content.
        ListView nested = (ListView) main.findViewById(R.id.listView);
        assertEquals("财政信息", ((TextView) main.findViewById(R.id.zwTitleText)).getText());
        assertEquals(5, nested.getAdapter().getCount());
        Intent child = tap(main, nested, "三公经费", 0);
        assertEquals(ZwInfoListActivity.class.getName(), child.getComponent().getClassName());
        assertEquals("http://opengov.example/portal/24880/25181/25184/",
                ((InfoItem) child.getSerializableExtra("item")).getUrl());
        // Back returns to the top level and restores the section title.
        main.findViewById(R.id.backButton).performClick();
        assertEquals("政  务", ((TextView) main.findViewById(R.id.zwTitleText)).getText());

        Intent list = tap(main, menu, "概况介绍", 0);
        assertEquals(ZwInfoListActivity.class.getName(), list.getComponent().getClassName());
        Intent page = tap(main, menu, "机构设置", 0);
        assertEquals(ShowPushNewActivity.class.getName(), page.getComponent().getClassName());
        Activity show = AppRun.start(page);
        assertEquals("查看机构设置", ((TextView) show.findViewById(R.id.titleView)).getText());
        assertTrue(shadowOf((WebView) show.findViewById(R.id.webView)).getLastLoadDataWithBaseURL()
                .data.contains("市政府下设工作部门二十个。"));
        Intent leaders = tap(main, menu, "领导介绍", 0);
        assertEquals(LeaderActivity.class.getName(), leaders.getComponent().getClassName());
    }

    /**
     * Pages to the end, checks that a plain tap does not reload, then pulls to reload changed
     * content.
     */
    @Test
    public void informationListPagesCountsAndRefreshes() throws Exception {
        // Copies only the two list pages into a temporary folder, so the rewrite below leaves the
        // sample alone.
        File content = AppRun.content();
        for (String page : new String[] {"list.htm", "list_1.htm"}) {
            AppRun.write(content, INFO + page, new String(Files.readAllBytes(
                    new File(AppRun.SAMPLE, INFO + page).toPath()), "UTF-8"));
        }
        standIn = AppRun.standIn(content);
        Activity info = open(ZwInfoListActivity.class,
                new InfoItem("概况介绍", "http://" + INFO));
        ListView list = (ListView) info.findViewById(R.id.listView);
        AppRun.scrollToEnd(list);
        ListAdapter rows = list.getAdapter();
        // pull header, three documents from list.htm and list_1.htm, footer
        assertEquals(5, rows.getCount());
        // The count label the list builds from the sample pages.
        assertEquals("(3/ 3)", ((TextView) info.findViewById(R.id.numText)).getText());
        assertEquals("已经到了最后",
                ((TextView) rows.getView(4, null, list).findViewById(R.id.textView1)).getText());
        assertEquals(View.GONE, info.findViewById(R.id.infoLayout).getVisibility());

        AppRun.write(content, INFO + "list.htm", "<table id=\"documentContainer\"><tr><td>1</td>"
                + "<td><a href=\"./new.html\">新发布的文件</a></td><td></td><td></td><td></td></tr></table>"
                + "<script>var m_nRecordCount = \"1\";</script>");
        // a tap on the list is no pull and reloads nothing
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
        AppRun.settle();
        // The label is unchanged, so the tap loaded nothing.
        assertEquals("(3/ 3)", ((TextView) info.findViewById(R.id.numText)).getText());
        pull(list);
        AppRun.scrollToEnd(list);
        // the reloaded page 0, then list_1.htm, each row once, then the end footer
        assertEquals(4, rows.getCount());
        assertEquals("新发布的文件", ((ZwListItem) rows.getItem(1)).getTitle());
        assertEquals("机构职能说明", ((ZwListItem) rows.getItem(2)).getTitle());
        assertEquals("已经到了最后",
                ((TextView) rows.getView(3, null, list).findViewById(R.id.textView1)).getText());
        assertEquals("(2/ 1)", ((TextView) info.findViewById(R.id.numText)).getText());
    }

    /**
     * Opens the first document row and leaves it with back.
     */
    @Test
    public void documentRowOpensTheDocument() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        Activity info = open(ZwInfoListActivity.class, new InfoItem("概况介绍", "http://" + INFO));
        // Position 1, because row 0 is the pull header.
        Intent intent = tap(info, (ListView) info.findViewById(R.id.listView), null, 1);
        assertEquals(ShowZwInfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity document = AppRun.start(intent);
        assertEquals("全市概况简介", ((TextView) document.findViewById(R.id.titleView)).getText());
        // The document URL is the list URL with the row's relative link appended, ./ included.
        assertEquals("http://" + INFO + "./201401/t20140107_1.html",
                shadowOf((WebView) document.findViewById(R.id.webView)).getLastLoadedUrl());
        document.findViewById(R.id.backButton).performClick();
        // Back only finishes the document activity.
        assertTrue(document.isFinishing());
    }

    @Test
    public void leadersListRefreshesAndOpensALeader() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        Activity leaders = open(LeaderActivity.class, null);
        ListView list = (ListView) leaders.findViewById(R.id.listView);
        // A header plus two leaders, both before and after the pull, so the refresh replaces rows
        // instead of adding to them.
        assertEquals(3, list.getAdapter().getCount());
        pull(list);
        assertEquals(3, list.getAdapter().getCount());
        Leader first = (Leader) list.getAdapter().getItem(1);
        assertEquals("李明", first.getName());
        // Trimmed, so only the job's words are compared.
        assertEquals("市长", first.getJob().trim());

        Intent intent = tap(leaders, list, null, 1);
        assertEquals(ShowLeaderActivity.class.getName(), intent.getComponent().getClassName());
        Activity show = AppRun.start(intent);
        ShadowWebView.LoadDataWithBaseURL page =
                shadowOf((WebView) show.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        // The page is loaded with the leader folder as its base, so its relative links resolve
        // there.
        assertEquals("http://portal.example/xxgk/szf/sjgldxx/ldjs/./201401/", page.baseUrl);
        assertTrue(page.data.contains("李明，市长，负责市政府全面工作。"));
        // The page's relative image path is checked to appear joined to the leader folder.
        assertTrue(page.data.contains("ldjs/./images/face1.png"));
        // The second leader's text holds $1, which a regex replacement would read as a group
        // reference; the assertion checks it arrives as written.
        show = AppRun.start(tap(leaders, list, null, 2));
        assertTrue(shadowOf((WebView) show.findViewById(R.id.webView)).getLastLoadDataWithBaseURL()
                .data.contains("引进外资 US$1.2亿"));
    }
}

/*
 * Exercises the news screens reached from WenChangNewActivity against the sample content: the
 * tabs, the paged news list, the image carousel, the picture and overview grids, the article page
 * in ShowPushNewActivity and the topic list in ZtDataListActivity. setUp starts the server before
 * the main screen because the screen's first lists come from it. tab() and tap() are the shared
 * steps; tap() returns the article intent, which AppRun.start can then open. Some tests swap the
 * server mid-test for one that serves a single crafted page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevia.wangning.activity.R;
import com.elrevia.wangning.activity.ShowPushNewActivity;
import com.elrevia.wangning.activity.WenChangNewActivity;
import com.elrevia.wangning.activity.ZtDataListActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubs.PortalStandIn;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Roots of the news list and of the picture column; an article intent carries the root of the
     * list it came from as rootURL.
     */
    private static final String JR = "http://city.example/app/zixun/jr/";
    private static final String TUPIAN = "http://city.example/app/tupian/";
    private PortalStandIn standIn;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), WenChangNewActivity.class));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * A tab click may start loading, so settle runs before the caller looks at the views.
     */
    private void tab(int id) {
        main.findViewById(id).performClick();
        AppRun.settle();
    }

    /** Taps the row of the adapter at position and gives the article it opens. */
    private Intent tap(AdapterView<?> list, int position) {
        // Adapter positions include header rows, so in the news list position 1 is the first
        // article and position 0 the header.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        // getNextStartedActivity removes the intent it returns, so each tap's intent can be read
        // only once.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowPushNewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String title(Intent article) {
        return ((PushItem) article.getSerializableExtra("item")).getTitle();
    }

    @Test
    public void mainScreenSwitchesTabsAndLeavesOnSecondBack() {
        // The sub-column bar shows only on the news tab: hidden on zw, shown again on zx.
        View subGroup = main.findViewById(R.id.subGroup);
        tab(R.id.zwRadio);
        assertEquals("政  务", ((TextView) main.findViewById(R.id.zwTitleText)).getText());
        assertEquals(View.GONE, subGroup.getVisibility());
        tab(R.id.moreRadio);
        assertNotNull(main.findViewById(R.id.moreListView));
        tab(R.id.zxRadio);
        assertEquals(View.VISIBLE, subGroup.getVisibility());
        assertEquals(1, ((ListView) main.findViewById(R.id.listView)).getHeaderViewsCount());
        tab(R.id.rdgzRadio);
        assertEquals(0xffc10100, ((TextView) main.findViewById(R.id.rdgzRadio)).getCurrentTextColor());
        // The hot tab reuses the listView id but without the news tab's header, so its first
        // article sits at position 0.
        ListView hot = (ListView) main.findViewById(R.id.listView);
        assertEquals(0, hot.getHeaderViewsCount());
        assertEquals("热点：旅游旺季到来", title(tap(hot, 0)));

        // finish() is called directly: the first call only shows the toast and keeps the screen
        // open, the second one closes it.
        main.finish();
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.finish();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newsListPagesToA404AndOpensArticles() {
        ListView list = (ListView) main.findViewById(R.id.listView);
        // Scrolling to the end makes the list load more pages; the sample holds index.json and
        // index_1.json, and the next page answers 404, which ends paging with the footer text
        // below.
        AppRun.scrollToEnd(list);
        ListAdapter adapter = list.getAdapter();
        // header, three articles from index.json and index_1.json, footer
        assertEquals(5, adapter.getCount());
        View footer = adapter.getView(4, null, list);
        assertEquals("已经到了最后", ((TextView) footer.findViewById(R.id.textView1)).getText());
        // The no-data panel stays hidden because the first page had entries;
        // aFirstPageOfNoEntryShowsNoData covers the other case.
        assertEquals(View.GONE, main.findViewById(R.id.infoLayout).getVisibility());
        // Item 3 is the last article, since the header takes position 0.
        assertEquals("新建学校开工", ((PushItem) adapter.getItem(3)).getTitle());

        Intent article = tap(list, 1);
        assertEquals(JR, article.getStringExtra("rootURL"));
        assertEquals("市政府召开常务会议", title(article));
    }

    @Test
    public void carouselFollowsPagesAndOpensItsArticle() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.imageViewpager);
        LinearLayout dots = (LinearLayout) main.findViewById(R.id.pagePart);
        TextView titleText = (TextView) main.findViewById(R.id.titleText);
        // Two carousel pages with one dot each; the dot of the shown page uses d2 and the others
        // d1, so moving to page 1 swaps the two.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        assertEquals("城市夜景", titleText.getText());
        assertEquals(R.drawable.d2, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());

        // The title text and dots follow the page; settle lets any posted work finish first.
        pager.setCurrentItem(1);
        AppRun.settle();
        assertEquals("海滨公园", titleText.getText());
        assertEquals(R.drawable.d1, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.d2, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

        // Child 0 is the first page's view, still attached after the move; its click opens the
        // first carousel item with TUPIAN as root.
        ImageView page = (ImageView) pager.getChildAt(0);
        assertNotNull(page.getDrawable());
        page.performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(TUPIAN, article.getStringExtra("rootURL"));
        assertEquals("城市夜景", title(article));
    }

    @Test
    public void articleFillsTheTemplate() throws Exception {
        // Opens the first news article. Its page goes into the WebView through loadDataWithBaseURL
        // with JR plus the article's month folder as base, for example JR + 201401/, so relative
        // links resolve beside the article.
        Activity show = AppRun.start(tap((ListView) main.findViewById(R.id.listView), 1));
        assertEquals("查看新闻", ((TextView) show.findViewById(R.id.titleView)).getText());
        // The loading panel must be hidden once the article is shown.
        assertEquals(View.GONE, show.findViewById(R.id.loadingLayout).getVisibility());
        ShadowWebView.LoadDataWithBaseURL page =
                shadowOf((WebView) show.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        assertEquals(JR + "201401/", page.baseUrl);
        assertTrue(page.data.contains("<h3>市政府召开常务会议</h3>"));
        assertTrue(page.data.contains("2014-01-02 市政府办公室"));
        assertTrue(page.data.contains("会议研究了今年的重点工作。"));
        show.findViewById(R.id.backButton).performClick();
        assertTrue(show.isFinishing());
    }

    @Test
    public void videoArticleUsesTheVideoTemplate() throws Exception {
        new File(AppConfig.cacheDir).mkdirs(); // made by LoadActivity at launch
        PushItem item = new PushItem();
        item.setTitle("海滨视频");
        item.setPath("201401/t20140102_2.json");
        item.setType("video");
        item.setTitleImage("http://city.example/app/video/201401/v7.jpg");
        Activity show = AppRun.start(new Intent(main, ShowPushNewActivity.class)
                .putExtra("item", item).putExtra("rootURL", JR));
        // The video template is written to show_video.html in the cache folder and loaded by file
        // URL, so the folder must exist beforehand; the file must name v7.flv, v7.jpg and 交通局.
        File html = new File(AppConfig.cacheDir, "show_video.html");
        assertEquals("file://" + html.getPath(), shadowOf((WebView) show.findViewById(R.id.webView)).getLastLoadedUrl());
        String text = new String(Files.readAllBytes(html.toPath()), "UTF-8");
        assertTrue(text.contains("v7.flv") && text.contains("v7.jpg") && text.contains("交通局"));
    }

    @Test
    public void pictureGridAndOverviewOpenTheirArticles() throws Exception {
        // The picture grid holds three items, and item 1 opens 海滨公园 with TUPIAN as root.
        tab(R.id.picRadio);
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gridView1);
        assertEquals(3, grid.getAdapter().getCount());
        Intent picture = tap(grid, 1);
        assertEquals(TUPIAN, picture.getStringExtra("rootURL"));
        assertEquals("海滨公园", title(picture));

        tab(R.id.gkRadio);
        // The overview tab reuses the gridView1 id, so the view is looked up again; it has 8
        // entries, and entry 0 opens the location article.
        grid = (AdapterView<?>) main.findViewById(R.id.gridView1);
        assertEquals(8, grid.getAdapter().getCount());
        Activity show = AppRun.start(tap(grid, 0));
        assertEquals("查看地理位置", ((TextView) show.findViewById(R.id.titleView)).getText());
        assertTrue(shadowOf((WebView) show.findViewById(R.id.webView)).getLastLoadDataWithBaseURL()
                .data.contains("地理位置概况。"));
    }

    @Test
    public void topicListLoadsItsUrl() throws Exception {
        // ZtDataListActivity receives a ListItem holding a title and the list's root URL, and
        // loads its rows from that URL.
        Activity topic = AppRun.start(new Intent(main, ZtDataListActivity.class)
                .putExtra("item", new ListItem("便民", "http://city.example/app/zixun/bm/")));
        ListView list = (ListView) topic.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("便民：公交线路调整", ((PushItem) list.getAdapter().getItem(1)).getTitle());
    }

    @Test
    public void pagesOfASingleItemShowIt() throws Exception {
        // A page holding one entry and a page count of 0; both the picture grid and the topic list
        // must still show that entry.
        String page = "{|list|:[{|id|:|one|,|title|:|唯一一条|,|posttime|:||,|recurl|:||,|titleimg|:||,"
                + "|attachpic|:||,|doclink|:||,|docflag|:|0|,|attribute|:||,|content|:||}],|pagecount|:0,|pageindex|:0}";
        standIn.stop();
        // The same page is served at two paths, the picture column and the bm topic.
        standIn = AppRun.standIn(AppRun.content("city.example/app/tupian/index.json", page,
                "city.example/app/zixun/bm/index.json", page));
        tab(R.id.picRadio);
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gridView1);
        assertEquals("唯一一条", title(tap(grid, 0)));
        Activity topic = AppRun.start(new Intent(main, ZtDataListActivity.class)
                .putExtra("item", new ListItem("便民", "http://city.example/app/zixun/bm/")));
        ListView list = (ListView) topic.findViewById(R.id.listView);
        assertEquals("唯一一条", ((PushItem) list.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void aFirstPageOfNoEntryShowsNoData() throws Exception {
        standIn.stop();
        // A first page whose list holds one empty object counts as having no entries, so the bm
        // tab shows the info panel with the no-data text.
        standIn = AppRun.standIn(AppRun.content("city.example/app/zixun/bm/index.json",
                "{|list|:[{}],|pagecount|:1,|pageindex|:0}"));
        tab(R.id.bmRadio);
        assertEquals(View.VISIBLE, main.findViewById(R.id.infoLayout).getVisibility());
        assertEquals("没有数据。", ((TextView) main.findViewById(R.id.infoText)).getText());
    }
}

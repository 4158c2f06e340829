/*
 * Checks HttpClient against a local HTTP server started over a content folder made fresh for each
 * test: get always asks the server, while load answers from HttpClient's cache until the entry
 * expires or the cache is cleared. Each request reports through an Answer callback, and the get
 * helper waits on AppRun.settle before reading what was recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.PortalStandIn;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    /**
     * Host and path match the file that setUp writes, because the server resolves each request as
     * host/path under the content folder.
     */
    private static final String URL = "http://city.example/app/test/index.json";
    private File content;
    private PortalStandIn standIn;

    /** Records the last answer. */
    static class Answer implements LoadCallback {
        String text;

        public void onSuccess(String data) {
            text = "ok:" + data;
        }

        public void onFailure(String error) {
            text = "error:" + error;
        }
    }

    @Before
    public void setUp() throws Exception {
        content = AppRun.content("city.example/app/test/index.json", "第一版");
        standIn = AppRun.standIn(content);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * cached selects load, which may answer from the cache; otherwise get goes to the server.
     * settle must run before answer.text is read, which stays null if no callback ran.
     */
    private String get(boolean cached, String url) {
        Answer answer = new Answer();
        if (cached) {
            HttpClient.getInstance().load(url, answer);
        } else {
            HttpClient.getInstance().get(url, answer);
        }
        AppRun.settle();
        return answer.text;
    }

    @Test
    public void answersBodyOr404OrNetworkFailure() {
        assertEquals("ok:第一版", get(false, URL));
        String missing = get(false, "http://city.example/app/test/none.json");
        assertTrue(missing, missing.startsWith("error:") && missing.contains("错误代码：404"));
        System.setProperty("http.proxyPort", "1");
        String down = get(false, URL);
        assertTrue(down, down.startsWith("error:") && down.contains("网络"));
    }

    @Test
    public void loadAnswersFromCacheUntilExpiryOrClear() throws Exception {
        assertEquals("ok:第一版", get(true, URL));
        AppRun.write(content, "city.example/app/test/index.json", "第二版");
        // Still the first text: load answers from the entry cached by the previous load, even
        // though the file now holds 第二版.
        assertEquals("ok:第一版", get(true, URL));
        assertEquals("ok:第二版", get(false, URL));

        // An expiry one millisecond in the past makes the next load fetch again (第二版); the
        // following check shows that answer is cached anew, since 第三版 is then not seen.
        HttpClient.getInstance().cache.get(URL).expiry = System.currentTimeMillis() - 1;
        assertEquals("ok:第二版", get(true, URL));

        AppRun.write(content, "city.example/app/test/index.json", "第三版");
        assertEquals("ok:第二版", get(true, URL));
        // Only after clearCache does load reach the server again and get 第三版.
        AppConfig.clearCache();
        assertEquals("ok:第三版", get(true, URL));
    }
}

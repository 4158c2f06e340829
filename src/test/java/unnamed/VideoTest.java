package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.elrevia.wangning.activity.OnlineVideoPlayerActivity;
import com.elrevia.wangning.activity.R;
import com.elrevia.wangning.activity.VideoPlayerAtivity;
import com.elrevia.wenchang.view.CustomVideoView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.PortalStandIn;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private static final String MEDIA = "http://city.example/app/video/201401/v1.mp4";
    /**
     * 300 KiB, well above the 64 KiB buffer used below, so reads go past what is buffered.
     */
    private final byte[] media = new byte[300 * 1024];
    private PortalStandIn standIn;

    @Before
    public void setUp() throws Exception {
        // A fixed seed gives the same bytes on every run, so a failure repeats.
        new Random(7).nextBytes(media);
        File content = AppRun.content();
        File file = new File(content, "city.example/app/video/201401/v1.mp4");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), media);
        standIn = AppRun.standIn(content);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private static byte[] fetch(String url, long start) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (start > 0) {
            conn.setRequestProperty("Range", "bytes=" + start + "-");
        }
        return HttpClient.readAll(conn.getInputStream());
    }

    @Test
    public void proxyServesTheWholeSourceAndRangesPastItsBuffer() throws Exception {
        File dir = Files.createTempDirectory("buffer").toFile();
        ProxyBuffer proxy = new ProxyBuffer(dir.getPath(), 64 * 1024, 10);
        proxy.startBuffer("c1", MEDIA, true);
        String local = proxy.getLocalUrl("c1");
        assertTrue(local.startsWith("http://127.0.0.1:") && local.endsWith("/c1"));
        assertArrayEquals(media, fetch(local, 0));
        // A Range from 100000, past the 65536 buffered bytes, must still return the rest of the
        // source: bytes 100000 to 307199.
        assertArrayEquals(Arrays.copyOfRange(media, 100000, media.length), fetch(local, 100000));
        File buffered = new File(dir, "c1");
        // The buffer file holds exactly the first 64 KiB although the whole source was read, so
        // buffering stops at the size given to the constructor.
        assertEquals(64 * 1024, buffered.length());
        assertArrayEquals(Arrays.copyOf(media, 64 * 1024), Files.readAllBytes(buffered.toPath()));
    }

    @Test
    public void bufferFolderKeepsTheNewestFiles() throws Exception {
        File dir = Files.createTempDirectory("buffer").toFile();
        // Three files with rising modification times, old0 the oldest; with a limit of 3 the new
        // buffer makes four, so only old0 is removed.
        for (int i = 0; i < 3; i++) {
            File old = new File(dir, "old" + i);
            old.createNewFile();
            old.setLastModified(1000000L * (i + 1));
        }
        new ProxyBuffer(dir.getPath(), 1024, 3).startBuffer("new", MEDIA, false);
        assertFalse(new File(dir, "old0").exists());
        assertTrue(new File(dir, "old1").exists() && new File(dir, "old2").exists());
    }

    @Test
    public void playerHandsTheLocalUrlToItsViewAndLeavesFullScreenFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerAtivity.class)
                .putExtra("mediaUrl", MEDIA);
        VideoPlayerAtivity player = (VideoPlayerAtivity) AppRun.start(intent);
        CustomVideoView video = (CustomVideoView) player.findViewById(R.id.surface_view);
        // The view has no path right after start; it is set to the proxy's local URL only once
        // five seconds of looper time have passed.
        assertNull(shadowOf(video).getVideoPath());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The static accessors give the player's ProxyBuffer and the name it buffers under, so the
        // test can rebuild the URL the view must have received.
        String local = VideoPlayerAtivity.getProxyBuffer(player)
                .getLocalUrl(VideoPlayerAtivity.getCacheName(player));
        assertEquals(local, shadowOf(video).getVideoPath());
        assertArrayEquals(media, fetch(local, 0));

        Button full = (Button) player.findViewById(R.id.fullButton);
        // Full screen relabels the button and hides the title bar; the first back leaves full
        // screen, and only the second finishes the player.
        full.performClick();
        assertEquals("退出", full.getText().toString());
        assertEquals(View.GONE, player.findViewById(R.id.titleLayout).getVisibility());
        player.findViewById(R.id.backButton).performClick();
        assertEquals("全屏", full.getText().toString());
        assertFalse(player.isFinishing());
        player.findViewById(R.id.backButton).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void onlinePlayerPlaysTheUrlAndHidesItsTitle() throws Exception {
        Activity player = AppRun.start(new Intent(RuntimeEnvironment.getApplication(),
                OnlineVideoPlayerActivity.class).putExtra("mediaUrl", MEDIA));
        CustomVideoView video = (CustomVideoView) player.findViewById(R.id.surface_view);
        // The online player hands the view the original URL, not a local one.
        assertEquals(MEDIA, shadowOf(video).getVideoURIString());
        View title = player.findViewById(R.id.titleLayout);
        assertEquals(View.VISIBLE, title.getVisibility());
        // The title bar hides after five seconds, a tap on the video shows it again, and it hides
        // again after another five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, title.getVisibility());
        video.performClick();
        assertEquals(View.VISIBLE, title.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, title.getVisibility());
        player.findViewById(R.id.backButton).performClick();
        assertTrue(player.isFinishing());
    }
}

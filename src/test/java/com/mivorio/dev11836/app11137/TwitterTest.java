/*
 * Tests Twitter1404 and the image helpers against StubServer on port 8089. setUp writes a
 * two-status timeline named after the app's twitter_screen_name and copies an avatar PNG into a
 * temporary folder that the server serves. The first test checks that the list shows a loading row
 * plus both tweets, and that a missing timeline or a stopped server each add a toast while the
 * rows stay. The second checks that ImageCache returns the same Drawable on a second request, and
 * that ThumbnailLoadCallback leaves a view alone when the view's tag names a different URL.
 */
package com.mivorio.dev11836.app11137;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivorio.dev11836.app11137.host.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {
    /**
     * Resolves to a.png in the temporary root, because StubServer maps each GET path onto its data
     * folder.
     */
    private static final String AVATAR = "http://127.0.0.1:8089/a.png";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private File timeline;

    /**
     * Builds one status object for the timeline; only id and text vary, while the user, the date
     * and the avatar URL are the same for every status.
     */
    private static String status(int id, String text) {
        return "{\"id\":" + id + ",\"created_at\":\"Tue Mar 12 18:30:00 +0000 2024\",\"text\":\"" + text
                + "\",\"user\":{\"id\":7,\"name\":\"Sample User\",\"screen_name\":\"sample_user\",\"profile_image_url\":\""
                + AVATAR + "\"}}";
    }

    @Before
    public void setUp() throws Exception {
        String name = RuntimeEnvironment.getApplication().getString(R.string.twitter_screen_name);
        // StubServer answers user_timeline from timelines/<screen_name>.json, so the file is named
        // after the screen name the app is expected to request.
        timeline = new File(tmp.newFolder("timelines"), name + ".json");
        // Written newest first (id 2, then id 1), so list row 1 shows "Second tweet" and row 2
        // shows "First tweet".
        Files.write(timeline.toPath(), ("[" + status(2, "Second tweet") + "," + status(1, "First tweet") + "]").getBytes("UTF-8"));
        Files.copy(Paths.get("stubs/data/images/avatar.png"), new File(tmp.getRoot(), "a.png").toPath());
        server = StubServer.start(tmp.getRoot(), 8089);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** Bounded wait for background threads, running the main looper meanwhile. */
    private static void settle(ListView list, int rows, int toasts) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idle();
            if (list.getCount() == rows && ShadowToast.shownToastCount() == toasts) return;
            Thread.sleep(25);
        }
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTimelineAndKeepsRowsOnFailure() throws Exception {
        Twitter1404 twitter = Robolectric.buildActivity(Twitter1404.class).setup().get();
        ListView list = ((PullToRefreshListView) twitter.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        settle(list, 3, 0);
        assertEquals(3, list.getCount()); // loading row + 2 tweets
        // Position 0 is the loading row, so position 1 is the newest tweet.
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("Second tweet", text(row, R.id.twitter_description));
        assertEquals("@sample_user", text(row, R.id.twitter_screenname));

        // Timeline gone: toast, rows kept.
        timeline.delete();
        shadowOf(twitter).clickMenuItem(R.id.refresh);
        settle(list, 3, 1);
        assertEquals(twitter.getString(R.string.twitter_timeline_failed), ShadowToast.getTextOfLatestToast());

        // Token refused (no server): toast, rows kept.
        server.stop();
        server = null;
        // Clearing state.twitter makes the next refresh start over, and with the server stopped
        // that is expected to fail with the twitter_token_failed toast.
        twitter.state.twitter = null;
        shadowOf(twitter).clickMenuItem(R.id.refresh);
        settle(list, 3, 2);
        assertEquals(twitter.getString(R.string.twitter_token_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("First tweet", text(list.getAdapter().getView(2, null, list), R.id.twitter_description));
    }

    @Test
    public void imageCacheAndStaleTag() throws Exception {
        // The query makes this a different cache key from AVATAR. The server ignores queries when
        // mapping paths, so it still serves a.png.
        String url = AVATAR + "?cache";
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setTag(url);
        // Nothing is cached yet, so the call returns null and the drawable is expected to reach
        // the view later through the callback on the main looper.
        assertNull(ImageCache.getInstance().loadDrawable(url, new ThumbnailLoadCallback(view, url)));
        // Polls up to 200 times at 25 ms each, running the main looper, until the callback has set
        // a drawable.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        Drawable d = view.getDrawable();
        // The second request should be answered from the cache at once, returning the same
        // Drawable instance.
        assertSame(d, ImageCache.getInstance().loadDrawable(url, new ThumbnailLoadCallback(view, url)));

        ImageView recycled = new ImageView(RuntimeEnvironment.getApplication());
        // Simulates a reused view that now shows another URL: a result for url arriving late must
        // not be set on it.
        recycled.setTag("http://127.0.0.1:8089/other.png");
        new ThumbnailLoadCallback(recycled, url).onDrawableLoaded(d);
        assertNull(recycled.getDrawable());
    }
}

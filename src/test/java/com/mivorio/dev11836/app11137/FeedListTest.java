/*
 * Robolectric tests for the Youtube1599 feed list backed by RssService, with a StubServer serving
 * an Atom feed and a three-byte thumbnail from a temporary folder. Each test starts the activity,
 * and runService takes the service intent the activity started, runs onHandleIntent directly and
 * drains the main looper. The tests cover the first load, an in-place update on a second refresh
 * and failure toasts that keep old rows. They also cover date normalization and xml:base link
 * joining.
 */
package com.mivorio.dev11836.app11137;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.mivorio.dev11836.app11137.host.StubServer;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
public class FeedListTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private StubServer server;
	private File feed;
	private final byte[] image = { 1, 2, 3 };

	@Before
	public void setUp() throws Exception
	{
		feed = new File(tmp.newFolder("feeds"), "youtube1599.xml");
		writeFeed("Video a");
		Files.write(new File(tmp.getRoot(), "t.png").toPath(), image);
		// The server's fixed port is repeated in the entry links and the thumbnail URL written
		// into the XML, so changing one means changing the others.
		server = StubServer.start(tmp.getRoot(), 8089);
	}

	@After
	public void tearDown()
	{
		if (server != null) server.stop();
	}

	private void writeFeed(String firstTitle) throws Exception
	{
		String xml = "<feed xmlns='http://www.w3.org/2005/Atom' xmlns:media='http://search.yahoo.com/mrss/'><title>T</title>"
				+ entry("a", firstTitle, "2024-03-12T18:30:00Z") + entry("b", "Video b", "2024-01-05T09:00:00+01:00") + "</feed>";
		Files.write(feed.toPath(), xml.getBytes(StandardCharsets.UTF_8));
	}

	private static String entry(String id, String title, String date)
	{
		return "<entry><id>" + id + "</id><title>" + title + "</title><link rel='alternate' href='http://127.0.0.1:8089/" + id
				+ "'/><published>" + date + "</published><media:group><media:thumbnail url='http://127.0.0.1:8089/t.png'/>"
				+ "<media:description>About " + id + "</media:description></media:group></entry>";
	}

	/** Runs the service the activity started, as the system would, then the main looper. */
	private static void runService()
	{
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String title(ListView list, int position)
	{
		return ((TextView)list.getAdapter().getView(position, null, list).findViewById(R.id.entry_title)).getText().toString();
	}

	@Test
	public void emptyStoreRefreshesAndShowsRows() throws Exception
	{
		Youtube1599 activity = Robolectric.setupActivity(Youtube1599.class);
		runService();
		ListView list = activity.getListView();
		// Two feed entries give three adapter rows: row 0 is an extra leading row, then Video a,
		// the newer entry, at row 1 and Video b at row 2.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Video a", title(list, 1));
		assertEquals("Video b", title(list, 2));
		// The first cursor row's id addresses that entry in the content provider, and reading it
		// back must yield the three image bytes the server sent.
		activity.entryCursor.moveToFirst();
		InputStream in = activity.getContentResolver().openInputStream(
				ContentUris.withAppendedId(RSSEntryContract.ENTRIES_URI, activity.entryCursor.getLong(0)));
		byte[] stored = new byte[3];
		assertEquals(3, in.read(stored));
		assertArrayEquals(image, stored);
	}

	@Test
	public void feedDatesAreNormalized()
	{
		// Each input names the same instant in a different form: RFC 822 style with GMT, a numeric
		// offset or a zone name, and ISO 8601 with Z, a colon offset with fractions or an offset
		// without a colon. All must come out as UTC in one yyyy-MM-dd HH:mm:ss form.
		assertEquals("2024-03-12 18:30:00", DateHelper.normalizeDate("Tue, 12 Mar 2024 18:30:00 GMT"));
		assertEquals("2024-03-12 18:30:00", DateHelper.normalizeDate("Tue, 12 Mar 2024 20:30:00 +0200"));
		assertEquals("2024-03-12 18:30:00", DateHelper.normalizeDate("12 Mar 2024 13:30:00 EST"));
		assertEquals("2024-03-12 18:30:00", DateHelper.normalizeDate("2024-03-12T18:30:00Z"));
		assertEquals("2024-03-12 18:30:00", DateHelper.normalizeDate("2024-03-12T19:30:00.250+01:00"));
		assertEquals("2024-03-12 18:30:00", DateHelper.normalizeDate("2024-03-12T16:30:00-0200"));
	}

	@Test
	public void secondRefreshUpdatesWithoutDuplicates() throws Exception
	{
		Youtube1599 activity = Robolectric.setupActivity(Youtube1599.class);
		runService();
		// Only the first title changes and the entry ids stay the same, so the second refresh must
		// update the stored row rather than add one, which keeps the count at 2.
		writeFeed("Video a, edited");
		activity.refresh();
		runService();
		assertEquals(2, activity.entryCursor.getCount());
		assertEquals("Video a, edited", title(activity.getListView(), 1));
	}

	@Test
	public void failedDownloadShowsToastAndKeepsRows() throws Exception
	{
		Youtube1599 activity = Robolectric.setupActivity(Youtube1599.class);
		runService();
		// An HTML page in place of the feed makes the parse fail, and stopping the server later
		// makes the fetch fail; each failure adds one toast while both stored rows remain.
		Files.write(feed.toPath(), "<html><body>moved</body></html>".getBytes(StandardCharsets.UTF_8));
		activity.refresh();
		runService();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not refresh the feed"));
		server.stop();
		server = null;
		activity.refresh();
		runService();
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(2, activity.entryCursor.getCount());
	}

	@Test
	public void xmlBaseJoinsRelativeLinksOnly()
	{
		// With an xml:base set, a relative link is joined onto it, while absolute link and
		// media_link values are kept as given.
		FeedEntry entry = new FeedEntry(null, 0, false, false);
		entry.setField("xmlbase", "http://example.com/videos/");
		entry.setField("link", "/a");
		assertEquals("http://example.com/videos/a", entry.link);
		entry.setField("link", "https://example.com/b");
		entry.setField("media_link", "https://example.com/b.mp4");
		assertEquals("https://example.com/b", entry.link);
		assertEquals("https://example.com/b.mp4", entry.mediaLink);
	}
}

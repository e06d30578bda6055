/*
 * Robolectric tests for opening RSS entries from the Youtube1599 list and for
 * ContentWebViewClient's link routing. Before each test, setUp inserts a channel for the screen's
 * feed URL and three entries through the content resolver. The first test checks which list rows
 * open the entry pager and at which page. The second checks which intent each URL scheme produces,
 * and when a web link stays in the WebView.
 */
package com.mivorio.dev11836.app11137;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class EntryPageTest
{
	private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	/** Stores a channel of three entries, "Entry 0" newest. */
	@Before
	public void setUp()
	{
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues channel = new ContentValues();
		channel.put("url", RuntimeEnvironment.getApplication().getString(R.string.Youtube1599_rss_feed_url));
		long channelId = ContentUris.parseId(resolver.insert(RSSFeedContract.CHANNELS_URI, channel));
		for (int i = 0; i < 3; i++)
		{
			ContentValues v = new ContentValues();
			v.put("channel_id", channelId);
			v.put("title", "Entry " + i);
			v.put("summary", "Summary " + i);
			v.put("link", "http://127.0.0.1/" + i);
			// The day falls as i rises, so entry 0 gets the latest pubdate and entry 2 the oldest.
			v.put("pubdate", "2024-03-1" + (5 - i) + " 10:00:00");
			resolver.insert(RSSEntryContract.ENTRIES_URI, v);
		}
	}

	/**
	 * Fails unless the pager already shows the expected page, then returns the fragment the
	 * pager's adapter gives for that position.
	 */
	private static RSSContentFragment page(RSSClassicContentActivity activity, int position)
	{
		ViewPager pager = (ViewPager)activity.findViewById(R.id.content_pager);
		assertEquals(position, pager.getCurrentItem());
		return (RSSContentFragment)pager.getAdapter().instantiateItem(pager, position);
	}

	@Test
	public void tappingRowOpensItsEntryPage()
	{
		Youtube1599 list = Robolectric.setupActivity(Youtube1599.class);
		ListView listView = list.getListView();
		// Row 0 opens nothing and the entries follow from row 1, newest first. Row 3 is therefore
		// Entry 2, the oldest, which must open at pager index 2.
		listView.performItemClick(null, 0, 0);
		assertNull(app.getNextStartedActivity());
		listView.performItemClick(null, 3, 0);
		Intent intent = app.getNextStartedActivity();
		RSSClassicContentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
		TextView title = (TextView)page(activity, 2).getView().findViewById(R.id.content_title);
		assertEquals("Entry 2", title.getText().toString());
	}

	@Test
	public void contentLinksGoWhereTheirSchemeSays()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RSSClassicContentActivity.class);
		intent.putExtra(RSSActivityBase.EXTRA_CHANNEL, RuntimeEnvironment.getApplication().getString(R.string.Youtube1599_rss_feed_url));
		RSSClassicContentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
		WebView webView = (WebView)page(activity, 0).getView().findViewById(R.id.content_webview);
		ShadowWebView shadow = shadowOf(webView);
		ContentWebViewClient client = (ContentWebViewClient)shadow.getWebViewClient();

		// A tel: URL becomes a dial intent rather than a view intent.
		client.shouldOverrideUrlLoading(webView, "tel:5551234");
		assertEquals(Intent.ACTION_DIAL, app.getNextStartedActivity().getAction());
		// Mail, map and store schemes each become a view intent that carries the URL unchanged.
		String[] viewed = { "mailto:a@example.com", "geo:1,2", "market://details?id=x" };
		for (String url : viewed)
		{
			client.shouldOverrideUrlLoading(webView, url);
			Intent view = app.getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(url, view.getDataString());
		}
		// A web URL opens outside the app only when the hit test reports a tapped anchor; with an
		// unknown hit type no activity starts and the WebView loads the URL itself.
		shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://127.0.0.1/x"));
		client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/x");
		assertEquals("http://127.0.0.1/x", app.getNextStartedActivity().getDataString());
		shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
		client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/y");
		assertNull(app.getNextStartedActivity());
		assertEquals("http://127.0.0.1/y", shadow.getLastLoadedUrl());
	}
}

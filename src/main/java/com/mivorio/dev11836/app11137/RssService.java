/*
 * onHandleIntent runs on the IntentService thread, one intent at a time. fetchFeed opens the url,
 * checks the root tag, gets or creates the channel row, and then walks the document with a pull
 * parser. Tags inside an item or entry go to readItemTag, which fills a single reused FeedEntry.
 * Each closing item or entry tag hands that FeedEntry to storeEntry, which inserts or updates the
 * row and may download the thumbnail through storeThumbnail. The channel's title and image are
 * written last, and the receiver is signalled after success or a caught exception.
 */
package com.mivorio.dev11836.app11137;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import org.jsoup.Jsoup;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the RSS 2.0 or Atom feed at EXTRA_URL and stores its channel and entries through the
 * provider, with each entry's thumbnail image. Errors are shown as a toast; stored rows stay. The
 * ResultReceiver in EXTRA_RECEIVER, if any, is told when the work is done.
 */
public class RssService extends IntentService
{
	static final String EXTRA_URL = "url";
	static final String EXTRA_RECEIVER = "receiver";

	public RssService()
	{
		super("RssService");
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		String url = intent.getStringExtra(EXTRA_URL);
		try
		{
			fetchFeed(url);
		}
		catch (Exception e)
		{
			// The toast is posted to the main looper because this code runs off the main thread.
			String message = getString(R.string.feed_refresh_failed) + " (" + e.getMessage() + ")";
			new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, message));
		}
		// Code 0 is sent after success and after a caught failure alike, so the caller learns only
		// that the work ended.
		ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
		if (receiver != null)
		{
			receiver.send(0, null);
		}
	}

	private static InputStream open(String url) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
		// Connecting and each read are limited to 15 seconds. A timeout throws, which becomes the
		// toast for the feed or is swallowed for a thumbnail.
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		return connection.getInputStream();
	}

	private void fetchFeed(String url) throws Exception
	{
		ContentResolver resolver = getContentResolver();
		InputStream in = open(url);
		try
		{
			// Without namespace processing, names keep their prefixes (media:thumbnail)
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(in, null);
			// nextTag skips the prolog to the first start tag. The loop below then starts from
			// that root tag, because getEventType still reports it.
			parser.nextTag();
			String root = parser.getName();
			if (!root.equals("rss") && !root.equals("feed") && !root.equals("rdf:RDF"))
			{
				throw new IOException(getString(R.string.feed_not_a_feed));
			}
			long channelId = storeChannel(resolver, url);
			String channelTitle = "";
			FeedEntry entry = new FeedEntry(resolver, System.currentTimeMillis(), false, true);
			boolean inItem = false;
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT)
			{
				if (event == XmlPullParser.START_TAG)
				{
					String name = parser.getName();
					String base = parser.getAttributeValue(null, "xml:base");
					// Each item or entry start tag resets the shared FeedEntry, and later tags go
					// to readItemTag until the matching end tag.
					if (name.equals("item") || name.equals("entry"))
					{
						entry.resetFields();
						inItem = true;
					}
					if (base != null)
					{
						// xml:base is read with its prefix because namespaces are not processed.
						// Inside an item it is stored as xmlbase, and otherwise as feed_xmlbase.
						entry.setField(inItem ? "xmlbase" : "feed_xmlbase", base);
					}
					if (inItem)
					{
						readItemTag(parser, name, entry);
					}
					else if (name.equals("title") && channelTitle.equals(""))
					{
						// Only the first title outside items is kept. For example, an RSS channel
						// title followed by an image title keeps the channel title.
						channelTitle = parser.nextText();
					}
					else if (name.equals("url") || name.equals("logo"))
					{
						entry.setField("channel_image", parser.nextText());
					}
				}
				else if (event == XmlPullParser.END_TAG && (parser.getName().equals("item") || parser.getName().equals("entry")))
				{
					inItem = false;
					storeEntry(resolver, channelId, entry);
				}
				event = parser.next();
			}
			ContentValues values = new ContentValues();
			values.put("title", channelTitle);
			values.put("image", entry.channelImage);
			// Title and image are written only here, so a feed that throws mid-way leaves the
			// channel row with its url and any earlier values.
			resolver.update(ContentUris.withAppendedId(RSSFeedContract.CHANNELS_URI, channelId), values, null, null);
		}
		finally
		{
			in.close();
		}
	}

	/** Feeds one tag of an item or entry to FeedEntry, with the literal keys it compares by ==. */
	private static void readItemTag(XmlPullParser parser, String name, FeedEntry entry) throws Exception
	{
		if (name.equals("title"))
		{
			entry.setField("title", parser.nextText());
		}
		else if (name.equals("guid") || name.equals("id"))
		{
			entry.setField("guid", parser.nextText());
		}
		else if (name.equals("link"))
		{
			String href = parser.getAttributeValue(null, "href");
			String rel = parser.getAttributeValue(null, "rel");
			// An RSS link carries its url as text. An Atom link carries it in href and is taken
			// only with no rel or with rel="alternate", so rel="self" links are ignored.
			if (href == null)
			{
				entry.setField("link", parser.nextText());
			}
			else if (rel == null || rel.equals("alternate"))
			{
				entry.setField("link", href);
			}
		}
		else if (name.equals("description") || name.equals("summary") || name.equals("media:description"))
		{
			// RSS description, Atom summary and media:description all fill the same field.
			entry.setField("description", parser.nextText());
		}
		else if (name.equals("content"))
		{
			entry.setField("content", parser.nextText());
		}
		else if (name.equals("content:encoded"))
		{
			entry.setField("encoded", parser.nextText());
		}
		else if (name.equals("pubDate") || name.equals("published") || name.equals("dc:date"))
		{
			entry.setField("pubdate", parser.nextText());
		}
		else if (name.equals("updated"))
		{
			entry.setField("updated", parser.nextText());
		}
		else if (name.equals("media:thumbnail") && entry.thumbnail.equals(""))
		{
			entry.setField("thumb", parser.getAttributeValue(null, "url"));
		}
		else if (name.equals("media:content") || name.equals("enclosure"))
		{
			entry.setField("media_link", parser.getAttributeValue(null, "url"));
		}
	}

	/** Returns the id of the channel of this feed url, inserting it when new. */
	private static long storeChannel(ContentResolver resolver, String url)
	{
		// The match is on url alone, so one feed url maps to one channel row once that row exists.
		Cursor c = resolver.query(RSSFeedContract.CHANNELS_URI, new String[]{ "_id" }, "url = ?", new String[]{ url }, null);
		try
		{
			if (c.moveToFirst())
			{
				return c.getLong(0);
			}
		}
		finally
		{
			// The finally block also closes the cursor on the early return.
			c.close();
		}
		ContentValues values = new ContentValues();
		values.put("url", url);
		return ContentUris.parseId(resolver.insert(RSSFeedContract.CHANNELS_URI, values));
	}

	/** Inserts the entry, or updates the stored one with the same guid or link; then its thumbnail. */
	private void storeEntry(ContentResolver resolver, long channelId, FeedEntry entry)
	{
		// Atom content is used first, and an empty value falls back to RSS content:encoded.
		String content = entry.content.equals("") ? entry.encoded : entry.content;
		// The thumbnail search tries the body first and tries the description only when the body
		// yields nothing.
		if (!entry.findThumbnail(content))
		{
			entry.findThumbnail(entry.description);
		}
		ContentValues values = new ContentValues();
		values.put("channel_id", channelId);
		values.put("title", entry.title);
		// Jsoup keeps only the text of the description's HTML, so summary holds plain text.
		values.put("summary", Jsoup.parse(entry.description).text());
		values.put("link", entry.link);
		values.put("content", content);
		values.put("pubdate", entry.pubDate);
		values.put("thumb", entry.thumbnail);
		values.put("media_link", entry.mediaLink);
		values.put("guid", entry.guid);

		// The <> '' guards stop empty values from matching. For example, an item with no guid and
		// link "a" matches only a stored row with link "a" in the same channel. Two items that
		// have neither a guid nor a link never match each other.
		Cursor c = resolver.query(RSSEntryContract.ENTRIES_URI, new String[]{ "_id", "thumb" },
				"channel_id = ? AND ((guid <> '' AND guid = ?) OR (link <> '' AND link = ?))",
				new String[]{ String.valueOf(channelId), entry.guid, entry.link }, null);
		long id = -1;
		String oldThumb = null;
		if (c.moveToFirst())
		{
			id = c.getLong(0);
			oldThumb = c.getString(1);
		}
		c.close();
		if (id == -1)
		{
			id = ContentUris.parseId(resolver.insert(RSSEntryContract.ENTRIES_URI, values));
		}
		else
		{
			resolver.update(ContentUris.withAppendedId(RSSEntryContract.ENTRIES_URI, id), values, null, null);
		}
		// A download happens only for a non-empty url that differs from the stored one, or whose
		// file is missing. A repeat refresh with the same url and an existing file skips it. A new
		// row has a null oldThumb, so it downloads.
		if (!entry.thumbnail.equals("") && (!entry.thumbnail.equals(oldThumb) || !RSSFeedProvider.thumbFile(this, id).exists()))
		{
			storeThumbnail(id, entry.thumbnail);
		}
	}

	private void storeThumbnail(long entryId, String url)
	{
		try
		{
			InputStream in = open(url);
			OutputStream out = new FileOutputStream(RSSFeedProvider.thumbFile(this, entryId));
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		}
		catch (IOException e)
		{
			// A missing image only leaves the default thumbnail in the list
		}
	}
}

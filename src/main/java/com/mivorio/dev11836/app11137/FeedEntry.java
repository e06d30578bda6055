/*
 * Collects one feed item's fields as a parser passes key/value pairs to setField, and is reused
 * for the next item after resetFields. A reset clears the per-item fields and the item's base URL,
 * but keeps the feed-level base URL, the channel image and the fetch date. Relative link and media
 * URLs are resolved against a base built from xmlbase keys. findThumbnail fills a missing
 * thumbnail from HTML.
 */
package com.mivorio.dev11836.app11137;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class FeedEntry
{
	String title;
	String guid;
	String link;
	String mediaLink;
	String description;
	String content;
	String pubDate;
	String updatedDate;
	String encoded;
	String thumbnail;
	String fetchedDate;
	
	String channelImage;
	boolean hasDate;
	ContentResolver resolver;
	boolean ready;
	long timestamp;
	private String baseUrl;
	private String feedBaseUrl;
	boolean flag;
	boolean isRefresh = false;
	
	FeedEntry(ContentResolver resolver, long timestamp, boolean flag, boolean isRefresh)
	{
		this.flag = flag;
		this.resolver = resolver;
		this.timestamp = timestamp;
		this.isRefresh = isRefresh;

		fetchedDate = "";
		// Must be set before resetFields runs, because resetFields copies it into pubDate as the
		// default date.
		fetchedDate = DateHelper.currentDate();

		resetFields();
		feedBaseUrl = "";
		channelImage = "";
	}
	
	public final void resetFields()
	{
		title = "";
		guid = "";
		link = "";
		mediaLink = "";
		thumbnail = "";
		description = "";
		content = "";
		// In case we don't parse the date
		pubDate = fetchedDate;
		updatedDate = ""; // Atom
		encoded = "";
		baseUrl = "";

		ready = true;
		hasDate = false;
	}
	
	public final void setField(String entryKey, String value)
	{
		// Keys are compared with ==, so entryKey must be the same String instance as these
		// literals. An equal but separate string matches no branch, and its value is dropped.
		if (entryKey == "title")
		{
			this.title = value;
		}
		else if (entryKey == "guid")
		{
			this.guid = value;
		}
		else if (entryKey == "link")
		{
			if (value.startsWith("/")) value = value.substring(1);
			if (value != null) this.link = value;
			
			if (this.link != null)
			{
				if (!baseUrl.equals("") && this.link.indexOf("http://") == -1 && this.link.indexOf("https://") == -1)
					this.link = baseUrl + "/" + this.link;
			}
			this.link = this.link.replaceAll("\0", "");
			this.link = this.link.trim();
		}
		else if (entryKey == "media_link")
		{
			if (value.startsWith("/")) value = value.substring(1);
			if (value != null) this.mediaLink = value;
			
			if (this.mediaLink != null)
			{
				if (!baseUrl.equals("") && this.mediaLink.indexOf("http://") == -1 && this.mediaLink.indexOf("https://") == -1)
					this.mediaLink = baseUrl + "/" + this.mediaLink;
			}
			this.mediaLink = this.mediaLink.replaceAll("\0", "");
		}
		else if (entryKey == "description")
		{
			// Repeated chunks are joined with one space; e.g. Hello then world gives Hello world.
			if (!description.equals("")) description = description + " ";
			description = description + value;
		}
		else if (entryKey == "content")
		{
			if (!content.equals("")) content = content + " ";
			content = content + value;
		}
		else if (entryKey == "pubdate")
		{
			hasDate = true;
			this.pubDate = DateHelper.normalizeDate(value);
		}
		else if (entryKey == "updated")
		{
			hasDate = true;
			this.updatedDate = DateHelper.normalizeDate(value);
		}
		else if (entryKey == "thumb")
		{
			this.thumbnail = value;
		}
		else if (entryKey == "encoded")
		{
			this.encoded = value;
		}
		else if (entryKey == "xmlbase")
		{
			if (value.startsWith("/")) value = value.substring(1);
			if (value.endsWith("/")) value = value.substring(0, value.length()-1);
			if (baseUrl.equals(""))
			{
				if (!feedBaseUrl.equals(""))
					this.baseUrl = feedBaseUrl + "/" + value;
				else
					this.baseUrl = value;
			}
			else
			{
				this.baseUrl = this.baseUrl + "/" + value;
			}
		}
		else if (entryKey == "feed_xmlbase")
		{
			int s = value.lastIndexOf("/");
			if (s != -1 && value.indexOf(".", s) != -1)
				value = value.substring(0, s);
			if (value.endsWith("/")) value = value.substring(0, value.length()-1);
			feedBaseUrl = value;
		}
		else if (entryKey == "channel_image")
		{
			this.channelImage = value;
		}
	}
	
	/**
	 * Returns true only when this call fills an empty thumbnail from the src of the first img in
	 * fallbackContent; a thumbnail that is already set yields false.
	 */
	final boolean findThumbnail(String fallbackContent)
	{
		boolean found = false;
		// If thumbnail not set from feed parse, get it from html
		if (this.thumbnail == null || this.thumbnail.equals("")) 
		{
			Document doc = Jsoup.parse(fallbackContent);
			if (doc == null)
				doc = Jsoup.parseBodyFragment(fallbackContent);
			if (doc != null)
			{
				Element el = doc.select("img").first();
				if (el != null)
					this.thumbnail = el.attr("src");
			}
			found = (thumbnail != null && !thumbnail.equals(""));
		}
		return found;
	}
}

package com.mivorio.dev11836.app11137;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import twitter4j.HashtagEntity;
import twitter4j.URLEntity;
import twitter4j.UserMentionEntity;

public final class TweetAdapter extends ArrayAdapter
{
	// Used to map view to data
	private final LayoutInflater inflater;
	private int rowLayout;
	private int descriptionId;
	private int dateId;
	private int thumbnailId;
	private int nameId;
	private int screenNameId;
	
	private ListView listView;

	private Context context;
	
	private int linkColor;
	private Bitmap placeholder = null;
	private boolean showImages = false;

	private ImageCache imageLoader = ImageCache.getInstance();

	public TweetAdapter(Context context, ArrayList tweetList, ListView listView)
	{
		super(context, R.layout.twitter_list_row, R.id.twitter_description, tweetList);
		
		this.context = context;
		inflater = LayoutInflater.from(context);
		rowLayout = R.layout.twitter_list_row;
		descriptionId = R.id.twitter_description;
		dateId = R.id.twitter_date;
		thumbnailId = R.id.thumbnail;
		nameId = R.id.twitter_name;
		screenNameId = R.id.twitter_screenname;
		this.listView = listView;
		
		Resources res = context.getResources();
		if (res != null)
		{
			try
			{
				// Mentions, hashtags and links are tinted with this colour. The fixed ARGB value
				// is used when the resource is missing or no resources are available.
				linkColor = res.getColor(R.color.secondary_color);
			}
			catch (Resources.NotFoundException e) { linkColor = 0xFF0084C1;}
		}
		else linkColor = 0xFF0084C1;
	}
	
	/**
	 * Item ids are the tweet ids, so they stay stable.
	 *
	 * @return Always true.
	 */
	@Override
	public final boolean hasStableIds()
	{
		return true;
	}

	/**
	 * Returns the tweet id of the item at the given position.
	 *
	 * @param position Position of the item whose data we want within the
	 * adapter's data set.
	 * @return the tweet id, or -1 if the item has no status.
	 */
	@Override
	public final long getItemId(int position)
	{
		long id = -1;
		TweetItem item = (TweetItem)getItem(position);
		if (item != null && item.hasStatus()) id = item.getStatusId();
		return id;
	}
	
	/**
	 * Tints one entity range. If the end runs past the text, both ends shift back by the overflow:
	 * start 10 and end 25 in a 20-character text become 5 to 20. Negative offsets are skipped, and
	 * ranges that are still out of bounds are dropped silently.
	 */
	private void applyEntitySpan(Spannable s, int start, int end, int totalTextLen)
	{
		if (s != null)
		{
			if (start >= 0 && end >= 0)
			{
				int offset = 0;
				// Shift the span back when it runs past the end of the text
				if (end > totalTextLen) offset = end - totalTextLen;
				try
				{
					s.setSpan(new ForegroundColorSpan(linkColor), start-offset, end-offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				catch (IndexOutOfBoundsException e2) {}
			}
		}
	}
	
	/**
	 * Get a View that displays the data at the specified position
	 * in the data set, reusing the old view when possible.
	 *
	 * @param position The position of the item within the adapter's data set
	 * of the item whose view we want.
	 * @param convertView The old view to reuse, if possible.
	 * @param parent The parent that this view will eventually be attached to
	 * @return A View corresponding to the data at the specified position.
	 */
	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent)
	{    
		if (convertView == null)
		{
			// Child views are looked up once per inflated row. Recycled rows reuse the holder
			// stored in the tag.
			convertView = inflater.inflate(rowLayout, parent, false);
			if (convertView != null)
			{
				TweetViewHolder holder = new TweetViewHolder();
				holder.nameView = (TextView)convertView.findViewById(nameId);
				holder.screenNameView = (TextView)convertView.findViewById(screenNameId);
				holder.textView = (TextView)convertView.findViewById(descriptionId);
				holder.dateView = (TextView)convertView.findViewById(dateId);
				holder.thumbView = (ImageView)convertView.findViewById(thumbnailId);
				convertView.setTag(holder);
			}
		}

		if (convertView != null)
		{
			TweetViewHolder holder = (TweetViewHolder)convertView.getTag();
			TweetItem item = (TweetItem)getItem(position);
			if (holder != null)
			{ 
				if (item != null && item.hasStatus())
				{
					// ImageView
					if (holder.thumbView != null)
					{
						String imageUrl = "";
						if (item.imageUrl != null) imageUrl = item.imageUrl;
						ThumbnailLoadCallback imageLoaderCallback = new ThumbnailLoadCallback(holder.thumbView, imageUrl);
						// Tagging the view with the URL records which image it is waiting for.
						// When the cache returns a drawable at once, the tag is cleared because
						// nothing is pending.
						holder.thumbView.setTag(imageUrl);
						Drawable b = imageLoader.loadDrawable(imageUrl, imageLoaderCallback);
						if (b != null)
						{
							holder.thumbView.setImageDrawable(b);
							holder.thumbView.setTag(null);
						}
					}
					
					// Name, screenname, etc
					String name = item.getUserName();
					String screenname = item.getScreenName();
					
					// With no display name, the @screen name moves into the name field and the
					// second line is left empty.
					if (!screenname.equals("")) screenname = "@"+screenname;
					if (name.equals(""))
					{
						name = screenname;
						screenname = "";
					}
					
					if (holder.nameView != null) holder.nameView.setText(name);	
					if (holder.screenNameView != null) holder.screenNameView.setText(screenname);
					
					if (holder.textView != null)
					{
						// The length is taken from the plain text. Entity offsets beyond it are
						// shifted back by applyEntitySpan.
						final int totalTextLen = item.getText().length();
						// A SPANNABLE buffer lets getText be cast to Spannable and coloured in
						// place below.
						holder.textView.setText(item.getText(), TextView.BufferType.SPANNABLE);
						Spannable s = null;
						UserMentionEntity[] uMentions = null;
						if (item.status != null) uMentions = item.status.getUserMentionEntities();
						if (uMentions != null)
						{
							s = (Spannable)holder.textView.getText();
							for (UserMentionEntity uMention : uMentions)
							{
								applyEntitySpan(s, uMention.getStart(), uMention.getEnd(), totalTextLen);
							}
						}
						
						HashtagEntity[] hashTags = null;
						if (item.status != null) hashTags = item.status.getHashtagEntities();
						if (hashTags != null)
						{
							s = (Spannable)holder.textView.getText();
							for (HashtagEntity hashTag : hashTags)
							{
								applyEntitySpan(s, hashTag.getStart(), hashTag.getEnd(), totalTextLen);
							}
						}
						
						URLEntity[] urls = null;
						if (item.status != null) urls = item.status.getURLEntities();
						if (urls != null)
						{
							s = (Spannable)holder.textView.getText();
							for (URLEntity url : urls)
							{
								applyEntitySpan(s, url.getStart(), url.getEnd(), totalTextLen);
							}
						}
					}
					
					if (holder.dateView != null)
					{
						Date d = null;
						if (item.status != null) d = item.status.getCreatedAt();
						// Dates are shown relative to the moment the row is bound, so they update
						// only when the row is rebound.
						Date now = new Date();
						if (d != null)
						{
							String dateStr = DateHelper.relativeTime(d, now);
							holder.dateView.setText(dateStr);
						}
						else holder.dateView.setText("");
					}
				}
			}
		}
		return convertView;
	}
}

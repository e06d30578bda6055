/*
 * Wraps a twitter4j Status with a profile image URL and gives its fields null-safe defaults: -1
 * for the id, and empty strings for the text and names when the status or its user is missing.
 */
package com.mivorio.dev11836.app11137;

import twitter4j.Status;
import twitter4j.User;

public final class TweetItem
{
	/**
	 * A null status means the item holds no tweet, which is what hasStatus reports.
	 */
	Status status = null;
	final String imageUrl;
	
	public TweetItem(Status status, String imageUrl)
	{
		this.status = status;
		this.imageUrl = imageUrl;
	}
	
	public final boolean hasStatus()
	{
		return (status != null);
	}
	
	public final long getStatusId()
	{
		long id = -1;
		if (status != null)
		{
			id = status.getId();
		}
		return id;
	}
	
	public final String getUserName()
	{
		String userName = "";
		if (status != null)
		{
			User user = status.getUser();
			if (user != null)
				userName = user.getName();
		}
		return userName;
	}
	
	public final String getScreenName()
	{
		String screenName = "";
		if (status != null)
		{
			User user = status.getUser();
			if (user != null)
				screenName = user.getScreenName();
		}
		return screenName;
	}
	
	public final String getText()
	{
		String text = "";
		if (status != null)
		{
			text = status.getText();
		}
		return text;
	}
}

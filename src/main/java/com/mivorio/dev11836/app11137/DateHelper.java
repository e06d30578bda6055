package com.mivorio.dev11836.app11137;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates are stored as "yyyy-MM-dd HH:mm:ss" in UTC, which sorts as text.
 */
public final class DateHelper
{
	static final String STORED_FORM = "yyyy-MM-dd HH:mm:ss";

	// RFC 822 (with or without the day name and seconds) and ISO 8601 forms
	private static final String[] FEED_FORMS = {
		"EEE, d MMM yyyy HH:mm:ss z", "EEE, d MMM yyyy HH:mm z", "d MMM yyyy HH:mm:ss z",
		"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mmXXX", "yyyy-MM-dd"
	};

	static SimpleDateFormat utcFormat(String pattern)
	{
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format;
	}

	public static String currentDate()
	{
		return utcFormat(STORED_FORM).format(new Date());
	}

	/**
	 * Returns the stored form of a feed date, or the current date when no form matches.
	 */
	public static String normalizeDate(String value)
	{
		// Fractions of seconds are dropped
		String text = value.trim().replaceFirst("(T\\d\\d:\\d\\d:\\d\\d)\\.\\d+", "$1");
		for (String pattern : FEED_FORMS)
		{
			try
			{
				return utcFormat(STORED_FORM).format(utcFormat(pattern).parse(text));
			}
			catch (ParseException e)
			{
				// try the next form
			}
		}
		return currentDate();
	}

	public static String relativeTime(Date date, Date now)
	{
		return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
	}
}

package com.mivorio.dev11836.app11137;

import java.text.ParseException;
import java.util.Date;

/**
 * Reads the stored date form of DateHelper and shows it relative to now.
 */
public final class DateFormatter
{
	public static Date parse(String text)
	{
		try
		{
			return DateHelper.utcFormat(DateHelper.STORED_FORM).parse(text);
		}
		catch (ParseException e)
		{
			return null;
		}
	}

	public static String format(Date date, Date now)
	{
		return DateHelper.relativeTime(date, now);
	}
}

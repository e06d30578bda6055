/*
 * Holds two shared static ints that start at zero; isEnabled returns false unconditionally.
 */
package com.mivorio.dev11836.app11137;

public final class UiFlags
{
	public static int mode = 0;
	public static int count = 0;
	
	public static boolean isEnabled()
	{
		return false;
	}
}

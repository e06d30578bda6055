package com.mivorio.dev11836.app11137;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * CHANNELS_URI is the provider authority followed by the channels path.
 */
public final class RSSFeedContract implements BaseColumns
{   
   // Join string values together to build full URIs
   public static final Uri CHANNELS_URI = Uri.parse( "content://" + "com.mivorio.dev11836.app11137.provider.RSSFeed" + "/" + "channels" );
}

package com.mivorio.dev11836.app11137;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * ENTRIES_URI is the provider authority followed by the entries path. Entries sort newest first.
 */
public final class RSSEntryContract implements BaseColumns
{
   public static final Uri ENTRIES_URI = Uri.parse( "content://" + "com.mivorio.dev11836.app11137.provider.RSSFeed" + "/" + "entries" );

   // Entries of the channel whose url is the one selection argument
   static final String CHANNEL_SELECTION = "channel_id IN (SELECT _id FROM channels WHERE url = ?)";
   static final String SORT_ORDER = "pubdate DESC, _id";
}

/*
 * Builds one RSSContentFragment for each cursor row shown in a view pager. createFragment reads
 * the title, link, content and publication date from the row at the cursor's current position and
 * passes them along with the activity's content settings. The cursor must already be positioned on
 * the wanted row.
 */
package com.mivorio.dev11836.app11137;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RSSPagerAdapter extends BaseFragmentPagerAdapter
{
   final RSSClassicContentActivity activity;

   public RSSPagerAdapter( RSSClassicContentActivity activity, Context context, FragmentManager fm, Cursor c )
   {
      super( context, fm, c );
      this.activity = activity;
   }

   @Override
   public final Fragment createFragment( Cursor cursor )
   {
      String title = cursor.getString( cursor.getColumnIndexOrThrow( "title" ) );
      String link = cursor.getString( cursor.getColumnIndexOrThrow( "link" ) );
      String content = RSSClassicContentActivity.getContentFromCursor( cursor );

      String dateText = "";
      String pubDate = cursor.getString( cursor.getColumnIndexOrThrow( "pubdate" ) );

      // The date text stays empty when pubdate is null, empty or unparseable. Otherwise it is
      // formatted relative to the current time.
      if( pubDate != null && !pubDate.equals( "" ) ) {
         Date date = DateFormatter.parse( pubDate );
         Date now = new Date();

         if( date != null ) {
            dateText = DateFormatter.format( date, now );
         }
      }

      return RSSContentFragment.newInstance( title, link, content, dateText, activity.contentSettings );
   }
}

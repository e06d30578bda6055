/*
 * Adapts a cursor to a pager of fragments. The page count is the cursor's row count, and getItem
 * moves the cursor to the page's row before passing it to the subclass's createFragment. Every
 * page shares the one cursor, so createFragment must read its row before returning, since the next
 * getItem moves it.
 */
package com.mivorio.dev11836.app11137;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One page per cursor row; createFragment gets the cursor moved to that row.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter
{
   protected final Context context;
   protected final Cursor cursor;

   public BaseFragmentPagerAdapter( Context context, FragmentManager fm, Cursor c )
   {
      super( fm );
      this.context = context;
      this.cursor = c;
   }

   @Override
   public int getCount()
   {
      return cursor.getCount();
   }

   @Override
   public Fragment getItem( int position )
   {
      cursor.moveToPosition( position );
      return createFragment( cursor );
   }

   public abstract Fragment createFragment( Cursor cursor );
}

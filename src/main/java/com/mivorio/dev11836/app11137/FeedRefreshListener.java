package com.mivorio.dev11836.app11137;

/**
 * Pull-to-refresh listener of the Youtube1599 list: a pull refreshes the feed.
 */
final class FeedRefreshListener implements RefreshListener
{
   private final Youtube1599 activity;

   FeedRefreshListener( Youtube1599 activity )
   {
      this.activity = activity;
   }

   @Override
   public final void refresh()
   {
      activity.refresh();
   }
}

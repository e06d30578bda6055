/*
 * List view that belongs to a PullToRefreshListView and hands every setEmptyView call to that
 * owner instead of handling it. applyEmptyView calls ListView's own setEmptyView through super, so
 * it skips the override and does not route back to the owner.
 */
package com.mivorio.dev11836.app11137;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class EmptyViewListView extends ListView implements EmptyViewHost
{
   final PullToRefreshListView owner;

   public EmptyViewListView( PullToRefreshListView pullToRefreshListView, Context context, AttributeSet attrs )
   {
      super( context, attrs );
      owner = pullToRefreshListView;
   }

   @Override
   public final void applyEmptyView( View emptyView )
   {
      super.setEmptyView( emptyView );
   }

   /**
    * Widens the inherited protected method to public so code outside the view hierarchy can read
    * the context menu info.
    */
   @Override
   public final ContextMenu.ContextMenuInfo getContextMenuInfo()
   {
      return super.getContextMenuInfo();
   }

   @Override
   public final void setEmptyView( View emptyView )
   {
      owner.setEmptyView( emptyView );
   }
}

package com.mivorio.dev11836.app11137;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

/**
 * Pull-to-refresh around an EmptyViewListView. The list's first row is its own loading row,
 * shown while refreshing and collapsed otherwise.
 */
public final class PullToRefreshListView extends PullToRefreshBase
{
   private final EmptyViewListView list;
   private final View loadingView;

   public PullToRefreshListView( Context context, AttributeSet attrs )
   {
      super( context, attrs );
      list = new EmptyViewListView( this, context, attrs );
      // The attributes also carry this layout's id, so the list gets its own.
      list.setId( android.R.id.list );
      View loadingRow = LayoutInflater.from( context ).inflate( R.layout.pull_to_refresh_loading_row, list, false );
      loadingView = loadingRow.findViewById( R.id.pull_to_refresh_loading );
      // Added before any adapter, so ListView wraps adapters in a HeaderViewListAdapter.
      list.addHeaderView( loadingRow, null, false );
      addView( list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
   }

   public final ListView getRefreshableView()
   {
      return list;
   }

   public final void setEmptyView( View emptyView )
   {
      list.applyEmptyView( emptyView );
   }

   /**
    * Shows refreshing.
    */
   public final void setRefreshing()
   {
      setRefreshing( true );
   }

   /**
    * Refresh complete.
    */
   public final void onRefreshComplete()
   {
      setRefreshing( false );
   }

   @Override
   protected final void setRefreshing( boolean on )
   {
      super.setRefreshing( on );
      loadingView.setVisibility( on ? View.VISIBLE : View.GONE );
   }

   @Override
   protected final boolean isReadyForPull()
   {
      View first = list.getChildAt( 0 );
      return list.getFirstVisiblePosition() == 0 && ( first == null || first.getTop() >= 0 );
   }
}

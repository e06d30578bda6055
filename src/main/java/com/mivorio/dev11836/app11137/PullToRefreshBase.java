package com.mivorio.dev11836.app11137;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout: the pull-to-refresh header above the refreshable view a subclass adds. A
 * negative top padding keeps the header above the top edge until a pull scrolls it into view.
 */
public abstract class PullToRefreshBase extends LinearLayout
{
   private final PullToRefreshHeader header;
   private final int headerHeight;
   private final int touchSlop;
   private final Handler handler = new Handler();
   private HeaderScroller scroller;
   private RefreshListener refreshListener;
   private boolean refreshing;
   private boolean dragging;
   private boolean releaseShown;
   private float startY;

   public PullToRefreshBase( Context context, AttributeSet attrs )
   {
      super( context, attrs );
      setOrientation( VERTICAL );
      header = new PullToRefreshHeader( context, 1, context.getString( R.string.pull_to_refresh_release_label ),
         context.getString( R.string.pull_to_refresh_pull_label ), context.getString( R.string.pull_to_refresh_refreshing_label ) );
      header.measure( 0, 0 );
      headerHeight = header.getMeasuredHeight();
      addView( header, LayoutParams.MATCH_PARENT, headerHeight );
      setPadding( 0, -headerHeight, 0, 0 );
      touchSlop = ViewConfiguration.get( context ).getScaledTouchSlop();
   }

   /**
    * True while the refreshable view shows its top, so a downward drag may pull the header.
    */
   protected abstract boolean isReadyForPull();

   public final void setOnRefreshListener( RefreshListener listener )
   {
      refreshListener = listener;
   }

   /**
    * Called by HeaderScroller; negative values show the header.
    */
   final void setHeaderScroll( int y )
   {
      scrollTo( 0, y );
   }

   private void smoothScrollTo( int y )
   {
      if( scroller != null ) {
         scroller.stop();
      }
      scroller = new HeaderScroller( this, handler, getScrollY(), y );
      handler.post( scroller );
   }

   /**
    * On: the header shows refreshing. Off: the header resets and scrolls back out of view.
    */
   protected void setRefreshing( boolean on )
   {
      refreshing = on;
      if( on ) {
         header.showRefreshing();
      } else {
         header.resetToPull();
         smoothScrollTo( 0 );
      }
   }

   @Override
   public final boolean onInterceptTouchEvent( MotionEvent event )
   {
      if( event.getAction() == MotionEvent.ACTION_DOWN ) {
         startY = event.getY();
         dragging = false;
      } else if( event.getAction() == MotionEvent.ACTION_MOVE && !refreshing && isReadyForPull()
         && event.getY() - startY > touchSlop ) {
         // Taking the gesture from the child: the following events reach onTouchEvent.
         dragging = true;
      }
      return dragging;
   }

   @Override
   public final boolean onTouchEvent( MotionEvent event )
   {
      if( !dragging ) {
         return false;
      }
      switch( event.getAction() ) {
         case MotionEvent.ACTION_MOVE:
            int scroll = Math.round( Math.min( startY - event.getY(), 0 ) );
            setHeaderScroll( scroll );
            // The label and arrow change only when the pull crosses the header height.
            if( ( -scroll > headerHeight ) != releaseShown ) {
               releaseShown = !releaseShown;
               if( releaseShown ) {
                  header.showReleaseState();
               } else {
                  header.animateToPull();
               }
            }
            break;
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_CANCEL:
            dragging = false;
            if( releaseShown ) {
               releaseShown = false;
               // Holds the header fully in view while the refresh runs.
               setRefreshing( true );
               smoothScrollTo( -headerHeight );
               refreshListener.refresh();
            } else {
               smoothScrollTo( 0 );
            }
            break;
      }
      return true;
   }
}

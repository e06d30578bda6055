/*
 * Animates the pull-to-refresh header's scroll offset from fromY to toY over about 190 ms by
 * reposting itself on a Handler every 16 ms. The first run only records the start time. Each later
 * run maps the elapsed time onto an accelerate-decelerate curve and passes the resulting offset to
 * setHeaderScroll. Reposting ends once the offset reaches toY or stop() has been called.
 */
package com.mivorio.dev11836.app11137;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScroller implements Runnable
{
   private long startTime;
   private final int fromY;
   private final Handler handler;
   private final Interpolator interpolator;
   private final int toY;
   private int currentY;
   private boolean running;
   final PullToRefreshBase refreshView;

   public HeaderScroller( PullToRefreshBase refreshView, Handler handler, int fromY, int toY )
   {
      this.refreshView = refreshView;
      this.running = true;
      this.startTime = -1;
      this.currentY = -1;
      this.handler = handler;
      this.fromY = fromY;
      this.toY = toY;
      this.interpolator = new AccelerateDecelerateInterpolator();
   }

   /**
    * Clearing running stops reposting from inside run, and removeCallbacks drops a frame that is
    * already queued.
    */
   public final void stop()
   {
      this.running = false;
      this.handler.removeCallbacks( this );
   }

   @Override
   public final void run()
   {
      long normalizedTime;
      if( this.startTime == -1L ) {
         this.startTime = System.currentTimeMillis();
      } else {
         // Scales the elapsed milliseconds to the range 0 to 1000 over 190 ms. For example, 95 ms
         // gives 95 * 1000 / 190 = 500, which is halfway.
         normalizedTime = ( System.currentTimeMillis() - this.startTime ) * 1000L / 190L;
         normalizedTime = Math.max( Math.min( normalizedTime, 1000L ), 0L );
         // At full progress the interpolation is 1, so deltaY equals fromY - toY and currentY
         // lands exactly on toY.
         int deltaY = Math.round( ( this.fromY - this.toY ) * this.interpolator.getInterpolation( ( float )normalizedTime / 1000.0F ) );
         this.currentY = ( this.fromY - deltaY );
         this.refreshView.setHeaderScroll( this.currentY );
      }
      if( this.running && this.toY != this.currentY ) {
         this.handler.postDelayed( this, 16L );
      }
   }
}

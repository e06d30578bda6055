/*
 * Header view for a pull-to-refresh list. It inflates a layout that holds a label, an arrow and a
 * progress bar, and it switches among three states: pull, release and refreshing. The pull and
 * release states set their label and flip the arrow 180 degrees down or up over 150 ms. The
 * refreshing state swaps the arrow for the progress bar. Labels can be replaced after
 * construction, but the new text only appears at the next state change.
 */
package com.mivorio.dev11836.app11137;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout
{
   private final ImageView arrowView;
   private final TextView labelView;
   private final ProgressBar progressView;
   private final Animation flipDownAnimation;
   private final Animation flipUpAnimation;
   private String pullLabel;
   private String releaseLabel;
   private String refreshingLabel;

   /**
    * A pull direction of 2 selects the up arrow, and any other value selects the down arrow.
    */
   public PullToRefreshHeader( Context context, int arrowDirection, String releaseLabel, String pullLabel, String refreshingLabel )
   {
      super( context );
      View header = LayoutInflater.from( context ).inflate( R.layout.pull_to_refresh_header, this );
      labelView = ( TextView )header.findViewById( R.id.pull_to_refresh_text );
      arrowView = ( ImageView )header.findViewById( R.id.pull_to_refresh_image );
      progressView = ( ProgressBar )header.findViewById( R.id.pull_to_refresh_progress );

      final LinearInterpolator interpolator = new LinearInterpolator();
      // Rotates the arrow about its own centre from 0 to -180 degrees. Fill-after keeps the arrow
      // flipped after the animation ends instead of snapping back.
      flipUpAnimation = new RotateAnimation( 0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
      flipUpAnimation.setInterpolator( interpolator );
      flipUpAnimation.setDuration( 150 );
      flipUpAnimation.setFillAfter( true );

      // Reverse rotation from -180 back to 0, used when the header returns to the pull state.
      flipDownAnimation = new RotateAnimation( -180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
      flipDownAnimation.setInterpolator( interpolator );
      flipDownAnimation.setDuration( 150 );
      flipDownAnimation.setFillAfter( true );

      this.releaseLabel = releaseLabel;
      this.pullLabel = pullLabel;
      this.refreshingLabel = refreshingLabel;

      // Direction 2 pulls from the bottom, so the arrow points up
      switch( arrowDirection ) {
         case 2:
            arrowView.setImageResource( R.drawable.pulltorefresh_up_arrow );
            break;
         default:
            arrowView.setImageResource( R.drawable.pulltorefresh_down_arrow );
            break;
      }
   }

   /**
    * clearAnimation first, so a flip that is still running is cancelled before the reverse flip
    * starts.
    */
   public final void animateToPull()
   {
      labelView.setText( pullLabel );
      arrowView.clearAnimation();
      arrowView.startAnimation( flipDownAnimation );
   }

   /**
    * Undoes showRefreshing without animation: it restores the pull label, shows the arrow again
    * and hides the progress bar.
    */
   public final void resetToPull()
   {
      labelView.setText( pullLabel );
      arrowView.setVisibility( View.VISIBLE );
      progressView.setVisibility( View.GONE );
   }

   /**
    * The label setters only store text. What is shown changes at the next animateToPull,
    * resetToPull, showReleaseState or showRefreshing call.
    */
   public final void setPullLabel( String pullLabel )
   {
      this.pullLabel = pullLabel;
   }

   public final void setRefreshingLabel( String refreshingLabel )
   {
      this.refreshingLabel = refreshingLabel;
   }

   public final void setReleaseLabel( String releaseLabel )
   {
      this.releaseLabel = releaseLabel;
   }

   public final void setTextColor( int textColour )
   {
      labelView.setTextColor( textColour );
   }

   public final void showReleaseState()
   {
      labelView.setText( releaseLabel );
      arrowView.clearAnimation();
      arrowView.startAnimation( flipUpAnimation );
   }

   /**
    * The arrow is made INVISIBLE rather than GONE, so it still takes up its layout space while the
    * progress bar shows.
    */
   public final void showRefreshing()
   {
      labelView.setText( refreshingLabel );
      arrowView.clearAnimation();
      arrowView.setVisibility( View.INVISIBLE );
      progressView.setVisibility( View.VISIBLE );
   }
}

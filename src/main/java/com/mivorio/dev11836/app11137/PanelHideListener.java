package com.mivorio.dev11836.app11137;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the panel once its animation has finished.
 */
final class PanelHideListener implements Animation.AnimationListener
{
	final SlidingPanel panel;
	
	PanelHideListener(SlidingPanel panel) { this.panel = panel; }
	
	/**
	 * Notifies the end of the animation.
	 *
	 * @param animation The animation which reached its end.
	 */
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		// GONE rather than INVISIBLE, so after the hide animation the panel no longer takes up
		// layout space.
		panel.setVisibility(View.GONE);
	}

	/**
	 * Notifies the repetition of the animation.
	 *
	 * @param animation The animation which was repeated.
	 */
	@Override
	public final void onAnimationRepeat(Animation animation) {}

	/**
	 * Notifies the start of the animation.
	 *
	 * @param animation The started animation.
	 */
	@Override
	public final void onAnimationStart(Animation animation) {}
}

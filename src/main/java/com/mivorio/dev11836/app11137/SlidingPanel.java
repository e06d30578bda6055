/*
 * Slides a vertical panel in and out by its own height and keeps its visibility across
 * instance-state saving. show() makes the panel visible first and then slides it up from one
 * height below into place. hide() slides it down one height and does not change visibility itself;
 * the animation's events go to a PanelHideListener. onSaveInstanceState wraps the parent state
 * together with the current visibility, and onRestoreInstanceState unwraps them in the same way.
 */
package com.mivorio.dev11836.app11137;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides in on show() and slides out on hide(); its visibility survives save/restore.
 */
public class SlidingPanel extends LinearLayout
{
	public SlidingPanel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void show()
	{
		setVisibility(VISIBLE);
		startAnimation(slide(1f, 0f));
	}

	public void hide()
	{
		Animation a = slide(0f, 1f);
		a.setAnimationListener(new PanelHideListener(this));
		startAnimation(a);
	}

	/**
	 * Offsets are fractions of the panel's own height, so 1f is one full height down; X stays at 0
	 * and each slide lasts 300 ms.
	 */
	private static Animation slide(float fromY, float toY)
	{
		Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		a.setDuration(300);
		return a;
	}

	@Override
	protected Parcelable onSaveInstanceState()
	{
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.visibility = getVisibility();
		return ss;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		SavedState ss = (SavedState)state;
		super.onRestoreInstanceState(ss.getSuperState());
		setVisibility(ss.visibility);
	}

	static class SavedState extends View.BaseSavedState
	{
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		int visibility;

		SavedState(Parcelable superState)
		{
			super(superState);
		}

		SavedState(Parcel in)
		{
			super(in);
			// The parent state is read first and then visibility, in the same order writeToParcel
			// writes them; if either side changes its order, the parcel is misread.
			visibility = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags)
		{
			super.writeToParcel(out, flags);
			out.writeInt(visibility);
		}
	}
}

package com.mivorio.dev11836.app11137;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Applies a loaded image only while the view is still tagged with the URL it was loaded for.
 */
final class ThumbnailLoadCallback implements DrawableCallback
{
	private final ImageView view;
	private final String url;

	ThumbnailLoadCallback(ImageView view, String url)
	{
		this.view = view;
		this.url = url;
	}

	@Override
	public final void onDrawableLoaded(Drawable d)
	{
		if (url.equals(view.getTag()))
		{
			view.setImageDrawable(d);
		}
	}
}

package com.mivorio.dev11836.app11137;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * Keeps downloaded images by URL. A miss starts a download on a background thread and answers the
 * callback on the main thread.
 */
final class ImageCache
{
	private static final ImageCache instance = new ImageCache();
	private final HashMap cache = new HashMap();

	static ImageCache getInstance()
	{
		return instance;
	}

	/**
	 * @return the cached drawable, or null while it downloads (and for an empty URL).
	 */
	Drawable loadDrawable(final String url, final DrawableCallback callback)
	{
		if (url == null || url.length() == 0) return null;
		synchronized (cache)
		{
			Drawable cached = (Drawable)cache.get(url);
			if (cached != null) return cached;
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				final Drawable d = download(url);
				if (d == null) return;
				synchronized (cache)
				{
					cache.put(url, d);
				}
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						callback.onDrawableLoaded(d);
					}
				});
			}
		}).start();
		return null;
	}

	private static Drawable download(String url)
	{
		try
		{
			InputStream in = new URL(url).openStream();
			try
			{
				Bitmap b = BitmapFactory.decodeStream(new SkipFullyInputStream(in));
				return b == null ? null : new BitmapDrawable(Resources.getSystem(), b);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			return null;
		}
	}
}

/*
 * Holds a bitmap, its size and a rotation in degrees, and computes the axis-aligned bounding size
 * the bitmap takes once rotated.
 */
package com.mivorio.dev11836.app11137;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class BitmapRotation
{
	Bitmap bitmap = null;
	int width;
	int height;
	int rotation = 0;
	
	int rotatedWidth;
	int rotatedHeight;
	
	public BitmapRotation()
	{
		this.setBitmap(null);
	}
	
	/**
	 * Only the mapped rect's width and height are kept, so the translations don't change them;
	 * e.g. 100x50 at 90 degrees gives 50x100.
	 */
	final void updateRotatedSize()
	{
		Matrix m = new Matrix();
		m.preTranslate(-width/2, -height/2);
		m.postRotate(rotation);
		m.postTranslate(width/2, width/2);
		RectF rectF = new RectF(0, 0, width, height);
		m.mapRect(rectF);
		rotatedWidth = (int)rectF.width();
		rotatedHeight = (int)rectF.height();
	}
	
	public final void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		// A null bitmap leaves the previous sizes in place, which are zero after the constructor.
		if (this.bitmap != null)
		{
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			updateRotatedSize();
		}
	}
}

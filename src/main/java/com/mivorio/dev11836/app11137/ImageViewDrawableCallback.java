package com.mivorio.dev11836.app11137;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Image loading callback for ImageView instances.
 * 
 * This is a convenience implementation of the {@link DrawableCallback}
 * suitable for use with an ImageView. It doesn't strongly hold a reference
 * to the associated ImageView so this object can be garbage collected without
 * preventing the ImageView from being garbage collected.
 * 
 * A tag is passed to the constructor and used to check if the assigned tag
 * on the ImageView changes before it's updated. If the tag has changed, then
 * this keeps the currently tagged image instead.
 * 
 * @see DrawableCallback
 */
public final class ImageViewDrawableCallback implements DrawableCallback
{
    /**
     * Soft reference, so the view can be collected before loading ends. The callback then returns
     * without doing anything.
     */
    private final SoftReference viewRef;

    private final int tagId;

    public ImageViewDrawableCallback(ImageView view, int tagId)
    {
        viewRef = new SoftReference(view);
        this.tagId = tagId;
    }

    @Override
    public final void onDrawableLoaded(Drawable aIcon)
    {
        ImageView view = (ImageView)viewRef.get();
        if (view == null)
        {
            return;
        }
        Object tag = view.getTag();
        // An untagged view means no load is expected for it, so the drawable is dropped.
        if (tag == null)
        {
            return;
        }
        // The drawable is applied only if the view still carries this tagId as an Integer. A
        // recycled view retagged for another load keeps its image.
        if (tag instanceof Integer && ((Integer)tag).intValue() == tagId)
        {
            // Clearing the tag first means only the first matching load is applied. Later ones
            // with the same id see null and return.
            view.setTag(null);
            view.setImageDrawable(aIcon);
        }
    }
}

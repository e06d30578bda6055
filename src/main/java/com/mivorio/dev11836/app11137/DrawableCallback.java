package com.mivorio.dev11836.app11137;

import android.graphics.drawable.Drawable;

/**
 * Callback that receives a drawable once it has been loaded.
 */
public abstract interface DrawableCallback {
    /**
     * Receives the loaded drawable; ImageViewDrawableCallback applies it to a view.
     */
    public abstract void onDrawableLoaded(Drawable d);
}

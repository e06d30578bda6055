package com.mivorio.dev11836.app11137;

import android.graphics.drawable.Drawable;

/**
 * Generic interface to get and set drawables by integer key.
 */
public interface IconCache
{
    /**
     * Keys are the int ids callers pass. Storage is up to each implementation.
     */
    Drawable getDrawable(int paramInt);
    
    void putDrawable(int paramInt, Drawable paramDrawable);
    
    boolean hasDrawable(int paramInt);   
}

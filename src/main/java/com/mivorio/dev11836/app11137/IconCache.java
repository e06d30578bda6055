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
    Drawable getDrawable(int key);
    
    void putDrawable(int key, Drawable drawable);
    
    boolean hasDrawable(int key);   
}

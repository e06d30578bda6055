/*
 * Holds a weakly referenced TypedArray of icon resources along with the cache, the pending list,
 * the worker task and the thread used to load them. The constructor needs a non-null context and
 * fetches the array. recycleIcons releases the array if it is still reachable, and reloadIcons
 * recycles it and then fetches a fresh one from the stored resource id.
 */
package com.mivorio.dev11836.app11137;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads icons from a backing resource array on a worker thread.
 */
public final class IconLoader
{
    /**
     * Created on the constructing thread, so that thread must have a Looper.
     */
    final Handler handler = new Handler();
    final IconCache cache;
    final ArrayList pending;
    final IconLoadTask worker = new IconLoadTask(this, (byte) 0);
    WeakReference contextRef = null;
    WeakReference iconArrayRef = null;
    private int iconArrayId = 0;
    /**
     * The thread is constructed here but not started.
     */
    Thread thread = new Thread(worker);

    IconLoader(IconCache iconCache, Context context)
    {
        cache = iconCache;
        pending = new ArrayList();
        iconArrayId = R.array.activity_000_icons;
        contextRef = new WeakReference(context);
        Resources res = context.getResources();
        if (res != null)
        {
            iconArrayRef = new WeakReference(res.obtainTypedArray(R.array.activity_000_icons));
        }
    }

    public final void recycleIcons()
    {
        if (iconArrayRef != null)
        {
            TypedArray icons = (TypedArray)iconArrayRef.get();
            if (icons != null)
            {
                icons.recycle();
            }
        }
    }

    public final void reloadIcons(Resources res)
    {
        recycleIcons();
        if (res != null)
        {
            iconArrayRef = new WeakReference(res.obtainTypedArray(iconArrayId));
        }
    }
}

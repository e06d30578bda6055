package com.mivorio.dev11836.app11137;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * IconLoader's worker: waits for requests (Object[]{Integer position, DrawableCallback}) in
 * loader.pending, loads each icon from the typed array into the cache and posts the callback to
 * the loader's handler. Runs until the thread is interrupted.
 */
final class IconLoadTask implements Runnable
{
    final IconLoader loader;

    IconLoadTask(IconLoader loader, byte unused)
    {
        this.loader = loader;
    }

    @Override
    public final void run()
    {
        try
        {
            while (true)
            {
                Object[] request;
                Drawable icon;
                // Loading under the lock lets the grid recycle the array safely once it has
                // interrupted this thread and taken the lock.
                synchronized (loader.pending)
                {
                    while (loader.pending.isEmpty())
                    {
                        loader.pending.wait();
                    }
                    request = (Object[])loader.pending.remove(0);
                    if (Thread.currentThread().isInterrupted())
                    {
                        return;
                    }
                    icon = load(((Integer)request[0]).intValue());
                }
                if (icon != null)
                {
                    loader.handler.post(new Deliver((DrawableCallback)request[1], icon));
                }
            }
        }
        catch (InterruptedException e)
        {
            // Interrupted by the grid: stop.
        }
    }

    private Drawable load(int position)
    {
        if (loader.cache.hasDrawable(position))
        {
            return loader.cache.getDrawable(position);
        }
        TypedArray icons = (TypedArray)loader.iconArrayRef.get();
        if (icons == null)
        {
            // The weakly held array was collected: obtain it again.
            Context context = (Context)loader.contextRef.get();
            if (context == null)
            {
                return null;
            }
            loader.reloadIcons(context.getResources());
            icons = (TypedArray)loader.iconArrayRef.get();
        }
        Drawable icon = icons.getDrawable(position);
        if (icon != null)
        {
            loader.cache.putDrawable(position, icon);
        }
        return icon;
    }

    /** Hands one loaded icon to its callback on the handler's thread. */
    private static final class Deliver implements Runnable
    {
        private final DrawableCallback callback;
        private final Drawable icon;

        Deliver(DrawableCallback callback, Drawable icon)
        {
            this.callback = callback;
            this.icon = icon;
        }

        @Override
        public final void run()
        {
            callback.onDrawableLoaded(icon);
        }
    }
}

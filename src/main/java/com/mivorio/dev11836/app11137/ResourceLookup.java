package com.mivorio.dev11836.app11137;

import android.content.Context;

/**
 * Finds bool resources of this package by name.
 */
public final class ResourceLookup
{
    /**
     * Returns the id of the bool resource of that name, or 0 when there is none.
     */
    public final int getResourceId(Context context, String name)
    {
        return context.getResources().getIdentifier(name, "bool", context.getPackageName());
    }

    /**
     * Returns the value of the bool resource of that name, or false when there is none.
     */
    public final boolean getBoolean(Context context, String name)
    {
        int id = getResourceId(context, name);
        return id != 0 && context.getResources().getBoolean(id);
    }
}

package com.mivorio.dev11836.app11137;

import android.view.View;

/**
 * A list that shows the given view while it has no items.
 */
public interface EmptyViewHost
{
   void applyEmptyView( View emptyView );
}

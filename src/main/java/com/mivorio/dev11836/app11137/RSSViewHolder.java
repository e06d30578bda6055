/*
 * Per-row store of looked-up child views and the bound entry id, kept as a list row's tag.
 */
package com.mivorio.dev11836.app11137;

import android.widget.ImageView;
import android.widget.TextView;

public final class RSSViewHolder
{
   TextView titleView = null;
   TextView descriptionView = null;
   TextView dateView = null;
   ImageView thumbnailView = null;

   int entryId = 0;

   protected RSSViewHolder() {}
}

/*
 * Image getter that returns RSSEntryAdapter's shared transparent drawable for every image source,
 * so images in the HTML show nothing.
 */
package com.mivorio.dev11836.app11137;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter
{
   @Override
   public final Drawable getDrawable( String source )
   {
      return RSSEntryAdapter.placeholderDrawable;
   }
}

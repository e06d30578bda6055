/*
 * Runnable that loads a javascript: URL calling refreshCurrentLocationMarker(false) in the map's
 * web view.
 */
package com.mivorio.dev11836.app11137;

final class LocationMarkerHider implements Runnable
{
   final Map696 map;

   LocationMarkerHider( Map696 map )
   {
      this.map = map;
   }

   @Override
   public final void run()
   {
      this.map.webView.loadUrl( "javascript:refreshCurrentLocationMarker(false)" );
   }
}

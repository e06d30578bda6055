/*
 * Runnable that loads a javascript: URL calling closeActiveInfoWindow() in the map's web view when
 * run.
 */
package com.mivorio.dev11836.app11137;

final class CloseInfoWindowTask implements Runnable
{
   final Map696 map;

   CloseInfoWindowTask( Map696 map )
   {
      this.map = map;
   }

   @Override
   public final void run()
   {
      this.map.webView.loadUrl( "javascript:closeActiveInfoWindow()" );
   }
}

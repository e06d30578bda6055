/*
 * Web view client that reports page loading to Map696. A page start sets loading and calls
 * onLoadStarted. A page finish sets pageLoaded, clears loading, runs the static onPageLoaded hook
 * and then calls onLoadFinished.
 */
package com.mivorio.dev11836.app11137;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MapPageClient extends WebViewClient
{
   final Map696 map;

   MapPageClient( Map696 map )
   {
      super();
      this.map = map;
   }

   @Override
   public final void onPageFinished( WebView view, String url )
   {
      this.map.pageLoaded = true;
      this.map.loading = false;
      Map696.onPageLoaded( this.map );
      this.map.onLoadFinished();
   }

   @Override
   public final void onPageStarted( WebView view, String url, Bitmap favicon )
   {
      this.map.loading = true;
      this.map.onLoadStarted();
   }
}

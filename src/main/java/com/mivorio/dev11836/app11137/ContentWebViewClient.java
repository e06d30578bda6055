package com.mivorio.dev11836.app11137;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ContentWebViewClient extends WebViewClient
{
   private final RSSContentFragment fragment;

   private ContentWebViewClient( RSSContentFragment fragment )
   {
      this.fragment = fragment;
   }

   @Override
   public final void onPageFinished( WebView view, String url )
   {
      fragment.loading = false;
      fragment.onLoadFinished();
   }

   @Override
   public final void onPageStarted( WebView view, String url, Bitmap favicon )
   {
      fragment.loading = true;
      fragment.onLoadStarted();
   }

   /**
    * Always returns true, so the web view never loads the URL on its own. Every branch either
    * starts an activity or calls loadUrl.
    */
   @Override
   public final boolean shouldOverrideUrlLoading( WebView view, String url )
   {
      boolean handled = true;

      // Phone links open the dialer. If starting the dialer throws, the URL is loaded in the web
      // view instead.
      if( url.startsWith( "tel:" ) ) {
         try {
            Intent intent = new Intent( Intent.ACTION_DIAL, Uri.parse( url ) );
            fragment.startActivity( intent );
         } catch( Exception ex ) {
            // Just load it like approach
            view.loadUrl( url );
         }
      } else if( url.startsWith( "mailto:" ) || url.startsWith( "geo:" ) || url.startsWith( "market://" ) ) {
         try {
            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
            fragment.startActivity( intent );
         } catch( Exception ex ) {
            // Just load it like approach
            view.loadUrl( url );
         }
      } else {
         // Check if the link was clicked
         // We do not currently get an explicit flag from the web view
         // clients that indicates that the user clicked on the link
         // directly - implicit assumption based on the fact that 
         // hit test results should have a specified type
         WebView.HitTestResult result = view.getHitTestResult();
         // Only a hit test with a known type counts as a click. Other loads stay in the web view.
         boolean wasClicked = ( result != null && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE );

         if ( wasClicked )
         {
            try {
               // Clicked asset URLs stay in the web view. Other clicked links go to
               // LinkUtils.openUrl.
               if( !URLUtil.isAssetUrl( url ) ) {
                  try
                  {
                     LinkUtils.openUrl( view.getContext(), url );
                  } catch( ActivityNotFoundException anfe )
                  {
                     // Just load it like approach
                     view.loadUrl( url );
                  }
               } else {
                  view.loadUrl( url );
               }
            } catch( Exception e ) {
               view.loadUrl( url );
            }
         } else {
            // Just load it like approach
            view.loadUrl( url );
         }
      }

      return handled;
   }

   /**
    * The byte argument is ignored and plays no part in construction.
    */
   ContentWebViewClient( RSSContentFragment fragment, byte marker )
   {
      this( fragment );
   }
}

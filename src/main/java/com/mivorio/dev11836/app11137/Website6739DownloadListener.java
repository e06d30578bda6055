/*
 * Turns each WebView download into a view intent for its URL, started from the activity. MIME
 * type, length and headers are ignored, so whichever app handles the URL decides what happens.
 */
package com.mivorio.dev11836.app11137;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download to whatever app views its URL.
 */
final class Website6739DownloadListener implements DownloadListener
{
   final Website6739 activity;

   Website6739DownloadListener( Website6739 activity )
   {
      this.activity = activity;
   }

   @Override
   public final void onDownloadStart( String url, String userAgent, String contentDisposition, String mimetype, long contentLength )
   {
      this.activity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
   }
}

/*
 * Ties the activity's progress indicator to WebView page loads. onPageStarted calls showProgress
 * and onPageFinished calls hideProgress, so the indicator shows from the start of each load until
 * that load finishes.
 */
package com.mivorio.dev11836.app11137;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the website screen's progress while a page loads.
 */
final class Website6744ViewClient extends WebViewClient
{
   final Website6744 activity;

   Website6744ViewClient( Website6744 activity, byte unused )
   {
      super();
      this.activity = activity;
   }

   @Override
   public final void onPageStarted( WebView view, String url, Bitmap favicon )
   {
      this.activity.showProgress();
   }

   @Override
   public final void onPageFinished( WebView view, String url )
   {
      this.activity.hideProgress();
   }
}

package com.mivorio.dev11836.app11137;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers a page's geolocation request with the screen's geolocationEnabled flag, not remembered.
 */
final class Website6739ChromeClient extends WebChromeClient
{
   final Website6739 activity;

   Website6739ChromeClient( Website6739 activity, byte unused )
   {
      super();
      this.activity = activity;
   }

   @Override
   public final void onGeolocationPermissionsShowPrompt( String origin, GeolocationPermissions.Callback callback )
   {
      callback.invoke( origin, this.activity.geolocationEnabled, false );
   }
}

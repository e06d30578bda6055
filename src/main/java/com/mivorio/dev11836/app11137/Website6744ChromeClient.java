package com.mivorio.dev11836.app11137;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers a page's geolocation request with the screen's geolocationEnabled flag, not remembered.
 */
final class Website6744ChromeClient extends WebChromeClient
{
   final Website6744 activity;

   Website6744ChromeClient( Website6744 activity, byte unused )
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

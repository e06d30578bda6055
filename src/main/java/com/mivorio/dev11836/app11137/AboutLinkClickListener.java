/*
 * Click listener that ignores the clicked view and passes the URL captured at construction to the
 * About1683 instance's openLink.
 */
package com.mivorio.dev11836.app11137;

import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener
{
   final About1683 about;
   final String url;

   AboutLinkClickListener( About1683 about, String url )
   {
      this.about = about;
      this.url = url;
   }

   @Override
   public final void onClick( View view )
   {
      about.openLink( url );
   }
}

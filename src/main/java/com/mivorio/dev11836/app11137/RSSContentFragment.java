/*
 * newInstance stores everything in the argument bundle, and onCreateView reads it back when it
 * inflates the page. The title is parsed as HTML and the date is shown as given. The WebView gets
 * a ContentWebViewClient holding this fragment, while onLoadStarted and onLoadFinished show and
 * hide the progress view.
 */
package com.mivorio.dev11836.app11137;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One entry page: title, date text and the content in a WebView. With the loadLink setting the
 * WebView loads the entry's link instead of its content.
 */
public class RSSContentFragment extends Fragment
{
   boolean loading;
   /**
    * This is set in onCreateView, so the two load callbacks work only after the view exists.
    */
   private View progress;

   static RSSContentFragment newInstance( String title, String link, String content, String dateText, boolean loadLink )
   {
      Bundle args = new Bundle();
      args.putString( "title", title );
      args.putString( "link", link );
      args.putString( "content", content );
      args.putString( "date", dateText );
      args.putBoolean( "loadLink", loadLink );
      RSSContentFragment fragment = new RSSContentFragment();
      fragment.setArguments( args );
      return fragment;
   }

   @Override
   public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
   {
      Bundle args = getArguments();
      View view = inflater.inflate( R.layout.rss_content_page, container, false );
      ( ( TextView )view.findViewById( R.id.content_title ) ).setText( Html.fromHtml( args.getString( "title" ) ) );
      ( ( TextView )view.findViewById( R.id.content_date ) ).setText( args.getString( "date" ) );
      progress = view.findViewById( R.id.content_progress );

      WebView webView = ( WebView )view.findViewById( R.id.content_webview );
      webView.setWebViewClient( new ContentWebViewClient( this, ( byte )0 ) );
      if( args.getBoolean( "loadLink" ) ) {
         webView.loadUrl( args.getString( "link" ) );
      } else {
         // The entry link serves as the base URL, so relative links and images in the content
         // resolve against the entry's page.
         webView.loadDataWithBaseURL( args.getString( "link" ), args.getString( "content" ), "text/html", "utf-8", null );
      }
      return view;
   }

   void onLoadStarted()
   {
      progress.setVisibility( View.VISIBLE );
   }

   void onLoadFinished()
   {
      progress.setVisibility( View.GONE );
   }
}

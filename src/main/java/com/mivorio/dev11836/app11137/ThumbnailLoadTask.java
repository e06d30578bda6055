/*
 * Background loader for one list thumbnail. doInBackground opens the entry URI through the content
 * resolver and decodes it into a bitmap. onPostExecute caches the bitmap under that URI and shows
 * it only if the target view still carries this task as its tag. Any failure yields null, which
 * shows the default feed image.
 */
package com.mivorio.dev11836.app11137;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask
{
   /**
    * Held weakly so a pending load does not keep a discarded row view alive.
    */
   private final WeakReference imageViewRef;
   final RSSEntryAdapter adapter;

   private Uri uri;

   public ThumbnailLoadTask( RSSEntryAdapter adapter, ImageView imageView )
   {
      super();
      this.adapter = adapter;
      this.imageViewRef = new WeakReference( imageView );
   }

   private Bitmap loadBitmap( Uri... uris )
   {
      InputStream thumbStream;
      Bitmap b = null;
      // Only the first URI is used. It is kept in a field because onPostExecute needs it as the
      // cache key.
      uri = uris[ 0 ];

      try {
         thumbStream = adapter.context.getContentResolver().openInputStream( uri );
         BufferedInputStream bufferedStream = new BufferedInputStream( thumbStream, 4096 );
         b = BitmapFactory.decodeStream( bufferedStream );
         bufferedStream.close();
         thumbStream.close();
      } catch( Exception e ) {

      }

      return b;
   }

   @Override
   protected final Object doInBackground( Object[] params )
   {
      return loadBitmap( ( Uri[] )params );
   }

   @Override
   protected final void onPostExecute( Object result )
   {
      Bitmap bitmap = ( Bitmap )result;
      if( bitmap != null ) {
         // Save the bitmap to the cache
         RSSEntryAdapter.imageCache.put( uri.toString(), new SoftReference< Bitmap >( bitmap ) );
      }

      if( imageViewRef != null ) {
         ImageView imageView = ( ImageView )imageViewRef.get();
         if( imageView != null ) {
            // Later binds re-tag a recycled view, so a mismatch means this result is stale. The
            // result is still cached but not shown.
            if( this == imageView.getTag() ) {
               if( bitmap != null ) {
                  imageView.setImageBitmap( bitmap );
               } else {
                  imageView.setImageResource( R.drawable.rss_feed_default );
               }

               // Clearing the tag marks the request as finished, so no later result is applied to
               // this view.
               imageView.setTag( null );
            }
         }
      }
   }
}

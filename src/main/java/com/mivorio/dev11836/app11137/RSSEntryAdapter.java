/*
 * Binds RSS entry rows from a cursor to list item views and keeps each row's child views in an
 * RSSViewHolder stored as the view's tag. newView inflates the layout and fills the holder.
 * bindView then sets the title, summary, relative date and, when enabled, a thumbnail. The
 * thumbnail comes from a shared soft-reference cache or is loaded by a ThumbnailLoadTask.
 * onContentChanged records which entry sits at the top of the ListView and, after the cursor is
 * requeried, scrolls that entry back into place.
 */
package com.mivorio.dev11836.app11137;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RSSEntryAdapter extends CursorAdapter
{
   // - Constants - //
   // Used for caching thumbnail bitmaps
   protected static final ConcurrentHashMap< String, SoftReference< Bitmap > > imageCache = new ConcurrentHashMap< String, SoftReference< Bitmap > >( 15 );

   // Empty drawable placeholder returned for images in HTML titles
   protected static ColorDrawable placeholderDrawable = new ColorDrawable( Color.TRANSPARENT );

   // Replaces images in the title with empty drawables
   static Html.ImageGetter imageGetter = new PlaceholderImageGetter();

   // - Flags - //
   // Set true to prefer media_link over thumb when retrieving images to show
   protected boolean preferMediaLink = false;

   // Set true to show image thumbnails along with standard list item displays
   protected boolean showThumbnails = false;

   // Thumbnail dimensions - if both non-zero these will override any placeholder dimensions set in layouts
   protected int thumbWidth = 0, thumbHeight = 0;

   protected int gravity = Gravity.CENTER;

   // Constructor parameters
   protected Context context;
   protected final LayoutInflater inflater;

   // Layout to inflate
   protected int layoutResId;

   // Column index values for retrieving items from the underlying cursor
   protected int idColumn,
      titleColumn,
      summaryColumn,
      linkColumn,
      contentColumn,
      pubDateColumn,
      thumbColumn,
      mediaLinkColumn;

   // View IDs to be linked to different components within a single entry
   protected int titleViewId,
      descriptionViewId,
      dateViewId,
      thumbnailViewId;

   // List whose scroll position is kept when the content changes
   protected ListView listView;
   /**
    * True when the ListView has a header row, which shifts list positions one ahead of cursor
    * positions. Only onContentChanged reads it.
    */
   protected boolean hasHeader;

   /**
    * When true, newView hides the date view and removes it from the holder, so bindView never
    * fills it.
    */
   protected boolean hideDates;

   /**
    * Overload that also turns on thumbnails, found by R.id.thumbnail. The marker byte only selects
    * this constructor.
    */
   public RSSEntryAdapter( Context context, Cursor c, ListView listView, int layoutResId, byte marker )
   {
      this( context, c, listView, layoutResId );
      thumbnailViewId = R.id.thumbnail;
      showThumbnails = true;
   }

   public RSSEntryAdapter( Context context, Cursor c, ListView listView, int layoutResId )
   {
      // With autoRequery set to true, CursorAdapter watches the cursor and calls onContentChanged
      // when its data changes.
      super( context, c, true );

      this.context = context;
      this.inflater = LayoutInflater.from( context );

      this.layoutResId = layoutResId;

      // Each index is resolved once. getColumnIndexOrThrow throws if the cursor lacks a column, so
      // the query must project all eight columns.
      idColumn = c.getColumnIndexOrThrow( "_id" );
      titleColumn = c.getColumnIndexOrThrow( "title" );
      summaryColumn = c.getColumnIndexOrThrow( "summary" );
      linkColumn = c.getColumnIndexOrThrow( "link" );
      contentColumn = c.getColumnIndexOrThrow( "content" );
      pubDateColumn = c.getColumnIndexOrThrow( "pubdate" );
      thumbColumn = c.getColumnIndexOrThrow( "thumb" );
      mediaLinkColumn = c.getColumnIndexOrThrow( "media_link" );

      titleViewId = R.id.entry_title;
      descriptionViewId = R.id.entry_description;
      dateViewId = R.id.entry_date;

      this.listView = listView;
      hasHeader = false;

      hideDates = false;
   }

   @Override
   public final void bindView( View view, Context context, Cursor cursor )
   {
      if( view != null && cursor != null ) {
         RSSViewHolder holder = ( RSSViewHolder )view.getTag();
         if( holder != null ) {
            // Storing the entry id lets onContentChanged identify which entry is the top visible
            // row.
            holder.entryId = cursor.getInt( idColumn );

            if( showThumbnails && holder.thumbnailView != null ) {
               ImageView imageView = holder.thumbnailView;

               if( ( imageView != null ) && ( cursor != null ) ) {
                  // Clears any task left from an earlier bind. A still-running load for this
                  // recycled view then sees a different tag and does not overwrite the new row.
                  imageView.setTag( null );

                  try {                     
                     // Both the cache key and the loader use the entry's content URI. The image
                     // URL read below only decides whether a load is attempted.
                     Uri entryImageUri = ContentUris.withAppendedId( RSSEntryContract.ENTRIES_URI, cursor.getInt( idColumn ) );
                     if( entryImageUri != null ) {
                        String uriString = entryImageUri.toString();
                        Bitmap cachedBitmap = null;

                        SoftReference< Bitmap > softReference = imageCache.get( uriString );
                        if( softReference != null ) {
                           cachedBitmap = softReference.get();
                           // The bitmap was reclaimed, so the stale entry is removed and the code
                           // falls through to a fresh load.
                           if( cachedBitmap == null ) {
                              imageCache.remove( uriString );
                              cachedBitmap = null;
                           }
                        }

                        if( cachedBitmap != null ) {
                           imageView.setImageBitmap( cachedBitmap );
                           imageView.setTag( null );
                        } else {
                           String imageUrl = null;

                           // With preferMediaLink, media_link is used unless it is null or empty,
                           // in which case thumb is used. For example, an empty media_link with a
                           // set thumb picks thumb.
                           if( preferMediaLink ) {
                              imageUrl = cursor.getString( mediaLinkColumn );
                              if( imageUrl == null || imageUrl.equals( "" ) ) {
                                 imageUrl = cursor.getString( thumbColumn );
                              }
                           } else {
                              imageUrl = cursor.getString( thumbColumn );
                           }

                           if( imageUrl == null || imageUrl.equals( "" ) ) {
                              // Fallback to standard image
                              imageView.setImageResource( R.drawable.rss_feed_default );
                           } else {
                              // Blanks the recycled view while loading so the image from its
                              // previous row does not show.
                              imageView.setImageBitmap( null );

                              ThumbnailLoadTask loadImageTask = new ThumbnailLoadTask( this, imageView );
                              // Tagging the view with its task lets onPostExecute check that this
                              // is still the latest request for the view.
                              imageView.setTag( loadImageTask );
                              loadImageTask.execute( new Uri[]{ entryImageUri } );
                           }
                        }
                     }

                  } catch( Exception e ) {

                  }
               }
            }

            if( holder.titleView != null ) {
               String title = cursor.getString( titleColumn );
               if( title != null ) {
                  // Renders the HTML markup in the title. imageGetter replaces every img with the
                  // transparent placeholder.
                  holder.titleView.setText( Html.fromHtml( title, imageGetter, null ) );
               } else {
                  holder.titleView.setText( "" );
               }
            }

            if( holder.descriptionView != null ) {
               String summary = cursor.getString( summaryColumn );
               if( summary != null ) {
                  // Don't show the summary if it is the same as the title (or is empty)
                  if( summary.equals( cursor.getString( titleColumn ) ) || summary.equals( "" ) ) {
                     holder.descriptionView.setVisibility( View.GONE );
                  } else {
                     // Strip any leading whitespace before the content
                     summary = summary.replaceAll( "^\\s+", "" );

                     holder.descriptionView.setText( summary );

                     // A recycled view may have been hidden for an earlier row, so visibility is
                     // restored here.
                     if( holder.descriptionView.getVisibility() != View.VISIBLE ) {
                        holder.descriptionView.setVisibility( View.VISIBLE );
                     }
                  }
               } else {
                  holder.descriptionView.setVisibility( View.GONE );
               }
            }

            if( holder.dateView != null ) {
               String pubDate = cursor.getString( pubDateColumn );
               // Only a successful parse makes the date visible. An empty or unparseable date
               // clears the text but leaves the visibility as it was.
               if( pubDate != null && !pubDate.equals( "" ) ) {
                  Date parsedDate = DateFormatter.parse( pubDate );
                  Date now = new Date();

                  if( parsedDate != null ) {
                     holder.dateView.setText( DateFormatter.format( parsedDate, now ) );
                     holder.dateView.setVisibility( View.VISIBLE );
                  } else {
                     holder.dateView.setText( "" );
                  }
               } else {
                  holder.dateView.setText( "" );
               }
            }
         }
      }
   }

   @Override
   public final View newView( Context context, Cursor cursor, ViewGroup parent )
   {
      // attachToRoot is false because the ListView attaches the row itself.
      View view = inflater.inflate( layoutResId, parent, false );

      if( view != null ) {
         RSSViewHolder holder = new RSSViewHolder();
         holder.titleView = ( TextView )view.findViewById( titleViewId );
         holder.descriptionView = ( TextView )view.findViewById( descriptionViewId );
         holder.dateView = ( TextView )view.findViewById( dateViewId );

         if( hideDates ) {
            if( holder.dateView != null ) {
               holder.dateView.setVisibility( View.GONE );
            }

            // Setting the reference to null makes bindView skip the date entirely for this row.
            holder.dateView = null;
         }

         if( showThumbnails ) {
            holder.thumbnailView = ( ImageView )view.findViewById( thumbnailViewId );
         } else {
            holder.thumbnailView = null;
         }

         // Both sizes must be non-zero to override the layout. For example, 0 by 80 keeps the
         // layout's own thumbnail size.
         if( thumbWidth != 0 && thumbHeight != 0 ) {
            if( holder.thumbnailView != null ) {
               // Adjust thumbnail placeholder
               FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( thumbWidth, thumbHeight, Gravity.CENTER );
               holder.thumbnailView.setLayoutParams( layoutParams );

               // Adjust selector placeholder
               ImageView thumbnailSelector = ( ImageView )view.findViewById( R.id.thumbnail_selector );
               if( thumbnailSelector != null ) {
                  FrameLayout.LayoutParams selectorParams = new FrameLayout.LayoutParams( thumbWidth, thumbHeight, Gravity.CENTER );
                  thumbnailSelector.setLayoutParams( selectorParams );
               }
            }
         }

         // The holder travels with the view as its tag. bindView and onContentChanged both read it
         // back.
         view.setTag( holder );
      }

      return view;
   }

   @Override
   protected final void onContentChanged()
   {
      // Will hold the cursor index of the saved top entry, or -1 when it is not found.
      int pos = -1;
      int firstVisiblePos;
      // -1 means there is no entry to restore, and repositioning is then skipped.
      int topItemId = -1;

      // Store the scroll position details prior to the change
      if( listView != null ) {
         firstVisiblePos = listView.getFirstVisiblePosition();

         // If the ListView has a header then the returned position values include it
         // In this case however we need to remove it since the below code expects
         // positions returned by a cursor 
         if( hasHeader ) {
            firstVisiblePos--;
         }

         // A negative value means the header itself is at the top: with hasHeader, position 0
         // becomes -1. There is then no entry to restore.
         if( firstVisiblePos >= 0 ) {
            View topChild = listView.getChildAt( 0 );
            if( topChild != null ) {
               RSSViewHolder holder = ( RSSViewHolder )topChild.getTag();
               if( holder != null ) {
                  topItemId = holder.entryId;
               }
            }
         }
      } else {
         firstVisiblePos = 0;
      }

      // Repopulate the view from the new cursor
      super.onContentChanged();

      if( topItemId != -1 && listView != null ) {
         Cursor cursor = getCursor();

         // Scroll down to the previously visible items
         if( cursor != null && !cursor.isClosed() ) {
            // Reposition the list view using the retrieved offsets
            if( cursor.moveToFirst() ) {
               // Linear scan for the saved id. posCounter is its cursor index, so an id found on
               // the third row gives pos 2.
               int posCounter = 0;
               boolean repeat = true;

               do {
                  if( cursor.getInt( idColumn ) == topItemId ) {
                     pos = posCounter;
                     repeat = false;
                  } else {
                     posCounter++;
                  }
               } while( repeat && cursor.moveToNext() );

               // No scroll is needed when the entry is gone or still at the same index.
               if( pos != -1 && pos != firstVisiblePos ) {
                  // Adds the entry's move to the list's current first position. For example, with
                  // a header: list first 6, saved 5, entry now at 8 gives 8 - 5 + 6 = 9.
                  int visiblePos = ( pos - firstVisiblePos + listView.getFirstVisiblePosition() );

                  // Reset the selected position
                  View topChild = listView.getChildAt( 0 );
                  int topOffset = 0;
                  if( topChild != null ) {
                     // Reuses the current top row's pixel offset, so a partly scrolled row keeps
                     // the same offset after the jump.
                     topOffset = topChild.getTop();
                  }
                  listView.setSelectionFromTop( visiblePos, topOffset );
               }
            }
         }
      }
   }
}

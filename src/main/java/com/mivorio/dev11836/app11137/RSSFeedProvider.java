/*
 * Every operation maps the uri's first path segment to a table through table. For query, update
 * and delete, a second segment replaces the caller's selection with a match on _id. DatabaseHelper
 * creates both tables when the database file is first made, and the database itself opens on the
 * first query, insert, update or delete. Thumbnail files live in the app's files directory, named
 * from the entry id, and openFile maps an entries/<id> uri onto that file.
 */
package com.mivorio.dev11836.app11137;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Stores channels and entries in SQLite. Paths: channels, entries, and entries/<id>, whose file is
 * the entry's thumbnail image.
 */
public final class RSSFeedProvider extends ContentProvider
{
   private DatabaseHelper dbHelper;

   static final class DatabaseHelper extends SQLiteOpenHelper
   {
      DatabaseHelper( Context context )
      {
         // The schema is version 1, and onCreate runs only when rssfeed.db does not yet exist.
         super( context, "rssfeed.db", null, 1 );
      }

      @Override
      public void onCreate( SQLiteDatabase db )
      {
         db.execSQL( "CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, title TEXT, image TEXT)" );
         // channel_id holds a channels._id, which RSSEntryContract's channel selection joins
         // through the url. thumb keeps the image url, while the image bytes live in thumbFile.
         db.execSQL( "CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, title TEXT, summary TEXT,"
               + " link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT, guid TEXT)" );
      }

      @Override
      public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
      {
      }
   }

   /** The file holding the thumbnail image of an entry. */
   static File thumbFile( Context context, long entryId )
   {
      // For example, entry id 42 maps to thumb_42 in the files directory; RssService writes that
      // file and openFile reads it.
      return new File( context.getFilesDir(), "thumb_" + entryId );
   }

   @Override
   public boolean onCreate()
   {
      dbHelper = new DatabaseHelper( getContext() );
      return true;
   }

   /** The table named by the first path segment: channels or entries. */
   private static String table( Uri uri )
   {
      String name = uri.getPathSegments().get( 0 );
      if( !name.equals( "channels" ) && !name.equals( "entries" ) ) {
         throw new IllegalArgumentException( "Unknown uri " + uri );
      }
      return name;
   }

   /** A uri ending in an id selects that row only. */
   private static String[] idArgs( Uri uri, String[] args )
   {
      List< String > segments = uri.getPathSegments();
      // For example, entries/42 gives the single argument "42" and drops the caller's arguments,
      // while plain entries passes them through unchanged.
      return segments.size() > 1 ? new String[]{ segments.get( 1 ) } : args;
   }

   private static String idSelection( Uri uri, String selection )
   {
      return uri.getPathSegments().size() > 1 ? "_id = ?" : selection;
   }

   @Override
   public Cursor query( Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder )
   {
      return dbHelper.getReadableDatabase().query( table( uri ), projection, idSelection( uri, selection ),
            idArgs( uri, selectionArgs ), null, null, sortOrder );
   }

   @Override
   public Uri insert( Uri uri, ContentValues values )
   {
      // SQLiteDatabase.insert returns -1 when the row cannot be inserted, and that value is then
      // appended to the uri.
      long id = dbHelper.getWritableDatabase().insert( table( uri ), null, values );
      return ContentUris.withAppendedId( uri, id );
   }

   @Override
   public int update( Uri uri, ContentValues values, String selection, String[] selectionArgs )
   {
      return dbHelper.getWritableDatabase().update( table( uri ), values, idSelection( uri, selection ), idArgs( uri, selectionArgs ) );
   }

   @Override
   public int delete( Uri uri, String selection, String[] selectionArgs )
   {
      return dbHelper.getWritableDatabase().delete( table( uri ), idSelection( uri, selection ), idArgs( uri, selectionArgs ) );
   }

   @Override
   public String getType( Uri uri )
   {
      return null;
   }

   @Override
   public ParcelFileDescriptor openFile( Uri uri, String mode ) throws FileNotFoundException
   {
      // The mode is not consulted: the file always opens read-only, and a missing file raises
      // FileNotFoundException.
      File file = thumbFile( getContext(), ContentUris.parseId( uri ) );
      return ParcelFileDescriptor.open( file, ParcelFileDescriptor.MODE_READ_ONLY );
   }
}

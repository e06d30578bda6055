/*
 * App stores with integer codes. defaultStore returns the first constant whose code is 0, which is
 * GOOGLE_PLAY, and falls back to GOOGLE_PLAY.
 */
package com.mivorio.dev11836.app11137;

public enum StoreType {
   GOOGLE_PLAY( 0 ),
   AMAZON_APP_STORE( 1 ),
   SAMSUNG_APP_STORE( 2 );

   private final int code;

   StoreType( int code ) {
      this.code = code;
   }

   public static StoreType defaultStore() {
      if( GOOGLE_PLAY.code == 0 ) {
         return GOOGLE_PLAY;
      }
      if( AMAZON_APP_STORE.code == 0 ) {
         return AMAZON_APP_STORE;
      }
      if( SAMSUNG_APP_STORE.code == 0 ) {
         return SAMSUNG_APP_STORE;
      }
      return GOOGLE_PLAY;
   }
}

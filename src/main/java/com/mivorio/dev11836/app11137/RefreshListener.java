/*
 * Callback interface with a single refresh() method that takes no arguments and returns nothing.
 */
package com.mivorio.dev11836.app11137;

public interface RefreshListener
{
   void refresh();
}

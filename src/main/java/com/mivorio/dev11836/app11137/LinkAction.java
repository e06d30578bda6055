package com.mivorio.dev11836.app11137;

// How an RSS entry's link is handled
public enum LinkAction {
   /**
    * Ordinals follow this order, so reordering the values changes them.
    */
   SHOW_RSS_CONTENT,
   OPEN_LINK_IN_APP,
   OPEN_LINK_IN_BROWSER
}

package com.mivorio.dev11836.app11137;

/**
 * Marker base of the listener interfaces, such as ItemSource.
 */
public interface BaseListener
{
}

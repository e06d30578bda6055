/*
 * Final class that declares no fields, constructors or methods.
 */
package com.mivorio.dev11836.app11137;

public final class FeedUtils
{
}

/*
 * Abstract class with no members, extended here by HeaderItem and TextItem.
 */
package com.mivorio.dev11836.app11137;

public abstract class BaseItem
{
}

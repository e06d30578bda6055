/*
 * Interface that extends BaseListener and declares no methods of its own.
 */
package com.mivorio.dev11836.app11137;

public interface ItemSource extends BaseListener
{
}

/*
 * Single-method callback that answers a yes/no question through check().
 */
package com.mivorio.dev11836.app11137;

public interface BooleanCallback
{
	boolean check();
}

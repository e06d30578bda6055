/*
 * Final AdBase subclass adding nothing; its constructor only calls AdBase's.
 */
package com.mivorio.dev11836.app11137;

public final class AdVariantK extends AdBase
{
	public AdVariantK() { super(); }
}

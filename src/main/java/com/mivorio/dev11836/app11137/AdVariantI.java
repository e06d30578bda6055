/*
 * Final subclass of AdBase that declares no fields or methods of its own.
 */
package com.mivorio.dev11836.app11137;

public final class AdVariantI extends AdBase {}

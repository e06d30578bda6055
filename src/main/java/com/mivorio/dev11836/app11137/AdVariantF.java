/*
 * Empty final subclass of AdBase that adds no fields or behavior.
 */
package com.mivorio.dev11836.app11137;

public final class AdVariantF extends AdBase
{
}

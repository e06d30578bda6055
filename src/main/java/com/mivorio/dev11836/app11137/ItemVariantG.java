/*
 * Empty final subclass of BaseItem that adds no fields or behavior.
 */
package com.mivorio.dev11836.app11137;

public final class ItemVariantG extends BaseItem
{
}

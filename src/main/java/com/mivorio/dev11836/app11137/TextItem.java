/*
 * Final subclass of BaseItem that declares no members of its own.
 */
package com.mivorio.dev11836.app11137;

public final class TextItem extends BaseItem {};

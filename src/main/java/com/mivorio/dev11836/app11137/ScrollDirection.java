package com.mivorio.dev11836.app11137;

/**
 * Vertical direction: none, down or up.
 */
public enum ScrollDirection
{
    /**
     * Listed first, so its ordinal is zero.
     */
    NONE,
    DOWN,
    UP;
}

package com.mivorio.dev11836.app11137;

/**
 * Common base of the ad network types kept by AdRegistry.
 */
public abstract class AdBase
{
}

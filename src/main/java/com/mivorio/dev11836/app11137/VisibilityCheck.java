package com.mivorio.dev11836.app11137;

/**
 * Answers whether something should be shown right now.
 */
public interface VisibilityCheck
{
	boolean isVisible();
}

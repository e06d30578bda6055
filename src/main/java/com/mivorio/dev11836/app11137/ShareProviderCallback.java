/*
 * Decides whether the share action is visible by asking the provider's hasTargets callback, which
 * is read afresh on each call.
 */
package com.mivorio.dev11836.app11137;

final class ShareProviderCallback implements VisibilityCheck
{
	final ShareActionProvider provider;
	ShareProviderCallback(ShareActionProvider provider) { this.provider = provider; }

	@Override
	public final boolean isVisible()
	{
		// Falls back to false when provider.hasTargets is null.
		boolean supported = false;
		if (provider.hasTargets != null)
			supported = provider.hasTargets.check();
		return supported;
	}
}

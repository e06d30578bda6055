package com.mivorio.dev11836.app11137;

final class ShareProviderCallback implements VisibilityCheck
{
	final ShareActionProvider provider;
	ShareProviderCallback(ShareActionProvider provider) { this.provider = provider; }

	@Override
	public final boolean isVisible()
	{
		// Falls back to false when provider.e is null.
		boolean supported = false;
		if (provider.e != null)
			supported = provider.e.check();
		return supported;
	}
}

package com.mivorio.dev11836.app11137;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuClickListener implements MenuItem.OnMenuItemClickListener
{
	final ShareActionProvider provider;
	ShareMenuClickListener(ShareActionProvider provider) { this.provider = provider; }

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		// The menu item's id picks the target. When no intent comes back nothing starts, but the
		// click is still reported as handled.
		Intent extra_is_wrong = ShareTargetModel.obtain(provider.c, provider.d).chooseTarget(item.getItemId());
		if (extra_is_wrong != null) provider.c.startActivity(extra_is_wrong);
		return true;
	}
}

/*
 * Handles a share menu click: the provider's context and history file pick a target Intent from
 * the item id, and that activity is started if one exists.
 */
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
		Intent intent = ShareTargetModel.obtain(provider.context, provider.historyFileName).chooseTarget(item.getItemId());
		if (intent != null) provider.context.startActivity(intent);
		// Returns true even when no intent was produced, so the click always counts as consumed.
		return true;
	}
}

/*
 * On refresh, reloads the owner's content if its state is ready, and otherwise prepares the
 * content first.
 */
package com.mivorio.dev11836.app11137;

final class TwitterRefreshListener implements RefreshListener
{
	final Twitter1404 owner;
	TwitterRefreshListener(Twitter1404 owner) { this.owner = owner; }

	@Override
	public final void refresh()
	{
		if (owner.state.isReady()) owner.refreshContent();
		else owner.prepareContent();
	}
}

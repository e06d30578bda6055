package com.mivorio.dev11836.app11137;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * Share menu item: its sub-menu lists the apps that take the share intent. ABS's MenuInflater
 * creates it through the (Context) constructor.
 */
public class ShareActionProvider extends ActionProvider
{
	final Context context;
	final String historyFileName = "share_history.xml";
	final BooleanCallback hasTargets;

	public ShareActionProvider(Context context)
	{
		super(context);
		this.context = context;
		hasTargets = new BooleanCallback()
		{
			@Override
			public boolean check()
			{
				return !ShareTargetModel.obtain(context, historyFileName).getTargets().isEmpty();
			}
		};
	}

	@Override
	public View onCreateActionView()
	{
		return null;
	}

	@Override
	public boolean hasSubMenu()
	{
		return true;
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu)
	{
		subMenu.clear();
		PackageManager pm = context.getPackageManager();
		List targets = ShareTargetModel.obtain(context, historyFileName).getTargets();
		for (int i = 0; i < targets.size(); i++)
		{
			ResolveInfo info = (ResolveInfo)targets.get(i);
			subMenu.add(0, i, i, info.loadLabel(pm)).setIcon(info.loadIcon(pm))
					.setOnMenuItemClickListener(new ShareMenuClickListener(this));
		}
	}

	/**
	 * Whether the share item shows: only while some activity takes the share intent.
	 */
	public boolean isVisible()
	{
		return new ShareProviderCallback(this).isVisible();
	}
}

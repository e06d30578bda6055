package com.mivorio.dev11836.app11137;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.List;

/**
 * The share intent and the activities that take it; one model per name.
 */
final class ShareTargetModel
{
	private static final HashMap models = new HashMap();
	private Context context;

	static ShareTargetModel obtain(Context context, String name)
	{
		synchronized (models)
		{
			ShareTargetModel model = (ShareTargetModel)models.get(name);
			if (model == null)
			{
				model = new ShareTargetModel();
				models.put(name, model);
			}
			model.context = context.getApplicationContext();
			return model;
		}
	}

	Intent getIntent()
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name));
		return intent;
	}

	List getTargets()
	{
		return context.getPackageManager().queryIntentActivities(getIntent(), 0);
	}

	/**
	 * @return the share intent aimed at the activity at that index, or null out of range.
	 */
	Intent chooseTarget(int index)
	{
		List targets = getTargets();
		if (index < 0 || index >= targets.size()) return null;
		ActivityInfo info = ((ResolveInfo)targets.get(index)).activityInfo;
		Intent intent = getIntent();
		intent.setComponent(new ComponentName(info.packageName, info.name));
		return intent;
	}
}

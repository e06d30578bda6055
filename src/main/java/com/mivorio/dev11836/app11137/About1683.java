/*
 * Shows the app's version, taken from the package manager, and a link whose click listener is
 * built with this activity and the URL. openUrl hands the URL to LinkUtils and shows a toast when
 * no app can open it. The lifecycle callbacks forward to AdHelper, Analytics and ActionBarHelper.
 * The action bar style is read in onCreate and applied again on each onStart.
 */
package com.mivorio.dev11836.app11137;

import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Shows the app's name, version and about text, and a link that opens in a browser.
 */
public class About1683 extends SherlockActivity
{
	/**
	 * Static, so one lookup object serves every instance of this screen.
	 */
	private static ResourceLookup resourceLookup = new ResourceLookup();
	/**
	 * -1 means not yet read, so onCreate loads the style resource once for each activity instance.
	 */
	int actionBarStyle = -1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about1683);

		Analytics.initAnalytics(this);

		if (actionBarStyle == -1)
		{
			actionBarStyle = ActionBarHelper.getActionBarStyle(this);
		}
		ActionBar ab = getSupportActionBar();
		if (ab != null)
		{
			// isHome is false here, so the home button shows only when the button_grid bool
			// resource exists and is true. A zero id keeps it hidden.
			ActionBarHelper.setupActionBar(ab, false, resourceLookup.getResourceId(this, "button_grid"));
			ActionBarHelper.applyActionBarStyle(ab, actionBarStyle);
		}

		String version = "";
		try
		{
			// If the lookup throws NameNotFoundException, version stays empty and the formatted
			// text shows an empty version.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e) {}
		((TextView)findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));

		String url = getString(R.string.about_link_url);
		TextView link = (TextView)findViewById(R.id.about_link);
		link.setText(url);
		// The shown text and the clicked target are the same URL string.
		link.setOnClickListener(new AboutLinkClickListener(this, url));

		AppInitializer.initialize(this);
	}

	void openLink(String url)
	{
		openUrl(url);
	}

	/**
	 * Opens the URL in another app; with none able to, a toast says so and this screen stays.
	 */
	void openUrl(String url)
	{
		try
		{
			LinkUtils.openUrl(this, url);
		}
		catch (ActivityNotFoundException e)
		{
			Toast.makeText(this, R.string.about_no_app, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		ActionBarHelper.addCommonMenuItems(getSupportMenuInflater(), menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// ActionBarHelper handles home and settings; any other item, such as share, goes to the
		// superclass.
		return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		AdHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AdHelper.onActivityResumed(this);
	}

	@Override
	protected void onPause()
	{
		// On pause the ad hook run is AdHelper.onActivityCreated, whose first step is the
		// registry's pauseAll. preloadAds before it does nothing.
		AdHelper.preloadAds();
		AdHelper.onActivityCreated();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		// On destroy the ad hook is AdHelper.onWindowFocus, which starts with the registry's
		// destroyAll.
		AdHelper.onWindowFocus();
		super.onDestroy();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		AdHelper.isBannerReady();
		ActionBarHelper.updateActionBarStyle(getSupportActionBar(), actionBarStyle);
		Analytics.onActivityStart(this, "About");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// On stop the ad hook is AdHelper.onActivityStarted, which calls the registry's releaseAll
		// and then tells only the banner manager.
		AdHelper.onActivityStarted();
		Analytics.onActivityStop(this);
	}
}

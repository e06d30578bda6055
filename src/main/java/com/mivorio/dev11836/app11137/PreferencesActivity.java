/*
 * Shows the settings screen, whose analytics preferences Analytics.setupPreferences adds after the
 * base onCreate.
 */
package com.mivorio.dev11836.app11137;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * The settings screen: the analytics preferences.
 */
public class PreferencesActivity extends SherlockPreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Analytics.setupPreferences(this);
	}
}

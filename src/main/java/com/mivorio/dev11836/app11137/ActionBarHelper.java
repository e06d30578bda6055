package com.mivorio.dev11836.app11137;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar set-up and the menu items every screen shares.
 */
public final class ActionBarHelper
{
    /**
     * The style is the display options mask kept in the action_bar_style integer resource.
     */
    static int getActionBarStyle(Context context)
    {
        return context.getResources().getInteger(R.integer.action_bar_style);
    }

    /**
     * The home button shows, and leads to the home grid, only on other screens and only while
     * the given bool resource is true.
     */
    static void setupActionBar(ActionBar ab, boolean isHome, int buttonGridBoolId)
    {
        boolean showHome = !isHome && buttonGridBoolId != 0
                && ab.getThemedContext().getResources().getBoolean(buttonGridBoolId);
        ab.setHomeButtonEnabled(showHome);
        ab.setDisplayHomeAsUpEnabled(showHome);
    }

    static void applyActionBarStyle(ActionBar ab, int style)
    {
        // Home-as-up is left to setupActionBar.
        ab.setDisplayOptions(style, ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
    }

    static void updateActionBarStyle(ActionBar ab, int style)
    {
        if (ab != null)
        {
            applyActionBarStyle(ab, style);
        }
    }

    static void addCommonMenuItems(MenuInflater inflater, Menu menu)
    {
        inflater.inflate(R.menu.common_menu, menu);
        MenuItem share = menu.findItem(R.id.menu_share);
        share.setVisible(((ShareActionProvider) share.getActionProvider()).isVisible());
    }

    /**
     * Home goes back to the grid and Settings opens the preferences; other items are left to
     * the caller.
     */
    static boolean handleMenuItem(Activity activity, MenuItem item)
    {
        Intent intent;
        switch (item.getItemId())
        {
            case android.R.id.home:
                intent = new Intent(activity, Activity000.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case R.id.menu_settings:
                intent = new Intent(activity, PreferencesActivity.class);
                break;
            default:
                return false;
        }
        activity.startActivity(intent);
        return true;
    }
}

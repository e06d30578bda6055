/*
 * Shows the asset map page in a WebView with JavaScript and geolocation on, and grants the page's
 * location requests without a prompt. The page scripts are gated by pageLoaded: refreshing the
 * location marker on resume, hiding it on pause and closing the info window on back run only once
 * it is true. The loading flag and onLoadStarted and onLoadFinished swap a progress view into the
 * refresh menu item, and the state carries over if the menu is built after loading begins.
 */
package com.mivorio.dev11836.app11137;

import android.os.Bundle;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Shows the map page shipped in assets/map696. Once the page has loaded, the current-location
 * marker is shown while the screen is resumed and hidden while it is paused.
 */
public class Map696 extends SherlockActivity {

    private static final String MAP_URL = "file:///android_asset/map696/map.html";
    private static ResourceLookup resourceLookup = new ResourceLookup();
    private int actionBarStyle;
    private MenuItem refreshItem;
    WebView webView;
    /**
     * While false, resume, pause and back skip the page's marker and info-window tasks.
     */
    boolean pageLoaded = false;
    boolean loading = false;

    /**
     * The entry point for a finished load: it refreshes the marker at once rather than waiting for
     * the next resume.
     */
    static void onPageLoaded(Map696 map) {
        new LocationMarkerRefresher(map).run();
    }

    /**
     * Shows progress in place of the refresh item; does nothing before the menu exists.
     */
    final void onLoadStarted() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    final void onLoadFinished() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map696);
        Analytics.initAnalytics(this);

        actionBarStyle = ActionBarHelper.getActionBarStyle(this);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ActionBarHelper.setupActionBar(ab, false, resourceLookup.getResourceId(this, "button_grid"));
            ActionBarHelper.applyActionBarStyle(ab, actionBarStyle);
        }

        webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        // The page asks for the position only to place the current-location marker.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants this origin's request without remembering it, so each later request lands
                // here again.
                callback.invoke(origin, true, false);
            }
        });
        webView.setWebViewClient(new MapPageClient(this));
        webView.loadUrl(MAP_URL);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.addCommonMenuItems(inflater, menu);
        // Stays null until the menu is built, which is why onLoadStarted and onLoadFinished check
        // it.
        refreshItem = menu.findItem(R.id.refresh);
        // The page may have started loading before the menu was made.
        if (loading) {
            onLoadStarted();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            // Reloads the asset page in place; the item is consumed and not passed to
            // ActionBarHelper.
            webView.reload();
            return true;
        }
        return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * Back closes any info box the page has open, then leaves as usual.
     */
    @Override
    public void onBackPressed() {
        if (pageLoaded) {
            // The task runs directly on the UI thread before the screen closes.
            new CloseInfoWindowTask(this).run();
        }
        AdHelper.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pageLoaded) {
            // The marker hidden in onPause comes back here.
            new LocationMarkerRefresher(this).run();
        }
        AdHelper.onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        if (pageLoaded) {
            new LocationMarkerHider(this).run();
        }
        AdHelper.preloadAds();
        // As in the other screens, the pause-time ad hook is AdHelper.onActivityCreated, run
        // before the superclass call.
        AdHelper.onActivityCreated();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdHelper.isBannerReady();
        ActionBarHelper.updateActionBarStyle(getSupportActionBar(), actionBarStyle);
        Analytics.onActivityStart(this, "Map");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The stop-time ad hook is AdHelper.onActivityStarted.
        AdHelper.onActivityStarted();
        Analytics.onActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        AdHelper.onWindowFocus();
        super.onDestroy();
    }
}

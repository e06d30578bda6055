/*
 * Subclasses supply the list, the adapter slot, the feed url and the loading indicator. onCreate
 * queries the channel's entries into entryCursor and hands setRssAdapter an RSSEntryAdapter over
 * that cursor. refresh starts RssService with a ResultReceiver whose callback hides the loading
 * indicator and requeries entryCursor, so the list updates in place. openEntry turns a cursor
 * position into either a browser launch or an intent to getClassicActivity carrying the EXTRA_
 * values. entryCursor lives from onCreate until onDestroy closes it, and the refresh callback
 * checks for that before requerying.
 */
package com.mivorio.dev11836.app11137;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Base of the feed list screens. Subclasses give the list and the feed; this class fills the list
 * from the provider (newest first), refreshes the feed through RssService and opens entries.
 */
public abstract class RSSActivityBase extends SherlockFragmentActivity
{
    // Extras of the intent that opens an entry page
    static final String EXTRA_CHANNEL = "com.mivorio.dev11836.app11137.CHANNEL_URL";
    /**
     * This is the tapped entry's cursor position. The entry screen reruns queryEntries with the
     * same selection and sort order, so the same number names the same row.
     */
    static final String EXTRA_POSITION = "com.mivorio.dev11836.app11137.POSITION";
    static final String EXTRA_HOME_INTENT = "com.mivorio.dev11836.app11137.HOME_INTENT";
    /**
     * This boolean is true only when getRssType is OPEN_LINK_IN_APP.
     */
    static final String EXTRA_LOAD_LINK = "com.mivorio.dev11836.app11137.LOAD_LINK";

    /**
     * Every instance shares this lookup, which is used only for the button_grid bool resource id;
     * that id is 0 when no such resource exists.
     */
    private static ResourceLookup resourceLookup = new ResourceLookup();

    /**
     * It is opened in onCreate and closed in onDestroy; openEntry and the refresh callback read it
     * in between.
     */
    Cursor entryCursor;
    int actionBarStyle = -1;

    protected abstract LinkAction getRssType();
    protected abstract void setRssAdapter(RSSEntryAdapter rssAdapter);
    protected abstract String getRssUrl();
    protected abstract boolean isRefreshEnabled();
    protected abstract boolean isFooterEnabled();
    protected abstract int getRowLayout();
    /**
     * The list must already carry any header rows when onCreate runs, because the header count is
     * read there only once.
     */
    protected abstract ListView getListView();
    protected abstract RSSEntryAdapter getRssAdapter();
    protected abstract String getFeedName();
    /**
     * showLoading runs at the start of each refresh, and hideLoading runs when RssService reports
     * back, whether the fetch succeeded or failed.
     */
    protected abstract void showLoading();
    protected abstract void hideLoading();
    protected abstract Class getClassicActivity();
    protected abstract boolean isGridButtonEnabled();
    protected abstract Intent buildHomeIntent();

    /** The entries of the channel of this feed url, in the list's order. */
    static Cursor queryEntries(Context context, String feedUrl)
    {
        // A null projection returns all columns, and the single selection argument is matched
        // against channels.url.
        return context.getContentResolver().query(RSSEntryContract.ENTRIES_URI, null,
                RSSEntryContract.CHANNEL_SELECTION, new String[]{ feedUrl }, RSSEntryContract.SORT_ORDER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Analytics.initAnalytics(this);
        actionBarStyle = ActionBarHelper.getActionBarStyle(this);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ActionBarHelper.setupActionBar(ab, false, resourceLookup.getResourceId(this, "button_grid"));
            ActionBarHelper.applyActionBarStyle(ab, actionBarStyle);
        }

        entryCursor = queryEntries(this, getRssUrl());
        RSSEntryAdapter adapter = new RSSEntryAdapter(this, entryCursor, getListView(), getRowLayout(), (byte) 0);
        // The list's own header row shifts list positions past cursor positions
        adapter.hasHeader = getListView().getHeaderViewsCount() > 0;
        setRssAdapter(adapter);
        // An empty store is filled at once
        if (entryCursor.getCount() == 0 && isRefreshEnabled()) {
            refresh();
        }
        AppInitializer.initialize(this);
    }

    /** Downloads the feed again; the list is requeried when RssService is done. */
    void refresh()
    {
        showLoading();
        Intent intent = new Intent(this, RssService.class);
        intent.putExtra(RssService.EXTRA_URL, getRssUrl());
        // The Handler is created on the thread that calls refresh, so onReceiveResult runs on that
        // thread, where the UI calls below are allowed. Each call makes its own receiver.
        intent.putExtra(RssService.EXTRA_RECEIVER, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData)
            {
                hideLoading();
                // The service can finish after onDestroy has closed entryCursor; in that case the
                // requery is skipped.
                if (!entryCursor.isClosed()) {
                    entryCursor.requery();
                }
            }
        });
        startService(intent);
    }

    /** Opens the entry at this cursor position as getRssType says; other positions are ignored. */
    protected void openEntry(int position)
    {
        // Positions are cursor positions. For a 5-entry cursor, 0 to 4 open an entry and any other
        // value returns here.
        if (position < 0 || position >= entryCursor.getCount()) {
            return;
        }
        LinkAction type = getRssType();
        if (type == LinkAction.OPEN_LINK_IN_BROWSER) {
            entryCursor.moveToPosition(position);
            try {
                LinkUtils.openUrl(this, entryCursor.getString(entryCursor.getColumnIndexOrThrow("link")));
            } catch (ActivityNotFoundException e) {
                // No browser: nothing to open
            }
        } else {
            // In-app links load in the entry page's web view instead of the entry content
            Intent intent = new Intent(this, getClassicActivity());
            intent.putExtra(EXTRA_CHANNEL, getRssUrl());
            intent.putExtra(EXTRA_POSITION, position);
            intent.putExtra(EXTRA_HOME_INTENT, buildHomeIntent());
            // OPEN_LINK_IN_BROWSER never reaches this line. OPEN_LINK_IN_APP sends true and any
            // other type sends false, so the page shows the stored content.
            intent.putExtra(EXTRA_LOAD_LINK, type == LinkAction.OPEN_LINK_IN_APP);
            startActivity(intent);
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
        // The refresh item is handled here. Other items go to ActionBarHelper, and only when it
        // declines do they fall through to the superclass, whose answer is returned.
        boolean result = true;
        if (item.getItemId() == R.id.refresh) {
            refresh();
        } else if (!ActionBarHelper.handleMenuItem(this, item)) {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed()
    {
        AdHelper.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        AdHelper.isBannerReady();
        ActionBarHelper.updateActionBarStyle(getSupportActionBar(), actionBarStyle);
        Analytics.onActivityStart(this, getFeedName());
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
        AdHelper.preloadAds();
        AdHelper.onActivityCreated();
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        AdHelper.onActivityStarted();
        Analytics.onActivityStop(this);
    }

    @Override
    protected void onDestroy()
    {
        AdHelper.onWindowFocus();
        // The cursor is closed before super.onDestroy, so a late refresh callback sees isClosed
        // and skips its requery.
        entryCursor.close();
        super.onDestroy();
    }
}

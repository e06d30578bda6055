/*
 * onCreate reads the extras that RSSActivityBase.openEntry put and runs the same queryEntries on
 * the channel url. It hands the cursor to an RSSPagerAdapter and then moves the pager to
 * EXTRA_POSITION, which indexes the same row because the selection and sort order match.
 * contentSettings keeps the EXTRA_LOAD_LINK flag for the pages. The cursor stays open until
 * onDestroy.
 */
package com.mivorio.dev11836.app11137;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Entry pages of one channel in a ViewPager, in the list's order, opened at the tapped entry. The
 * extras are those RSSActivityBase.openEntry puts; home returns through the list's home intent.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity
{
    // True when the pages load the entries' links instead of their content
    boolean contentSettings;
    private Cursor cursor;

    /** The entry's content, or its summary when it has none. */
    static String getContentFromCursor(Cursor cursor)
    {
        // For example, a row whose content is null or "" yields its summary, which RssService
        // stored as plain text taken from the description.
        String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        if (content == null || content.equals("")) {
            content = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
        }
        return content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_classic_content);
        Analytics.initAnalytics(this);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        // A missing extra means false, so the pages show stored content.
        contentSettings = intent.getBooleanExtra(RSSActivityBase.EXTRA_LOAD_LINK, false);
        cursor = RSSActivityBase.queryEntries(this, intent.getStringExtra(RSSActivityBase.EXTRA_CHANNEL));
        ViewPager pager = (ViewPager)findViewById(R.id.content_pager);
        pager.setAdapter(new RSSPagerAdapter(this, this, getSupportFragmentManager(), cursor));
        // The pager opens at the first entry when the extra is absent.
        pager.setCurrentItem(intent.getIntExtra(RSSActivityBase.EXTRA_POSITION, 0));
        AppInitializer.initialize(this);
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
        // Up starts the list screen's home intent and finishes this screen, so this screen is not
        // left behind the list. Without that extra, Up goes on to ActionBarHelper and then the
        // superclass.
        Intent home = getIntent().getParcelableExtra(RSSActivityBase.EXTRA_HOME_INTENT);
        if (item.getItemId() == android.R.id.home && home != null) {
            startActivity(home);
            finish();
            return true;
        }
        return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        Analytics.onActivityStart(this, "RSSContent");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        Analytics.onActivityStop(this);
    }

    @Override
    protected void onDestroy()
    {
        // The cursor is closed only here; the pager's adapter reads it until then.
        cursor.close();
        super.onDestroy();
    }
}

/*
 * Activity that shows an RSS feed in a pull-to-refresh list and answers RSSActivityBase's hooks
 * for the feed URL, row layout, list, adapter and loading state. onCreate wires the list and its
 * click listeners before calling super.onCreate, so those hooks already return the list by then.
 * Taps and long presses turn list positions into rows of entryCursor by adding itemOffset. The
 * list's scroll state is carried across recreation through onSaveInstanceState,
 * onRestoreInstanceState and onResume.
 */
package com.mivorio.dev11836.app11137;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;

public class Youtube1599 extends RSSActivityBase implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
    private static ResourceLookup helper = new ResourceLookup();

    private PullToRefreshListView refreshableList;

    /**
     * This class never changes these flags or layoutStyle, and they steer getRowLayout and the
     * divider setup.
     */
    private boolean refreshEnabled = true;
    private boolean footerEnabled = true;
    LinkAction rssType = LinkAction.SHOW_RSS_CONTENT;

    private Parcelable listState = null;
    /**
     * Set to -1 in onCreate, so list position 1 maps to cursor row 0.
     */
    private int itemOffset = 0;

    private int layoutStyle = 0;

    @Override
    protected final LinkAction getRssType()
    {
        return rssType;
    }

    @Override
    protected final void setRssAdapter(RSSEntryAdapter rssAdapter)
    {
        ListView list;
        if (refreshableList != null)
        {
            list = refreshableList.getRefreshableView();
            if (list != null)
            {
                list.setAdapter(rssAdapter);
            }
        }
    }

    @Override
    protected final String getRssUrl()
    {
        return getString(R.string.Youtube1599_rss_feed_url);
    }

    @Override
    protected final boolean isRefreshEnabled()
    {
        return refreshEnabled;
    }

    @Override
    protected final boolean isFooterEnabled()
    {
        return footerEnabled;
    }

    @Override
    protected final int getRowLayout()
    {
        // Uses the media row layouts unless both refresh and footer are off, and layoutStyle 1
        // picks the card variant. With the defaults (true, true, 0) this returns
        // rss_media_entry_row.
        return !refreshEnabled && !footerEnabled ? 
                (layoutStyle == 1 ? R.layout.rss_entry_row_card : R.layout.rss_entry_row) : 
                    (layoutStyle == 1 ? R.layout.rss_media_entry_row_card : R.layout.rss_media_entry_row);
    }

    @Override
    protected final ListView getListView()
    {
        ListView retlv = null;
        if (refreshableList != null)
        {
            retlv = refreshableList.getRefreshableView();
        }
        return retlv;
    }

    @Override
    protected final RSSEntryAdapter getRssAdapter()
    {
        RSSEntryAdapter retAdapter = null;
        ListView list;
        if (refreshableList != null)
        {
            list = refreshableList.getRefreshableView();
            if (list != null)
            {
                // Expects the list's adapter to be wrapped in a HeaderViewListAdapter, as ListView
                // does when it has headers or footers, and returns the RSSEntryAdapter inside it.
                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter)list.getAdapter();
                retAdapter = (RSSEntryAdapter)headerAdapter.getWrappedAdapter();
            }
        }
        return retAdapter;
    }

    @Override
    protected final String getFeedName()
    {
        return "RSS";
    }

    @Override
    protected final void showLoading()
    {
        if (refreshableList != null)
        {
            refreshableList.setRefreshing();
        }
    }

    @Override
    protected final void hideLoading()
    {
        if (refreshableList != null)
        {
            refreshableList.onRefreshComplete();
        }
    }

    @Override
    protected final Class getClassicActivity()
    {
        return RSSClassicContentActivity.class;
    }

    @Override
    protected final boolean isGridButtonEnabled()
    {
        return helper.getBoolean(this, "button_grid");
    }

    @Override
    protected final Intent buildHomeIntent()
    {
        Intent intent = new Intent(this, Youtube1599.class);
        // CLEAR_TOP finishes the activities above an existing Youtube1599 in the task rather than
        // adding another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("HomeAsUp", true);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.rss_list_youtube1599);
        refreshableList = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        itemOffset = itemOffset - 1;
        if (refreshableList != null)
        {
            refreshableList.setOnRefreshListener(new FeedRefreshListener(this));
            ListView listView = refreshableList.getRefreshableView();
            if (listView != null)
            {
                listView.setFooterDividersEnabled(false);

                // Setup our List Divider
                if (layoutStyle == 0)
                {
                    // For our List style, use a straight one color divider
                    ColorDrawable divColor = new ColorDrawable(getResources().getColor(R.color.list_divider_color));
                    // Style 0 uses a 2-pixel divider in list_divider_color and style 1 removes the
                    // divider, while any other value keeps ListView's default.
                    listView.setDivider(divColor);
                    listView.setDividerHeight(2);
                } else if (layoutStyle == 1)
                {
                    // We're using the Card style, for which there shouldn't be a divider
                    listView.setDivider(null);
                    listView.setDividerHeight(0);
                }

                listView.setOnItemLongClickListener(this);
                listView.setOnItemClickListener(this);
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the options menu
        com.actionbarsherlock.view.MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.rss_list_options_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int pos, long id)
    {
        // For example, tapping position 3 opens entry 2, and position 0 gives -1, which openEntry
        // receives as is.
        int offsetPos = itemOffset + pos;

        openEntry(offsetPos);
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterview, View view, int pos, long id)
    {
        int offsetPos = itemOffset + pos;
        // Positions below 1 map to negative rows and are skipped, but returning true still
        // consumes the long press.
        if (offsetPos >= 0)
        {
            // Moves the shared entry cursor, so afterward it sits on the long-pressed row.
            Cursor cursor = entryCursor;
            cursor.moveToPosition(offsetPos);
            Intent intent =new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // getColumnIndexOrThrow throws if the cursor has no link column, and a non-empty link
            // is shared as "link: ".
            String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
            if (!link.equals("")) {
                link = link + ": ";
            }
            intent.putExtra(Intent.EXTRA_TEXT, link);
            startActivity(Intent.createChooser(intent, getString(R.string.share_using)));
        }
        return true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle saveInstanceState) {
        // Stashed rather than applied now, because onResume runs after this callback and applies
        // it.
        listState = saveInstanceState.getParcelable("listState");

        super.onRestoreInstanceState(saveInstanceState);
    }

    @Override
    protected void onResume() {
        if (listState != null) {
            if (refreshableList != null) {
                ListView listView = refreshableList.getRefreshableView();
                listView.onRestoreInstanceState(listState);
            }

            // Cleared so the saved state is applied only once.
            listState = null;
        }

        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        if (refreshableList != null) {
            // Also kept in listState, so the next onResume restores this position even when the
            // activity was not recreated.
            listState = refreshableList.getRefreshableView().onSaveInstanceState();
        }

        // If refreshableList is null, whatever listState already holds is saved, possibly null.
        savedInstanceState.putParcelable("listState", listState);
    }

}

/*
 * Shows the home grid: one cell per entry of SCREENS, labelled from activity_000_labels, and a
 * click starts the screen class at that position. Icons load off the UI thread. getView shows a
 * drawable already in iconCache, or else tags the ImageView with its position and queues a
 * position-and-callback request on iconLoader.pending. The loader thread started in onCreate takes
 * those requests under the same lock. onDestroy interrupts that thread and then recycles the icon
 * array while holding the lock.
 */
package com.mivorio.dev11836.app11137;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The home grid: one cell per screen, labelled from activity_000_labels. Icons come from
 * activity_000_icons through IconLoader into iconCache.
 */
public class Activity000 extends SherlockActivity implements AdapterView.OnItemClickListener {

    /**
     * The grid position indexes this array, the labels array and the icon array alike, so all
     * three must stay in the same order. getCount uses this length, so the labels array needs at
     * least as many entries.
     */
    private static final Class[] SCREENS = { Website60538.class, Website6739.class, Website6743.class,
            Website6744.class, Youtube1599.class, Twitter1404.class, Map696.class, About1683.class };

    private static ResourceLookup resourceLookup = new ResourceLookup();
    int actionBarStyle = -1;
    /**
     * The loader thread writes this cache and the UI thread reads it.
     */
    final IconCache iconCache = new IconStore();
    private IconLoader iconLoader;
    private String[] labels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_000);
        Analytics.initAnalytics(this);
        actionBarStyle = ActionBarHelper.getActionBarStyle(this);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // isHome is true, so the home button is hidden on this screen whatever the resource
            // says.
            ActionBarHelper.setupActionBar(ab, true, resourceLookup.getResourceId(this, "button_grid"));
            ActionBarHelper.applyActionBarStyle(ab, actionBarStyle);
        }

        labels = getResources().getStringArray(R.array.activity_000_labels);
        iconLoader = new IconLoader(iconCache, this);
        // Runs until onDestroy interrupts it. Requests queued before it reaches its wait are still
        // found, because it checks pending before waiting.
        iconLoader.thread.start();

        GridView grid = (GridView) findViewById(R.id.activity_000_grid);
        grid.setAdapter(new GridAdapter());
        grid.setOnItemClickListener(this);
        AppInitializer.initialize(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With SCREENS in this order, position 7 opens About1683.
        startActivity(new Intent(this, SCREENS[position]));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ActionBarHelper.addCommonMenuItems(getSupportMenuInflater(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActionBarHelper.updateActionBarStyle(getSupportActionBar(), actionBarStyle);
        Analytics.onActivityStart(this, "Home");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.onActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        // Interrupting before taking the lock means any later pass of the loader either gets
        // InterruptedException from wait or returns at its interrupt check after removing a
        // request. So no icon is read from the array once it is recycled.
        iconLoader.thread.interrupt();
        // The loader reads the array only under this lock, so it is done with it here.
        synchronized (iconLoader.pending) {
            iconLoader.recycleIcons();
        }
        super.onDestroy();
    }

    /**
     * The grid's IconCache. It cannot be the activity itself: Context.getDrawable(int) is final
     * since API 21. Written by the loader thread, read by the UI thread.
     */
    private static final class IconStore implements IconCache {
        /**
         * Keyed by grid position. Each accessor is synchronized because puts come from the loader
         * thread.
         */
        private final SparseArray<Drawable> icons = new SparseArray<Drawable>();

        @Override
        public synchronized Drawable getDrawable(int position) {
            return icons.get(position);
        }

        @Override
        public synchronized void putDrawable(int position, Drawable drawable) {
            icons.put(position, drawable);
        }

        @Override
        public synchronized boolean hasDrawable(int position) {
            // A stored null counts as absent, so the loader tries again for that position.
            return icons.get(position) != null;
        }
    }

    private final class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return SCREENS.length;
        }

        @Override
        public Object getItem(int position) {
            // The item is the label; getItemId just returns the position.
            return labels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell may still carry the tag of the position it showed before.
            View cell = convertView;
            if (cell == null) {
                cell = getLayoutInflater().inflate(R.layout.activity_000_item, parent, false);
            }
            ((TextView) cell.findViewById(R.id.activity_000_label)).setText(labels[position]);
            ImageView icon = (ImageView) cell.findViewById(R.id.activity_000_icon);
            Drawable cached = iconCache.getDrawable(position);
            if (cached != null) {
                // Clearing the tag keeps a still-queued load for the earlier position of this
                // recycled view from replacing the cached icon.
                icon.setTag(null);
                icon.setImageDrawable(cached);
            } else {
                // The tag tells the callback this view still wants this position's icon.
                icon.setImageDrawable(null);
                icon.setTag(Integer.valueOf(position));
                // notify needs the monitor held; it wakes the loader if it waits on pending.
                synchronized (iconLoader.pending) {
                    // The same position can be queued again when a cell is rebound before its icon
                    // arrives. The loader then serves the repeat from the cache.
                    iconLoader.pending.add(new Object[] { Integer.valueOf(position), new ImageViewDrawableCallback(icon, position) });
                    iconLoader.pending.notify();
                }
            }
            return cell;
        }
    }
}

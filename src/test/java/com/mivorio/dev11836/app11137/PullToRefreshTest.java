/*
 * Drives PullToRefreshListView with synthetic touch events in a plain Activity that uses the app's
 * layout. A pull of half the header height should leave the listener uncalled and the pull label
 * in place. A pull of header plus 40 px should call the listener once, show the refreshing label
 * and make the loading view visible. onRefreshComplete should then restore the pull label and hide
 * the loading view.
 */
package com.mivorio.dev11836.app11137;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
    /**
     * Counts calls to the refresh listener; the anonymous listener adds one to the array's single
     * slot for each call.
     */
    private final int[] refreshes = {0};
    private PullToRefreshListView ptr;

    /**
     * Sends one gesture with every event at x=100 and event times 0 to 3: down at y=200, a move to
     * 220, a move to 200+distance, and up at that same y. For example, distance 90 gives the ys
     * 200, 220, 290, 290.
     */
    private void pull(int distance) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {200, 220, 200 + distance, 200 + distance};
        for (int i = 0; i < actions.length; i++) {
            // The arguments are downTime 0, eventTime i, the action, x, y, and metaState 0.
            ptr.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], 100, ys[i], 0));
        }
    }

    private String label() {
        return ((TextView) ptr.findViewById(R.id.pull_to_refresh_text)).getText().toString();
    }

    @Test
    public void pullPastHeaderRefreshes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setContentView(R.layout.rss_list_youtube1599);
        ptr = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list);
        ptr.getRefreshableView().setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        ptr.setOnRefreshListener(new RefreshListener() {
            public void refresh() {
                refreshes[0]++;
            }
        });
        // Measuring and laying out at a fixed 320x480 gives the children real sizes; before
        // layout, getHeight would return 0 and both pull distances would collapse to 0 and 40.
        ptr.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        ptr.layout(0, 0, 320, 480);
        View loading = ptr.findViewById(R.id.pull_to_refresh_loading);
        // The test takes child 0 as the header and sizes both pulls from its laid-out height.
        int header = ptr.getChildAt(0).getHeight();

        // A short pull does not refresh; its header is still scrolling back when the next pull starts.
        pull(header / 2);
        assertEquals(0, refreshes[0]);
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label());

        // This pull goes 40 px past the header. With a 60 px header, the ys are 200, 220, 300,
        // 300.
        pull(header + 40);
        assertEquals(1, refreshes[0]);
        assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), label());
        assertEquals(View.VISIBLE, loading.getVisibility());

        ptr.onRefreshComplete();
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label());
        assertEquals(View.GONE, loading.getVisibility());
    }
}

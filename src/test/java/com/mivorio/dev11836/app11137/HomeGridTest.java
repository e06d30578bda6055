/*
 * Robolectric test for the Activity000 home grid. It checks that the grid has eight cells and
 * waits until every cell's icon is loaded. It then checks each label and that clicking each cell
 * starts the screen at the same index in screens.
 */
package com.mivorio.dev11836.app11137;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeGridTest {

    @Test
    public void gridShowsLabelledCellsGetsIconsAndOpensScreens() throws Exception {
        ActivityController<Activity000> controller = Robolectric.buildActivity(Activity000.class).setup();
        Activity000 home = controller.get();
        GridView grid = (GridView) home.findViewById(R.id.activity_000_grid);
        String[] labels = { "Website", "Blog", "Shop", "Events", "Videos", "Twitter", "Map", "About" };
        Class[] screens = { Website60538.class, Website6739.class, Website6743.class, Website6744.class,
                Youtube1599.class, Twitter1404.class, Map696.class, About1683.class };
        assertEquals(8, grid.getChildCount());

        // The loader thread fills the cache and posts to the main looper: wait, bounded.
        int missing = 8;
        // Each try sleeps 20 ms, runs pending main-looper work and recounts the empty icons; 200
        // tries cap the sleeping at about 4 seconds.
        for (int tries = 0; tries < 200 && missing > 0; tries++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
            missing = 0;
            for (int i = 0; i < 8; i++) {
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.activity_000_icon)).getDrawable() == null) {
                    missing++;
                }
            }
        }
        assertEquals("cells without icon", 0, missing);

        for (int i = 0; i < 8; i++) {
            assertEquals(labels[i], ((TextView) grid.getChildAt(i).findViewById(R.id.activity_000_label)).getText().toString());
            grid.performItemClick(grid.getChildAt(i), i, i);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Destroying the controller ends the activity so it does not outlast the test.
        controller.destroy();
    }
}

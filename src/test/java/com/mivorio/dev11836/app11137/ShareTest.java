/*
 * Covers two pieces of UI. About1683's share menu item is hidden while no app resolves a
 * text/plain ACTION_SEND. Once one such resolver is registered with the shadow package manager,
 * the item becomes visible, lists that app as a sub-item, and starts its activity with the app
 * name as EXTRA_TEXT. SlidingPanel is checked to become GONE after hide, and to keep that state
 * when its saved state is written to a Parcel and restored into a new panel.
 */
package com.mivorio.dev11836.app11137;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.SubMenu;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareMenuListsAndStartsTarget() {
        About1683 about = Robolectric.buildActivity(About1683.class).setup().get();
        // ActionBarSherlock's MenuBuilder gives onCreateOptionsMenu a real menu to fill without
        // any action bar on screen.
        Menu none = new MenuBuilder(about);
        about.onCreateOptionsMenu(none);
        assertFalse(none.findItem(R.id.menu_share).isVisible()); // no app takes the intent yet
        // A hand-built resolver: the label becomes the sub-item title, and the package and class
        // names let the started intent name its component.
        ResolveInfo notes = new ResolveInfo();
        notes.nonLocalizedLabel = "Notes";
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.packageName = "com.example.notes";
        notes.activityInfo.name = "com.example.notes.ShareActivity";
        notes.activityInfo.applicationInfo = new ApplicationInfo();
        notes.activityInfo.applicationInfo.packageName = "com.example.notes";
        // The registered intent must match both the action and the MIME type, since the share item
        // looks for ACTION_SEND with text/plain.
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), notes);

        // A fresh menu is built after registration because visibility is decided when
        // onCreateOptionsMenu runs; the first menu still reflects the empty package manager.
        Menu menu = new MenuBuilder(about);
        about.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_share).isVisible());
        // The share item is performed before its submenu is read, so the targets are listed by
        // then.
        menu.performIdentifierAction(R.id.menu_share, 0);
        SubMenu targets = menu.findItem(R.id.menu_share).getSubMenu();
        assertEquals(1, targets.size());
        assertEquals("Notes", targets.getItem(0).getTitle().toString());

        // Item id 0 is expected to be the first and only target, the Notes resolver.
        targets.performIdentifierAction(0, 0);
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("com.example.notes.ShareActivity", started.getComponent().getClassName());
        assertEquals(about.getString(R.string.app_name), started.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void panelHidesAndKeepsVisibility() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SlidingPanel panel = new SlidingPanel(activity, null);
        activity.setContentView(panel);
        panel.hide();
        // Lets any work that hide posts to the main looper, delayed up to one second, run before
        // the visibility is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());

        // Writes the saved state into a Parcel and rewinds to position 0 before reading. Without
        // the rewind, createFromParcel would start reading at the end of the written data.
        Parcel parcel = Parcel.obtain();
        panel.onSaveInstanceState().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // A separate panel is used, so GONE can only come from the restored SavedState and not
        // from the original view.
        SlidingPanel restored = new SlidingPanel(activity, null);
        restored.onRestoreInstanceState((Parcelable) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));
        assertEquals(View.GONE, restored.getVisibility());
    }
}

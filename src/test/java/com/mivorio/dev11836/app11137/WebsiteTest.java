/*
 * Starts Website60538, with or without a NAVIGATION_PAGE extra, and checks which URL it loads: the
 * content URL when the extra is missing or empty, or the matching file under its asset folder
 * otherwise. It also checks that the refresh item shows a progress bar during a load, that a
 * download opens an ACTION_VIEW intent for its URL, and that refresh reloads the WebView. Home,
 * shown as up, is expected to start Activity000 with CLEAR_TOP. A last test checks that
 * Website6744 saves its view hierarchy.
 */
package com.mivorio.dev11836.app11137;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {

    /**
     * The extra is added only for a non-null page, so null tests the missing-extra case. Idling
     * the main looper lets any load posted during setup run before the URL is read.
     */
    private static Website60538 start(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Website60538.class);
        if (page != null) {
            intent.putExtra("com.mivorio.dev11836.app11137.NAVIGATION_PAGE", page);
        }
        Website60538 site = Robolectric.buildActivity(Website60538.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return site;
    }

    @Test
    public void loadsContentUrlOrAssetPage() {
        String content = "https://www.example.com/";
        assertEquals(content, shadowOf(start(null).webView).getLastLoadedUrl());
        assertEquals("file:///android_asset/Website60538/index.html",
                shadowOf(start("/index.html").webView).getLastLoadedUrl());
        // An empty page falls back to the content URL, just like a missing extra.
        assertEquals(content, shadowOf(start("").webView).getLastLoadedUrl());
    }

    @Test
    public void progressDownloadRefreshAndHome() {
        Website60538 site = start(null);
        ShadowWebView web = shadowOf(site.webView);
        // While a page loads, the refresh item's view is the progress bar.
        WebViewClient client = web.getWebViewClient();
        client.onPageStarted(site.webView, "https://www.example.com/", null);
        assertTrue(site.findViewById(R.id.refresh) instanceof ProgressBar);
        client.onPageFinished(site.webView, "https://www.example.com/");
        assertFalse(site.findViewById(R.id.refresh) instanceof ProgressBar);

        // Arguments: url, userAgent "", contentDisposition "", mimetype, and contentLength 10.
        web.getDownloadListener().onDownloadStart("https://www.example.com/a.zip", "", "", "application/zip", 10);
        Intent view = shadowOf(site).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/a.zip", view.getDataString());

        assertTrue(shadowOf(site).clickMenuItem(R.id.refresh));
        // One click on refresh should produce exactly one reload call on the WebView.
        assertEquals(1, web.getReloadInvocations());

        // button_grid is true: home leads back to the grid.
        assertTrue((site.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(site).clickMenuItem(android.R.id.home));
        Intent home = shadowOf(site).getNextStartedActivity();
        assertEquals(Activity000.class.getName(), home.getComponent().getClassName());
        // Masking checks that CLEAR_TOP is set, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void savedStateKeepsViews() {
        Bundle saved = new Bundle();
        Robolectric.buildActivity(Website6744.class).setup().saveInstanceState(saved);
        // Activity stores the view tree under this key, so its presence shows that views were
        // saved.
        assertTrue(saved.containsKey("android:viewHierarchyState"));
    }
}

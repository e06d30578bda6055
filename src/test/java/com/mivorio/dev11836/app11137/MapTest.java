/*
 * Checks with Robolectric that Map696 loads its bundled map page and sends nothing to it on pause
 * or resume before the page has loaded. Once the page has finished, the test expects
 * refreshCurrentLocationMarker to be called with true on resume and false on pause. Page loads are
 * driven by calling the recorded WebViewClient's callbacks by hand.
 */
package com.mivorio.dev11836.app11137;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
    private static final String PAGE = "file:///android_asset/map696/map.html";
    private static final String MARKER = "javascript:refreshCurrentLocationMarker(";

    @Test
    public void markerFollowsLifecycleOncePageLoaded() {
        ActivityController<Map696> c = Robolectric.buildActivity(Map696.class).setup();
        Map696 map = c.get();
        // The shadow only records the URLs handed to loadUrl and loads nothing, so the page
        // callbacks further down have to be invoked directly.
        ShadowWebView web = shadowOf(map.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());
        // Before the page has loaded, pause and resume send nothing to it.
        c.pause().resume();
        assertEquals(PAGE, web.getLastLoadedUrl());

        WebViewClient client = web.getWebViewClient();
        // While the page is loading, the refresh item's view is expected to be a progress bar, and
        // it is expected to turn back once onPageFinished runs.
        client.onPageStarted(map.webView, PAGE, null);
        assertTrue(map.findViewById(R.id.refresh) instanceof ProgressBar);
        client.onPageFinished(map.webView, PAGE);
        assertFalse(map.findViewById(R.id.refresh) instanceof ProgressBar);
        // The marker call reaches the page as a javascript: URL through loadUrl, which is why it
        // appears as the last loaded URL. The argument is true because the activity is resumed at
        // this point.
        assertEquals(MARKER + "true)", web.getLastLoadedUrl());

        c.pause();
        assertEquals(MARKER + "false)", web.getLastLoadedUrl());
        c.resume();
        assertEquals(MARKER + "true)", web.getLastLoadedUrl());
    }
}

package com.mivorio.dev11836.app11137;

import android.view.View;

/**
 * Click listener that asks the About screen to open a URL.
 */
final class LinkClickListener implements View.OnClickListener {

    /**
     * The About screen that opens the URL
     */
    final About1683 about;
    /**
     * Fixed at construction; every click opens this same URL.
     */
    final String url;

    /**
     * Constructor to create a new instance of LinkClickListener
     *
     * @param about Instance of About1683
     * @param url URL to open when clicked
     */
    LinkClickListener(final About1683 about, final String url) {
        this.about = about;
        this.url = url;
    }

    /**
     * Opens the saved URL when the associated view is clicked
     */
    @Override
    public final void onClick(final View v) {
        // Each click repeats the call. Nothing here guards against repeated taps.
        about.openUrl(url);
    }
}

/*
 * Wraps a short toast of the given message, using the RssService as its Context, in a Runnable
 * that can be run later.
 */
package com.mivorio.dev11836.app11137;

import android.widget.Toast;

final class ToastRunnable implements Runnable
{
	String message;
	final RssService service;

	public ToastRunnable(RssService service, String message)
	{
		this.service = service;
		this.message = message;
	}

	public final void run()
	{
		Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
	}
}

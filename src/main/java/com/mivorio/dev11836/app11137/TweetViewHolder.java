/*
 * Caches the name, screen name, text, date and thumbnail views of one list row, so the row can be
 * rebound without looking them up again.
 */
package com.mivorio.dev11836.app11137;

import android.widget.ImageView;
import android.widget.TextView;

final class TweetViewHolder
{
	TextView nameView = null;
	TextView screenNameView = null;
	TextView textView = null;
	TextView dateView = null;
	ImageView thumbView = null;
	
	int state = 0;
}

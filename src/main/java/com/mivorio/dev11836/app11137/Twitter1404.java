/*
 * Shows a fixed account's latest tweets in a pull-to-refresh list, using app-only authentication.
 * onCreate wires the list to a TweetAdapter over the tweets list and calls prepareContent.
 * prepareContent's background thread builds a Twitter client from string resources, fetches an
 * OAuth2 bearer token, stores the client in state and posts refreshContent to the main thread.
 * refreshContent fetches the timeline on another thread and swaps the rows in on the main thread.
 * A TwitterException in either step goes through showFailure, and this class changes tweets only
 * inside main-thread runnables.
 */
package com.mivorio.dev11836.app11137;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import twitter4j.Paging;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Shows the configured user's timeline. An app-only bearer token is fetched first, then the
 * timeline; both run on background threads and hand their result to the main thread.
 */
public class Twitter1404 extends SherlockActivity
{
	/**
	 * Holds the Twitter client once it has its bearer token.
	 */
	static final class State
	{
		/**
		 * The field is volatile so that a client written by the token thread is seen by the main
		 * thread, which reads it in refreshContent.
		 */
		volatile Twitter twitter = null;

		final boolean isReady()
		{
			return twitter != null;
		}
	}

	private static ResourceLookup resourceLookup = new ResourceLookup();
	/**
	 * -1 means the style is not resolved yet; onCreate resolves it once and onStart applies it
	 * again.
	 */
	int actionBarStyle = -1;
	final State state = new State();
	private PullToRefreshListView refreshableList;
	private final ArrayList tweets = new ArrayList();
	private TweetAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter1404);

		Analytics.initAnalytics(this);

		if (actionBarStyle == -1)
		{
			actionBarStyle = ActionBarHelper.getActionBarStyle(this);
		}
		ActionBar ab = getSupportActionBar();
		if (ab != null)
		{
			ActionBarHelper.setupActionBar(ab, false, resourceLookup.getResourceId(this, "button_grid"));
			ActionBarHelper.applyActionBarStyle(ab, actionBarStyle);
		}

		refreshableList = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		refreshableList.setOnRefreshListener(new TwitterRefreshListener(this));
		ListView listView = refreshableList.getRefreshableView();
		adapter = new TweetAdapter(this, tweets, listView);
		listView.setAdapter(adapter);

		prepareContent();
		AppInitializer.initialize(this);
	}

	/**
	 * Fetches the bearer token, then loads the timeline.
	 */
	void prepareContent()
	{
		// The refresh indicator stays on for the whole token-then-timeline sequence and is ended
		// by refreshContent's success path or by showFailure.
		refreshableList.setRefreshing();
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				ConfigurationBuilder cb = new ConfigurationBuilder();
				cb.setApplicationOnlyAuthEnabled(true);
				cb.setOAuthConsumerKey(getString(R.string.twitter_consumer_key));
				cb.setOAuthConsumerSecret(getString(R.string.twitter_consumer_secret));
				cb.setRestBaseURL(getString(R.string.twitter_api_base_url));
				cb.setOAuth2TokenURL(getString(R.string.twitter_oauth2_token_url));
				Twitter twitter = new TwitterFactory(cb.build()).getInstance();
				try
				{
					// This is a blocking network call, and the client is stored in state only
					// after it succeeds, so isReady() stays false after a failed token request.
					twitter.getOAuth2Token();
					state.twitter = twitter;
					// refreshContent touches the list view, so it is posted to the main thread.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							refreshContent();
						}
					});
				}
				catch (TwitterException e)
				{
					showFailure(R.string.twitter_token_failed);
				}
			}
		}).start();
	}

	/**
	 * Loads the latest tweets and replaces the rows; on failure the rows stay.
	 */
	void refreshContent()
	{
		refreshableList.setRefreshing();
		final Twitter twitter = state.twitter;
		final String screenName = getString(R.string.twitter_screen_name);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Paging(1, 20) asks for the first page of up to 20 tweets.
					final List statuses = twitter.getUserTimeline(screenName, new Paging(1, 20));
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							// Clearing and refilling happen inside one main-thread runnable, so
							// the adapter never sees a half-built list; on failure this block
							// never runs and the old rows stay.
							tweets.clear();
							for (int i = 0; i < statuses.size(); i++)
							{
								Status status = (Status)statuses.get(i);
								tweets.add(new TweetItem(status, status.getUser().getProfileImageURL()));
							}
							adapter.notifyDataSetChanged();
							refreshableList.onRefreshComplete();
						}
					});
				}
				catch (TwitterException e)
				{
					showFailure(R.string.twitter_timeline_failed);
				}
			}
		}).start();
	}

	private void showFailure(final int messageId)
	{
		// This method is called from worker threads, so the toast and the end of the refresh
		// indicator are posted to the main thread.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(Twitter1404.this, messageId, Toast.LENGTH_SHORT).show();
				refreshableList.onRefreshComplete();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.rss_list_options_menu, menu);
		ActionBarHelper.addCommonMenuItems(inflater, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.refresh)
		{
			// The menu's refresh item goes through a new TwitterRefreshListener on this activity,
			// the same kind of listener the pull gesture uses.
			new TwitterRefreshListener(this).refresh();
			return true;
		}
		return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		AdHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AdHelper.onActivityResumed(this);
	}

	@Override
	protected void onPause()
	{
		AdHelper.preloadAds();
		AdHelper.onActivityCreated();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		AdHelper.onWindowFocus();
		super.onDestroy();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		AdHelper.isBannerReady();
		ActionBarHelper.updateActionBarStyle(getSupportActionBar(), actionBarStyle);
		Analytics.onActivityStart(this, "Twitter");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		AdHelper.onActivityStarted();
		Analytics.onActivityStop(this);
	}
}

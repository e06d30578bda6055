/*
 * Hosts one WebView screen that shows a page bundled in the app's assets, a default address from
 * string resources, or a restored browsing state. onCreate sets up the action bar, cookie syncing,
 * the chrome, view and download handlers and the web settings, and only then chooses what to load.
 * onSaveInstanceState fills the bundle that onCreate later restores from. The pause and resume
 * callbacks forward to the WebView and stop or start cookie syncing, and several lifecycle
 * callbacks also notify the ad and analytics helpers. The refresh menu item reloads the page, and
 * showProgress/hideProgress swap that item for a spinner once the menu exists.
 */
package com.mivorio.dev11836.app11137;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website60538 extends SherlockActivity {

		private static final String HTMLPATH = "file:///android_asset/Website60538";
    //Website Settings
    int actionBarStyle = -1;
    private int startActivityRequestCode = -1;
    boolean launchActivityForResult = false;
    /**
     * When true, onCreateOptionsMenu puts the spinner on the refresh item as soon as the menu is
     * built.
     */
    boolean showProgressOnCreate = false;
    /**
     * Read only once in onCreate, so changing it later has no effect on the current WebView.
     */
    boolean geolocationEnabled = false;
    /**
     * This one flag drives four zoom and viewport settings in onCreate.
     */
    private boolean zoomEnabled=true;
       
    /**
     * Stays null until onCreateOptionsMenu runs, which is why showProgress and hideProgress test
     * for null.
     */
    private MenuItem refreshItem;
    private static ResourceLookup resourceLookup = new ResourceLookup();
    WebView webView;
    
    
    /**
     * Looks up a public no-argument WebView method by name at run time and calls it. If the method
     * is missing, cannot be accessed or throws, the failure is swallowed and nothing happens. The
     * call also does nothing while webView is still null.
     */
    private void callWebViewMethod(String name){
    	if(webView != null){
    		Method methodToCall;
				try {
					methodToCall = WebView.class.getMethod(name);
					methodToCall.invoke(webView);
				} catch (NoSuchMethodException  | IllegalAccessException | InvocationTargetException e) {}
    	}
    }
    
    
  
    
		/**
		 * Replaces the refresh icon with the indeterminate progress layout. Before the menu exists
		 * this does nothing.
		 */
		protected final void showProgress() {
			if (refreshItem != null) {
				refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
			}
		}

		/**
		 * Clearing the action view brings back the refresh item's normal icon.
		 */
		protected final void hideProgress() {
			if (refreshItem != null) {
				refreshItem.setActionView(null);
			}
		}
    
    @Override
    public void onBackPressed(){
	    	AdHelper.onBackPressed(this);
	        super.onBackPressed();
    }
    /**
     * The content view must be set before the WebView is looked up.
     * CookieSyncManager.createInstance must run here because onResume and onPause call
     * getInstance, which fails without it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website60538);
        
        Analytics.initAnalytics(this);
       
        
        // A value of -1 means no style has been chosen yet, so the helper's style is used. onStart
        // applies the same value again.
        if(actionBarStyle ==-1){
          	actionBarStyle = ActionBarHelper.getActionBarStyle(this);
        	}
        
        Intent intent;
  
        //setting ActionBar
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
        		ActionBarHelper.setupActionBar(ab,false,resourceLookup.getResourceId(this,"button_grid"));
            ActionBarHelper.applyActionBarStyle(ab, actionBarStyle);
        }
        
        //initializing cookie
        CookieSyncManager.createInstance(this);
        
        //get webView
        webView = (WebView) findViewById(R.id.webView1);
        
        //Setup Chrome Client
        webView.setWebChromeClient(new Website60538ChromeClient(this, (byte) 0));
        
        //Enable geolocation
        if(geolocationEnabled==true){
          webView.getSettings().setGeolocationEnabled(true);
        }
       
       //Setup webViewClient
        webView.setWebViewClient(new Website60538ViewClient(this, (byte) 0));
        
        //Setup Web Settings
			  webView.getSettings().setJavaScriptEnabled(true);
			  webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			  webView.getSettings().setLightTouchEnabled(true);
			  webView.getSettings().setDatabaseEnabled(true);
			  // The web database is kept under the app's own data directory, built from the
			  // package name.
			  webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
			  webView.getSettings().setDomStorageEnabled(true);
			  // Plugin state is set only above ECLAIR_MR1 (API level 7), the levels where
			  // setPluginState exists.
			  if(Build.VERSION.SDK_INT> Build.VERSION_CODES.ECLAIR_MR1){
				  webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			  }
			  
			  //Setup Zoom
			  webView.getSettings().setBuiltInZoomControls(zoomEnabled);
			  webView.getSettings().setSupportZoom(zoomEnabled);
			  webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
			  webView.getSettings().setUseWideViewPort(zoomEnabled);
			  
			  //Setup Download Listener
			  webView.setDownloadListener(new Website60538DownloadListener(this));
			  
			  //loading webview
		      String url="";
		      intent = getIntent();
		      if(intent != null){
		        // A missing extra gives null, and the next check treats null the same as an empty
		        // string.
		        url =intent.getStringExtra("com.mivorio.dev11836.app11137.NAVIGATION_PAGE");
		        }
		       // A navigation extra takes priority over saved state, so a recreated screen
		       // launched with one reloads that asset page instead of its history. With no extra,
		       // saved state is restored if there is any. On a fresh start the default address is
		       // loaded.
		       if(url == null || url.equals("")){
		        if(savedInstanceState !=null){
		           webView.restoreState(savedInstanceState);
		        	}else{
		        	  webView.loadUrl(getString(R.string.Website60538_webview_content));
		      		  }
		        	}else{
		        	 webView.loadUrl(HTMLPATH+url);
		      		}
		   AppInitializer.initialize(this);
    }
    
		/**
		 * Dialog id 0 is built by DialogFactory, and every other id falls back to the default
		 * handling.
		 */
		@Override
    protected Dialog onCreateDialog(int id){
        Dialog dialog;
        switch(id) {
            case 0:
                dialog = DialogFactory.createDialog(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }
    
    /**
     * The shared items are added after this screen's own menu. The refresh item is looked up only
     * after inflation, so refreshItem is set whenever the menu has that id.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.addCommonMenuItems(inflater, menu);
        refreshItem = menu.findItem(R.id.refresh);
        if(showProgressOnCreate){
        	showProgress();
        }
        return super.onCreateOptionsMenu(menu);    
    }
    
    @Override
    protected void onDestroy(){
    	AdHelper.onWindowFocus();
    	
	    super.onDestroy();
    }

    /**
     * Back steps through the WebView's history and consumes the event. The default handling runs
     * only when there is no history left. webView must already have been set by onCreate.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rv;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            rv=true;
        }else{
            rv=super.onKeyDown(keyCode, event);
        }
        return rv;
    }
    
    /**
     * Refresh is handled here and returns true. Other items go to ActionBarHelper first and reach
     * the superclass only if the helper does not handle them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.refresh:
                if(webView != null){
                    webView.reload();
                }
                break;
            default:
                boolean handled = ActionBarHelper.handleMenuItem(this, item);

                if (!handled) {
                    result = super.onOptionsItemSelected(item);
                }
                break;
        }

        return result;
    }

    /**
     * After the superclass pause, the WebView is paused through reflection and cookie syncing
     * stops. onResume undoes both.
     */
    @Override
    protected void onPause() {
	    AdHelper.preloadAds();
    	
    	AdHelper.onActivityCreated();
        super.onPause();
        callWebViewMethod("onPause");
       //Stop Synchronization
        CookieSyncManager.getInstance().stopSync();
    }

    
    /**
     * Runs each time dialog 0 is shown, so DialogFactory can refresh it. Other ids get only the
     * default preparation.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch (id){
            case 0:
                DialogFactory.prepareDialog(dialog);
                break;
        
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        AdHelper.onActivityResumed(this);
        
    }

    /**
     * The WebView writes its history into the same bundle that onCreate later passes to
     * restoreState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdHelper.isBannerReady();
        // The stored style is applied again on every start, not only at creation.
        ActionBarHelper.updateActionBarStyle(getSupportActionBar(), actionBarStyle);
        Analytics.onActivityStart(this, "Website");
    }
    
    /**
     * This analytics stop pairs with the start reported in onStart.
     */
    @Override
    protected void onStop(){
        super.onStop();
        AdHelper.onActivityStarted();
        Analytics.onActivityStop(this);
    }
 }

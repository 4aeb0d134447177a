/*
 * Base activity for a screen of swipeable pages. Subclasses add PageView objects in
 * onRegisterPages, and onCreate then builds a ViewPager and a swipeable tab strip over that same
 * list. Page selection and the back key go to the current page first; back otherwise returns the
 * pager to its first page. A broadcast receiver listens for the configured GCM action while the
 * activity is resumed. Subclasses also supply the action bar menu and its handling, an optional
 * tab adapter and the ad banner flag.
 */
package com.ems.template.viewpager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockMapActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.astuetz.viewpager.extensions.SwipeyTabsView;
import com.astuetz.viewpager.extensions.TabsAdapter;
import com.devspark.sidenavigation.SideNavigationView;
import com.ems.template.R;
import com.ems.template.configuration.application.GcmConfiguration;
import com.ems.template.gcm.OnMessageReceiver;
import com.ems.template.stackview.PageView;
import com.ems.template.stackview.TabAdapter;
import com.ems.template.stackview.ViewPagerAdapter;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewActivity extends SherlockMapActivity implements ViewPager.OnPageChangeListener, OnMessageReceiver.OnReceivedGcmMessageListener{
	private SideNavigationView sideNavigationView;
	private ViewPager viewPager;
	private LinearLayout actionBarView;
	private AdView adView;
	/**
	 * Handed to both adapters in onInitViewPager; a page's index here is its pager position, which
	 * onKeyDown and onPageSelected rely on.
	 */
	List<PageView> pages;
	/**
	 * Starts false, so setupAdmod hides the banner until setShowAdmod(true) is called.
	 */
	private boolean isShowAdmod;

	public abstract void setupActionBar(Menu menu);
	public abstract void setupActionBarItemSelected(MenuItem item);
	public abstract boolean showHideActionBar();
	protected abstract TabsAdapter getTabAdapter();
	public abstract GcmConfiguration getGCMConfig();

	/**
	 * Built with the instance itself as listener, so received broadcasts reach onReceive.
	 */
	OnMessageReceiver gcmReceiver=new OnMessageReceiver(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_base);
		// The list must exist before onRegisterPages runs, since registerPage adds to it, and
		// pages must be registered before onInitViewPager builds the adapters over it.
		pages = new ArrayList<PageView>();
		sideNavigationView = (SideNavigationView) findViewById(R.id.side_navigation_view);
		
		onRegisterPages();
		viewPager = onInitViewPager();
		
		actionBarView = (LinearLayout)findViewById(R.id.linearlayout_actionbar);

		// Must run before setupAdmod, which uses the ad view.
		this.setAdView((AdView)findViewById(R.id.adview));
	}
	
	public SideNavigationView getSideNavigationView() {
		return sideNavigationView;
	}
	public ViewPager getViewPager(){
		return viewPager;
	}
	public List<PageView> getPages() {
		return pages;
	}
	
	protected void setActionBar(View view){
		// Clearing first keeps one custom view at a time; the new view spans the full width and
		// wraps its height.
		actionBarView.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		actionBarView.addView(view,params);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		// With no config the filter lists no action, so the receiver is registered but matches no
		// broadcast.
		if(getGCMConfig()!=null){
			String action=getGCMConfig().getAction();
			filter.addAction(action);
		}
		registerReceiver(gcmReceiver, filter);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so the receiver is registered only while
		// resumed.
		unregisterReceiver(gcmReceiver);
	}

	protected abstract void onRegisterPages();
	
	public ViewPager onInitViewPager(){
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		ViewPagerAdapter adapter = new ViewPagerAdapter(this,getPages());
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		
		SwipeyTabsView swipeyTabsView = (SwipeyTabsView)findViewById(R.id.swipeytabs_title);
		TabsAdapter tabs = getTabAdapter();
		// A null from the subclass falls back to the default tab adapter over the same page list.
		if (tabs==null)
			tabs = new TabAdapter(this, getPages(),R.layout.view_tab_pager);
		swipeyTabsView.setAdapter(tabs);
		swipeyTabsView.setViewPager(viewPager);
		return viewPager;
	}
	
	public void registerPage(PageView page){
		getPages().add(page);
	}
	
	public boolean onGoHome() {
		boolean result=false;
		// Returns true only when the pager was past page 0 and was smooth-scrolled there; on page
		// 0 it does nothing and returns false.
		if(getViewPager().getCurrentItem()>0){
			getViewPager().setCurrentItem(0,true);
			result = true;
		}
		return result;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// The current page sees back first. If it handles the key, or the pager is past page 0
			// (which then jumps home), the method returns without calling super, so the default
			// back handling does not run. With no registered pages this get throws.
			int position=getViewPager().getCurrentItem();
			PageView pageView=getPages().get(position);
			boolean handled=pageView.onKeyDown(keyCode, event);
			if(handled){
				return false;
			}
			if(getViewPager().getCurrentItem()>0){
				onGoHome();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageSelected(int position) {
		// Tells the page at the new position that it was selected.
		PageView pageView=getPages().get(position);
		pageView.onPageSelected();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	public void setShowAdmod(boolean isShowAdmod){
		this.isShowAdmod = isShowAdmod;
	}
	protected void setupAdmod(){
		// GONE hides the banner and also frees its layout space.
		if(!isShowAdmod){
			getAdView().setVisibility(View.GONE);
		}else{
			getAdView().setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Tells the map activity base that no route is drawn.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
	public AdView getAdView() {
		return adView;
	}


	public void setAdView(AdView adView) {
		this.adView = adView;
	}
	
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setupActionBar(menu);
		// A false from showHideActionBar keeps the options menu from being shown.
		return showHideActionBar();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		setupActionBarItemSelected(item);
		// Every item counts as handled.
		return true;
	}
}

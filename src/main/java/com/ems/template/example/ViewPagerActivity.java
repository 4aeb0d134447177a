/*
 * Example activity built on BaseViewActivity. On creation it fills the shared
 * ApplicationConfiguration with a GCM configuration, two sharing configurations and one server
 * configuration under indexes 0 to 3. It then registers the device with GCM, using the sender id
 * read back from index 0. It registers four pages, serves them through a TabAdapter, logs incoming
 * message bodies and selected page positions, and leaves the action bar hooks empty.
 */
package com.ems.template.example;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.astuetz.viewpager.extensions.TabsAdapter;
import com.ems.template.R;
import com.ems.template.configuration.application.ApplicationConfiguration;
import com.ems.template.configuration.application.GcmConfiguration;
import com.ems.template.configuration.application.ServerConfiguration;
import com.ems.template.configuration.application.SharingConfiguration;
import com.ems.template.example.lazyLoad.LazyLoadPage;
import com.ems.template.example.pages.PageViewExample;
import com.ems.template.example.validation.PageVerifyExample;
import com.ems.template.stackview.TabAdapter;
import com.ems.template.viewpager.activity.BaseViewActivity;
import com.google.android.gcm.GCMRegistrar;

public class ViewPagerActivity extends BaseViewActivity {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters here: doGcmExample reads the GCM configuration from index 0, which
		// registerConfigurations has just put there.
		registerConfigurations();
		doGcmExample();
	}

	/**
	 * Registers the configurations the app needs.
	 */
	public void registerConfigurations() {
		//reset configuration 
		ApplicationConfiguration.reset();
		ApplicationConfiguration configurations  = ApplicationConfiguration.getInstance();
		// config gcm 
		GcmConfiguration gcmConfig = new GcmConfiguration(this, "YOUR_GCM_SENDER_ID");
		// Configurations are read back by index, and doGcmExample casts index 0 to
		// GcmConfiguration, so moving this registration breaks that cast.
		configurations.registerConfig(0, gcmConfig);
		//config facebook 
		SharingConfiguration facebook = new SharingConfiguration("Facebook app id");
		configurations.registerConfig(1, facebook);
		//config Twitter 
		SharingConfiguration twitter = new SharingConfiguration("Twitter app id");
		configurations.registerConfig(2, twitter);
		//config RestfullServer 
		ServerConfiguration webService = new ServerConfiguration("the base url of web service");
		configurations.registerConfig(3, webService);
	}
	
	/**
	 * Example of activating GCM.
	 */
	public void doGcmExample() {
		// GCMRegistrar.checkDevice and checkManifest below throw if the device lacks GCM support
		// or the manifest is incomplete, and that exception ends onCreate. The registration id
		// fetched last is discarded.
		ApplicationConfiguration configurations  = ApplicationConfiguration.getInstance();
		//get config
		GcmConfiguration gcmConfig  = (GcmConfiguration) configurations.getConfiguration(0);
		// Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(this);
		// Make sure the manifest was properly set.
		GCMRegistrar.checkManifest(this);
		// Register with GCM
		GCMRegistrar.register(this, gcmConfig.getSenderId());
		// Get GCM registration id
		GCMRegistrar.getRegistrationId(this);
	}
	
	
	/** 
	 * Incoming messages arrive here first.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// Logs the body extra of each received intent after the base class has handled it; a
		// missing extra logs as null.
		Log.i("ViewPagerActivity", "---onReceive()---> " + intent.getStringExtra("body"));
	}
	
	@Override
	protected TabsAdapter getTabAdapter() {
		return  new TabAdapter(this, getPages(), R.layout.view_tab_pager);
	}

	
	/* --------------- BEGIN implements override method of title bar ----------- */
	@Override
	public void setupActionBar(final Menu menu) {

	}

	@Override
	public boolean showHideActionBar() {
		return false;
	}

	@Override
	public void setupActionBarItemSelected(final MenuItem item) {

	}
	/* --------------- END ----------- */
	
	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		Log.i("ViewPagerActivity.onPageSelected()", "dev.user----> " + position);
	}

	@Override
	protected void onRegisterPages() {
		registerPage(new PageVerifyExample(this));
		registerPage(new LazyLoadPage(this));
		registerPage(new PageViewExample(this));
		// The same page class is registered twice, as two separate instances.
		registerPage(new PageViewExample(this));
	}

	@Override
	public GcmConfiguration getGCMConfig() {
		return null;
	}
	
	@Override
	protected void onDestroy() {
		try{
			// Any exception from GCMRegistrar.onDestroy is swallowed, so super.onDestroy still
			// runs.
			GCMRegistrar.onDestroy(this);
		} catch (Exception ex){}
		super.onDestroy();
	}
	
}

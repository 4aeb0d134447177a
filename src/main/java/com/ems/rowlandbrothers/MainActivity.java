/*
 * Main tabbed screen. It registers six pages whose pager positions are fixed by registration
 * order, and back navigation depends on those positions. onCreate installs a custom action bar,
 * registers with GCM and counts app opens to show the rating dialog on every third open. The back
 * button and the menu dialog route to navigation specific to each page. onPageSelected hides input
 * on pages the user leaves and toggles the back arrow, and analytics tracking starts and stops
 * with the activity.
 */
package com.ems.rowlandbrothers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.astuetz.viewpager.extensions.TabsAdapter;
import com.ems.rowlandbrothers.dialog.DialogMenu;
import com.ems.rowlandbrothers.dialog.DialogNotification;
import com.ems.rowlandbrothers.dialog.DialogRate;
import com.ems.rowlandbrothers.dialog.DialogShare;
import com.ems.rowlandbrothers.event.OnClickMenu;
import com.ems.rowlandbrothers.view.advice.AdviceParent;
import com.ems.rowlandbrothers.view.advice.AdviceView;
import com.ems.rowlandbrothers.view.contact.ContactUsParent;
import com.ems.rowlandbrothers.view.contact.ContactUsView;
import com.ems.rowlandbrothers.view.contact.ContactWebView;
import com.ems.rowlandbrothers.view.contact.EnquireView;
import com.ems.rowlandbrothers.view.contact.FeedbackView;
import com.ems.rowlandbrothers.view.dashboard.DashboardParent;
import com.ems.rowlandbrothers.view.dashboard.DashboardView;
import com.ems.rowlandbrothers.view.flowers.FlowersParent;
import com.ems.rowlandbrothers.view.funerals.FuneralsParent;
import com.ems.rowlandbrothers.view.todolist.TodoListParent;
import com.ems.template.configuration.application.GcmConfiguration;
import com.ems.template.stackview.AbsStackView;
import com.ems.template.stackview.PageView;
import com.ems.template.stackview.TabAdapter;
import com.ems.template.viewpager.activity.BaseViewActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gcm.GCMRegistrar;
import com.sydabex.common.ConfigManager;

public class MainActivity extends BaseViewActivity implements View.OnClickListener{

	private RelativeLayout btnBack;
	private Button btnMenu;
	private ImageView imgArrow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//title bar
		View view = getLayoutInflater().inflate(R.layout.view_actionbar, null);
		setActionBar(view);
		
		btnBack = (RelativeLayout) findViewById(R.id.btnBackTabBar);
		btnBack.setOnClickListener(this);
		btnMenu = (Button) findViewById(R.id.btnMenuTab);
		btnMenu.setOnClickListener(this);
		imgArrow = (ImageView) findViewById(R.id.imgArrowBar);
		
		// Both checks throw if the device or the manifest lacks GCM support, so they run before
		// register.
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		GCMRegistrar.register(this, App.GCM_SENDER_ID);
		
		// Get access to the configuration
		ConfigManager config = new ConfigManager(this);

		// Check if the user has declined to rate the application
		boolean noRate = config.getBoolean(App.NO_RATE_KEY, false);

		// Get the number of times the application has been opened
		int rateCount = config.getInt(App.RATE_COUNT_KEY, 0);

		// Increment number of opens
		rateCount = rateCount + 1;
		// The count is saved on every open, even when the rating dialog is not shown.
		config.putInt(App.RATE_COUNT_KEY, rateCount);
		config.commit();

		// Number of times this application has been opened to trigger the
		// dialog box
		int rateCountLimit = 3;

		// If the user has not declined, check if we have met the number of
		// application opens required to show the rating dialog
		if (!noRate && rateCount == rateCountLimit) {
			// Reset the rate count
			config.putInt(App.RATE_COUNT_KEY, 0);
			// For example, the first two opens store 1 and 2. The third stores 3, which is then
			// reset to 0, and the dialog shows, so it comes back every three opens until
			// NO_RATE_KEY is true.
			config.commit();

			// Create and show the rating dialog
			DialogRate rateDialog = new DialogRate(this);
			rateDialog.show();
		}
	}

	@Override
	public GcmConfiguration getGCMConfig() {
		GcmConfiguration config = new GcmConfiguration(this, App.GCM_SENDER_ID);
		config.setAction(App.GCM_ACTION);
		return config;
	}
	
	@Override
	public void onReceive(Context context, Intent intentGCM) {
		super.onReceive(context, intentGCM);
		String msg = intentGCM.getExtras().getString(App.GCM_MESSAGE);
		// A push with a missing or empty message opens no dialog.
		if (msg != null && !msg.equals("")) {
			DialogNotification dialogNotification = new DialogNotification(
					context, msg);
			dialogNotification.show();

		}

	}

	
	@Override
	protected TabsAdapter getTabAdapter() {
		TabAdapter adapter = new TabAdapter(this, getPages(), R.layout.tab_viewpager);
		return adapter;
	}

	@Override
	protected void onRegisterPages() {
		registerPage(new DashboardParent(this));
		registerPage(new AdviceParent(this));
		registerPage(new TodoListParent(this));
		registerPage(new FuneralsParent(this));
		registerPage(new ContactUsParent(this));
		registerPage(new FlowersParent(this));

	}

	@Override
	public void setupActionBar(Menu menu) {
		
	}

	@Override
	public boolean showHideActionBar() {
		return false;
	}

	@Override
	public void setupActionBarItemSelected(
			MenuItem item) {
		
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBackTabBar:
			int i = getViewPager().getCurrentItem();
			// On the contact tab, a ContactUsView that reports isShowNext goes back to the contact
			// details, and otherwise the view itself steps back. Any other view on that tab pops
			// the page's stack.
			if (i == 4) {
				PageView ps = getPages().get(4);
				AbsStackView currentView = ps.getCurrentView();
				if (currentView instanceof ContactUsView) {
					if(((ContactUsView) currentView).isShowNext()){
						((ContactUsView) currentView).doViewContact();
					}else{
						// go back
						currentView.showBack();
					}
				} else {
					ps.showBack();
				}
			} else if (i == 1) {
				PageView ps = getPages().get(1);
				AbsStackView currentView = ps.getCurrentView();
				// On the advice tab, only an AdviceView reacts to back; other views ignore it.
				if (currentView instanceof AdviceView) {
					if(((AdviceView) currentView).isShowNext()){
						((AdviceView) currentView).animation();
					}else{
						currentView.showBack();
					}
				}
			} else if (i == 0) {
				PageView ps = getPages().get(0);
				AbsStackView currentView = ps.getCurrentView();	
				// On the dashboard, the root view only hides the arrow, while the web view steps
				// back and then hides it.
				if (currentView instanceof DashboardView) {
					invisibleArrow();
				}
				else if (currentView instanceof ContactWebView) {
					((ContactWebView) currentView).showBack();
					invisibleArrow();
				}
				
			} else {
				// Tabs 2, 3 and 5 simply pop their page's stack.
				getPages().get(i).showBack();
			}					
			break;
		case R.id.btnMenuTab:
			OnClickMenu clickMenu = new OnClickMenu() {
				
				@Override
				public void OnClickBtnShare() {
					DialogShare dialogShare = new DialogShare(MainActivity.this);
					dialogShare.show();
				}
				
				@Override
				public void OnClickBtnMap() {
					MainActivity.this.getViewPager().setCurrentItem(4);
					PageView ps = getPages().get(4);
					AbsStackView currentView = ps.getCurrentView();
					// The cast two lines down relies on a single showBack bringing the contact tab
					// back to its ContactUsView.
					if (!(currentView instanceof ContactUsView)) {
						ps.showBack();
					}
					ContactUsView contactUsView = (ContactUsView) ps.getCurrentView();
					contactUsView.doViewMap();
				}
				
				@Override
				public void OnClickBtnContact() {
					MainActivity.this.getViewPager().setCurrentItem(4);
					PageView ps = getPages().get(4);
					AbsStackView currentView = ps.getCurrentView();
					if (!(currentView instanceof ContactUsView)) {
						ps.showBack();
					}
					ContactUsView contactUsView = (ContactUsView) ps.getCurrentView();
					contactUsView.doViewContact();
				}
			};
			DialogMenu dialogMenu = new DialogMenu(this, clickMenu);
			dialogMenu.show();

			break;			
		default:
			break;
		}
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		PageView ps = getPages().get(0);
		AbsStackView currentView = ps.getCurrentView();
		// While the dashboard shows its root view, the arrow is visible on every tab except the
		// dashboard itself.
		if (currentView instanceof DashboardView) {
			imgArrow.setVisibility(position != 0 ? View.VISIBLE
					: View.GONE);
		}
		
		if (currentView instanceof ContactWebView) {			
			if (position != 0) {
				((ContactWebView) currentView).hideEditText();
			}
		}
		
		// The advice page's current view is cast without an instanceof check, so it must be an
		// AdviceView whenever another tab is selected.
		if(position != 1){
			PageView ps1 = getPages().get(1);
			AbsStackView currentView1 = ps1.getCurrentView();
			((AdviceView) currentView1).hideEditText();
		}
		
		if(position != 4){
			PageView ps1 = getPages().get(4);
			AbsStackView currentView1 = ps1.getCurrentView();
			// Only the feedback and enquiry views on the contact tab have input to hide when the
			// user leaves that tab.
			if (currentView1 instanceof FeedbackView) {
				((FeedbackView) currentView1).hideEditText();
			}
			if (currentView1 instanceof EnquireView) {
				((EnquireView) currentView1).hideEditText();
			}
		}
		
	}

	public void visibleArrow(){
		imgArrow.setVisibility(View.VISIBLE);
	}
	
	public void invisibleArrow(){
		imgArrow.setVisibility(View.GONE);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Tracking starts here and stops in onStop, so the analytics session matches the time the
		// activity is visible.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
	

}

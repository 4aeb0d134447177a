/*
 * Builds the dashboard screen and routes each of its eight buttons to an action in onClick. Most
 * buttons switch the host activity's ViewPager to a fixed page index. Donation pushes a web view
 * onto this page's stack, Call opens a dialog of branch locations from the shared App.location,
 * and Enquire drives the Contact page's current stacked view. The layout must be inflated before
 * any findViewById, since each lookup reads from it.
 */
package com.ems.rowlandbrothers.view.dashboard;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.rowlandbrothers.App;
import com.ems.rowlandbrothers.MainActivity;
import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.dialog.DialogCall;
import com.ems.rowlandbrothers.model.Location;
import com.ems.rowlandbrothers.view.contact.ContactUsView;
import com.ems.rowlandbrothers.view.contact.ContactWebView;
import com.ems.rowlandbrothers.view.contact.FeedbackView;
import com.ems.template.stackview.AbsStackView;
import com.ems.template.stackview.PageView;
import com.ems.template.stackview.StackView;

import java.util.ArrayList;
import java.util.List;

public class DashboardView extends StackView implements View.OnClickListener {
	private Context context;
	/**
	 * Page that owns this view's stack; it gives access to the activity's pager and is the parent
	 * of views pushed by showNext.
	 */
	private PageView parent;
	
	private LinearLayout btnAdvice,btnTodoList,btnFuneral,btnContact;
	private TextView btnFlower,btnDonation,btnCall,btnEnquire;
	
	public DashboardView(Context context,PageView parent) {
		super(context, parent);
		this.context = context;
		this.parent = parent;
		
		setContentView(R.layout.view_dashboard);
		
		btnAdvice = (LinearLayout) findViewById(R.id.btnAdvice);
		btnAdvice.setOnClickListener(this);
		
		btnTodoList = (LinearLayout) findViewById(R.id.btnTodoList);
		btnTodoList.setOnClickListener(this);
		
		btnFuneral = (LinearLayout) findViewById(R.id.btnFunerals);
		btnFuneral.setOnClickListener(this);
		
		btnContact = (LinearLayout) findViewById(R.id.btnContact);
		btnContact.setOnClickListener(this);
		
		btnFlower = (TextView) findViewById(R.id.btnFlowers);
		btnFlower.setOnClickListener(this);
		
		btnDonation = (TextView) findViewById(R.id.btnDonation);
		btnDonation.setOnClickListener(this);
		
		btnCall = (TextView) findViewById(R.id.btnCall);
		btnCall.setOnClickListener(this);
		
		btnEnquire = (TextView) findViewById(R.id.btnEnquire);
		btnEnquire.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Page indices used below run from 1 to 5 (Advice 1, To-do list 2, Funerals 3, Contact 4,
		// Flowers 5), and index 0 is never selected from here.
		switch (v.getId()) {
		case R.id.btnAdvice:
			parent.getActvity().getViewPager().setCurrentItem(1);
			break;
		case R.id.btnTodoList:
			parent.getActvity().getViewPager().setCurrentItem(2);
			break;
		case R.id.btnFunerals:
			parent.getActvity().getViewPager().setCurrentItem(3);
			break;
			
		case R.id.btnContact:
			parent.getActvity().getViewPager().setCurrentItem(4);
			break;
			
		case R.id.btnFlowers:
			parent.getActvity().getViewPager().setCurrentItem(5);
			break;

		case R.id.btnDonation:
			((MainActivity)context).visibleArrow();
			// The context is cast to MainActivity to show its arrow before the web view is pushed,
			// so this view needs a MainActivity context.
			showNext(new ContactWebView(context, parent, "https://services.example/donations/funeral/index.html"));
			break;
		case R.id.btnCall:
			Location location = App.location;
			if (location == null) {
				Toast.makeText(context, "Sorry, Call functionality is temporarily unavailable.", Toast.LENGTH_SHORT).show();
				break;
			}
			// Devices without telephony get a toast instead of the dialog.
			boolean isSupportCall = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
			if(isSupportCall){
				List<Location> listLocation = location.matches;
				List<Location> listLocationFinal = new ArrayList<Location>();
				// Keeps only matches whose location type name is exactly "Branch"; for example,
				// matches typed Branch, Office, Branch yield a two-item list, and if none match
				// the dialog still opens with an empty list.
				for (int i = 0; i < listLocation.size(); i++) {
					if(listLocation.get(i).ext_location_type.name.equals("Branch")){
						listLocationFinal.add(listLocation.get(i));
					}
				}
				final DialogCall dialogCall = new DialogCall(context, listLocationFinal);
				dialogCall.show();
			}else {
				App.showToast(context, "Your device doesn't support this feature.", Toast.LENGTH_SHORT);

			}
			
			break;
			
		// Enquire lands on the same page as Contact (index 4).
		case R.id.btnEnquire:
			parent.getActvity().getViewPager().setCurrentItem(4);
			AbsStackView currentView = parent.getActvity().getPages()
					.get(4).getCurrentView();
			// If the Contact page is showing a FeedbackView, showBack is called on it first.
			if (currentView instanceof FeedbackView) {
				FeedbackView feedbackView = (FeedbackView) currentView;
				feedbackView.showBack();
			}
			
			// The current view is read again because showBack may have changed which view is on
			// top; showEnquire runs only if that view is a ContactUsView.
			AbsStackView currentView1 = parent.getActvity().getPages()
					.get(4).getCurrentView();
			if (currentView1 instanceof ContactUsView) {
				ContactUsView contactView = (ContactUsView) currentView1;
				contactView.showEnquire();
			}
			break;

		default:
			break;
		}
	}
}

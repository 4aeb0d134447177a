/*
 * Offers four ways to share the app's share_message string: Facebook, Twitter, email and SMS. The
 * constructor sizes the dialog from measured child widths, wires each button to onClick, and reads
 * the shared App.config. onClick logs an analytics event for the chosen channel, then calls the
 * matching share method. Facebook and Twitter first check that config holds the needed credentials
 * and show a toast if not; email and SMS build system intents. An app icon file on external
 * storage, when present, is attached to Twitter and email shares.
 */
package com.ems.rowlandbrothers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ems.rowlandbrothers.App;
import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.model.Config;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.sydabex.facebook.model.ShareText;
import com.sydabex.facebook.share.OnSharedFacebook;
import com.sydabex.facebook.share.ShareFacebook;
import com.sydabex.sharetwitter.GTwitter;
import com.sydabex.sharetwitter.ShareTwitter;

import java.io.File;
import java.util.List;

public class DialogShare extends Dialog implements View.OnClickListener{

	private Context context;
	private Tracker tracker;

	private Config config;

	public DialogShare(Context context) {
		super(context, R.style.FullHeightDialog);
		this.context = context;
		setContentView(R.layout.dialog_share);	

		// The tracker gets this dialog's context before getTracker is called; onClick uses it for
		// every share button.
		EasyTracker.getInstance().setContext(context);
		tracker = EasyTracker.getTracker();
		
		LinearLayout layoutShare = (LinearLayout)findViewById(R.id.layoutShare);
		// measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth reports each view's natural
		// width before any layout pass.
		layoutShare.measure(0, 0);
		
		ImageView btnClose = (ImageView)findViewById(R.id.btnCloseDialogShare);
		btnClose.measure(0, 0);
		btnClose.setOnClickListener(this);

		
		RelativeLayout layoutParent = (RelativeLayout)findViewById(R.id.layoutParentShare);
		// The cast requires layoutParentShare to sit inside a LinearLayout in dialog_share;
		// otherwise it throws ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layoutParent.getLayoutParams();
		// The width is the panel width plus half the close button's width; for example, a 300px
		// panel and a 40px button give 320px.
		params.width = layoutShare.getMeasuredWidth() + btnClose.getMeasuredWidth()/2;
		layoutParent.setLayoutParams(params);

		
		LinearLayout btnFacebook = (LinearLayout)findViewById(R.id.btnShareFb);
		btnFacebook.setOnClickListener(this);
		
		LinearLayout btnTwitter = (LinearLayout)findViewById(R.id.btnShareTwitter);
		btnTwitter.setOnClickListener(this);
		
		LinearLayout btnEmail = (LinearLayout)findViewById(R.id.btnShareEmail);
		btnEmail.setOnClickListener(this);
		
		LinearLayout btnSMS = (LinearLayout)findViewById(R.id.btnShareSMS);
		btnSMS.setOnClickListener(this);

		// config may be null, so each share method checks it before use.
		config = App.config;
	}
	
	/**
	 * Returns the icon file under the app folder on external storage, or null when it does not
	 * exist, so callers test for null instead of for existence.
	 */
	private File getIconApp(){
		File iconFile = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/" + App.APP_FOLDER_NAME + "/" + App.APP_ICON);
		if (!iconFile.exists()) {	
			iconFile = null;
		}
		return iconFile;
	}
	
	//---------- Funtions for handling events related to facebook--------- 
	private void shareFacebook(){
	
		// trim().equals("") also treats an id made only of spaces as missing.
		if (config == null || config.facebook_id == null || config.facebook_id.trim().equals("")) {
			Toast.makeText(context, "Sorry,share facebook function temporary not avaiable !", Toast.LENGTH_SHORT).show();
		} else {
			// The cast requires the dialog to have been built with an Activity context, because
			// ShareFacebook's constructor takes an Activity.
			ShareFacebook shareFacebook = new ShareFacebook((Activity)context, config.facebook_id,
					 new OnSharedFacebook() {					
						@Override
						public void onShared(boolean isShared) {
							// dismiss is also called right after checkLoginBeforePost, so the
							// dialog closes whether or not the share completes.
							if (isShared) {
								dismiss();
							}
						}
					});
			String share_message = context.getResources().getString(R.string.share_message);
			// config.facebook and config.icon_image_url fill two of the ShareText slots; the
			// others are passed as empty strings.
			ShareText gShareText = new ShareText(share_message, "", "", config.facebook, "", config.icon_image_url);
			shareFacebook.checkLoginBeforePost(gShareText);
			dismiss();
		}
	}
	//-------------------------------------------------------------------
	
	private void shareTwitter() {
		// Both the key and the secret must be non-blank; if either is missing, the toast is shown
		// instead of sharing.
		if (config == null || config.twitter_key == null
				|| config.twitter_key.trim().equals("")
				|| config.twitter_secret == null
				|| config.twitter_secret.trim().equals("")) {
   				Toast.makeText(
					context,
					"Sorry,share twitter function temporary not avaiable !",
					Toast.LENGTH_SHORT).show();
		} else {
			String share_message = context.getResources().getString(R.string.share_message);
			GTwitter gTwitter = new GTwitter(share_message);

			File iconFile = getIconApp();
			if (iconFile != null) {
				gTwitter.file = iconFile;
			}
			
			Log.i("ShareDialog.shareTwitter()", "----> sharing with configured Twitter credentials");
			ShareTwitter shareTwitter = new ShareTwitter((Activity) context,
					config.twitter_key.trim(),
					config.twitter_secret.trim(), gTwitter);
			// isShareImage tells ShareTwitter whether gTwitter.file was set; both branches then
			// post the same gTwitter object.
			if (iconFile != null) {
				shareTwitter.isShareImage = true;
				shareTwitter.shareStatusTwitter(gTwitter);
			} else {
				shareTwitter.isShareImage = false;
				shareTwitter.shareStatusTwitter(gTwitter);				
			}	
		dismiss();
		}
	}
	
	//--------------------------------------------------------------
	private void shareEmail() {
		// app_name stays empty when config is null, which leaves the subject line blank.
		String app_name = "";
		if (config != null) {
			app_name = config.app_name;
		}
		String share_message = context.getResources().getString(R.string.share_message);
		Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
		   String to[] = {""};
		   intent.putExtra(Intent.EXTRA_EMAIL, to);
		   intent.putExtra(Intent.EXTRA_SUBJECT, app_name);
		   intent.putExtra(Intent.EXTRA_TEXT, share_message);
		   // The icon is attached as a file URI only if it exists on external storage.
		   if (getIconApp() != null) {
			   intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(getIconApp()));
		   } 
		   // The image/png type is set whether or not an icon was attached.
		   intent.setType("image/png");
		   
	      PackageManager pm = context.getPackageManager();
	      List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
	      ResolveInfo best = null;
	      // The loop keeps the last activity whose package or class name matches the mail-app
	      // patterns and targets it explicitly; with no match, the system chooses.
	      for(final ResolveInfo info : list) 
	          if (info.activityInfo.packageName.endsWith(".gm") || 
	            info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
	              if (best != null) 
	            	  intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
	              
	              try {
				 context.startActivity(intent);
			 } catch (ActivityNotFoundException e) {
			        Toast.makeText(context, "Application was not installed !", Toast.LENGTH_SHORT).show();
			 }
	              dismiss();
	}
	
	//-------------------------------------------------------
	
	private void shareSMS(){
		String share_message = context.getResources().getString(R.string.share_message);
		
		// The smsto: URI carries no number, so the user enters the recipient, while sms_body
		// pre-fills the text.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));  
		sendIntent.putExtra("sms_body", share_message);  
		try {
			 context.startActivity(sendIntent);
		 } catch (ActivityNotFoundException e) {
		        Toast.makeText(context, "Application was not installed !", Toast.LENGTH_SHORT).show();
		 }
		dismiss();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnShareFb :
				// Each case logs its channel as the category, with action Submit, an empty label
				// and value 0. The dismiss after each share call also closes the dialog on paths
				// where a share method only showed a toast.
				tracker.trackEvent("Share Facebook", // Category
										"Submit", // Action
										"", // Label
										(long)0); // Value
				shareFacebook();
				dismiss();
				break;
			case R.id.btnShareTwitter :
				tracker.trackEvent("Share Twitter", // Category
                		"Submit", // Action
                		"", // Label
                		(long)0); // Value
				shareTwitter();
				dismiss();
				break;
			case R.id.btnShareEmail : 
				tracker.trackEvent("Share Email", // Category
                		"Submit", // Action
                		"", // Label
                		(long)0); // Value
				shareEmail();
				dismiss();
				break;
			case R.id.btnShareSMS : 
				tracker.trackEvent("Share SMS", // Category
                		"Submit", // Action
                		"", // Label
                		(long)0); // Value
				shareSMS();
				dismiss();
				break;
			case R.id.btnCloseDialogShare : dismiss(); break;
		}
	}
	
}

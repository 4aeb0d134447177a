/*
 * Lists funeral notices with an optional thumbnail, title, HTML details, funeral date, HTML
 * message and cemetery address, hiding each part whose value is empty. When a cemetery address
 * exists, the row's directions button calls doDirection. That method parses the stored
 * coordinates, gets the device location from Utils.getLocation, builds a Google Maps directions
 * URL from there to the cemetery and opens it, preferring a maps app. Each failure along that path
 * shows a short Toast and stops.
 */
package com.ems.rowlandbrothers.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.rowlandbrothers.App;
import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.Utils;
import com.ems.rowlandbrothers.model.Funerals;
import com.google.android.maps.GeoPoint;
import com.sydabex.utility.lazyload.ImageViewLoader;
import com.sydabex.utility.lazyload.OnDisplayBitmapListener;

import java.util.List;

public class FuneralsAdapter extends ArrayAdapter<Funerals>{
	private List<Funerals> list;
	private Context context;
	private int textViewResourceId;
	private ImageViewLoader imageLoader;
	/**
	 * Written by doDirection just before use; holds the destination in microdegrees.
	 */
	private GeoPoint geoPoint;
	
	public FuneralsAdapter(Context context, int textViewResourceId, List<Funerals> list) {
		super(context, textViewResourceId, list);
		
		this.context = context;
		this.textViewResourceId = textViewResourceId;
		this.list = list;
		imageLoader = new ImageViewLoader(context, 1024, App.THUMBNAIL_FOLDER, R.color.transparent, App.myBitmapManager);
	}

	
	@Override
	public int getCount() {
		return list.size();
	}
	
	public void setList(List<Funerals> list){
		this.list = list;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					textViewResourceId, null);
		}
		
		// Final so the click listener below can capture this row's item.
		final Funerals funerals = list.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.imgObituaries);
		
		if (!funerals.ext_image.thumbnail_url.equals("")) {
			imageLoader.Display(funerals.ext_image.thumbnail_url,(Activity) context, image, bitmapListener);
			image.setVisibility(View.VISIBLE);
		} else {
			image.setVisibility(View.GONE);
		}
		
		TextView title = (TextView) convertView.findViewById(R.id.txtTitle);
		if(!funerals.title.data.equals("")){
			title.setText(funerals.title.data);
			title.setVisibility(View.VISIBLE);
		}
		else
			title.setVisibility(View.GONE);
				
		TextView details = (TextView) convertView.findViewById(R.id.txtDetail);
		if(!funerals.details.data.equals(""))
		{
			details.setText(Html.fromHtml(funerals.details.data));
			details.setVisibility(View.VISIBLE);
		}
		else
			details.setVisibility(View.GONE);

		TextView date = (TextView) convertView.findViewById(R.id.txtDate);
		if(!funerals.ext_date.equals("")){
			// Hyphens become slashes, so "10-3-7" shows as "Funeral Date: 10/3/7".
			date.setText("Funeral Date: " + funerals.ext_date.replaceAll("-", "/"));
			date.setVisibility(View.VISIBLE);
		}
		else
			date.setVisibility(View.GONE);
		
		TextView message = (TextView) convertView.findViewById(R.id.txtMessage);
		if(!funerals.ext_message.data.equals("")){
			message.setText(Html.fromHtml(funerals.ext_message.data));
			message.setVisibility(View.VISIBLE);
		}
		else
			message.setVisibility(View.GONE);
		
		TextView address = (TextView) convertView.findViewById(R.id.txtAddress);
		// The null check comes first, so full_address is read only when the address object exists.
		if(funerals.ext_cemetery_address == null ||funerals.ext_cemetery_address.full_address.equals(""))
			address.setVisibility(View.GONE);
		else{
			address.setText(funerals.ext_cemetery_address.full_address);
			address.setVisibility(View.VISIBLE);
		}
		
		TextView btnGetDirection = (TextView) convertView.findViewById(R.id.btnGetDirection);
		// The button depends only on the address object existing, not on full_address being
		// non-empty.
		if(funerals.ext_cemetery_address == null)
			btnGetDirection.setVisibility(View.GONE);
		else{
			btnGetDirection.setVisibility(View.VISIBLE);
			// A new listener is set on every bind, so a recycled button opens directions for the
			// current row.
			btnGetDirection.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					doDirection(funerals);
				}
			});
		}
		
		
		return convertView;
	}
	
	private void doDirection(Funerals funerals){
		float latitude, longitude;
		try {
			// Non-numeric coordinates throw NumberFormatException, which ends here with a Toast.
			latitude = Float.parseFloat(funerals.ext_cemetery_address.latitude);
			longitude = Float.parseFloat(funerals.ext_cemetery_address.longitude);
		} catch (NumberFormatException e) {
			Toast.makeText(context, "This place has no map position.", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Scales degrees to integer microdegrees, for example 51.5 becomes 51500000; the cast
		// truncates any finer fraction.
		this.geoPoint = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
		
		 Location myLocation = null;
		 try{
			  myLocation = Utils.getLocation(context);
			  
			  // A null location stops here with a prompt to turn on GPS.
			  if(myLocation == null){
				  Toast.makeText(context, "Please turn on GPS settings", Toast.LENGTH_SHORT).show();
				  return;
			  }
		 }
		 catch (Exception e1) {
			 Toast.makeText(context, "There was an error while getting current location !", Toast.LENGTH_SHORT).show();
			 Log.i("ContactMap.doDirection()","----> " + e1.getMessage());
			 return;
		 }
		  
		 // Converts back to degrees: 51500000 / 1E6 gives 51.5.
		 float lat = (float) (this.geoPoint.getLatitudeE6() / 1E6);
		 float lng = (float) (this.geoPoint.getLongitudeE6() / 1E6);
		 // %s prints each number in its default text form; saddr is the device position and daddr
		 // the cemetery.
		 String uri = String.format("http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s", myLocation.getLatitude(), myLocation.getLongitude(), lat,lng);
		 
		 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		 
		 // Lists every activity able to handle the URL; the list may be empty.
		 List<ResolveInfo> list = getContext().getPackageManager().queryIntentActivities(intent, 0);
		 ResolveInfo resInfo = null;
		 
		 // Prefer the last matching maps application
		 for (ResolveInfo info : list) {
		     // Matches a package name ending in ".maps" or an activity name containing "map" in
		     // any case.
		     if (info.activityInfo.packageName.endsWith(".maps") ||(info.activityInfo.name.toLowerCase().contains("map"))) {
		    	 resInfo = info;
			 }
		 }
		 
		 if(resInfo != null){
			 String packageName = resInfo.activityInfo.packageName;
			 String name = resInfo.activityInfo.name;
			 // Targets that activity explicitly; with no match the intent stays implicit and the
			 // system picks a handler.
			 intent.setClassName(packageName, name);
		 }
		 
		 // If no activity can handle the intent, the resulting ActivityNotFoundException is shown
		 // as a Toast.
		 try{
			 context.startActivity(intent);
		 }
		 catch (ActivityNotFoundException ex) {
			 Toast.makeText(context, "Application isn't installed.", Toast.LENGTH_SHORT).show();
		 }
	} 
	
	/**
	 * Loader callback: sets the fetched bitmap on the ImageView handed back.
	 */
	OnDisplayBitmapListener bitmapListener = new OnDisplayBitmapListener() {
		@Override
		public void display(View view, Bitmap bitmap) {
	
			ImageView imgImage = (ImageView) view;
			imgImage.setImageBitmap(bitmap);
	
		}
	};
}

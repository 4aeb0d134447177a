/*
 * Builds one contact row for a Location by inflating the row layout into itself, applying the
 * shared font to each text field, and filling in the name, address, phone, fax and email. Each
 * optional field is hidden with GONE when its string is empty, so the row collapses instead of
 * leaving blank lines. Tapping the email line passes that location's address to a mail app through
 * an ACTION_SEND intent, and shows a toast if no app can take it.
 */
package com.ems.rowlandbrothers.customview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.rowlandbrothers.FontUtil;
import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.model.Location;

public class ItemContact extends LinearLayout {

    public ItemContact(final Context context, final Location location) {
		super(context);
		// Passing this as the root attaches the inflated children directly to this LinearLayout,
		// which is why the findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.view_contact_row, this);

		TextView txtName = (TextView) findViewById(R.id.txtNameLocation);		
		FontUtil.getInstance(context).changeFont(txtName);
		// The name is wrapped in bold tags and parsed as HTML, so any markup characters in the
		// name are interpreted as HTML too.
		txtName.setText(Html.fromHtml("<b>" + location.name + "</b>"));

		TextView txtAdress = (TextView) findViewById(R.id.txtAddressLocation);
		FontUtil.getInstance(context).changeFont(txtAdress);
		// An empty string hides the field. equals is called on each field string, so callers must
		// supply empty strings rather than null.
		if (location.full_address.equals("")) {
			txtAdress.setVisibility(View.GONE);
		} else {
			txtAdress.setVisibility(View.VISIBLE);
			txtAdress.setText(location.full_address);
		}

		TextView txtCall = (TextView) findViewById(R.id.txtCallLocation);		
		FontUtil.getInstance(context).changeFont(txtCall);
		if (location.telephone.equals("")) {
			txtCall.setVisibility(View.GONE);
		} else {
			txtCall.setVisibility(View.VISIBLE);
			txtCall.setText(Html.fromHtml("<b>T: </b>" + location.telephone));
		}

		TextView txtFax = (TextView) findViewById(R.id.txtFaxLocation);
		FontUtil.getInstance(context).changeFont(txtFax);
		// The fax number is read from the nested ext_fax object's data field, so ext_fax itself
		// must be non-null as well.
		if (location.ext_fax.data.equals("")) {
			txtFax.setVisibility(View.GONE);
		} else {
			txtFax.setVisibility(View.VISIBLE);
			txtFax.setText(Html.fromHtml("<b>F: </b>" + location.ext_fax.data));
		}

		TextView txtEmail = (TextView) findViewById(R.id.txtEmailLocation);		
		FontUtil.getInstance(context).changeFont(txtEmail);
		if (location.email.equals("")) {
			txtEmail.setVisibility(View.GONE);
		} else {
			txtEmail.setVisibility(View.VISIBLE);
			txtEmail.setText(Html.fromHtml("<b>E: </b>" + location.email));
		}
		
		// send email
		txtEmail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener is attached even when the email field is hidden, but a GONE view
				// receives no taps, so this only fires on rows that show an email.
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	  			 
	 		    String aEmailList[] = {location.email};
	 		    
	 		    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
	 		    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Northfield Services - App Enquiry");
	 		    // The message/rfc822 type narrows the handlers to apps that accept mail messages.
	 		    emailIntent.setType("message/rfc822");
	 		
	 		    try {
	 		    	// startActivity throws ActivityNotFoundException when nothing handles the
	 		    	// intent; catching it shows a short toast instead of crashing.
	 		    	context.startActivity(emailIntent);
	 		    } catch (ActivityNotFoundException e) {
	 		    	Toast.makeText(context, "Application isn't installed.", Toast.LENGTH_SHORT).show();
	 		    }
			}
		});

	}

}

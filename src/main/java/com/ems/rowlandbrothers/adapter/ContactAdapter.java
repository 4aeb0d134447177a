/*
 * Binds Location entries to rows showing name, address, telephone, fax and email, with two
 * alternating grey backgrounds. Each optional line is hidden when its value is an empty string and
 * shown otherwise. The phone, fax and email lines are prefixed by a bold label rendered from HTML.
 */
package com.ems.rowlandbrothers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.model.Location;

import java.util.List;

public class ContactAdapter extends ArrayAdapter<Location> {
	private Context context;
	private int textViewResourceId;
	private List<Location> list;
	
	public ContactAdapter(Context context, int textViewResourceId, List<Location> list) {
		super(context, textViewResourceId, list);
		
		this.context = context;
		this.textViewResourceId = textViewResourceId;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// Counts the list held here, which is the same object passed to the superclass.
		return list.size();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(textViewResourceId, null);
		}

		// Row stripes: even positions are lighter and odd ones darker.
		if(position%2 ==0){
			convertView.setBackgroundColor(Color.parseColor("#F5F5F5"));
		}
		else{
			convertView.setBackgroundColor(Color.parseColor("#F2F2F2"));
		}
		
		TextView txtName = (TextView) convertView.findViewById(R.id.txtNameLocation);
		txtName.setText(list.get(position).name);
		
		TextView txtAdress = (TextView) convertView.findViewById(R.id.txtAddressLocation);
		// Visibility is set on both branches because a recycled row may have been hidden for an
		// earlier location.
		if(list.get(position).full_address.equals(""))
			txtAdress.setVisibility(View.GONE);
		else{
			txtAdress.setVisibility(View.VISIBLE);
			txtAdress.setText(list.get(position).full_address);
		}
			
		TextView txtCall = (TextView) convertView.findViewById(R.id.txtCallLocation);
		if(list.get(position).telephone.equals(""))
			txtCall.setVisibility(View.GONE);
		else{
			txtCall.setVisibility(View.VISIBLE);
			// Html.fromHtml renders the "T:" prefix in bold before the number.
			txtCall.setText(Html.fromHtml("<b>T: </b>" +list.get(position).telephone));
		}
		
		TextView txtFax = (TextView) convertView.findViewById(R.id.txtFaxLocation);
		// Fax is read from the nested data field, unlike the plain string fields beside it.
		if(list.get(position).ext_fax.data.equals(""))
			txtFax.setVisibility(View.GONE);
		else{
			txtFax.setVisibility(View.VISIBLE);
			txtFax.setText(Html.fromHtml("<b>F: </b>" +list.get(position).ext_fax.data));
		}
		
		TextView txtEmail = (TextView) convertView.findViewById(R.id.txtEmailLocation);
		if(list.get(position).email.equals(""))
			txtEmail.setVisibility(View.GONE);
		else{
			txtEmail.setVisibility(View.VISIBLE);
			txtEmail.setText(Html.fromHtml("<b>E: </b>" +list.get(position).email));
		}

		return convertView;
	}
}

/*
 * Binds each Location to a row layout with a name text and a detail text. getDetail picks the
 * detail, which is the telephone here, and subclasses override it to show another field while
 * reusing getView.
 */
package com.ems.rowlandbrothers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.model.Location;

import java.util.List;

/**
 * A row per location: its name, then its telephone.
 */
public class CallAdapter extends ArrayAdapter<Location> {
	private final int rowLayout;

	public CallAdapter(Context context, int rowLayout, List<Location> list) {
		super(context, rowLayout, list);
		this.rowLayout = rowLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only a null convertView inflates a new row, and that
		// row is not attached to parent.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(rowLayout, null);
		}
		Location location = getItem(position);
		((TextView) convertView.findViewById(R.id.txtNameLocation)).setText(location.name);
		((TextView) convertView.findViewById(R.id.txtAddressLocation)).setText(getDetail(location));
		return convertView;
	}

	protected String getDetail(Location location) {
		return location.telephone;
	}
}

package com.ems.rowlandbrothers.adapter;

import android.content.Context;

import com.ems.rowlandbrothers.model.Location;

import java.util.List;

/**
 * A row per location: its name, then its address.
 */
public class DirectionAdapter extends CallAdapter {

	public DirectionAdapter(Context context, int rowLayout, List<Location> list) {
		super(context, rowLayout, list);
	}

	@Override
	protected String getDetail(Location location) {
		return location.full_address;
	}
}

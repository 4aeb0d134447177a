package com.ems.rowlandbrothers.view.contact;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * Map layer for markers whose items live in a local list. A tap shows the item's title and snippet
 * in a dialog; here these are the branch name and full address.
 */
public class CustomItemizedOverlay extends ItemizedOverlay<OverlayItem> {
	private ArrayList<OverlayItem> list = new ArrayList<OverlayItem>();
	private Context context;

	public CustomItemizedOverlay(Drawable defaultMarker, Context context) {
		// boundCenterBottom anchors the marker's bottom centre on the point, so a pin's tip marks
		// the spot.
		super(boundCenterBottom(defaultMarker));
		this.context = context;
	}

	public void addOverlay(OverlayItem overlay) {
		list.add(overlay);
		populate(); // Kiểm tra danh sách đã thêm vào cho ta.
	}

	@Override
	protected OverlayItem createItem(int i) {
		return list.get(i);
	}

	@Override
	public int size() {
		return list.size(); // trả về số phần tử trong ArrayList
	}

	// Sự kiện khi nhấp vào một vị trí trên bản đồ
	@Override
	protected boolean onTap(int index) {
		OverlayItem item = list.get(index);
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(item.getTitle()).setMessage(item.getSnippet()).show();
		return true;
	}
}

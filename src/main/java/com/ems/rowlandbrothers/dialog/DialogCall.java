/*
 * Lists Location entries in a full-height dialog and places a phone call to the one tapped. The
 * constructor wires the list's adapter, the item listener and the close button. onItemClick reads
 * the chosen Location back from the adapter, starts an ACTION_CALL intent for its telephone
 * number, and dismisses the dialog whether or not the call started.
 */
package com.ems.rowlandbrothers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.adapter.CallAdapter;
import com.ems.rowlandbrothers.model.Location;

import java.util.List;

public class DialogCall extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
	private Context context;
	public DialogCall(Context context, List<Location> directions) {
		super(context, R.style.FullHeightDialog);
		this.context = context;
		
		setContentView(R.layout.dialog_direction);
		
		ListView listViewDirection = (ListView) findViewById(R.id.listViewDirection);
		listViewDirection.setOnItemClickListener(this);
		listViewDirection.setAdapter(new CallAdapter(context, R.layout.view_direction_row, directions));
		
		ImageView btnClose = (ImageView)findViewById(R.id.btnCloseDialogDirection);
		btnClose.setOnClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Adapter adapter = parent.getAdapter();
		// The cast assumes the adapter's items are Location objects, as in the list handed to
		// CallAdapter.
		Location location = (Location)adapter.getItem(position);
		try {
			// ACTION_CALL dials without asking the user to confirm. Any failure, including a
			// SecurityException when the call permission is missing, is caught by the broad catch
			// and shown as a toast.
			Intent callIntent = new Intent(Intent.ACTION_CALL);            
			callIntent.setData(Uri.parse("tel:" + location.telephone));
			context.startActivity(callIntent);
		} catch (Exception e) {
			Toast.makeText(context, "There was an error while processing !", Toast.LENGTH_SHORT).show();
		}
		dismiss();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Only the close button is registered with this listener, so other ids fall through
			// and do nothing.
			case R.id.btnCloseDialogDirection:
				dismiss();
			break;
		}		
	}
	
}

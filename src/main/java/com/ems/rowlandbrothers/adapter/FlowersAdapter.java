/*
 * Lists Flowers items with title, price and an optional thumbnail on alternating grey rows.
 * Thumbnails are fetched through an ImageViewLoader backed by the app's shared thumbnail folder
 * and bitmap manager. Each loaded bitmap comes back through bitmapListener, which sets it on the
 * target ImageView.
 */
package com.ems.rowlandbrothers.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ems.rowlandbrothers.App;
import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.model.Flowers;
import com.sydabex.utility.lazyload.ImageViewLoader;
import com.sydabex.utility.lazyload.OnDisplayBitmapListener;

import java.util.List;

public class FlowersAdapter extends ArrayAdapter<Flowers>{
	private List<Flowers> list;
	private Context context;
	private int textViewResourceId;
	private ImageViewLoader imageLoader;

	public FlowersAdapter(Context context, int textViewResourceId, List<Flowers> list) {
		super(context, textViewResourceId, list);
		
		this.context = context;
		this.textViewResourceId = textViewResourceId;
		this.list = list;
		
		// One loader is built per adapter and reused for every row.
		imageLoader = new ImageViewLoader(context, 1024, App.THUMBNAIL_FOLDER, R.color.transparent, App.myBitmapManager);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}
	
	/**
	 * Swaps only the reference; the rows change once notifyDataSetChanged is called.
	 */
	public void setList(List<Flowers> list){
		this.list = list;
	}

	@Override
	public Flowers getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					textViewResourceId, null);
		}

		Flowers obj = list.get(position);
		
		if(position%2 ==0){
			convertView.setBackgroundColor(Color.parseColor("#F5F5F5"));
		}
		else{
			convertView.setBackgroundColor(Color.parseColor("#EFEFEF"));
		}
		
		TextView name = (TextView) convertView.findViewById(R.id.txtName);
		name.setText(obj.title.data);
		TextView price = (TextView) convertView.findViewById(R.id.txtPrice);
		price.setText(obj.price);
		ImageView image = (ImageView) convertView.findViewById(R.id.imgFlowerRow);
		
		// Rows with an empty thumbnail_url hide the image; otherwise a load is started for this
		// row's ImageView.
		if (!obj.ext_image.thumbnail_url.equals("")) {
			// The cast means the adapter must be built with an Activity context, or this throws
			// ClassCastException.
			imageLoader.Display(obj.ext_image.thumbnail_url,(Activity) context, image, bitmapListener);
			image.setVisibility(View.VISIBLE);
		} else {
			image.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	/**
	 * Called by the loader with the target view, which is cast to ImageView because Display is
	 * only given ImageViews here.
	 */
	OnDisplayBitmapListener bitmapListener = new OnDisplayBitmapListener() {
		@Override
		public void display(View view, Bitmap bitmap) {
	
			ImageView imgImage = (ImageView) view;
			imgImage.setImageBitmap(bitmap);
	
		}
	};
}

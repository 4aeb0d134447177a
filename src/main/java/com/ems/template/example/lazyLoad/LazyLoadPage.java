/*
 * A sample page whose main view is a single image view. The image at IMAGE_URL is fetched by
 * ImageViewLoader and drawn through the listener, with the shared BitmapManager as its cache.
 */
package com.ems.template.example.lazyLoad;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ems.template.R;
import com.ems.template.stackview.AbsStackView;
import com.ems.template.stackview.PageView;
import com.ems.template.stackview.StackView;
import com.ems.template.viewpager.activity.BaseViewActivity;
import com.sydabex.utility.lazyload.BitmapManager;
import com.sydabex.utility.lazyload.ImageViewLoader;
import com.sydabex.utility.lazyload.OnDisplayBitmapListener;

/**
 * A page whose image is loaded in the background and cached.
 */
public class LazyLoadPage extends PageView {
	private static final String IMAGE_URL = "http://app.example/thumbnail.png";

	public LazyLoadPage(BaseViewActivity activity) {
		super(activity);
	}

	@Override
	public AbsStackView onCreateMainView() {
		StackView view = new StackView(getContext(), this);
		ImageView image = new ImageView(getContext());
		view.addView(image);
		// The BitmapManager arguments count only on the first getInstance call in the process.
		// Later calls get the existing manager, whatever folder and size they pass.
		new ImageViewLoader(getContext(), 256, "/example/", R.color.transparent, BitmapManager.getInstance("/ems/", 20))
				.Display(IMAGE_URL, getActvity(), image, new OnDisplayBitmapListener() {
					@Override
					public void display(View view, Bitmap bitmap) {
						((ImageView) view).setImageBitmap(bitmap);
					}
				});
		return view;
	}

	@Override
	public String getTitle() {
		return "LAZY LOAD";
	}
}

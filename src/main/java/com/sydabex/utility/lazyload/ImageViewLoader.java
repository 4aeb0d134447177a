/*
 * Fills an ImageView with the bitmap for a url. A hit in the BitmapManager memory cache goes to
 * the listener at once. Otherwise the stub resource is set, and one of three shared pool threads
 * loads the image. It reads the cached file, first downloading and saving it if no file exists,
 * then decodes it downsampled. The bitmap is put in the memory cache and handed to the listener on
 * the UI thread. That happens only if the view's tag still equals the url, which Display sets
 * first, so a recycled view ignores stale results.
 */
package com.sydabex.utility.lazyload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.sydabex.utility.HTTPClientUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the image of url from the memory cache at once; otherwise the stub image, then the image from
 * the file cache or the network, scaled down to about requiredSize pixels. A view reused for another url
 * meanwhile keeps the newer image.
 */
public class ImageViewLoader {
	/**
	 * Static, so every loader instance shares the same three threads and extra requests queue
	 * behind them.
	 */
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
	private final int requiredSize;
	private final String folder;
	private final int stubResId;
	private final BitmapManager bitmapManager;

	public ImageViewLoader(Context context, int requiredSize, String folder, int stubResId,
			BitmapManager bitmapManager) {
		this.requiredSize = requiredSize;
		this.folder = folder;
		this.stubResId = stubResId;
		this.bitmapManager = bitmapManager;
	}

	public void Display(final String url, final Activity activity, final ImageView imageView,
			final OnDisplayBitmapListener listener) {
		imageView.setTag(url);
		Bitmap cached = bitmapManager.get(url);
		if (cached != null) {
			listener.display(imageView, cached);
			return;
		}
		imageView.setImageResource(stubResId);
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				if (bitmap == null) {
					return;
				}
				bitmapManager.put(url, bitmap);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageView.getTag())) {
							listener.display(imageView, bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap load(String url) {
		File file = bitmapManager.getFile(folder, url);
		// An existing file is reused without a download. A null download or a failed write returns
		// null, so the stub stays shown.
		if (!file.isFile()) {
			byte[] data = HTTPClientUtil.getBytes(url);
			if (data == null) {
				return null;
			}
			try {
				FileOutputStream out = new FileOutputStream(file);
				out.write(data);
				out.close();
			} catch (Exception e) {
				return null;
			}
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), bounds);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		// Doubles the sample size while one more halving still leaves both sides at least
		// requiredSize. Example: a 1000x800 image with requiredSize 200 goes to 2 (500x400), then
		// 4 (250x200). It stops there because 8 would give 125x100, so the decode uses 4.
		while (bounds.outWidth / (options.inSampleSize * 2) >= requiredSize
				&& bounds.outHeight / (options.inSampleSize * 2) >= requiredSize) {
			options.inSampleSize *= 2;
		}
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}

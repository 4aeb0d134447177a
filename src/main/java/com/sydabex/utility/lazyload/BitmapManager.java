package com.sydabex.utility.lazyload;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bitmap caches: the last size bitmaps in memory, and the downloaded files under rootFolder on
 * external storage.
 */
public class BitmapManager {
	private static BitmapManager instance;
	private final String rootFolder;
	private final Map<String, Bitmap> memory;

	private BitmapManager(String rootFolder, final int size) {
		this.rootFolder = rootFolder;
		memory = new LinkedHashMap<String, Bitmap>(size, 0.75f, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
				return size() > size;
			}
		};
	}

	public static synchronized BitmapManager getInstance(String rootFolder, int size) {
		if (instance == null) {
			instance = new BitmapManager(rootFolder, size);
		}
		return instance;
	}

	public synchronized Bitmap get(String url) {
		return memory.get(url);
	}

	public synchronized void put(String url, Bitmap bitmap) {
		memory.put(url, bitmap);
	}

	/**
	 * The cache file of url in folder, whose directories are made.
	 */
	public File getFile(String folder, String url) {
		File dir = new File(Environment.getExternalStorageDirectory(), rootFolder + folder);
		dir.mkdirs();
		return new File(dir, String.valueOf(url.hashCode()));
	}
}

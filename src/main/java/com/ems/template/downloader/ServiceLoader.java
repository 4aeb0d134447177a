/*
 * Holds downloaded items by name in one map that callers read and change through getMap.
 */
package com.ems.template.downloader;

import java.util.HashMap;
import java.util.Map;

/**
 * The downloaded items by name.
 */
public class ServiceLoader {
	private final Map<String, IDownloader> map = new HashMap<String, IDownloader>();

	public Map<String, IDownloader> getMap() {
		return map;
	}
}

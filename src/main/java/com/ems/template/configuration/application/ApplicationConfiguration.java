/*
 * Holds one shared map of configuration objects keyed by int. registerConfig replaces any earlier
 * object under the same key, and getConfiguration returns null for an unknown key. reset drops the
 * instance, so the next getInstance starts with an empty map.
 */
package com.ems.template.configuration.application;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's configurations by key, kept until reset.
 */
public class ApplicationConfiguration {
	private static ApplicationConfiguration instance;
	private final Map<Integer, Object> configurations = new HashMap<Integer, Object>();

	public static void reset() {
		instance = null;
	}

	public static ApplicationConfiguration getInstance() {
		if (instance == null) {
			instance = new ApplicationConfiguration();
		}
		return instance;
	}

	public void registerConfig(int key, Object configuration) {
		configurations.put(key, configuration);
	}

	public Object getConfiguration(int key) {
		return configurations.get(key);
	}
}

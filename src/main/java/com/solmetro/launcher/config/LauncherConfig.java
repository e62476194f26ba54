/*
 * Process-wide singleton for launcher layout and preference values, backed by a FileConfigStore on
 * "launcher_config.json". Static setters and getters fetch the instance and map values to fixed
 * keys: container size as two ints, position as two floats, seen coach marks as an integer array,
 * and caching policies as a boolean map under each PolicyOrigin's key. Getters fall back to -1 for
 * position, 0 for size, or null for sets and maps when nothing usable is stored.
 */
package com.solmetro.launcher.config;

import android.graphics.Point;
import android.graphics.PointF;

import com.solmetro.launcher.utils.GDLogger;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public class LauncherConfig {
	/**
	 * volatile so the double-checked locking in getInstance publishes a fully constructed object
	 * to other threads.
	 */
	private static volatile LauncherConfig instance = null;
	private static final Object instanceLock = new Object();

	private ConfigStore store;

	@SuppressWarnings("ConstantConditions")
	private LauncherConfig() {
		try {
			// The throw under a constant false condition lets the compiler accept the catch of the
			// checked IOException below.
			if (false) {
				throw (IOException) null;
			}
			store = new FileConfigStore("launcher_config.json");
		} catch (IOException e) {
			GDLogger.logWarningTagged(LauncherConfig.class, "LAUNCHER_LIB", "Failed to get access to config file, use in-memory storage");
			store = new ConfigStore();
		}
	}

	public static LauncherConfig getInstance() {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) {
					instance = new LauncherConfig();
				}
			}
		}

		return instance;
	}

	public static HashMap getCachingPolicies(PolicyOrigin origin) {
		LauncherConfig instance = getInstance();
		return instance.store.getBooleanMap(origin.key);
	}

	public static boolean setContainerSize(int width, int height) {
		ConfigStore store = getInstance().store;
		// The && stops after a failed width write, so the height is then left unwritten; true only
		// when both ints were stored.
		return store.putInt("launcherContainerWidth", width) && store.putInt("launcherContainerHeight", height);
	}


	public static boolean setPosition(PointF position) {
		ConfigStore store = getInstance().store;
		// Same short-circuit as setContainerSize: a failed left value leaves the top value
		// unwritten.
		return store.putFloat("launcherPositionPartLeft", position.x) && store.putFloat("launcherPositionPartTop", position.y);
	}

	public static boolean setCachingPolicies(PolicyOrigin origin, HashMap cachingPolicies) {
		// cachingPolicies must be non-null, since its size is read for the log line before
		// storing.
		GDLogger.logDetail(LauncherConfig.class,"[Caching policies] origin: " + origin + ", count: " + cachingPolicies.size());
		return getInstance().store.putMap(origin.key, cachingPolicies);
	}

	public static boolean setCoachMarksSeen(Collection coachMarksSeen) {
		return getInstance().store.putCollection("coachMarksSeen", coachMarksSeen);
	}

	public static HashSet getCoachMarksSeen() {
		// Null when nothing was stored or any stored element is not an int.
		return getInstance().store.getIntSet("coachMarksSeen");
	}

	public static PointF getPosition() {
		ConfigStore store = getInstance().store;
		// Each coordinate defaults to -1 on its own; if only the left value 0.25 is stored, the
		// result is (0.25, -1).
		return new PointF(
			store.getFloat("launcherPositionPartLeft", -1),
			store.getFloat("launcherPositionPartTop", -1)
		);
	}

	public static Point getContainerSize() {
		ConfigStore store = getInstance().store;
		return new Point(
			store.getInt("launcherContainerWidth", 0),
			store.getInt("launcherContainerHeight", 0)
		);
	}
}

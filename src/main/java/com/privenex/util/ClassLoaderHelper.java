package com.privenex.util;

public final class ClassLoaderHelper {
	/**
	 * Returns null when the class is not found. Errors raised from linking or initialisation are
	 * not caught.
	 */
	public static Class loadClassOrNull(String className) {
		Class clazz = null;
		try {
			clazz = Class.forName(className);
		} catch (Exception e) {
			// do nothing
		}
		return clazz;
	}

	/**
	 * The name the screens use for loadClassOrNull.
	 */
	public static Class loadClass(String className) {
		return loadClassOrNull(className);
	}
}

/*
 * Four levels that GDLogger.logAtLevel maps to numeric GD levels.
 */
package com.solmetro.launcher.utils;

public enum LogLevel {
	Error,
	Warning,
	Info,
	Detail,
	;
}

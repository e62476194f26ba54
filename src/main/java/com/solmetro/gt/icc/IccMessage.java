/*
 * Mutable holder for a parsed ICC intent, populated by IccIntents.parseIncomingIntent.
 */
package com.solmetro.gt.icc;

import java.util.Map;

public final class IccMessage {
	public String targetAppId;
	public String senderAppPackage;
	public String senderAppActivity;
	public String protocol;
	public String iccVersion;
	public String commandType;
	public Map annotations;
}

/*
 * Holds two single-element id arrays, one from LauncherResourceIds.enterAnimId and one from
 * exitAnimId.
 */
package com.privenex.uxcontrol.customwidget;

import com.privenex.polarisoffice.entbiz.drawable.LauncherResourceIds;

interface ResourceIdHolder {
	
	public final static int[] idsFirst = {
		LauncherResourceIds.enterAnimId
	};
	
	public final static int[] idsSecond = {
		LauncherResourceIds.exitAnimId
	};
}

package com.privenex.filemanager.setting.eula;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

// Settings - open source license file
public class CopyrightViewerActivity extends BaseSettingTextActivity {
	/**
	 * BaseSettingTextActivity loads this file from the app's assets folder.
	 */
	private static final String OSL = "privenex_polarisoffice_opensourcelicense.html";
	
	@Override
	protected final int getTitleResource() {
		return StringIds.copyrightTitle;
	}
	@Override
	protected final String getAssetFileName() {
		return OSL;
	}
}

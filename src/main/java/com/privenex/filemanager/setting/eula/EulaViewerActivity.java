/*
 * Text screen that shows the bundled EULA page under the EULA title. It relies on the base class
 * to load the page.
 */
package com.privenex.filemanager.setting.eula;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

// Settings - EULA file
public class EulaViewerActivity extends BaseSettingTextActivity {
	private static final String EULA = "privenex_polarisoffice_eula.html";

	@Override
	protected final String getAssetFileName() {
		return EULA;
	}
	@Override
	protected final int getTitleResource() {
		return StringIds.eulaTitle;
	}
}

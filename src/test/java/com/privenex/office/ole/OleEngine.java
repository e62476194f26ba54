package com.privenex.office.ole;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvNative;
import com.privenex.office.evengine.ShadowEvNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine stand-in as the OLE screen tests need it: it also keeps which document the screen
 * opens and the order in which the screen takes the engine down.
 */
@Implements(EvNative.class)
public class OleEngine extends ShadowEvNative
{
	static final List<String> calls = new ArrayList<String>();
	/** The index of the workbook's one protected sheet, -1 for none. */
	static int protectedSheet = -1;

	@Implementation
	protected void IGetSheetInfo(EV.SHEET_INFO info, int nSheet)
	{
		info.bProtectSheet = nSheet == protectedSheet ? 1 : 0;
	}

	@Implementation
	@Override
	protected void IOpen(String path, int nWidth, int nHeight, int nOpenType, int nLocale, int nViewRectLeft,
			int nViewRectTop, int nViewRectRight, int nViewRectBottom, int nZoom, int nDevicePixels, int nOrient,
			int nFlag, String tempPath, String bookmarkPath, int nOption)
	{
		calls.add("IOpen " + path);
		super.IOpen(path, nWidth, nHeight, nOpenType, nLocale, nViewRectLeft, nViewRectTop, nViewRectRight,
				nViewRectBottom, nZoom, nDevicePixels, nOrient, nFlag, tempPath, bookmarkPath, nOption);
	}

	@Implementation
	@Override
	protected void IClose()
	{
		calls.add("IClose");
		super.IClose();
	}

	@Implementation
	protected void IFinalize()
	{
		calls.add("IFinalize");
	}
}

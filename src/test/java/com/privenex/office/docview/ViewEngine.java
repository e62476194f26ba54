package com.privenex.office.docview;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvNative;
import com.privenex.office.evengine.ShadowEvNative;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine stand-in as the view tests need it: it also keeps the calls the view makes (touch,
 * flick, zoom, scroll, characters, composing colours), zooms between 25% and 400% (the engine
 * counts zoom in hundredths of a percent) and draws the page again after a zoom, with the draw
 * key 14, and reports a caret where a test puts one.
 */
@Implements(EvNative.class)
public class ViewEngine extends ShadowEvNative
{
	@RealObject
	private EvNative engine;

	static final List<String> calls = new ArrayList<String>();
	static int zoom = 10000;
	/** Caret the engine reports; bCaret 0 means there is none. */
	static int caretOn, caretX, caretY, caretWidth, caretHeight;
	static int editorMode;
	/** Text the engine reports before and after the caret; null when none. */
	static String beforeCaret, afterCaret;

	static void reset()
	{
		calls.clear();
		zoom = 10000;
		caretOn = 0;
		editorMode = 0;
		beforeCaret = afterCaret = null;
	}

	/** The calls whose name starts with the given prefix. */
	static List<String> calls(String prefix)
	{
		List<String> found = new ArrayList<String>();
		for (String call : calls)
			if (call.startsWith(prefix))
				found.add(call);
		return found;
	}

	@Implementation
	protected void IGetConfig(EV.CONFIG_INFO info)
	{
		super.IGetConfig(info);
		info.nZoomRatio = zoom;
		info.nMinZoom = 2500;
		info.nMaxZoom = 40000;
	}

	@Implementation
	protected void IHIDAction(int nKeyCode, int nEditorMode, int nMask, int nX, int nY, int nKeyStatus, boolean bFireEvent)
	{
		calls.add("IHIDAction " + nKeyCode + " " + nX + "," + nY);
	}

	@Implementation
	protected void IFlick(int nX, int nY)
	{
		calls.add("IFlick " + nX + "," + nY);
	}

	@Implementation
	protected void ISetZoom(int nZoomLevel, int nX, int nY, int nViewWidth, int nViewHeight, int nOrient, int nDevicePixels,
			int nViewRectLeft, int nViewRectTop, int nViewRectRight, int nViewRectBottom)
	{
		calls.add("ISetZoom " + nX + " step " + nDevicePixels);
		zoom = nX;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				ReflectionHelpers.callInstanceMethod(engine, "OnDrawBitmap", ClassParameter.from(int.class, 14),
						ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 1),
						ClassParameter.from(int.class, 0), ClassParameter.from(int[].class, new int[] { 0, 0, 320, 480 }));
			}
		});
	}

	@Implementation
	protected void IScroll(int nType, int nX, int nY, int nDirection, int nKeyStatus)
	{
		calls.add("IScroll " + nType + " " + nX);
	}

	@Implementation
	protected void ICharInsert(int nType, int nChar, int nCount, String text, int nLength)
	{
		calls.add("ICharInsert " + nType + " " + nChar);
	}

	@Implementation
	protected void ISetCompBackColor(int nType, int nStyle, int nPattern, int nGradient, long lForeColor, long lBackColor,
			int nAngle, int nTransparency, int nOption)
	{
		calls.add("ISetCompBackColor " + nType + "-" + nStyle + " " + Long.toHexString(lForeColor) + " " + Long.toHexString(lBackColor)
				+ " caret " + nOption);
	}

	@Implementation
	protected void IChangeViewMode(int nEditorMode, int nWidth, int nHeight, int nViewMode, int nOption, int nReserved)
	{
		calls.add("IChangeViewMode " + nWidth + "x" + nHeight);
	}

	@Implementation
	protected void IGetCaretInfo(EV.CARET_INFO info)
	{
		info.bCaret = caretOn;
		info.nX = caretX;
		info.nY = caretY;
		info.nWidth = caretWidth;
		info.nHeight = caretHeight;
	}

	@Implementation
	protected int IGetEditorMode()
	{
		return editorMode;
	}

	@Implementation
	protected String IGetCaretBeforeString(int nLength)
	{
		return beforeCaret;
	}

	@Implementation
	protected String IGetCaretAfterString(int nLength)
	{
		return afterCaret;
	}
}

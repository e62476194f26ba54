package com.privenex.document.sheet;

import android.os.Looper;

import com.privenex.office.evengine.EvNative;
import com.privenex.office.evengine.ShadowEvNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The engine stand-in as the spreadsheet tests need it: a workbook of `sheets` (one at first) whose cell text is `cellText`,
 * the sheet calls the app makes kept in `calls`, and the engine's sheet callbacks (auto filter,
 * validation list, totals row menu) played by the test through `callback`.
 */
@Implements(EvNative.class)
public class SheetEngine extends ShadowEvNative
{
	public static final List<String> calls = new ArrayList<String>();
	public static String cellText = "";
	public static String[] sheets = { "Sheet1" };

	public static void reset()
	{
		calls.clear();
		cellText = "";
		sheets = new String[] { "Sheet1" };
	}

	/** The calls whose text starts with the given prefix. */
	public static List<String> calls(String prefix)
	{
		List<String> found = new ArrayList<String>();
		for (String call : calls)
			if (call.startsWith(prefix))
				found.add(call);
		return found;
	}

	/** The engine calls one of its callbacks (EvNative's private On... methods), then the UI runs. */
	public static void callback(String name, ClassParameter<?>... args)
	{
		Object engineNative = ReflectionHelpers.getStaticField(EvNative.class, "m_oInstance");
		ReflectionHelpers.callInstanceMethod(engineNative, name, args);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Implementation
	protected String[] IGetSheetNameList(boolean bHidden, boolean bAll)
	{
		return sheets.clone();
	}

	@Implementation
	protected int IGetSheetCount()
	{
		return sheets.length;
	}

	@Implementation
	protected void IHIDAction(int nKeyCode, int nEditorMode, int nMask, int nX, int nY, int nKeyStatus, boolean bFireEvent)
	{
		calls.add("IHIDAction " + nKeyCode + " " + nX + "," + nY);
	}

	@Implementation
	protected String ISheetGetTextBoxText()
	{
		return cellText;
	}

	@Implementation
	protected void ISheetSetTextboxText(String text, int nLength)
	{
		calls.add("ISheetSetTextboxText " + text);
	}

	@Implementation
	protected void ISheetInputField(int nType, int nOption)
	{
		calls.add("ISheetInputField " + nType);
	}

	@Implementation
	protected void ISheetFocus()
	{
		calls.add("ISheetFocus");
	}

	@Implementation
	protected void ICancel()
	{
		calls.add("ICancel");
	}

	@Implementation
	protected void ISheetDataValidationDropDownInput(String text)
	{
		calls.add("ISheetDataValidationDropDownInput " + text);
	}

	@Implementation
	protected void ISetSheetEditCF(com.privenex.office.evengine.EV.SHEET_EDIT_CFS_INFO info)
	{
		calls.add("ISetSheetEditCF " + info.nCfListSize + " rule " + info.pCFList[0].eRuleType);
	}

	@Implementation
	protected void ISheetEdit(int nType, String text, int nRow, int nCol, int nStart, int nEnd, int nOption)
	{
		calls.add("ISheetEdit " + nType + " " + text + " " + nRow + " " + nCol + " " + nStart + " " + nEnd);
	}

	@Implementation
	protected void ISheetGoToCell(String address, boolean bSelect)
	{
		calls.add("ISheetGoToCell " + address);
	}

	@Implementation
	protected void ISheetTableTotalsRow(int nType)
	{
		calls.add("ISheetTableTotalsRow " + nType);
	}

	@Implementation
	protected void ISheetFilterCommand(int nCmd, int nCol, int nType, String[] items, int nCount)
	{
		calls.add("ISheetFilterCommand " + nCmd + " " + nCol + " " + nType + " " + java.util.Arrays.toString(items) + " " + nCount);
	}
}

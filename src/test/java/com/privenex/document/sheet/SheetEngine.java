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
 * The engine stand-in as the spreadsheet tests need it: a workbook of `sheets` (one at first) whose
 * selection is A1:C10 and whose cell text is `cellText`, an auto filter that ISheetFilter toggles
 * (or not, `filterRefused`), the sheet calls the app makes kept in `calls`, and the engine's sheet
 * callbacks (input field, auto filter, validation list, totals row menu) played by the test through
 * `callback`.
 */
@Implements(EvNative.class)
public class SheetEngine extends ShadowEvNative
{
	public static final List<String> calls = new ArrayList<String>();
	public static String cellText = "";
	public static String[] sheets = { "Sheet1" };
	/** The auto filter of the sheet; ISheetFilter toggles it unless `filterRefused`. */
	public static boolean filterOn = false;
	public static boolean filterRefused = false;
	/** Edit status bits the engine adds (2: undo available, 1: redo available). */
	public static long editStatus = 0;
	/** The conditional formatting ISetSheetEditCF got last. */
	public static com.privenex.office.evengine.EV.SHEET_EDIT_CFS_INFO lastCF;
	/** The format ISheetFormat got last. */
	public static com.privenex.office.evengine.EV.SHEET_FORMAT lastFormat;
	/** The sheet's conditional formatting rules, by their engine rule type; each has the formula A1>5. */
	public static final List<Integer> cfRules = new ArrayList<Integer>();

	public static void reset()
	{
		calls.clear();
		cellText = "";
		sheets = new String[] { "Sheet1" };
		filterOn = false;
		filterRefused = false;
		editStatus = 0;
		lastFormat = null;
		lastCF = null;
		cfRules.clear();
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
		super.IHIDAction(nKeyCode, nEditorMode, nMask, nX, nY, nKeyStatus, bFireEvent);
	}

	@Implementation
	protected void IEditDocument(int nType, int nCmd, String text, short nSubType, boolean bApply, boolean bUndo, short nOption)
	{
		calls.add("IEditDocument " + nType);
		super.IEditDocument(nType, nCmd, text, nSubType, bApply, bUndo, nOption);
	}

	@Implementation
	protected void ISheetInsertCell(int nType, int nDirection)
	{
		calls.add("ISheetInsertCell " + nType + " " + nDirection);
	}

	@Implementation
	protected void IRedoUndo(int nType)
	{
		calls.add("IRedoUndo " + nType);
	}

	/** A chart made or changed: its modify mask and category axis title. */
	@Implementation
	protected void IChartCreateModify(com.privenex.office.evengine.EV.CHART_CREATE_MODIFY modify, boolean regist, boolean force)
	{
		calls.add("IChartCreateModify " + modify.nModifyMask + " " + modify.chartData.szXAxisTitle);
		super.IChartCreateModify(modify, regist, force);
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
		super.ISheetSetTextboxText(text, nLength);
	}

	@Implementation
	protected void ISheetInputField(int nType, int nOption)
	{
		calls.add("ISheetInputField " + nType);
		super.ISheetInputField(nType, nOption);
	}

	/** A font attribute set by the app: the font name it sets. */
	@Implementation
	protected void ISetFontAttribute(com.privenex.office.evengine.EV.FONT_INFO info)
	{
		calls.add("ISetFontAttribute " + info.szEngFontName);
	}

	/** The selected cell's font, asked from the main thread ("main") or another. */
	@Implementation
	protected void IGetFormatInfo(com.privenex.office.evengine.EV.SHEET_FORMAT_INFO info, boolean bCurrent)
	{
		calls.add("IGetFormatInfo " + (Looper.myLooper() == Looper.getMainLooper() ? "main" : "pool"));
		super.IGetFormatInfo(info, bCurrent);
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
		StringBuilder rules = new StringBuilder();
		for (int i = 0; i < info.nCfListSize; i++)
			rules.append(" rule ").append(info.pCFList[i].eRuleType);
		calls.add("ISetSheetEditCF " + info.nCfListSize + rules);
		lastCF = info;
	}

	/** Flag 259: the number of conditional formatting rules. */
	@Implementation
	protected int IBrGetFlag(int nFlag)
	{
		return nFlag == 259 ? cfRules.size() : 0;
	}

	@Implementation
	protected void IGetSheetEditCF(com.privenex.office.evengine.EV.SHEET_EDIT_CFS_INFO info)
	{
		com.privenex.office.evengine.EV owner = ReflectionHelpers.getField(info, "owner");
		info.nCfListSize = cfRules.size();
		info.pCFList = new com.privenex.office.evengine.EV.SHEET_EDIT_C_F[cfRules.size()];
		for (int i = 0; i < cfRules.size(); i++)
		{
			info.pCFList[i] = new com.privenex.office.evengine.EV.SHEET_EDIT_C_F(owner);
			info.pCFList[i].eRuleType = cfRules.get(i);
			info.pCFList[i].pRangeText = "A1:A10";
			info.pCFList[i].expressionProperty.szCFRuleExpression = "A1>5";
		}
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
	protected void ISheetFindReplace(String find, String replace, com.privenex.office.evengine.EV.SHEET_FORMAT_INFO findFormat,
			com.privenex.office.evengine.EV.SHEET_REPLACE_FORMAT_INFO replaceFormat, int nOption)
	{
		calls.add("ISheetFindReplace " + find + " " + replace);
		super.ISheetFindReplace(find, replace, findFormat, replaceFormat, nOption);
	}

	/** The selection: A1:C10 (columns 0 to 2, rows 0 to 9) while A1 is selected, else the stand-in's, the selected cell. */
	@Implementation
	protected int IGetSortRange(com.privenex.office.evengine.EV.RANGE range, int nType)
	{
		super.IGetSortRange(range, nType);
		if (range.nCol1 == 0 && range.nRow1 == 0)
		{
			range.nCol2 = 2;
			range.nRow2 = 9;
		}
		return 1;
	}

	@Implementation
	protected void ISheetSortExtend(com.privenex.office.evengine.EV.SORTING_INFO info)
	{
		calls.add("ISheetSortExtend " + (info.bColumnSort ? "columns " : "rows ") + java.util.Arrays.toString(info.nKeyArray) + " " + info.nKeyCount);
	}

	@Implementation
	protected void ISheetFilter()
	{
		calls.add("ISheetFilter");
		if (!filterRefused)
			filterOn = !filterOn;
	}

	@Implementation
	protected boolean ISheetIsExistFilterState()
	{
		return filterOn;
	}

	@Implementation
	protected void ISheetFormat(com.privenex.office.evengine.EV.SHEET_FORMAT format)
	{
		calls.add("ISheetFormat " + format.nFormat + " decimals " + format.nDecimalPlaces + " separator " + format.bSeparate);
		lastFormat = format;
	}

	@Implementation
	protected void ISheetDataValidationAnswerError(short nAnswer)
	{
		calls.add("ISheetDataValidationAnswerError " + nAnswer);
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

	/** The fonts the workbook uses: Arial. */
	@Implementation
	protected String[] IGetUseFontNames()
	{
		return new String[] { "Arial" };
	}

	/** Three date formats (the engine's date format code list). */
	@Implementation
	protected int IGetSheetDateFormatCodeCount(int nLocale, int nType)
	{
		return 3;
	}

	@Implementation
	protected String[] IGetSheetDateFormatCodeList(int nLocale, int nType)
	{
		return new String[] { "yyyy-mm-dd", "m/d/yy", "d-mmm" };
	}

	/** The stand-in's edit status (changed or not), with the bits a test sets. */
	@Implementation
	protected long IGetEditStauts()
	{
		return super.IGetEditStauts() | editStatus;
	}

	@Implementation
	protected void IChartDataRangeModify(boolean bModify)
	{
		calls.add("IChartDataRangeModify " + bModify);
	}

	@Implementation
	protected void IChartDataRangeEnd()
	{
		calls.add("IChartDataRangeEnd");
	}
}

/*
 * Drives the sheet fragment that WorkbookScreen sets up, with SheetEngine answering its engine
 * calls. A test sets SheetEngine's static fields for the workbook state, then clicks views or
 * plays an engine callback through SheetEngine.callback, which also idles the main looper. It then
 * checks the popups, dialogs and toasts the fragment shows. Engine calls are read back through
 * SheetEngine.calls(prefix), so each expected list counts only calls that start with that name.
 */
package com.privenex.document.sheet;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.document.sheet.formulaassist.FormulaAutoCompleteController;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules of the spreadsheet editor that a wrong branch would break: what a picked function replaces,
 * how duplicated sheets are named, the blanks entry of a filter, and a validation list confirmed
 * without a choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { SheetEngine.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SheetEditorRulesTest extends WorkbookScreen
{
	@Test
	public void aPickedFunctionReplacesOnlyTheTypedLetters()
	{
		// The letters after the last operator are dropped and the operator is kept: "=1+su"
		// becomes "=1+", so the picked function is written right after the "+".
		assertEquals("=1+", FormulaAutoCompleteController.stripTrailingWord("=1+su"));
		// Nothing typed after the operator: the formula is kept whole.
		assertEquals("=1+", FormulaAutoCompleteController.stripTrailingWord("=1+"));
		// A lone "=" has no letters after it, so it comes back unchanged.
		assertEquals("=", FormulaAutoCompleteController.stripTrailingWord("="));
		// A word with no "=" or operator before it is removed whole, leaving an empty string.
		assertEquals("", FormulaAutoCompleteController.stripTrailingWord("sum"));
	}

	@Test
	public void duplicateNameContinuesAfterTheHighestCounter()
	{
		// The counters 2 and 5 are taken, so the duplicate must get 6, one past the highest, and
		// not 3, the first free number.
		SheetEngine.sheets = new String[] { "Sheet1", "Sheet1(2)", "Sheet1(5)" };
		// The load event makes the fragment read the sheet names and build the tabs; idling runs
		// the UI work it posts.
		fragment.execute(com.privenex.office.EngineEvent.ON_LOAD_COMPLETE, 0, 0, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();

		View tab = fragment.getActivity().findViewById(ViewIds.tabList);
		View first = ((android.view.ViewGroup) tab).getChildAt(0);
		first.performClick();
		// Advancing the clock by 300 ms lets delayed posts run before the popup is read.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		latestPopup().getContentView().findViewById(ViewIds.sheetPopupDuplicate).performClick();
		// The recorded fields are type, name, row, column, start and end, so the new sheet name is
		// "Sheet1(6)".
		assertEquals("[ISheetEdit 0 Sheet1(6) 1 0 0 1]", SheetEngine.calls("ISheetEdit").toString());
	}

	@Test
	public void generalAndTextFormatsApplyWithoutAScreen()
	{
		// The format list's general and text rows (no detail screen) format the cells at once.
		fragment.openNumberFormat(9);
		// A null result means the fragment started no activity for a result.
		assertNull(shadowOf(fragment.getActivity()).getNextStartedActivityForResult());
		assertEquals(9, SheetEngine.lastFormat.nFormat);
		fragment.openNumberFormat(0);
		assertNull(shadowOf(fragment.getActivity()).getNextStartedActivityForResult());
		assertEquals(0, SheetEngine.lastFormat.nFormat);

		// Number has its screen.
		fragment.openNumberFormat(1);
		// Format 1 does start a detail screen, so this is not null.
		assertNotNull(shadowOf(fragment.getActivity()).getNextStartedActivityForResult());
	}

	@Test
	public void percentRuleKeepsItsValueWithinAHundred()
	{
		// The rule grid's top percent rule asks a percentage: 150 is brought back to 100 as it is typed,
		// and the rule gets 100.
		SecSheetCFActivity screen = pickRule(ViewIds.cfRuleGrid, 1);
		org.robolectric.shadows.ShadowActivity.IntentForResult input = shadowOf(screen).getNextStartedActivityForResult();
		// The input screen is built from the intent the rule screen sent, so it gets the same
		// extras.
		SecSheetCFOneInputActivity value = org.robolectric.Robolectric.buildActivity(SecSheetCFOneInputActivity.class, input.intent).setup().get();
		android.widget.EditText field = (android.widget.EditText) value.findViewById(ViewIds.oneInputEdit);
		field.setText("150");
		// The text is clamped while it is set, so reading it back at once already gives "100".
		assertEquals("100", field.getText().toString());
		// Done confirms the value, and answer() hands the result back to the rule screen.
		field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		answer(screen, input, value);
		assertEquals(100, SheetEngine.lastCF.pCFList[0].top10Property.nRank);
		assertTrue(SheetEngine.lastCF.pCFList[0].top10Property.bPercent);
	}

	@Test
	public void viewModeRefusesCellInputAndTheTabMenu()
	{
		// The menu's view/edit switch (281) puts the workbook back in view mode.
		menuItem(281);
		assertTrue(fragment.isViewerMode());
		assertTrue(fragment.isReadOnlyMode());

		SheetEngine.cellText = "42";
		// The engine asks for the input field on cell 0,0 holding "42"; in view mode the fragment
		// must not open it.
		SheetEngine.callback("OnSheetInputField", ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
		assertFalse(fragment.isInputActive());

		PopupWindow before = latestPopup();
		View tab = ((android.view.ViewGroup) fragment.getActivity().findViewById(ViewIds.tabList)).getChildAt(0);
		tab.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		// The identity check shows the tab click opened no new popup.
		assertTrue(latestPopup() == before);

		// The switch again: back in edit mode both work again.
		menuItem(281);
		assertFalse(fragment.isViewerMode());
		// The same callback now opens the input field.
		SheetEngine.callback("OnSheetInputField", ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
		assertTrue(fragment.isInputActive());
	}

	@Test
	public void filterButtonTogglesTheFilterAndSaysWhenItCannot()
	{
		clickBarButton(38);
		assertTrue(SheetEngine.filterOn);
		assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		clickBarButton(38);
		// Each press flips filterOn, and a null toast means no message was shown.
		assertFalse(SheetEngine.filterOn);
		assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		// The engine can't put a filter on this selection: the user is told.
		SheetEngine.filterRefused = true;
		clickBarButton(38);
		// The refused press still reaches the engine, three ISheetFilter calls in all, but
		// filterOn stays false and only the failure toast tells the user.
		assertEquals(3, SheetEngine.calls("ISheetFilter").size());
		assertEquals(fragment.getString(StringIds.toggleFailedMessage), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void blanksEntryIsShownLastAndSentBackEmpty()
	{
		// The engine lists the blank cells as an empty label between the values.
		SheetEngine.callback("OnSheetAutoFilterMenu", ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 1),
				ClassParameter.from(String[].class, new String[] { "All", "Ascending", "Descending", "FilterCancel", "North", "", "South" }),
				ClassParameter.from(boolean[].class, new boolean[] { true, true, true, true, true, true, true }),
				ClassParameter.from(boolean[].class, new boolean[] { false, false, false, false, false, true, false }),
				ClassParameter.from(int.class, 7), ClassParameter.from(int[].class, new int[] { 10, 20, 60, 40 }));
		// Only the empty label, at index 5, is flagged in the third array.
		PopupWindow popup = latestPopup();
		ListView values = (ListView) popup.getContentView().findViewById(ViewIds.filter_list_view);
		String blanks = fragment.getActivity().getText(StringIds.filter_blanks).toString();
		// The list has four rows, and the blank label that sat between North and South is now the
		// last row.
		assertEquals(4, values.getAdapter().getCount());
		// populateItems lays out the rows so that getChildAt returns views.
		shadowOf(values).populateItems();
		TextView last = findText(values.getChildAt(3));
		assertEquals(blanks, last.getText().toString());

		popup.getContentView().findViewById(ViewIds.filter_apply_button).performClick();
		// The blank entry goes back as one empty string: Arrays.toString of a single "" prints
		// "[]", with a count of 1.
		assertEquals("[ISheetFilterCommand 0 1 0 [] 1]", SheetEngine.calls("ISheetFilterCommand").toString());
	}

	@Test
	public void validationListConfirmedWithoutAChoiceChangesNothing()
	{
		// Two items with no flag set and a count of 2, so nothing is chosen when confirm is
		// pressed.
		SheetEngine.callback("OnSheetDataValidationMenu", ClassParameter.from(String[].class, new String[] { "Yes", "No" }),
				ClassParameter.from(int[].class, new int[] { 0, 0 }), ClassParameter.from(int.class, 2));
		PopupWindow popup = latestPopup();
		popup.getContentView().findViewById(ViewIds.confirm_button).performClick();
		assertTrue(SheetEngine.calls("ISheetDataValidation").isEmpty());
		// Confirming still closes the popup, even though no validation call was made.
		assertFalse(popup.isShowing());
	}

	@Test
	public void invalidEntryAsksRetryOrCancelAndTellsTheEngine()
	{
		// The engine refuses a typed value: the user is asked; retry answers 0, cancel 1.
		SheetEngine.callback("OnSheetDataValidationError", ClassParameter.from(short.class, (short) 0),
				ClassParameter.from(String.class, "Stop"), ClassParameter.from(String.class, "Not in the list"));
		// The refusal shows an AlertDialog, which the test takes as the latest dialog.
		android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The positive button answers 0, which is retry.
		dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		SheetEngine.callback("OnSheetDataValidationError", ClassParameter.from(short.class, (short) 0),
				ClassParameter.from(String.class, "Stop"), ClassParameter.from(String.class, "Not in the list"));
		dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Answers are recorded in click order: retry first, then cancel.
		assertEquals("[ISheetDataValidationAnswerError 0, ISheetDataValidationAnswerError 1]",
				SheetEngine.calls("ISheetDataValidationAnswerError").toString());
	}

	// Searches depth first and returns the view itself if it is a TextView, else the first
	// TextView among its descendants, or null if there is none.
	private static TextView findText(View view)
	{
		if (view instanceof TextView)
			return (TextView) view;
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
			{
				TextView found = findText(((android.view.ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}
}

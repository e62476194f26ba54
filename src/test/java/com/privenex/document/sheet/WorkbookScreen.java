package com.privenex.document.sheet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.document.sheet.activities.SheetInsertFunctionList;
import com.privenex.document.sheet.activities.SheetNumberList;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.conditionalfomat.SheetCFData;
import com.privenex.engine.api.chart.TableController;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.config.AppPaths;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A workbook opened as the launcher opens it (SheetActivity, whose layout holds SecSheetEditFragment)
 * with the engine stand-in (SheetEngine); the tests drive it as a user does.
 */
public abstract class WorkbookScreen
{
	ActivityController<SheetActivity> controller;
	SheetEditorFragment fragment;

	@Before
	public void openWorkbook() throws Exception
	{
		openWorkbook(new byte[] { 'P', 'K', 3, 4 });
	}

	/** Opens a workbook of that content as budget.xlsx. */
	void openWorkbook(byte[] content) throws Exception
	{
		dropSheetEngine();
		SheetEngine.reset();
		// The launcher's start: the container's settings, then the workbook from its documents folder.
		MdmVendorPolicy.initSdkConfig();
		SecureFileTree dir = new SecureFileTree(AppPaths.documentsPath);
		dir.mkdirs();
		SecureFileTree file = new SecureFileTree(dir, "budget.xlsx");
		PLFileOutputStream out = new PLFileOutputStream(file);
		out.write(content);
		out.close();
		EvInterface.getInterface(RuntimeEnvironment.getApplication());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SheetActivity.class)
				.putExtra("INTCMD", 0)
				.putExtra("key_filename", file.getAbsolutePath())
				.putExtra("key_auto_save_test", 0);
		controller = Robolectric.buildActivity(SheetActivity.class, intent).setup();
		fragment = (SheetEditorFragment) controller.get().getDocumentFragment();
		assertNotNull(fragment);
		shadowOf(Looper.getMainLooper()).idle();
		// The container opens a workbook for viewing; the menu's view/edit item turns it to editing.
		assertTrue(fragment.isViewerMode());
		menuItem(281);
		assertFalse(fragment.isViewerMode());
		SheetEngine.calls.clear();
	}

	@After
	public void close()
	{
		if (controller != null)
			controller.pause().stop().destroy();
		dropSheetEngine();
	}

	/** The engine objects the sheet keeps process-wide are made again under this test's engine. */
	static void dropSheetEngine()
	{
		EngineInstances.drop();
		ReflectionHelpers.setStaticField(SheetApi.class, "instance", null);
		ReflectionHelpers.setStaticField(com.privenex.engine.api.chart.SheetEngine.class, "instance", null);
		ReflectionHelpers.setStaticField(TableController.class, "instance", null);
		ReflectionHelpers.setStaticField(ImageEffectManager.class, "instance", null);
		ReflectionHelpers.setStaticField(HyperlinkManager.class, "instance", null);
		ReflectionHelpers.setStaticField(com.privenex.engine.api.conditionalfomat.ConditionalFormat.class, "singletone", null);
		ReflectionHelpers.setStaticField(com.privenex.engine.api.range.SAViewWrapper.class, "spreadSheetView", null);
	}

	void tap(int x, int y)
	{
		long down = SystemClock.uptimeMillis();
		fragment.getBaseView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		fragment.getBaseView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static PopupWindow latestPopup()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Opens the conditional formatting screen from the bar and taps a rule of one of its grids. */
	SecSheetCFActivity pickRule(int gridId, int index)
	{
		clickBarButton(36);
		ShadowActivity.IntentForResult started = shadowOf(fragment.getActivity()).getNextStartedActivityForResult();
		assertEquals(SecSheetCFActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(30, started.requestCode);
		SecSheetCFActivity screen = Robolectric.buildActivity(SecSheetCFActivity.class, started.intent).setup().get();
		android.widget.GridView grid = (android.widget.GridView) screen.findViewById(gridId);
		View item = grid.getAdapter().getView(index, null, grid);
		((View) ReflectionHelpers.getField(item.getTag(), "iconButton")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/** The input screen's answer goes back through the rule screen to the editor (request 30). */
	void answer(SecSheetCFActivity screen, ShadowActivity.IntentForResult input, Activity inputScreen)
	{
		shadowOf(screen).receiveResult(input.intent, shadowOf(inputScreen).getResultCode(), shadowOf(inputScreen).getResultIntent());
		assertTrue(screen.isFinishing());
		fragment.onActivityResult(30, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** Opens the bar's right menu and taps its item of that number. */
	void menuItem(int id)
	{
		controller.get().findViewById(R.id.actionbar_bottom).findViewById(R.id.actionbar_right_menu).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View item = latestPopup().getContentView().findViewById(id);
		assertNotNull("menu item " + id, item);
		item.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the action bar button of that number (SheetActionBar's ids). */
	void clickBarButton(int id)
	{
		View button = new View(fragment.getActivity());
		button.setId(id);
		((SheetActionBar) fragment.getActionBar()).onButtonClick(button);
		shadowOf(Looper.getMainLooper()).idle();
	}

}

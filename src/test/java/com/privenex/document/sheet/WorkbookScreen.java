package com.privenex.document.sheet;

import android.app.Activity;
import android.app.Application;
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
import android.widget.VideoView;

import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.document.sheet.activities.SheetInsertFunctionList;
import com.privenex.document.sheet.activities.SheetNumberList;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.conditionalfomat.SheetCFData;
import com.privenex.engine.api.chart.TableController;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.office.docview.ScreenSurface;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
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
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A workbook opened as the launcher opens it (SheetActivity, whose layout holds SecSheetEditFragment)
 * with the engine stand-in (SheetEngine) and a screen for its surfaces; the tests drive it as a user does.
 */
public abstract class WorkbookScreen
{
	/** The editor's video frame is a SurfaceView too: it gets the same screen stand-in. */
	@Implements(VideoView.class)
	public static class VideoSurface extends ScreenSurface
	{
	}

	ActivityController<SheetActivity> controller;
	SheetEditorFragment fragment;

	@Before
	public void openWorkbook() throws Exception
	{
		// The plain application runs the editor with the field's initial vendor setting; another
		// test may have left the GOOD setting (false) behind.
		com.privenex.porting.MdmVendorPolicy.sdkEnabled = true;
		dropSheetEngine();
		SheetEngine.reset();
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "budget.xlsx");
		new FileOutputStream(file).close();
		EvInterface.getInterface(RuntimeEnvironment.getApplication());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SheetActivity.class)
				.putExtra("key_filename", file.getAbsolutePath())
				.putExtra("key_current_file_doc_type", 2);
		controller = Robolectric.buildActivity(SheetActivity.class, intent).setup();
		fragment = (SheetEditorFragment) controller.get().getDocumentFragment();
		assertNotNull(fragment);
		// The window gives the document surface its size; the engine then opens the workbook.
		((ScreenSurface) Shadow.extract(fragment.getBaseView())).show(320, 480);
		shadowOf(Looper.getMainLooper()).idle();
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

	/** Clicks the action bar button of that number (SheetActionBar's ids). */
	void clickBarButton(int id)
	{
		View button = new View(fragment.getActivity());
		button.setId(id);
		((SheetActionBar) fragment.getActionBar()).onButtonClick(button);
		shadowOf(Looper.getMainLooper()).idle();
	}

}

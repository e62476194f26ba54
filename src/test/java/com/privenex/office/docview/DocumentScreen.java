package com.privenex.office.docview;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.privenex.office.DocumentConfig;
import com.privenex.office.EngineEvent;
import com.privenex.office.OfficeController;
import com.privenex.office.docview.callback.EditPopupCallback;
import com.privenex.office.docview.gesture.DrawModeHandler;
import com.privenex.office.docview.handle.ObjectEditOverlay;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvNative;
import com.privenex.host.ShadowScreenSurface;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A document screen put together the way the viewer fragments do it, for as long as they don't
 * build yet: an activity opened with the launch extras, the document view with its page-info
 * box, the view layer's renderer and engine listener (EvPageRenderer, EvDocListener), the
 * gesture handler with its object overlay and edit popup. The test plays the fragment's part of
 * the controller and the popup and keeps what reaches them.
 */
final class DocumentScreen implements OfficeController, EditPopupCallback
{
	static final int WIDTH = 320, HEIGHT = 480;

	final Activity activity;
	final EvBaseView view;
	final EvInterface engine;
	final DrawModeHandler gestures;
	final ObjectEditOverlay overlay;
	final List<String> events = new ArrayList<String>();
	/** The same events with their first two values. */
	final List<String> eventValues = new ArrayList<String>();
	final String path;

	DocumentScreen(File document, Intent extras) throws IOException
	{
		// The documents are .docx files: zip packages, as the engine reads them.
		FileOutputStream out = new FileOutputStream(document);
		out.write(new byte[] { 'P', 'K', 3, 4 });
		out.close();
		path = document.getAbsolutePath();
		Intent intent = new Intent(Intent.ACTION_VIEW).putExtras(extras).putExtra("key_filename", path);
		activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
		// The application starts the engine interface before any screen runs.
		engine = EvInterface.getInterface(activity.getApplicationContext());

		FrameLayout root = new FrameLayout(activity);
		view = new EvBaseView(activity);
		FrameLayout pageInfo = new FrameLayout(activity);
		pageInfo.setId(ViewIds.pageInfoContainer);
		root.addView(view, new FrameLayout.LayoutParams(WIDTH, HEIGHT));
		root.addView(pageInfo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		activity.setContentView(root);
		view.setController(this);

		int handle = engine.IInitInterfaceHandleAddress();
		engine.SetInterfaceHandleAddress(handle);
		engine.ISetEngineListener(null, new EvPageRenderer(activity, view, engine), new EvDocListener(activity, view, engine));

		gestures = new DrawModeHandler(view);
		overlay = new ObjectEditOverlay(activity, this, view);
		gestures.setEditController(this);
		gestures.setObjectEditOverlay(overlay);
		view.setGestureHandler(gestures);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The view takes the focus; the window gave it its surface after layout, which opened the document. */
	void open()
	{
		view.requestFocus();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The engine draws the page again, as it does after a scroll (draw key 27) or a zoom (14). */
	void engineDraws(int key)
	{
		Object engineNative = ReflectionHelpers.getStaticField(EvNative.class, "m_oInstance");
		ReflectionHelpers.callInstanceMethod(engineNative, "OnDrawBitmap", ClassParameter.from(int.class, key),
				ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 1),
				ClassParameter.from(int.class, 0), ClassParameter.from(int[].class, new int[] { 0, 0, WIDTH, HEIGHT }));
		shadowOf(Looper.getMainLooper()).idle();
	}

	int pixel(int x, int y)
	{
		return ((ShadowScreenSurface) Shadow.extract(view)).screen().getPixel(x, y);
	}

	// The fragment's part: engine events and the document's settings.

	@Override
	public void execute(EngineEvent cmd, int value1, int value2, int value3, int value4, Object... params)
	{
		events.add(cmd.name());
		eventValues.add(cmd.name() + " " + value1 + " " + value2);
	}

	@Override
	public void setDisplayMode(int displayMode)
	{
	}

	@Override
	public DocumentConfig getDocumentConfig()
	{
		return view.getDocumentState();
	}

	// The edit popup's part.

	private boolean showing, pending;

	@Override public void dismiss() { showing = false; events.add("popup dismiss"); }
	@Override public void updatePosition() { }
	@Override public void setDocumentState(ObjectEditOverlay state) { }
	@Override public void setVisibleFlag(boolean flag) { pending = flag; }
	@Override public boolean getVisibleFlag() { return pending; }
	@Override public void show() { showing = true; events.add("popup show"); }
	@Override public void hide() { showing = false; events.add("popup hide"); }
	@Override public void suspendUpdates() { }
	@Override public boolean isShowing() { return showing; }
	@Override public void setDeferred() { }
}

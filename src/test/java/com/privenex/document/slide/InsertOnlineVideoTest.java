package com.privenex.document.slide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The insert menu of a presentation being edited offers the online video (item
 * 295); on a phone its screen is a dialog, which hands the typed web address back to the editor
 * under the menu's request, and the editor inserts it in the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { SlideEngine.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InsertOnlineVideoTest
{
	private ActivityController<PPTActivity> editor;

	@After
	public void close()
	{
		if (editor != null)
			editor.pause().stop().destroy();
		EngineInstances.drop();
	}

	@Test
	public void insertMenuOpensTheOnlineVideoDialogWhichHandsBackAWebLink() throws Exception
	{
		EngineInstances.drop();
		SlideEngine.reset();
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "launch.pptx");
		SlideEngine.deck(file, 5);
		EvInterface.getInterface(RuntimeEnvironment.getApplication());
		editor = Robolectric.buildActivity(PPTActivity.class, new Intent(RuntimeEnvironment.getApplication(), PPTActivity.class)
				.putExtra("key_filename", file.getAbsolutePath())).setup();
		PPTMainFragment fragment = (PPTMainFragment) editor.get().getDocumentFragment();
		shadowOf(Looper.getMainLooper()).idle();

		// Editing, the user opens the insert menu and picks the online video (the bar's own toasts
		// at opening and at the mode switch are not the dialog's).
		fragment.switchEditMode(false);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowToast.reset();
		editor.get().findViewById(R.id.actionbar_insert).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(295).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(menu.isShowing());

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		InsertOnlineVideoFragment videoFragment = (InsertOnlineVideoFragment) editor.get().getFragmentManager().findFragmentById(R.id.insert_online_video_fragment);
		EditText address = (EditText) dialog.findViewById(R.id.urlEditText);

		// A web address goes back to the editor under the menu's request, 295, which inserts it in the
		// engine as a video.
		address.setText("HTTPS://Media.example.com/Watch?v=42");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("not refused", 0, ShadowToast.shownToastCount());
		assertEquals(295, (int) ReflectionHelpers.getField(videoFragment, "requestCode"));
		assertEquals("[IMediaInsert https://Media.example.com/Watch?v=42 video true with picture]", SlideEngine.calls("IMediaInsert").toString());
	}

	/** The tablet's own screen: what is not a web address is refused; the scheme is lower-cased. */
	@Test
	@Config(qualifiers = "sw720dp")
	public void screenRefusesAnythingButAWebAddressAndLowerCasesTheScheme()
	{
		InsertOnlineVideoActivity activity = Robolectric.buildActivity(InsertOnlineVideoActivity.class).setup().get();
		InsertOnlineVideoFragment fragment = (InsertOnlineVideoFragment) activity.getFragmentManager().findFragmentById(R.id.insert_online_video_fragment);
		EditText address = (EditText) activity.findViewById(R.id.urlEditText);

		address.setText("video of the launch");
		fragment.onActionBarEvent(0);
		assertFalse("not a web address: the screen stays", activity.isFinishing());
		assertEquals(activity.getString(R.string.dm_url_invalid), ShadowToast.getTextOfLatestToast());

		address.setText("HTTPS://Media.example.com/Watch?v=42");
		fragment.onActionBarEvent(0);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("https://Media.example.com/Watch?v=42", shadowOf(activity).getResultIntent().getStringExtra("hyperlink_string_url"));
	}
}

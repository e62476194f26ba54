/*
 * Checks the image watermark tab of the page background screen against the engine's watermark,
 * with Robolectric standing in for Android. Each test first obtains the engine through
 * EvInterface.getInterface, then shows the tab in a bare activity through showTab and drives it by
 * clicks or by onActivityResult. Results are read back from the Intent that accept fills. Around
 * every test the engine instances are dropped, so a watermark written in one test cannot leak into
 * the next.
 */
package com.privenex.document.word.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.privenex.office.evengine.EV.WATERMARK;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Page background, image watermark tab: the tab shows the engine's current image watermark
 * and hands the user's choice back to the user-watermark screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageBackgroundImageWatermarkTest
{
	@Before
	@After
	public void freshEngine()
	{
		EngineInstances.drop();
	}

	/**
	 * setup takes the activity through its lifecycle, and commitNow adds the fragment
	 * synchronously, so getView is already non-null when this returns.
	 */
	private static PageBackgroundImageWatermark showTab()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PageBackgroundImageWatermark tab = new PageBackgroundImageWatermark();
		activity.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		return tab;
	}

	@Test
	public void imageWatermarkIsShownAndTheChosenScaleReturned()
	{
		// The fields are set before showTab, so the values are in place by the time the tab's view
		// is built.
		WATERMARK current = EvInterface.getInterface(RuntimeEnvironment.getApplication()).EV().getWatermark();
		current.nSelector = 1;
		current.nScale = 200;
		current.bWashout = true;

		PageBackgroundImageWatermark tab = showTab();
		View panel = tab.getView();
		assertTrue("engine scale 200 checks the 200% button", ((RadioButton) panel.findViewById(ViewIds.scale200Button)).isChecked());
		assertTrue(((CheckBox) panel.findViewById(ViewIds.washoutCheckBox)).isChecked());

		((RadioButton) panel.findViewById(ViewIds.scale50Button)).performClick();
		// accept writes the user's choice as extras into the Intent passed to it.
		Intent result = new Intent();
		tab.accept(result);

		// The selector comes back unchanged as 1 and the washout as "faintly" true, but the scale
		// follows the click (50), not the engine's 200.
		assertEquals("image watermark", 1, result.getIntExtra("watermark_selector", 0));
		assertEquals(50, result.getIntExtra("watermark_image_scale", -1));
		assertTrue(result.getBooleanExtra("watermark_image_faintly", false));
	}

	@Test
	public void cameraOpensWithAnAddressItMayWriteTo()
	{
		// The content addresses' roots as a new process reads them: every test has its own storage folder.
		ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
		// Called only so the engine exists before the tab is shown; the returned interface is not
		// needed here.
		EvInterface.getInterface(RuntimeEnvironment.getApplication());
		PageBackgroundImageWatermark tab = showTab();
		// Permissions are granted before the click, so the button has camera and storage access
		// when pressed.
		shadowOf(tab.getActivity().getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
		tab.getView().findViewById(ViewIds.cameraButton).performClick();
		Intent camera = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A content scheme rather than a file path means the capture target is served through
		// FileProvider.
		assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
	}

	@Test
	public void pickedPictureTheGalleryHasNoRowForGivesNoImage()
	{
		// The gallery answers the picture's query with no row: neither a file path nor a name.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		EvInterface.getInterface(RuntimeEnvironment.getApplication());
		PageBackgroundImageWatermark tab = showTab();
		Uri picked = Uri.parse("content://media/external/images/media/7");
		RoboCursor noRow = new RoboCursor();
		noRow.setColumnNames(singletonList(OpenableColumns.DISPLAY_NAME));
		shadowOf(tab.getActivity().getContentResolver()).setCursor(picked, noRow);

		// The picked address goes back as a successful result of type image/png.
		tab.onActivityResult(17, Activity.RESULT_OK, new Intent().setDataAndType(picked, "image/png"));
		Intent result = new Intent();
		tab.accept(result);
		// With no row to read, no image path is put in the result.
		assertNull(result.getStringExtra("watermark_image_path"));
	}
}

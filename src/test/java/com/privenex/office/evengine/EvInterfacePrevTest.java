package com.privenex.office.evengine;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A file's preview is drawn by the engine the way the file list's preview loader asks for
 * it (handle, listener, ISetPreview at the thumbnail size) and reported back as finished.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvInterfacePrevTest
{
	@Test
	public void drawsPreviewOfFile() throws Exception
	{
		Application context = RuntimeEnvironment.getApplication();
		// The editor's engine interface is made at app start; the preview shares its EvNative.
		EvInterface.getInterface(context);
		File file = new File(context.getFilesDir(), "slides.pptx");
		new FileOutputStream(file).close();

		EvInterfacePrev preview = EvInterfacePrev.getInterface(null);
		Thumbnail thumbnail = new Thumbnail();
		int handle = preview.IInitInterfaceHandleAddress();
		assertNotEquals(0, handle);
		preview.SetInterfaceHandleAddress(handle, null);
		preview.ISetPreviewListener(thumbnail);
		preview.ISetPreview(184, 130, file.getAbsolutePath());
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(184, thumbnail.bitmap.getWidth());
		assertEquals(130, thumbnail.bitmap.getHeight());
		assertEquals(Color.WHITE, thumbnail.bitmap.getPixel(92, 65));
		assertEquals(1, thumbnail.result);
		preview.IExitPreview();
	}

	/**
	 * Receives the preview as the file list's thumbnail loader does.
	 */
	static final class Thumbnail implements EvListener.PreviewListener
	{
		Bitmap bitmap;
		int result = -1;

		@Override public Bitmap OnGetPreviewBitmap(int width, int height)
		{
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			return bitmap;
		}
		@Override public void OnDrawPreviewBitmap() {}
		@Override public void OnExitPreviewMode(int nResult) { result = nResult; }
	}
}

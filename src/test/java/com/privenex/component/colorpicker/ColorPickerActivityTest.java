/*
 * The tests start ColorPickerActivity with the same three extras a panel's launcher uses. The
 * first reads the red and green fields for opaque red and types a new green. It then presses the
 * action bar's primary button and checks that the result intent echoes the colour type and carries
 * the new colour. The second draws each picker view onto a canvas that records where a narrower
 * bitmap lands. That position is used to check the mark lies fully inside its view.
 */
package com.privenex.component.colorpicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;

import com.privenex.common.control.DocType;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The colour picker, started the way a panel's "more colours" button starts it
 * (ColorPickerLaunchListener: color_type, color_value, style_type), it shows the colour's RGB
 * values; a typed value changes the colour and the bar's button hands it back.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerActivityTest
{
	@Test
	public void typedColourIsHandedBack()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorPickerActivity.class);
		intent.putExtra("color_type", 2);
		// 0xFFFF0000 is opaque red: red 255, green 0 and blue 0, as the fields below read.
		intent.putExtra("color_value", 0xFFFF0000);
		intent.putExtra("style_type", DocType.eCOMMON.getCode());
		ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, intent).setup().get();

		EditText red = picker.findViewById(ViewIds.colorPickerRed);
		EditText green = picker.findViewById(ViewIds.colorPickerGreen);
		assertEquals("255", red.getText().toString());
		assertEquals("0", green.getText().toString());

		green.setText("128");
		// Idling runs any work the text change queued on the main looper before the click reads
		// the colour.
		ShadowLooper.idleMainLooper();
		picker.findViewById(ViewIds.actionBarPrimaryButton).performClick();

		ShadowActivity shadow = shadowOf(picker);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(2, shadow.getResultIntent().getIntExtra("color_type", -1));
		// Color.rgb(255, 128, 0) is 0xFFFF8000: red kept at 255, the typed green 128, blue left at
		// 0.
		assertEquals(Color.rgb(255, 128, 0), shadow.getResultIntent().getIntExtra("color_value", 0));
	}

	/** Red puts the cursor in the square's top right corner and the hue thumb at the strip's start; both marks show whole in their views. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pickerMarksShowWhole()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorPickerActivity.class);
		intent.putExtra("color_type", 2);
		intent.putExtra("color_value", 0xFFFF0000);
		intent.putExtra("style_type", DocType.eCOMMON.getCode());
		// visible() attaches the window so both views get real sizes; the bitmap below cannot be
		// made with a zero width or height.
		ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, intent).setup().visible().get();
		ShadowLooper.idleMainLooper();
		for (View view : new View[] { picker.findViewById(ViewIds.colorPickerMain), picker.findViewById(ViewIds.colorPickerHue) }) {
			final android.graphics.RectF mark = new android.graphics.RectF();
			view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
				@Override
				public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
					// Only this drawBitmap overload is intercepted, and only bitmaps narrower than
					// the canvas count as the mark, so a full-width background is skipped; the
					// last one drawn wins.
					if (bitmap.getWidth() < getWidth())
						mark.set(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
				}
			});
			// An unset mark stays 0,0,0,0 and is empty, so it fails; otherwise each edge must lie
			// within the view, for example right at most the view's width.
			assertTrue(view + " mark " + mark, !mark.isEmpty() && mark.left >= 0 && mark.top >= 0
					&& mark.right <= view.getWidth() && mark.bottom <= view.getHeight());
		}
	}
}

package com.privenex.component.colorpicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import com.privenex.common.control.DocType;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8 job 4 (colour picker): started the way a panel's "more colours" button starts it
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
		intent.putExtra("color_value", 0xFFFF0000);
		intent.putExtra("style_type", DocType.eCOMMON.getCode());
		ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, intent).setup().get();

		EditText red = picker.findViewById(ViewIds.colorPickerRed);
		EditText green = picker.findViewById(ViewIds.colorPickerGreen);
		assertEquals("255", red.getText().toString());
		assertEquals("0", green.getText().toString());

		green.setText("128");
		ShadowLooper.idleMainLooper();
		picker.findViewById(ViewIds.actionBarPrimaryButton).performClick();

		ShadowActivity shadow = shadowOf(picker);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(2, shadow.getResultIntent().getIntExtra("color_type", -1));
		assertEquals(Color.rgb(255, 128, 0), shadow.getResultIntent().getIntExtra("color_value", 0));
	}
}

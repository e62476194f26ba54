package com.privenex.document.slide;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.privenex.polarisoffice.entbiz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 14, job 9: the online video screen on a tablet (its own screen, with the action bar's
 * confirm) hands back the typed address as a web link, and refuses what is not one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp")
public class InsertOnlineVideoTest
{
	@Test
	public void typedAddressIsHandedBackAsAWebLinkAndAnythingElseIsRefused()
	{
		InsertOnlineVideoActivity activity = Robolectric.buildActivity(InsertOnlineVideoActivity.class).setup().get();
		InsertOnlineVideoFragment fragment = (InsertOnlineVideoFragment) activity.getFragmentManager().findFragmentById(R.id.insert_online_video_fragment);
		EditText address = (EditText) activity.findViewById(R.id.urlEditText);

		address.setText("video of the launch");
		fragment.onActionBarEvent(0);
		assertFalse("not a web address: the screen stays", activity.isFinishing());
		assertEquals(activity.getString(R.string.dm_url_invalid), ShadowToast.getTextOfLatestToast());

		// The scheme is written in lower case; the rest of the address is kept as typed.
		address.setText("HTTPS://Media.example.com/Watch?v=42");
		fragment.onActionBarEvent(0);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("https://Media.example.com/Watch?v=42", result.getStringExtra("hyperlink_string_url"));
	}
}

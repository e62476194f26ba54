/*
 * A base fragment that, once its activity exists, listens for a close broadcast tagged with the
 * launching intent's command number. It also makes a fresh key-listener factory and decodes eight
 * swatch bitmaps, which it hands out through ColorBitmapProvider. onDestroy removes the receiver
 * and recycles the bitmaps, so the bitmap getters return null before onActivityCreated and after
 * onDestroy. Orientation and locale changes are passed on to the action bar manager when one is
 * set.
 */
package com.privenex.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.privenex.common.broadcast.CloseInstanceReceiver;
import com.privenex.common.event.KeyListenerFactory;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public abstract class CommonFragment extends BaseFragment implements ColorBitmapProvider
{
	/**
	 * Registered on the current activity by onActivityCreated and removed in onDestroy; it is
	 * non-null only between those two calls.
	 */
	private CloseInstanceReceiver closeReceiver;
	private IntentFilter closeFilter;
	private Bitmap noneBitmapPort = null;
	private Bitmap noneBitmapLand = null;
	private Bitmap lineNoneBitmapPort = null;
	private Bitmap lineNoneBitmapLand = null;
	private Bitmap pressedOptionBitmap = null;
	private Bitmap pressedPanelBitmap = null;
	private Bitmap outlineOptionBitmap = null;
	private Bitmap outlinePanelBitmap = null;
	/**
	 * May stay null; both screen-change callbacks check it before forwarding.
	 */
	public ActionBarManager actionBarListener;

	/**
	 * Replaced by a new instance on every onActivityCreated, so anything a caller attached to an
	 * earlier instance is not carried over.
	 */
	private KeyListenerFactory eventBus;

	public final KeyListenerFactory getEventBus()
	{
		return eventBus;
	}

	/**
	 * Forwards to the action bar before the base handling; onLocaleChanged below does not call
	 * super.
	 */
	@Override
	protected void onOrientationChanged(int dialogKey)
	{
		if(actionBarListener != null)
			actionBarListener.onOrientationChanged(dialogKey);
		super.onOrientationChanged(dialogKey);
	}

	/**
	 * Locale changes reach the action bar as onScreenChanged rather than as a locale event.
	 */
	@Override
	protected void onLocaleChanged(int dialogKey)
	{
		if(actionBarListener != null)
			actionBarListener.onScreenChanged(dialogKey);
	}

	@Override
	public Bitmap getColorBitmapLineNone_land()
	{
		return lineNoneBitmapLand;
	}

	@Override
	public Bitmap getColorBitmapLineNone_port()
	{
		return lineNoneBitmapPort;
	}

	@Override
	public Bitmap getColorBitmapNone_port()
	{
		return noneBitmapPort;
	}

	@Override
	public Bitmap getColorBitmapNone_land()
	{
		return noneBitmapLand;
	}

	@Override
	public Bitmap getColorBitmapOutlineOption()
	{
		return outlineOptionBitmap;
	}

	@Override
	public Bitmap getColorBitmapOutlinePanel()
	{
		return outlinePanelBitmap;
	}

	@Override
	public Bitmap getColorBitmapPressedOption()
	{
		return pressedOptionBitmap;
	}

	@Override
	public Bitmap getColorBitmapPressedPanel()
	{
		return pressedPanelBitmap;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		Intent intent = this.getActivity().getIntent();

		// -1 is handed to the receiver when the launching intent carries no INTCMD extra.
		int intcmd = intent.getIntExtra("INTCMD", -1);
		// A retained fragment comes here with a new activity; the old receiver was registered on
		// the destroyed one, so unregistering it here throws.
		if(null != closeReceiver)
		{
			try {
				unregisterActivityReceiver(closeReceiver);
			} catch (IllegalArgumentException e) {
			}
		}
		// A new receiver and filter are made on each call and tied to the current activity for the
		// CLOSE action only.
		closeReceiver = new CloseInstanceReceiver();
		closeReceiver.setInstanceCmd(intcmd);
		closeFilter = new IntentFilter();
		closeFilter.addAction("com.privenex.polarisoffice.entbiz.gd.CLOSE");
		this.registerActivityReceiver(closeReceiver, closeFilter);

		eventBus = new KeyListenerFactory();

		// Recycles bitmaps from an earlier onActivityCreated before decoding new ones, so a second
		// call does not leave the old eight in memory.
		releaseColorBitmaps();
		// decodeResource returns null when a resource cannot be decoded, so any getter may still
		// return null after this point.
		noneBitmapPort = BitmapFactory.decodeResource(this.getResources(), DrawableIds.color_none_port);
		noneBitmapLand = BitmapFactory.decodeResource(this.getResources(), DrawableIds.color_none_land);
		lineNoneBitmapPort = BitmapFactory.decodeResource(this.getResources(), DrawableIds.color_line_none_port);
		lineNoneBitmapLand = BitmapFactory.decodeResource(this.getResources(), DrawableIds.color_line_none_land);
		pressedOptionBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableIds.color_pressed_option);
		pressedPanelBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableIds.color_pressed_panel);
		outlineOptionBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableIds.color_outline_option);
		outlinePanelBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableIds.color_outline_panel);
	}

	@Override
	public void onDestroy()
	{
		// Unregistering before super.onDestroy lets the activity receiver helpers run while the
		// base class is still intact.
		if(null != closeReceiver)
		{
			unregisterActivityReceiver(closeReceiver);
			closeReceiver = null;
		}
		releaseColorBitmaps();

		super.onDestroy();
	}

	private void releaseColorBitmaps()
	{
		// Each field is recycled only if it is set, but it is nulled either way, so a repeated
		// call does nothing and the getters return null afterward.
		if (noneBitmapPort != null) noneBitmapPort.recycle(); noneBitmapPort = null;
		if (noneBitmapLand != null)	noneBitmapLand.recycle(); noneBitmapLand = null;
		if (lineNoneBitmapPort != null)	lineNoneBitmapPort.recycle(); lineNoneBitmapPort = null;
		if (lineNoneBitmapLand != null)	lineNoneBitmapLand.recycle(); lineNoneBitmapLand = null;
		if (pressedOptionBitmap != null)	pressedOptionBitmap.recycle(); pressedOptionBitmap = null;
		if (pressedPanelBitmap != null)	pressedPanelBitmap.recycle(); pressedPanelBitmap = null;
		if (outlineOptionBitmap != null)	outlineOptionBitmap.recycle(); outlineOptionBitmap = null;
		if (outlinePanelBitmap != null)	outlinePanelBitmap.recycle(); outlinePanelBitmap = null;
	}

}

package com.privenex.office.evengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The engine interface of the document preview (thumbnails of the file lists). It shares the one
 * EvNative with the editor; the engine answers through the PreviewListener and drives the
 * preview timer through OnTimerStart and OnTimerStop.
 */
public class EvInterfacePrev
{
	/**
	 * Delay between two preview timer calls while the engine's preview timer runs.
	 */
	private static final int TIMER_INTERVAL = 10;

	private static EvInterfacePrev mInterface = null;

	private final EvNative Native;
	private final Handler mTimerHandler;
	private final Runnable mTimerTask;
	private boolean mTimerRunning = false;

	private EvInterfacePrev(Context context)
	{
		// The data folder matters only when the preview is the first to create the EvNative.
		Native = EvNative.getInstance(this, context != null ? context.getApplicationInfo().dataDir : null);
		mTimerHandler = new Handler(Looper.getMainLooper());
		mTimerTask = new PreviewTimerTask(this);
	}

	/**
	 * The first call creates the instance; later calls return it and ignore the Context.
	 */
	public static synchronized EvInterfacePrev getInterface(Context context)
	{
		if(mInterface == null)
			mInterface = new EvInterfacePrev(context);
		return mInterface;
	}

	/**
	 * Returns the handle the engine creates, 0 when it makes none.
	 */
	public int IInitInterfaceHandleAddress()
	{
		return Native.IInitInterfaceHandle();
	}

	/**
	 * Switches the engine to the given handle and gives it the temp folder, when there is one.
	 */
	public void SetInterfaceHandleAddress(int nInterfaceHandle, String strTempPath)
	{
		if(Native.ISetInterfaceHandle(nInterfaceHandle) && strTempPath != null)
			Native.setTempFolder(strTempPath, nInterfaceHandle);
	}

	public void ISetPreviewListener(EvListener.PreviewListener listener)
	{
		Native.SetPreViewListener(listener);
	}

	/**
	 * Starts drawing the first page of the file at the given size. The result comes back through
	 * OnGetPreviewBitmap, OnDrawPreviewBitmap and OnExitPreviewMode.
	 */
	public void ISetPreview(int nWidth, int nHeight, String strPath)
	{
		Native.ISetPreview(nWidth, nHeight, 0, strPath, 1, false, null, false, null);
	}

	public void IExitPreview()
	{
		Native.IExitPreview();
	}

	void OnTimerStart()
	{
		if(mTimerRunning)
			return;
		mTimerRunning = true;
		mTimerHandler.post(mTimerTask);
	}

	void OnTimerStop()
	{
		mTimerRunning = false;
		mTimerHandler.removeCallbacks(mTimerTask);
	}

	void onTimerTick()
	{
		if(!mTimerRunning)
			return;
		Native.ISetPreviewTimerCB();
		if(mTimerRunning)
			mTimerHandler.postDelayed(mTimerTask, TIMER_INTERVAL);
	}

	private static final class PreviewTimerTask implements Runnable
	{
		private final EvInterfacePrev owner;

		PreviewTimerTask(EvInterfacePrev owner)
		{
			this.owner = owner;
		}

		@Override
		public void run()
		{
			owner.onTimerTick();
		}
	}
}

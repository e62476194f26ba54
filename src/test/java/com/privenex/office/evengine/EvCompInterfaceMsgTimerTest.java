/*
 * Checks the timer loop EvInterface runs for the engine, using a shadow whose ITimer only counts
 * calls. Two starts, 95 ms of looper time, a stop, 100 ms more and a second stop fix the tick
 * count and show that the stop runnable runs once.
 */
package com.privenex.office.evengine;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The engine's timer: between the engine's OnTimerStart and OnTimerStop the interface keeps
 * calling ITimer on the main thread; after the stop the runnable left with setNextRunOnTimerStop
 * runs once and the ticks end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = EvCompInterfaceMsgTimerTest.TickingEvNative.class)
public class EvCompInterfaceMsgTimerTest
{
	static int ticks;

	/**
	 * Dropping both before and after keeps this test's TickingEvNative-backed engine away from
	 * later tests that use another shadow.
	 */
	@Before
	@After
	public void freshEngine()
	{
		EngineInstances.drop();
	}

	@Test
	public void timerTicksUntilStopped()
	{
		EvInterface engine = EvInterface.getInterface(RuntimeEnvironment.getApplication());
		final int[] afterStop = new int[1];
		engine.setNextRunOnTimerStop(new Runnable()
		{
			@Override
			public void run()
			{
				afterStop[0]++;
			}
		});
		// Zeroed after the interface is obtained, so only ticks that follow the starts below are
		// counted.
		ticks = 0;

		ReflectionHelpers.callInstanceMethod(engine.Native, "OnTimerStart");
		// A second start must not add a second tick chain: 10 ticks in 95 ms is one immediate tick
		// plus one at each of 10, 20 … 90 ms, and a doubled chain would exceed that.
		ReflectionHelpers.callInstanceMethod(engine.Native, "OnTimerStart");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(95));
		assertEquals("one tick at once, then one each 10 ms", 10, ticks);

		ReflectionHelpers.callInstanceMethod(engine.Native, "OnTimerStop");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(10, ticks);
		assertEquals(1, afterStop[0]);
		ReflectionHelpers.callInstanceMethod(engine.Native, "OnTimerStop");
		assertEquals("runs once only", 1, afterStop[0]);
	}

	@Implements(EvNative.class)
	public static class TickingEvNative extends ShadowEvNative
	{
		@Implementation
		protected void ITimer()
		{
			ticks++;
		}
	}
}

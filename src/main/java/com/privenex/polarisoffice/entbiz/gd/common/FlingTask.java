/*
 * One timer step of a wheel fling. Each run derives a 30 ms tick count from the elapsed time,
 * computes the next y, and posts a FlingScrollRunnable through a Handler so the scroll is applied
 * on the handler's thread. Once the duration has passed, it cancels the wheel's scrollTimer under
 * the wheel's lock and posts a final jump to endY.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.os.Handler;

import java.util.TimerTask;

final class FlingTask extends TimerTask
{

	final WheelScrollVertical wheel;

	long duration;
	float factor;
	long startTime;
	int startY;
	int endY;
	protected Handler handler;
	double[] speeds;
	int step;
	int currentY;
	int totalSteps;
	Runnable scrollTask;
	
	/**
	 * Must be built on a thread with a Looper, because the no-argument Handler binds to the
	 * constructing thread.
	 */
	FlingTask(WheelScrollVertical wheel, boolean smallSlope, int startY, int endY, int stepPerLine)
	{
		super();
		this.wheel = wheel;
		this.duration = 600L;
		this.speeds = new double[22];
		this.scrollTask = new FlingScrollRunnable(this);
		this.handler = new Handler();
		
		this.totalSteps = 0;
		// Example: startY 0, endY 250 and stepPerLine 50 give 250 / 50 + 0.5 = 5.5, which
		// truncates to 5 and selects the speed table.
		this.totalSteps = (int) ((float) Math.abs(startY - endY) / stepPerLine + 0.5);
		
		if ( this.totalSteps >= 5 ) {
			this.duration = 600L;
			this.speeds[0] = 5.0D;
			this.speeds[1] = 4.94D;
			this.speeds[2] = 4.82D;
			this.speeds[3] = 4.64D;
			this.speeds[4] = 4.40D;
			this.speeds[5] = 4.1D;
			this.speeds[6] = 3.8D;
			this.speeds[7] = 3.5D;
			this.speeds[8] = 3.2D;
			this.speeds[9] = 2.85D;
			this.speeds[10] = 2.5D;
			this.speeds[11] = 2.15D;
			this.speeds[12] = 1.8D;
			this.speeds[13] = 1.5D;
			this.speeds[14] = 1.2D;
			this.speeds[15] = 0.9D;
			this.speeds[16] = 0.6D;
			this.speeds[17] = 0.36D;
			this.speeds[18] = 0.18D;
			this.speeds[19] = 0.06D;
			this.speeds[20] = 0.0D;
			this.speeds[21] = 0.0D;
		} else {

			if ( smallSlope ) {
				this.duration = 300L;
				// The factor puts the halfway point at tick 5. For a 100 px fling, 150 ms squared
				// is 22500, times 100/22500, halved, gives 50 px.
				this.factor = (endY - startY) / 22500F;
			} else {
				this.duration = 600L;
				this.factor = (endY - startY) / 90000F;
			}
		}

		this.startTime = System.currentTimeMillis();
		this.startY = startY;
		this.endY = endY;
		this.step = stepPerLine;
	}
	
	public final void run()
	{
		int count = (int) ((System.currentTimeMillis() - this.startTime) / 30L);
		
		// With 600 ms the last tick is 20, so count stays within speeds. speeds[20] is 0, so that
		// tick lands exactly on endY.
		if ( count > this.duration / 30L ) {
			synchronized ( this.wheel.lock ) {
				if ( this.wheel.scrollTimer != null ) {
					this.wheel.scrollTimer.cancel();
					this.wheel.scrollTimer = null;
				}
			}
			this.currentY = this.endY;
			this.handler.post(this.scrollTask);
			return;
		}

		// 0.3초 동안 감속
		if ( this.duration == 300L ) {
			// 약한 가속 -> 약한 감속
			if ( count > 5 ) {
				this.currentY = (int) (endY - Math.pow((10 - count) * 30, 2.0) * factor / 2.0); 
			} else {
				this.currentY = (int) (Math.pow(count * 30, 2.0) * factor / 2.0 + startY);
			}
		} else {
			// 강한 가속 -> 강한 감속
			if ( totalSteps >= 5 ) {
				if ( endY > startY ) {
					// Table values are offsets from endY, counted in steps. At tick 0 with a step
					// of 50, y sits 250 px short of the end.
					this.currentY = endY - (int) (this.speeds[count] * this.step);
				} else {
					this.currentY = (int) (this.speeds[count] * this.step) + endY;
				}
			} else if ( count > 10 ) {
				this.currentY = (int) (endY - Math.pow((20 - count) * 30, 2.0) * factor / 2.0); 
			} else {
				this.currentY = (int) (Math.pow(count * 30, 2.0) * factor / 2.0 + startY);
			}
		}

		this.handler.post(this.scrollTask);
	}
	
}

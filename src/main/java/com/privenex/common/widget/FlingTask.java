/*
 * Animates a horizontal scroll toward endX on a timer. Each run turns elapsed time into a 30 ms
 * tick. It then derives nextX from a fixed ease table when five or more steps are travelled, or
 * from an accelerate-then-decelerate curve otherwise, and posts FlingStepRunnable to apply it.
 * Once the duration has passed, it cancels and clears the scroll's shared scrollTimer under
 * scroll.lock.
 */
package com.privenex.common.widget;

import android.os.Handler;

import java.util.TimerTask;

final class FlingTask extends TimerTask {

	final WheelScroll scroll;
	long duration = 600;
	double[] easeTable = new double [22];
	int stepCount = 0;
	long startTime;
	int startX;
	int endX;
	int stepSize;
	float acceleration;
	int nextX;

	Runnable scrollRunnable = new FlingStepRunnable(this);
	/**
	 * Bound to the constructing thread's Looper, so scrollTo runs there, not on the Timer thread.
	 */
	protected Handler handler = new Handler();
	
	FlingTask(WheelScroll scroll, boolean isFast, int startX, int endX, int distance) {
		this.scroll = scroll;
		// Rounds the travel to whole steps, e.g. |0-200|/40+0.5 gives 5, which selects the ease
		// table; isFast is then ignored.
		stepCount = (int)((float)Math.abs(startX-endX)/distance+0.5);
	
		// 이동 칸 수가 많으면 감속 테이블 사용
		if(stepCount >= 5) {
			duration = 600;
			easeTable[0] = 5;
			easeTable[1] = 4.94;
			easeTable[2] = 4.82;
			easeTable[3] = 4.64;
			easeTable[4] = 4.4;
			easeTable[5] = 4.1;
			easeTable[6] = 3.8;
			easeTable[7] = 3.5;
			easeTable[8] = 3.2;
			easeTable[9] = 2.85;
			easeTable[10] = 2.5;
			easeTable[11] = 2.15;
			easeTable[12] = 1.8;
			easeTable[13] = 1.5;
			easeTable[14] = 1.2;
			easeTable[15] = 0.9;
			easeTable[16] = 0.6;
			easeTable[17] = 0.36;
			easeTable[18] = 0.18;
			easeTable[19] = 0.06;
			easeTable[20] = 0;
			easeTable[21] = 0;
		}
		else {
			if(isFast) {
				duration = 300;
				acceleration = (float)(endX-startX)/22500;
			}
			else {
				duration = 600;
				acceleration = (float)(endX-startX)/90000;
			}
		}
		
		this.startTime = System.currentTimeMillis();
		this.startX = startX;
		this.endX = endX;
		this.stepSize = distance;
	}
	@Override
	public final void run() {
		int elapsedTick = (int)((System.currentTimeMillis()-startTime)/30);
		if(elapsedTick > (int)(duration/30))
		{
			synchronized (scroll.lock) {
				if(this.scroll.scrollTimer != null)
				{
					this.scroll.scrollTimer.cancel();
					this.scroll.scrollTimer = null;
				}
			}
		}
		else {		
			if(duration == 300) {
				// In fast mode, acceleration (endX-startX)/22500 puts tick 5 at half the travel
				// (90 px gives 45) and tick 10 exactly on endX.
				if(elapsedTick > (int)(5)) {// 후반: 끝 위치 기준으로 감속
					nextX = (int)(endX - Math.pow((10-elapsedTick)*30,2)*acceleration/2);
				}
				else {// 전반: 시작 위치 기준으로 가속
					nextX = (int)(startX + Math.pow(elapsedTick*30,2)*acceleration/2);
				}
			}
			else 
			{
				if(stepCount >= 5) {
					if(this.endX > startX) {
						// Tick 0 is placed 5 steps before endX and tick 20 exactly on it.
						nextX = endX - (int)(easeTable[elapsedTick]*stepSize);
					}
					else
					nextX = endX + (int)(easeTable[elapsedTick]*stepSize);
				}
				else {
					if(elapsedTick > (int)(10)) {// 후반: 끝 위치 기준으로 감속
						nextX = (int)(endX - Math.pow((20-elapsedTick)*30,2)*acceleration/2);
					}
					else {// 전반: 시작 위치 기준으로 가속
						nextX = (int)(startX + Math.pow(elapsedTick*30,2)*acceleration/2);
					}
				}
			}
			handler.post(scrollRunnable);
		}
	}
}

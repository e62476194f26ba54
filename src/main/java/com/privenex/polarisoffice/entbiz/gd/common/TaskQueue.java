/*
 * Holds a process-wide queue of word requests, each wrapped in a SpellWordInfo. Type 0 words
 * accumulate and restart a 100 ms PollTimerTask that flushes them as message 0; any other type
 * replaces the queue with its single word. TaskHandler drains the queue using the activity,
 * document view and page rectangle stored here.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.privenex.office.docview.DocSurfaceListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public final class TaskQueue {
	SpellCheckManager worker = null;
	Activity activity;
	Rect pageRect = null;
	DocSurfaceListener docView;
	
	ArrayList pending = new ArrayList();
	Timer timer = null;
	private TimerTask pollTask = null;
	
	/**
	 * Handler() binds to the Looper of the thread that first calls getInstance, so that thread
	 * needs one, and messages are handled there.
	 */
	public Handler handler = new TaskHandler(this);
	
	private static TaskQueue instance = null;
	
	private TaskQueue() {
		this.timer = new Timer();
	}
	
	public static synchronized TaskQueue getInstance() {
		
		if (instance == null) {
			instance = new TaskQueue();
		}
		return instance;
	}
	
	public final void sendMessage(int requestType) {
		Message message = new Message();
		message.what = requestType;
		this.handler.sendMessage(message);
	}
	
	public final void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	public final void setPageRect(Rect pageRect) {
		this.pageRect = pageRect;
	}
	
	public final void setDocView(DocSurfaceListener docView) {
		this.docView = docView;
	}
	
	public final void enqueue(String word, int dirtyLevel, int page, int x1, int y1, int x2, int y2, int wordIndex, int requestType) {
		SpellWordInfo workItem = new SpellWordInfo(this, word, dirtyLevel, page, x1, y1, x2, y2, wordIndex);
		
		// Each type 0 word restarts the poll with fresh ticks, so a steady stream delays the flush
		// until words pause for about 500 ms or over 999 wait.
		if (requestType == 0) {
			this.pending.add(workItem);
			if (timer == null) {
				this.timer = new Timer();
			}
			cancelPoll();
			this.pollTask = new PollTimerTask(this);
			this.timer.schedule(pollTask, 0, 100);
		} else {
			this.pending.clear();
			this.pending.add(workItem);
		}
	}
	
	public final void interruptWorker() {
		if (worker != null) {
			worker.worker.interrupt();
		}
	}
	
	public final void cancelPoll() {
		
		// Does nothing when no poll is scheduled.
		if (this.pollTask != null) {
			this.pollTask.cancel();
			this.pollTask = null;
		}
	}
}

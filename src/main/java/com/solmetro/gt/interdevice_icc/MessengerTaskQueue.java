/*
 * Hands a Runnable to another thread's handler by placing it in a pooled Message sent through a
 * Messenger. The task does not run inside this call; it runs wherever the messenger's handler
 * processes the message.
 */
package com.solmetro.gt.interdevice_icc;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.solmetro.gt.ndkproxy.util.GTLog;

/**
 * the task messageQueue
 */
public class MessengerTaskQueue {

	private static final String logTag = MessengerTaskQueue.class.getSimpleName();

	/**
	 * enqueue task
	 * @param messenger the messenger
	 * @param taskRunnable the task
	 */
	public static void enqueueTask(Messenger messenger, Runnable taskRunnable) {

        Message msg = Message.obtain();
		msg.obj = taskRunnable;
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            // A failed send is only logged: the caller gets no error, and the task is not
            // delivered.
            GTLog.log(12, logTag,
    				"queueTaskForExecution " + e.toString() + "\n");
        }
	}

}

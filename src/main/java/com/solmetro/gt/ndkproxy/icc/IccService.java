/*
 * Runs the ICC service's work on a background HandlerThread. blackStart starts the thread, marks
 * the service initialized and wakes any onStartCommand callers blocked on this object's monitor.
 * It then posts a ServiceStartupTask through a Messenger to the thread's IncomingHandler, which
 * runs any Runnable carried in Message.obj on that thread.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.solmetro.gt.ndkproxy.util.GTLog;

final class IccService {
    static final String logTag = IccService.class.getSimpleName();

    static final class IncomingHandler extends Handler {
        public IncomingHandler(final Looper looper) {
            super(looper);
        }

        /**
         * Messages whose obj is not a Runnable are only logged.
         */
        @Override
        public final void handleMessage(final Message message) {
            GTLog.a(16, logTag, "GTICCService.IncomingHandler.handleMessage: " + message + "\n");
            if (message.obj != null && message.obj instanceof Runnable) {
                ((Runnable)message.obj).run();
            }
        }
    }

    /**
     * Assigned in blackStart once the handler thread's Looper exists; until then it is null.
     */
    Messenger messenger = null;
    private HandlerThread handlerThread = null;
    private boolean initialized = false;

    /**
     * Blocks the caller until blackStart marks the service initialized. Interrupts are swallowed
     * and the wait continues. Returns Service.START_NOT_STICKY.
     */
    final int onStartCommand(final Intent intent, final int flags, final int startId) {
        GTLog.a(16, logTag, "onStartCommand(" + intent + ", " + flags + ", " + startId + "): service is initialized, returning\n");
        // The test and the wait run under the same monitor as the update in blackStart, so a
        // notifyAll cannot slip in between them and be missed.
        synchronized (this) {
            while (!this.initialized) {
                try {
                    wait();
                } catch (InterruptedException e) {}
            }
        }
        GTLog.a(16, logTag, "onStartCommand: service is initialized, returning\n");
        return Service.START_NOT_STICKY;
    }

    final void blackStart() {
        GTLog.a(16, logTag, "blackStart() IN");
        // A non-null handlerThread means the thread was already started, so a repeated call only
        // logs. The initialized check under the monitor is a second guard that returns before
        // another thread is created.
        if (this.handlerThread == null) {
            synchronized (this) {
                if (this.initialized) {
                    GTLog.a(16, logTag, "******* GT ICC Service: initialization for the second time is not allowed!\n");
                    return ;
                }
            }
            GTLog.a(16, logTag, "blackStart() - starting handler thread");
            handlerThread = new HandlerThread("GT IccManager Service", android.os.Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            // HandlerThread.getLooper blocks until the new thread has prepared its Looper, so the
            // handler below is bound to a running loop.
            Looper looper = handlerThread.getLooper();
            synchronized (this) {
                // notifyAll releases the callers waiting in onStartCommand.
                this.initialized = true;
                notifyAll();
            }
            messenger = new Messenger(new IncomingHandler(looper));
            try {
                Message message = Message.obtain();
                // The startup task is the first message posted to the new handler, so it runs on
                // the handler thread before any message sent later through messenger.
                message.obj = new ServiceStartupTask();
                messenger.send(message);
            } catch (RemoteException e2) {
                // Messenger.send declares RemoteException; it is rethrown unchecked so blackStart
                // need not declare it.
                throw new RuntimeException("RemoteException during service thread initialization: ", e2);
            }
        } else {
            GTLog.a(16, logTag, "******* GT ICC Service: service thread already started, no action\n");
        }
        GTLog.a(16, logTag, "blackStart() OUT");
    }
}

package com.solmetro.launcher.comms;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Holds at most one request at a time. Worker replies are handled on the looper that created this
 * handler.
 */
public class RequestQueue extends Handler
{
    private ResponseListener listener = null;
    private ServiceRequest pendingRequest = null;
    private HandlerThread workerThread = new HandlerThread("HttpHandler");
    private HttpWorker worker;

    public RequestQueue()
    {
        workerThread.start();
        worker = new HttpWorker(workerThread.getLooper(), this);
    }

    public void stop()
    {
        // After quit, messages sent to the worker are no longer delivered.
        workerThread.quit();
    }

    /**
     * set a listener to receive response callbacks. This will replace any previous set listener
     *
     * @param listener
     */
    public void setListener(ResponseListener listener)
    {
        this.listener = listener;
    }

    /**
     * add a new request to this queue.
     * 
     * NOTE: this call will fail (return false) if there is another request already being executed. This means that the
     * caller should use isIdle() and call this only when isIdle() returns true. (This avoids the need for us to maintain
     * a potentially infinite request queue.)
     * 
     * NOTE: this will return immediately (just fires off the request) but you should
     * use isIdle() to check for completion
     * 
     * @param serviceRequest
     *            the service request to execute.
     * @return true if the request has been successfully enqueued, else false.
     */
    public synchronized boolean enqueue(ServiceRequest serviceRequest)
    {
        boolean enqueued = false;

        if (isIdle())
        {
            // Set before sending, so a second enqueue call sees the queue as busy even before the
            // worker starts.
            pendingRequest = serviceRequest;
            worker.sendMessage(Message.obtain(worker, 0, serviceRequest));
            enqueued = true;
        }
        return enqueued;
    }

    public synchronized boolean isIdle()
    {
        return (worker != null) && (pendingRequest == null);
    }

    @Override
    public void handleMessage(Message msg)
    {
        // With no listener the pending request is not cleared, so isIdle stays false and later
        // enqueue calls return false.
        if (listener != null)
        {
            // Cleared before the callback so the listener can enqueue the next request from inside
            // onResponse.
            final ServiceRequest request = pendingRequest;
            pendingRequest = null;
            listener.onResponse(request, (ServiceResponse) msg.obj);
        }
    }
}

/*
 * Runs any Runnable carried in a Message's obj on this handler's Looper thread, so tasks queued to
 * one messenger run one at a time; other messages are only logged.
 */
package com.solmetro.gt.interdevice_icc.data;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solmetro.gt.ndkproxy.util.GTLog;

final class MessageHandler extends Handler {
	
    public MessageHandler(Looper looper) {
        super(looper);
    }
    
    @Override
    public final void handleMessage(Message msg) {
    	
       GTLog.log(16,  DataChannel.TAG, " handleMessage: " + msg + "\n");
    	
        if ((msg.obj != null) && (msg.obj instanceof Runnable)) {
            ((Runnable) msg.obj).run();
        }
    }
}

/*
 * Receives the bind callbacks for IccManager's service. On connect it wraps the binder in a
 * Messenger that becomes the owner's worker, and on disconnect it clears it. Both paths set
 * serviceReady and notify bindLock under that lock, which releases the wait in bindIccService.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import com.solmetro.gt.ndkproxy.util.GTLog;

final class ServiceConnectionHandler implements ServiceConnection {
   final IccManager owner;

   ServiceConnectionHandler(IccManager owner) {
      this.owner = owner;
   }

   @Override
   public final void onServiceConnected(ComponentName name, IBinder binder) {
      GTLog.log(16, IccManager.logTag, "IccManager.ServiceConnection.onServiceConnected() IN\n");
      this.owner.worker = new Messenger(binder);
      synchronized (IccManager.bindLock) {
         this.owner.serviceReady = true;
         this.owner.serviceBound = true;
         IccManager.bindLock.notify();
      }

      GTLog.log(16, IccManager.logTag, "IccManager.ServiceConnection.onServiceConnected() OUT\n");
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      GTLog.log(16, IccManager.logTag, "IccManager.ServiceConnection.onServiceDisconnected() - Service stopped.\n");
      this.owner.worker = null;
      synchronized (IccManager.bindLock) {
         this.owner.serviceReady = true;
         // serviceReady is set here too, so a bind wait ends even when the service goes away, and
         // serviceBound false makes later sends fail.
         this.owner.serviceBound = false;
         IccManager.bindLock.notify();
      }
   }
}

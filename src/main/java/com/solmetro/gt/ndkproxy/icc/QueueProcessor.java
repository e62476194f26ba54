/*
 * Drains IccManager's queued requests, then its queued replies, on a separate thread started when
 * a connection is accepted. Each item is sent once. On SERVICES_IN_USE the thread sleeps 5 seconds
 * and retries once, and the item leaves the queue whatever the retry gives. Other ICCExceptions
 * report an error, remove the application's connection and end that pass, so later items stay
 * queued. queueRunning brackets the run so IccManager does not start another processor meanwhile.
 */
package com.solmetro.gt.ndkproxy.icc;

import com.solmetro.gt.icc.ICCException;
import com.solmetro.gt.icc.ICCErrorCode;
import com.solmetro.gt.icc.ForegroundPreference;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.ArrayList;

final class QueueProcessor extends Thread {
   final IccManager owner;

   QueueProcessor(IccManager owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.queueRunning = true;
      ArrayList processed = new ArrayList();
      // The count is read once, so requests queued during this run wait for the next processor.
      int requestCount = this.owner.pendingRequests.size();

      for (int i = 0; i < requestCount; ++i) {
         GTLog.log(16, IccManager.logTag, "queueProcessor:run()");
         PendingRequest request = (PendingRequest) this.owner.pendingRequests.get(i);
         ForegroundPreference preference = ForegroundPreference.fromInt(request.priority);

         try {
            this.owner.sendRequestTo(request.application, request.requestId, request.payloadType, request.serviceName, request.action, request.bundle, request.tags, preference);
            processed.add(request);
         } catch (Throwable e) {
            if (e instanceof ICCException) {
               ICCException iccException = (ICCException) e;
               if (iccException.getErrorCode() == ICCErrorCode.SERVICES_IN_USE) {
                  try {
                     GTLog.log(16, IccManager.logTag, "queueProcessor:replyTo retrying ");
                     Thread.currentThread();
                     Thread.sleep(5000L);
                     this.owner.sendRequestTo(request.application, request.requestId, request.payloadType, request.serviceName, request.action, request.bundle, request.tags, preference);
                     GTLog.log(16, IccManager.logTag, "*** queueProcessor schedule retry success ***");
                  } catch (Throwable retryError) {
                     GTLog.log(16, IccManager.logTag, "*** queueProcessor schedule retry fail ***");
                  }

                  processed.add(request);
               } else if (iccException.getErrorCode() != ICCErrorCode.SERVICES_SENDING_APP_IN_BACKGROUND) {
                  GTLog.log(12, IccManager.logTag, "queueProcessor:sendTo caught exception: " + e.getMessage() + " " + e + "\n");
                  this.owner.sendError(true, request.application, "error sending request: " + e.getMessage());
                  IccManager.removeConnection(request.application);
                  break;
               } else {
                  // The application recorded by sendRequestTo when FRONT failed after writing the
                  // request. With no record, the refusal came before the request was written, so
                  // it is reported as an error and the pass ends.
                  String frontApplication = IccManager.takePendingApp(request.requestId);
                  if (frontApplication == null) {
                     this.owner.sendError(true, request.application, "error sending request: " + e.getMessage());
                     IccManager.removeConnection(request.application);
                     break;
                  }

                  try {
                     GTLog.log(16, IccManager.logTag, "queueProcessor:bringtoFront retrying ");
                     Thread.currentThread();
                     // Waits a second before retrying FRONT; the request itself was already sent,
                     // so it leaves the queue whether or not this retry works.
                     Thread.sleep(1000L);
                     this.owner.sendRequestInternal(frontApplication, false, false, true, null, "FRONT", null, false, null);
                  } catch (Throwable frontError) {
                     GTLog.log(16, IccManager.logTag, "*** queueProcessor schedule bringtoFront fail ***");
                  }

                  processed.add(request);
               }
            } else {
               // Other throwables are only logged, and the request stays queued for a later run.
               GTLog.log(13, IccManager.logTag, "*** throwable not GTServicesException ***");
            }
         }
      }

      int processedCount = processed.size();

      for (int i = 0; i < processedCount; ++i) {
         Object item = processed.get(i);
         // Removal happens after the loop so indices stay valid while iterating;
         // ArrayList.remove(Object) uses equals, which for these objects compares identity.
         this.owner.pendingRequests.remove(item);
      }

      int remaining = this.owner.pendingRequests.size();
      GTLog.log(12, IccManager.logTag, "queueProcessor:count after clear" + remaining);
      processed.clear();
      int responseCount = this.owner.pendingResponses.size();

      for (int i = 0; i < responseCount; ++i) {
         PendingResponse response = (PendingResponse) this.owner.pendingResponses.get(i);
         ForegroundPreference preference = ForegroundPreference.fromInt(response.priority);

         try {
            this.owner.sendReplyTo(response.application, response.bundle, preference, response.tags, response.requestId);
            processed.add(response);
         } catch (Throwable e) {
            if (e instanceof ICCException) {
               // Any ICCException other than SERVICES_IN_USE is reported to the service side,
               // removes the connection, and leaves this and later replies queued.
               if (((ICCException) e).getErrorCode() != ICCErrorCode.SERVICES_IN_USE) {
                  GTLog.log(12, IccManager.logTag, "queueProcessor:replyTo caught exception: " + e + "msg: " + e.getMessage() + " " + e + "\n");
                  this.owner.sendError(false, response.application, "error sending response: " + e.getMessage());
                  IccManager.removeConnection(response.application);
                  break;
               }

               try {
                  GTLog.log(16, IccManager.logTag, "queueProcessor:replyTo retrying ");
                  Thread.currentThread();
                  Thread.sleep(5000L);
                  this.owner.sendReplyTo(response.application, response.bundle, preference, response.tags, response.requestId);
               } catch (Throwable retryError) {
                  // the response is dropped from the queue either way
               }

               processed.add(response);
            }
         }
      }

      processedCount = processed.size();

      for (int i = 0; i < processedCount; ++i) {
         Object item = processed.get(i);
         this.owner.pendingResponses.remove(item);
      }

      this.owner.queueRunning = false;
   }
}

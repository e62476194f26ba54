/*
 * Holds one request queued by sendToApp until QueueProcessor passes it to sendRequestTo after the
 * connection comes up. The fields line up with that method's arguments: payloadType is the service
 * id, serviceName the service version, action the method, tags the attachments, and priority a
 * ForegroundPreference ordinal.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.os.Bundle;

final class PendingRequest {
   final IccManager owner;
   public String application;
   public String requestId;
   public String payloadType;
   public String serviceName;
   public String action;
   public Bundle bundle;
   public Integer priority;
   public String[] tags;

   PendingRequest(IccManager owner, String application, String requestId, String payloadType, String serviceName, String action, Bundle bundle, String[] tags, Integer priority) {
      this.owner = owner;
      this.application = application;
      this.requestId = requestId;
      this.payloadType = payloadType;
      this.serviceName = serviceName;
      this.action = action;
      this.bundle = bundle;
      this.priority = priority;
      this.tags = tags;
   }
}

/*
 * Holds one reply queued by replyToApp while its connection is set up; QueueProcessor later passes
 * it to sendReplyTo, with tags as the attachments and priority as a ForegroundPreference ordinal.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.os.Bundle;

final class PendingResponse {
   final IccManager owner;
   public String application;
   public String requestId;
   public Bundle bundle;
   public Integer priority;
   public String[] tags;

   PendingResponse(IccManager owner, String application, String requestId, Bundle bundle, String[] tags, Integer priority) {
      this.owner = owner;
      this.application = application;
      this.requestId = requestId;
      this.bundle = bundle;
      this.priority = priority;
      this.tags = tags;
   }
}

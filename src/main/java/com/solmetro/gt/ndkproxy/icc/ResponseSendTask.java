/*
 * Sends one side-channel message for a pending ICC request. run() picks a protocol version string
 * from the request, builds a data map with a timestamp, finds the channel id, passes everything to
 * the sender and then updates the manager state. For "ACT_RESP" the channel comes from a
 * registered session, which is removed once read. Any other action uses the routing name of the
 * app's live connection. A 2.1 app receiving ACT_RESP first has its request rebuilt to target
 * IccActivity.
 */
package com.solmetro.gt.ndkproxy.icc;

import com.solmetro.gt.handshake.IccLookupResult;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.sidechannel.SideChannelSignallingServiceImpl;

import java.util.HashMap;
import java.util.Map;

public final class ResponseSendTask implements Runnable {
  private IccLookupResult request;
  private Map extras;
  private SideChannelSignallingServiceImpl sender;
  private String action;

  public ResponseSendTask(IccLookupResult request, String action, Map extras, SideChannelSignallingServiceImpl sender) {
    this.request = request;
    this.extras = extras;
    this.sender = sender;
    this.action = action;
  }

  @Override
  public final void run() {
    // The action is dereferenced directly here, so it must be non-null; the later comparisons put
    // the literal first.
    if (this.action.equals("ACT_RESP") && this.request.getIccVersion() != null && this.request.getIccVersion().equals("2.1")) {
      // Responses to ICC v2.1 apps are sent in compatibility mode through IccActivity.
      GTLog.a(16, "ResponseSendTask", "ACT_RESP to a ICC v2.1 app, so force compatability mode\n");
      // Everything below, including version, package and app name, reads from this rebuilt
      // request.
      this.request =
          new IccLookupResult(true, this.request.getPackageName(), IccActivity.class.getName(), null, null, this.request.getApplicationName());
    }
    String appId = this.request.getApplicationName();
    // With no service name the version stays "1". With one, "2.2" and "2.1" pass through, and any
    // other value, null included, becomes "2".
    String iccVersion = "1";
    String channelId;
    if (this.request.getServiceName() != null) {
      if (this.request.getIccVersion() != null && this.request.getIccVersion().equals("2.2")) {
        iccVersion = "2.2";
      } else if (this.request.getIccVersion() != null && this.request.getIccVersion().equals("2.1")) {
        iccVersion = "2.1";
      } else {
        iccVersion = "2";
      }
    }

    Map data = new HashMap(4);
    data.put("timestampKey", System.currentTimeMillis());
    channelId = "";
    if ("ACT_RESP".equals(this.action)) {
      GTLog.a(16, "ResponseSendTask", "run() ACT_RESP\n");
      if (this.extras != null) {
        // Extras are copied after the timestamp, so an extras entry under "timestampKey" replaces
        // it.
        data.putAll(this.extras);
      }

      IccSession session = IccSessionRegistrar.getInstance().getSession(this.request.getPackageName());
      if (session == null) {
        GTLog.a(16, "ResponseSendTask",
            "run() No session found for app=" + appId + ", package=" + this.request.getPackageName() + "\n");
        return;
      }

      channelId = session.getChannelId();
      // Removing the session makes the response one-shot: a second ACT_RESP for the same package
      // finds no session and returns without sending.
      IccSessionRegistrar.getInstance().removeSession(this.request.getPackageName());
    }

    if (!"ACT_RESP".equals(this.action)) {
      IccConnection connection = IccManager.connectionForApp(this.request.getPackageName());
      if (connection == null) {
        GTLog.a(16, "ResponseSendTask",
            "run() No connection found for app=" + appId + ", package=" + this.request.getPackageName() + "\n");
        return;
      }

      channelId = connection.getRoutingName();
    }

    // Each branch above either sets channelId or returns, so the empty default is never sent.
    this.sender.sendSideChannelData(channelId, this.request, "sc2", iccVersion, this.action, data);
    // Runs only after a send; the early returns skip this state update.
    IccManager.getInstance().updateState(0);
  }
}

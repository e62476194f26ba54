/*
 * Talks to the policy server for PolicyManager. Construction starts a timer that fetches the
 * server URL and token; when they arrive the state goes INITIAL, STARTED, READY and a request
 * factory exists. Each request moves READY to BUSY and is queued; onResponse reports the result to
 * the listener and returns to READY. Apart from the forced 404 resend, a request is sent only when
 * the state is READY and the queue idle.
 */
package com.solmetro.launcher.policies;

import android.os.Handler;
import android.os.Looper;

import com.solmetro.launcher.comms.HttpMethod;
import com.solmetro.launcher.comms.RequestQueue;
import com.solmetro.launcher.comms.ResponseListener;
import com.solmetro.launcher.comms.ServerSelector;
import com.solmetro.launcher.comms.ServiceRequest;
import com.solmetro.launcher.comms.ServiceResponse;
import com.solmetro.launcher.utils.GDLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncService implements ResponseListener
{
  private SyncState state = SyncState.UNKNOWN;
  ServerSelector client;
  /**
   * Bound to the constructing thread's Looper; ConfigFetchTask posts its result here to leave the
   * Timer thread.
   */
  Handler handler;
  private PolicyListener listener;
  private RequestQueue comms;
  private Timer timer;
  private PolicyRequestFactory requestFactory;
  String serverUrl = null;
  String serverScope = null;

  public SyncService(PolicyListener listener) {
    // in case of hosting app hasn't initialize Looper
    if(Looper.myLooper() == null) {
      Looper.prepare();
    }
    handler = new Handler();
    client = new ServerSelector("com.solmetro.gdservice.enterprise.followme");
    this.listener = listener;
    comms = new RequestQueue();
    comms.setListener(this);
    setState(SyncState.INITIAL);
    // Stays null until STARTED, so pushPolicies and pullPolicies return false before the
    // configuration is fetched.
    requestFactory = null;
  }

  /**
   * Example: "com.example.camera" becomes "com.example.action.camera"; a key without a dot makes
   * substring throw.
   */
  private String toActionKey(String policy) {
    return policy.substring(0, policy.lastIndexOf('.')) + ".action." + policy.substring(policy.lastIndexOf('.') + 1);
  }

  /**
   * Empty body gives an empty map; a null body, a push type or malformed JSON gives null, since
   * the exception is swallowed.
   */
  private HashMap parsePolicyResponse(RequestType requestType, ServiceResponse response) {
    HashMap policies = null;

    try {
      if (null != response.getBody().getBody()) {
        if (requestType == RequestType.REQUEST_POLICIES_ALL) {
          String responseBodyStr = response.getBody().getBodyAsString();
          if (responseBodyStr.isEmpty()) {
            policies = new HashMap();
          } else {
            JSONArray jsonArray = new JSONArray(responseBodyStr);
            policies = parsePolicies(jsonArray);
          }
        }
      }
    } catch (JSONException e) {
    }
    return policies;
  }

  private HashMap parsePolicies(JSONArray jsonArray) throws JSONException {
    return parsePoliciesExcluding(jsonArray, null);
  }

  /**
   * Each element must be an object whose "id" is dropped and other keys merged, later elements
   * overwriting earlier ones; a non-object element makes the whole result null. A null excludingId
   * skips the id lookup.
   */
  private HashMap parsePoliciesExcluding(JSONArray jsonArray, String excludingId) throws JSONException {
    HashMap policies = new HashMap();
    for (int i = 0; i < jsonArray.length(); i++) {
      JSONObject jsonItem;
      try {
        jsonItem = jsonArray.getJSONObject(i);
      } catch (JSONException ex) {
        return null;
      }
      if ((excludingId == null || !excludingId.equals(jsonItem.getString("id")))) {
        jsonItem.remove("id");
        policies.putAll(parsePolicyObject(jsonItem));
      }
    }
    return policies;
  }

  private HashMap parsePolicyObject(JSONObject jsonObject) {
    HashMap policies = new HashMap();
    Iterator keys = jsonObject.keys();
    while (keys.hasNext()) {
      String key = (String) keys.next();
      // optInt falls back to 0, so only a value read as 1 means enabled; missing or non-numeric
      // values mean disabled.
      Boolean value = Boolean.valueOf(1 == jsonObject.optInt(key, 0));
      policies.put(fromActionKey(key), value);
    }
    return policies;
  }

  /**
   * INITIAL is always accepted and starts a fetch; STARTED only from INITIAL; BUSY only from
   * READY; READY only from BUSY or STARTED. Rejected or repeated states return unchanged; other
   * values are logged yet assigned. Example: STARTED from INITIAL builds the factory, loops, and
   * ends at READY.
   */
  void setState(SyncState s) {
    while (true) {

      GDLogger.logInfo(SyncService.class, "Policies SyncService state " + s);
      switch (s) {
        case INITIAL:
          startConfigFetch();
          break;
        case STARTED:
          if (state != SyncState.INITIAL) {
            return;
          }
          timer = null;
          requestFactory = new PolicyRequestFactory(serverUrl, serverScope);
          break;
        case BUSY:
          if (state != SyncState.READY) {
            return;
          }
          break;
        case READY:
          if (state != SyncState.BUSY && state != SyncState.STARTED) {
            return;
          }
          break;
        default:
          GDLogger.logError(SyncService.class, "Wrong service state " + s);
      }
      if (state == s) {
        return;
      }

      state = s;
      if (s != SyncState.STARTED)
        return;
      // a started service moves straight on to READY
      s = SyncState.READY;
    }

  }

  private synchronized boolean sendRequest(ServiceRequest request) {
    return sendRequest(request, false);
  }

  private synchronized boolean sendRequest(ServiceRequest request, boolean forced) {
    // A forced send skips the readiness check; onResponse uses it for the 404 resend while the
    // state is still BUSY.
    boolean result = forced || isReady();

    if (result) {
      setState(SyncState.BUSY);
      result = comms.enqueue(request);
    }
    return result;
  }

  private String fromActionKey(String policy) {
    // The lookahead matches ".action." only before the last segment: "com.example.action.camera"
    // becomes "com.example.camera"; other keys pass unchanged.
    return policy.replaceFirst("\\.action\\.(?=[^.]*$)", ".");
  }

  /**
   * Holds "id" plus each policy under its action key as 1 or 0; a JSONException leaves a partial
   * object, and values must be non-null Booleans.
   */
  private JSONObject buildPushObject(String packageName, Map policies) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("id", packageName);
      Set<Map.Entry> entries = policies.entrySet();
      for (Map.Entry policy : entries) {
        jsonObject.put(toActionKey((String) policy.getKey()), (Boolean) policy.getValue() ? 1 : 0);
      }
    } catch (JSONException e) {
    }
    return jsonObject;
  }

  private void startConfigFetch() {
    timer = new Timer();
    GDLogger.logDetail(SyncService.class, "Retrieving service configuration");
    // First run at once, then every 500 ms on the timer's own thread, until the task cancels
    // itself.
    timer.schedule(new ConfigFetchTask(this), 0, 500);
  }


  @Override
  public void onResponse(ServiceRequest request, ServiceResponse response) {
    RequestType type = RequestType.valueOf(request.getIdentifier());
    GDLogger.logInfo(SyncService.class, "Response received: \nStatus :" + response.getHttpStatus());
    if (listener == null) {
      return;
    }
    if (response.isSuccessful()) {
      switch (type) {
        case REQUEST_POLICIES_ALL:
          listener.onPoliciesReceived(parsePolicyResponse(type, response));
          break;
        case REQUEST_UPDATE_PACKAGE_POLICIES:
          listener.onPushSuccess(true);
          break;
        default:
          break;
      }
    } else {
      // record missing on push: create it with POST instead of PUT
      if (type == RequestType.REQUEST_UPDATE_PACKAGE_POLICIES && response.getHttpStatus() == 404) {
        GDLogger.logInfo(SyncService.class, "Policies record not found in jsonstore. Creating record on server.");
        // Same URL, headers and body; returning before READY keeps the state BUSY until the POST
        // response arrives.
        sendRequest(new ServiceRequest(request.getIdentifier(), HttpMethod.POST, request.getUrl(), request.getHeaders(),
            request.getBody()), true);
        return;
      }
      listener.onRequestFailed(type);
    }
    setState(SyncState.READY);
  }

  public boolean isReady() {
    return state == SyncState.READY && comms.isIdle();
  }

  /**
   * False both before the factory exists and while the service is busy; callers repost on false.
   */
  public boolean pushPolicies(String packageName, Map policies) {
    return requestFactory != null && sendRequest(requestFactory.buildPutRequest(buildPushObject(packageName, policies)));
  }

  public boolean pullPolicies() {
    return requestFactory != null && sendRequest(requestFactory.buildGetRequest());
  }
}

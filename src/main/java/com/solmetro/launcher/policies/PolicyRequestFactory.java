/*
 * Builds the two server requests for the launcher policy store; both target the base URL plus
 * "/jsonstore/launcher", carry the same two headers, and use the RequestType name as identifier so
 * SyncService.onResponse can map a response back with valueOf.
 */
package com.solmetro.launcher.policies;

import com.solmetro.launcher.comms.ContentBody;
import com.solmetro.launcher.comms.ContentType;
import com.solmetro.launcher.comms.HttpMethod;
import com.solmetro.launcher.comms.RequestHeader;
import com.solmetro.launcher.comms.ServiceRequest;

import org.json.JSONObject;

class PolicyRequestFactory {

  private final String authToken;
  private final String baseUrl;

  PolicyRequestFactory(String serverBaseUrl, String authToken) {
    baseUrl = serverBaseUrl;
    this.authToken = authToken;
  }

  /**
   * Sends the token fetched by ConfigFetchTask and a fixed USER scope with every request.
   */
  protected RequestHeader[] buildHeaders() {
    return new RequestHeader[] {new RequestHeader("X-Good-GD-AuthToken", authToken),
        new RequestHeader("X-Good-GEMS-Scope", "USER")};
  }

  public ServiceRequest buildGetRequest() {
    return new ServiceRequest(RequestType.REQUEST_POLICIES_ALL.toString(), HttpMethod.GET, String.format("%s/jsonstore/launcher%s", baseUrl, ""), buildHeaders(), null);
  }

  public ServiceRequest buildPutRequest(JSONObject jsonObject) {
    return new ServiceRequest(RequestType.REQUEST_UPDATE_PACKAGE_POLICIES.toString(), HttpMethod.PUT, String.format("%s/jsonstore/launcher%s", baseUrl, ""), buildHeaders(), new ContentBody(
        ContentType.JSON, jsonObject));
  }
}

/*
 * Callback that receives the answer to an entitlement-versions request, tagged with its request id
 * and a response code.
 */
package com.solmetro.gd;

import java.util.List;

public interface GDEntitlementVersionsRequestCallback {
    void onReceivedEntitlementVersions(int requestId, int responseCode, List versions);
}

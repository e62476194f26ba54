/*
 * Identifies the pull and push requests; names double as request identifiers.
 */
package com.solmetro.launcher.policies;

enum RequestType {

  REQUEST_POLICIES_ALL,
  REQUEST_UPDATE_PACKAGE_POLICIES
}

/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.privenex.filemanager.accounts;

public interface AccountProvider {
}

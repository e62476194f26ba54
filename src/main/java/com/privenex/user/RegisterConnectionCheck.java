/*
 * Pairs a URL with the request it checks and clears that request's connected flag when created.
 */
package com.privenex.user;

final class RegisterConnectionCheck {
    final RegisterRequest owner;
    String url = null;
    
    RegisterConnectionCheck(RegisterRequest owner, String url) {
        this.owner = owner;
        this.owner.connected = false;
        this.url = url;
    }
}

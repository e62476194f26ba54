/*
 * Extends AuthController with a state check taking AtomicBoolean holders for listening and
 * hardware availability.
 */
package com.solmetro.gd.ndkproxy.auth;

import java.util.concurrent.atomic.AtomicBoolean;

public interface SecureAuthController extends AuthController {
    boolean checkState(AtomicBoolean listening, AtomicBoolean hardwareAvailable);
}

package com.solmetro.gt.gfe.util;

/**
 * Stand-in for the container runtime's failure to read or change the services registry.
 */
public class ServicesRegistryException extends Exception {

    public ServicesRegistryException(String message) {
        super(message);
    }

    public ServicesRegistryException(String message, Throwable cause) {
        super(message, cause);
    }
}

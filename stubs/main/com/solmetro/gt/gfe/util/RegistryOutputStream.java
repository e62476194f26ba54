package com.solmetro.gt.gfe.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.ObjectOutputStream;

/**
 * Stand-in for the container runtime's writer of the services registry file, the counterpart of
 * ServicesRegistryInputStream.
 */
public final class RegistryOutputStream extends ObjectOutputStream {

    public RegistryOutputStream(OutputStream out) throws IOException {
        super(out);
    }
}

/*
 * Deserializes registry data while resolving only three class names: ServicesRegistryEntry,
 * ServiceItem and java.util.ArrayList.
 */
package com.solmetro.gt.gfe.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public final class ServicesRegistryInputStream extends ObjectInputStream {

    public ServicesRegistryInputStream(InputStream in) throws IOException {
        super(in);
    }

    /**
     * Any other class name in the stream ends reading with a ClassNotFoundException that carries
     * no message.
     */
    protected final Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {

        String str = desc.getName();

        if (!((str.equals("com.solmetro.gt.gfe.util.ServicesRegistryEntry")) ||
                    (str.equals("java.util.ArrayList")) ||
                    (str.equals("com.solmetro.gt.gfe.util.ServiceItem")))) {
            throw new ClassNotFoundException();
        }

        return super.resolveClass(desc);
    }
}

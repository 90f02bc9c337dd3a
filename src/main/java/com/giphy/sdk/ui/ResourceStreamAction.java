/*
 * PrivilegedAction that opens a named resource as an InputStream, using the given class loader or,
 * when none is given, the system loader.
 */
package com.giphy.sdk.ui;

import java.security.PrivilegedAction;

public final class ResourceStreamAction implements PrivilegedAction {
    public final String resourceName;
    public final ClassLoader classLoader;

    public ResourceStreamAction(ClassLoader classLoader, String resourceName) {
        this.classLoader = classLoader;
        this.resourceName = resourceName;
    }

    @Override
    public Object run() {
        // A null loader falls back to the system class loader, and either call returns null when
        // the resource is not found.
        if (classLoader != null) {
            return classLoader.getResourceAsStream(resourceName);
        }
        return ClassLoader.getSystemResourceAsStream(resourceName);
    }
}

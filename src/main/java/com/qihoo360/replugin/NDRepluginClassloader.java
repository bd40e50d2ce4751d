/*
 * Loads classes through the RePlugin loader first and, only when that lookup fails, retries
 * through one extra loader held in a static field that every instance shares. setExtraLoader
 * installs that loader, and until it is called a failed lookup is rethrown unchanged.
 */
package com.qihoo360.replugin;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.qihoo360.replugin.helper.LogRelease;

public class NDRepluginClassloader extends RePluginClassLoader {

    private static ClassLoader mExtraClassLoader;

    public NDRepluginClassloader(ClassLoader parent, ClassLoader orig) {
        super(parent, orig);
        if (false) System.out.println(ImAppFix.class);
    }

    @Override
    protected Class<?> loadClass(String clsName, boolean resolve) throws ClassNotFoundException {
        Class<?> clz = null;
        ClassNotFoundException exception = null;
        try {
            clz = super.loadClass(clsName, resolve);
        } catch (ClassNotFoundException e) {
            exception = e;
        }

        if (clz == null) {
            // With no extra loader, the original ClassNotFoundException is rethrown, or a new one
            // naming clsName if the parent returned null without throwing.
            if (mExtraClassLoader == null) {
                if (exception != null) {
                    throw exception;
                } else {
                    throw new ClassNotFoundException(clsName);
                }
            } else {
                LogRelease.i("ws001", "Replugin - using extra classloader to find class : " + clsName);
                // The one-argument call drops resolve, and a ClassNotFoundException from the extra
                // loader reaches the caller.
                clz = mExtraClassLoader.loadClass(clsName);
            }
        }
        return clz;
    }

    public static void setExtraLoader(ClassLoader classLoader) {
        // Because toString is called on the argument, a null loader throws here before the field
        // changes.
        LogRelease.w("ws001", "Replugin - set extra classloaer: " + classLoader.toString());
        mExtraClassLoader = classLoader;
    }

}

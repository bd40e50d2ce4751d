/*
 * Gives static, lazily cached access to the IOrgManager. The class is found by name at runtime
 * through reflection. Its static values() method is called, the first element of the returned
 * array is taken, and that element's getIOrgManager() is invoked.
 */
package com.nd.social3.org;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 组织对外提供的接口
 */
public final class Org {

    /**
     * Resolved with Class.forName, so this class needs no compile-time reference to the named
     * type.
     */
    private static final String ORG_CLASS_PATH = "com.nd.social3.org.internal.di.OrgDagger";
    private static IOrgManager mIOrgManager;
    private Org() {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    public static IOrgManager getIOrgManager() {
        if (mIOrgManager == null) {
            try {
                Class<?> daggerClass = Class.forName(ORG_CLASS_PATH);
                Method valuse = daggerClass.getMethod("values");
                // The receiver is null, so values() must be static. The returned array must have
                // at least one element, or indexing [0] throws.
                Object[] result = (Object[])valuse.invoke(null);
                Object dagger = result[0];
                Method getIOrgManager = dagger.getClass().getMethod("getIOrgManager");
                Object organizationManager = getIOrgManager.invoke(dagger);

                mIOrgManager = (IOrgManager) organizationManager;
            } catch (ClassNotFoundException e) {
                // Each reflective failure only prints its stack trace. The method then returns
                // null, and because the field stays null the lookup is tried again on the next
                // call.
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return mIOrgManager;
    }



}

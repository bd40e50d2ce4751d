/*
 * Sends each log call to android.util.Log.println through reflection, mapping v, d, i, w and e to
 * the Log priorities 2 to 6 (VERBOSE to ERROR). The Log class and its println method are looked up
 * once and kept in static fields shared by all instances. Every failure is caught and printed as a
 * stack trace, and none is rethrown to the caller.
 */
package com.nd.sdp.android.proxylayer.logProxy;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DefaultLogProxy implements ILogProxy {
    public DefaultLogProxy() {
        // Boolean.FALSE unboxes to false, so this body never runs; it only keeps a reference to
        // ImAppFix.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void d(String pTag, String pMessage) {
        println(3, pTag, pMessage);
    }

    @Override
    public void i(String pTag, String pMessage) {
        println(4, pTag, pMessage);
    }

    @Override
    public void w(String pTag, String pMessage) {
        println(5, pTag, pMessage);
    }

    @Override
    public void e(String pTag, String pMessage) {
        println(6, pTag, pMessage);
    }

    @Override
    public void v(String pTag, String pMessage) {
        println(2, pTag, pMessage);
    }

    // 通过反射获取并缓存 android.util.Log 类及其 println 方法
    private static Class<?> logClazz = null;
    private static Method printlnMethod = null;

    private static void println(int priority, String tag, String msg) {
        try {
            // If the lookup fails, as off Android, logClazz stays null, so the search and the
            // stack trace repeat on every call.
            if (logClazz == null) {
                logClazz = Class.forName("android.util.Log");
            }
            if (printlnMethod == null) {
                printlnMethod = logClazz.getMethod("println", int.class, String.class, String.class);
            }
            // The receiver is null because Log.println is static.
            printlnMethod.invoke(null, priority, tag, msg);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPriority() {
        return 0;
    }
}

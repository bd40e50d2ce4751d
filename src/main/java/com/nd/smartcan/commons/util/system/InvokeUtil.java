/*
 * Loads a class by name, creates an instance with its no-argument constructor, and calls the first
 * declared method whose name matches, passing the given arguments. Every failure is logged and
 * turned into a null return.
 */
package com.nd.smartcan.commons.util.system;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 通过反射调用类方法的工具类
 */

public class InvokeUtil {

    private static final String TAG = "InvokeUtil";

    public InvokeUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 通过反射执行对应类的方法
     * @param className 类路径
     * @param methondName 方法名
     * @param args 方法所需参数
     * @return 执行结果
     */
    public static Object Invoke(String className, String methondName, Object... args) {
        try {
            Class<?> myClass = Class.forName(className);
            if(myClass == null) {
                Log.i(TAG, "can not find the class by class name");
                return null;
            }

            // Needs an accessible no-argument constructor; an instance is created even when the
            // target method is static.
            Object myInstance = myClass.newInstance();
            if(myInstance == null) {
                Log.i(TAG, "can not get the class instance");
                return null;
            }

            // Only methods declared in this class are searched, not inherited ones.
            Method[] methods = myClass.getDeclaredMethods();

            if(methods == null || methods.length <= 0) {
                Log.i(TAG, "can not find any method in the class");
                return null;
            }

            for(Method method : methods) {
                // Matching is by name only: among overloads, whichever comes first in the array is
                // called, and that order is not specified. Arguments that don't fit it throw
                // IllegalArgumentException, which the generic catch below handles.
                if(method.getName().equals(methondName)) {
                    return method.invoke(myInstance, args);
                }
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "ClassNotFoundException：" + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "IllegalAccessException：" + e.getMessage());
        } catch (InstantiationException e) {
            Log.e(TAG, "InstantiationException：" + e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e(TAG, "InvocationTargetException：" + e.getMessage());
        }catch (Exception e){
            Log.e(TAG, "catch an exception: " + e.getMessage());
        }

        // Also reached when no method has that name, so this null cannot be told apart from a
        // method that returned null.
        return null;
    }

}

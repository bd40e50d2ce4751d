/*
 * Reflection helper whose getField returns the Field object, not the field's value, for a field
 * declared on the object's runtime class, or null when there is none.
 */
package com.velsavan.android.rt.util;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Field;

/**
 * 对象操作工具类
 */
public final class ObjectUtil {

    public ObjectUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 取出obj的成员name
     *
     * @param obj
     *            反射的对象
     * @param name
     *            反射的成员名字
     * @return 成员字段， null代表没有该成员
     */
    public static Object getField(Object obj, String name) {
        try {
            // getDeclaredField sees only fields declared by the runtime class itself, not
            // inherited ones, and a null obj throws a NullPointerException, which is not caught.
            return obj.getClass().getDeclaredField(name);
        } catch (NoSuchFieldException e) {

        }

        return null;
    }
}

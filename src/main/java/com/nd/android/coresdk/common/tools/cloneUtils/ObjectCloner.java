package com.nd.android.coresdk.common.tools.cloneUtils;

import com.nd.sdp.im.common.utils.reflect.ReflectUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Copies objects: through their own clone() ({@link #cloneObject(Object)}) or field by field
 * ({@link #partialClone(Object)}).
 */
public final class ObjectCloner {

    private ObjectCloner() {
    }

    /**
     * The object's clone(); null for null.
     *
     * @throws CloneNotSupportedException the object is not Cloneable or has no clone()
     */
    @SuppressWarnings("unchecked")
    public static <T> T cloneObject(T obj) throws CloneNotSupportedException {
        if (obj == null) {
            return null;
        }
        if (!(obj instanceof Cloneable)) {
            throw new CloneNotSupportedException();
        }
        Method method = null;
        for (Class<?> c = obj.getClass(); c != null && c != Object.class && method == null; c = c.getSuperclass()) {
            try {
                method = c.getDeclaredMethod("clone");
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        if (method == null) {
            throw new CloneNotSupportedException();
        }
        try {
            method.setAccessible(true);
            return (T) method.invoke(obj);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof CloneNotSupportedException) {
                throw (CloneNotSupportedException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new object of the same class whose fields (not static, not transient) are copied with the
     * cloners of {@link ValueClonerFactory}; the object itself when its class has no no-argument
     * constructor.
     */
    public static Object partialClone(Object obj) {
        if (obj == null) {
            return null;
        }
        Object copy = ReflectUtils.createNoArgumentInstanceFromClass(obj.getClass());
        if (copy == null) {
            return obj;
        }
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    field.set(copy, ValueClonerFactory.INSTANCE.getCloner(value, true).clone(value));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return copy;
    }
}

/*
 * Copies an object by calling the nearest clone() method declared in its own class or a superclass
 * through reflection. This works even where clone() is protected. cloneObject checks the input,
 * getCloneMethod finds the method, and doClone invokes it and turns failures into clone
 * exceptions.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 对象快速Clone工具类
 */
public class ObjectCloner {

    public ObjectCloner() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Null gives null. An object that is not Cloneable, or whose classes declare no clone() below
     * Object, throws CloneNotSupportedException.
     */
    public static <T> T cloneObject(T obj) throws CloneNotSupportedException {
        if (null == obj) {
            return null;
        }

        if (!(obj instanceof Cloneable)) {
            throw new CloneNotSupportedException();
        }

        Method method = getCloneMethod(obj);
        if (null == method) {
            throw new CloneNotSupportedException();
        }
        return doClone(obj, method);
    }

    /**
     * Walks up from the runtime class and stops before Object. A class that only inherits
     * Object.clone() therefore gets null here.
     */
    private static <T> Method getCloneMethod(T obj) {
        Class<?> clazz = obj.getClass();
        Method method = null;
        while (clazz != Object.class) {
            try {
                method = clazz.getDeclaredMethod(
                        "clone",
                        (Class<?>[]) null // 无参数
                );
                break;
            } catch (NoSuchMethodException ex) {
                clazz = clazz.getSuperclass();
            }
        }
        return method;
    }
    @SuppressWarnings("unchecked")
    private static <T> T doClone(T obj, Method method)
            throws CloneNotSupportedException {
        T result = null;
        try {
            // Needed because clone() is commonly protected, and invoking it otherwise fails with
            // IllegalAccessException.
            method.setAccessible(true);
            result = (T) method.invoke(obj, (Object[]) null);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof CloneNotSupportedException) {
                throw (CloneNotSupportedException) cause;
            }
            throw new Error("Unexpected exception", cause);
        } catch (IllegalAccessException ex) {
            // IllegalAccessException will never occur because we call
            // method.setAccessible(true) where isAccessible() is false
            throw new IllegalAccessError(ex.getMessage());
        }
        return result;
    }
}

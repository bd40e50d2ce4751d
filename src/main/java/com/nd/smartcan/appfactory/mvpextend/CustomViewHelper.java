package com.nd.smartcan.appfactory.mvpextend;

import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Lets a presenter drive a view that does not implement the presenter's view interface: the
 * proxy passes each call to the view's public method of the same name and parameters, and
 * answers a method the view lacks with the default value of its return type.
 */
public class CustomViewHelper {
    private static final String TAG = "CustomViewHelper";

    @SuppressWarnings("unchecked")
    public <T> T createViewProxy(final Object realView, Class<T> viewInterface) {
        return (T) Proxy.newProxyInstance(viewInterface.getClassLoader(), new Class<?>[]{viewInterface},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(realView != null ? realView : this, args);
                        }
                        if (realView != null) {
                            try {
                                Method target = realView.getClass().getMethod(method.getName(), method.getParameterTypes());
                                return target.invoke(realView, args);
                            } catch (NoSuchMethodException e) {
                                Logger.d(TAG, "the view has no " + method.getName());
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                        return defaultValue(method.getReturnType());
                    }
                });
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }
}

package com.velsavan.android.monet.core.target;

/**
 * Converts targets that the worker does not know into ones it does.
 */
public class LoadTargetAdapterManager {

    private final Class<?> mTargetClass;

    public LoadTargetAdapterManager(Class<?> targetClass) {
        mTargetClass = targetClass;
    }

    /**
     * @return the target itself when the worker takes it, otherwise null (no adapter known)
     */
    public Object adapt(Object target) {
        if (target != null && mTargetClass != null && mTargetClass.isInstance(target)) {
            return target;
        }
        return null;
    }
}

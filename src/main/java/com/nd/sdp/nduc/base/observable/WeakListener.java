package com.nd.sdp.nduc.base.observable;

import android.databinding.Observable;

/**
 * 把一个属性回调挂到可观察对象上；换目标时先从旧目标上取下。
 */
public class WeakListener<T extends Observable> {

    private final Observable.OnPropertyChangedCallback mCallback;
    private T mTarget;

    WeakListener(Observable.OnPropertyChangedCallback callback) {
        mCallback = callback;
    }

    public void setTarget(T target) {
        unregister();
        mTarget = target;
        if (target != null) {
            target.addOnPropertyChangedCallback(mCallback);
        }
    }

    public T getTarget() {
        return mTarget;
    }

    /**
     * 从当前目标上取下回调。
     *
     * @return 原来是否挂着
     */
    public boolean unregister() {
        boolean registered = mTarget != null;
        if (registered) {
            mTarget.removeOnPropertyChangedCallback(mCallback);
            mTarget = null;
        }
        return registered;
    }
}

package com.nd.sdp.nduc.base.observable;

import android.databinding.Observable;

import java.lang.ref.WeakReference;

import rx.functions.Action2;

/**
 * 弱引用 binder（如菜单项）的属性监听：属性变化时以 (binder, 被观察对象) 调用 action；binder 已被
 * 回收时自动取下监听。
 */
public class WeakPropertyListener extends Observable.OnPropertyChangedCallback {

    private final WeakReference<Object> mBinder;
    private final Action2<Object, Observable> mAction;
    private final WeakListener<Observable> mListener;

    public WeakPropertyListener(Object binder, Action2<Object, Observable> action) {
        mBinder = new WeakReference<>(binder);
        mAction = action;
        mListener = new WeakListener<>(this);
    }

    public WeakListener<Observable> getListener() {
        return mListener;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        Object binder = mBinder.get();
        if (binder == null) {
            mListener.unregister();
            return;
        }
        mAction.call(binder, sender);
    }
}

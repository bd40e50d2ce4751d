package com.nd.android.coresdk.common.rx;

/**
 * Decides whether an ObservableBean accepts a new value.
 */
public interface IObservableBeanChecker<T> {

    /**
     * 判断是否可触发 OnNext
     *
     * @param oldValue 旧值
     * @param newValue 新值
     * @return true 时更新值并触发 onNext
     */
    boolean isContinuable(T oldValue, T newValue);
}

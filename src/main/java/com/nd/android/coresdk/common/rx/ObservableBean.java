/*
 * Holds a single value and publishes each accepted new value to subscribers through a
 * PublishSubject. An optional checker, given the old and new values, decides whether a set is
 * applied and emitted.
 */
package com.nd.android.coresdk.common.rx;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 观察一个bean类，每次set一个新值，则触发onNext
 * <p>使用{@link #create(IObservableBeanChecker)}创建对象，可规定onNext调用条件。</p>
 *
 * @param <T> 值类型
 */
public class ObservableBean<T> {

    private T value;
    /**
     * Subscribers receive only values set after they subscribe; the current value is read through
     * get.
     */
    private PublishSubject<T> subject = PublishSubject.create();
    private IObservableBeanChecker<T> checker;


    private ObservableBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private ObservableBean(IObservableBeanChecker<T> checker) {
        this.checker = checker;
    }

    public T get(){
        return value;
    }

    /**
     * With no checker, every set, including a repeat of the same value, updates the value and
     * emits it. A rejected set leaves the old value unchanged and emits nothing.
     */
    public synchronized void set(T newValue) {
        if (checker == null || checker.isContinuable(value, newValue)) {
            this.value = newValue;
            subject.onNext(newValue);
        }
    }

    /**
     * 创建一个ObservableBean对象，每次set操作都产生onNext。
     *
     * @param <T> 值类型
     * @return 新对象
     */
    public static <T> ObservableBean<T> create() {
        return new ObservableBean<>();
    }

    /**
     * 创建一个ObservableBean对象，产生onNext的条件由 {@link IObservableBeanChecker#isContinuable(Object, Object)} 定义
     *
     * @param checker onNext条件
     * @param <T>     值类型
     * @return 新对象
     */
    public static <T> ObservableBean<T> create(IObservableBeanChecker<T> checker) {
        return new ObservableBean<>(checker);
    }

    /**
     * The subject is hidden behind asObservable, so callers cannot push values without going
     * through set.
     */
    public Observable<T> asObservable() {
        return subject.asObservable();
    }

}

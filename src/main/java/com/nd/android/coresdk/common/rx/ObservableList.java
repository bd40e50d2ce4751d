/*
 * A CopyOnWriteArrayList that calls a DataSetObserver's onChanged after each overridden mutation.
 * The mutators are synchronized on the list, so a change and its notification finish before
 * another overridden mutator starts, while readers still use the lock-free snapshot reads of the
 * superclass.
 */
package com.nd.android.coresdk.common.rx;

import android.database.DataSetObserver;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObservableList<E> extends CopyOnWriteArrayList<E> {

    private final DataSetObserver observer;

    public ObservableList(DataSetObserver observer) {
        this.observer = observer;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public synchronized boolean add(E e) {
        boolean ret = super.add(e);
        observer.onChanged();
        return ret;
    }

    @Override
    public synchronized void add(int index, E element) {
        super.add(index, element);
        observer.onChanged();
    }

    @Override
    public synchronized boolean addAll(Collection<? extends E> c) {
        boolean ret = super.addAll(c);
        observer.onChanged();
        return ret;
    }

    @Override
    public synchronized boolean addAll(int index, Collection<? extends E> c) {
        boolean ret = super.addAll(index, c);
        observer.onChanged();
        return ret;
    }

    @Override
    public synchronized int addAllAbsent(Collection<? extends E> c) {
        // The observer is notified even when nothing new was added, that is, when the result is 0.
        int ret = super.addAllAbsent(c);
        observer.onChanged();
        return ret;
    }

    @Override
    public synchronized boolean addIfAbsent(E e) {
        // Unlike the other mutators, this one notifies only when the element was actually added.
        boolean ret = super.addIfAbsent(e);
        if (ret) {
            observer.onChanged();
        }
        return ret;
    }

    @Override
    public synchronized E remove(int index) {
        E oldElement = super.remove(index);
        observer.onChanged();
        return oldElement;
    }

    @Override
    public synchronized boolean remove(Object o) {
        // The observer is notified even if the object was not in the list.
        boolean ret = super.remove(o);
        observer.onChanged();
        return ret;
    }

    @Override
    public synchronized boolean removeAll(Collection<?> c) {
        boolean ret = super.removeAll(c);
        observer.onChanged();
        return ret;
    }

    @Override
    public synchronized E set(int index, E element) {
        // The observer is notified even when the same element is set again.
        E oldElement = super.set(index, element);
        observer.onChanged();
        return oldElement;
    }

    @Override
    public synchronized void clear() {
        super.clear();
        observer.onChanged();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}

package com.nd.hy.android.lesson.data.model;

/**
 * The two results of a zip of two observables, kept together: the first (T) and the second (F).
 */
public class Zip2Container<T, F> {

    private final T mT;
    private final F mF;

    public Zip2Container(T t, F f) {
        mT = t;
        mF = f;
    }

    public T getT() {
        return mT;
    }

    public F getF() {
        return mF;
    }
}

package com.nd.ele.android.exp.data.model.zip;

/** Two results fetched together (first T, then F). */
public class ZipContainer<T, F> {

    private T t;
    private F f;

    public ZipContainer(T t, F f) {
        this.t = t;
        this.f = f;
    }

    public T getT() {
        return t;
    }

    public F getF() {
        return f;
    }

    public void setF(F f) {
        this.f = f;
    }
}

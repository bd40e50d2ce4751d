package com.nd.ele.android.exp.data.model.zip;

/** Three results fetched together (first T, then F, then S). */
public class Zip3Container<T, F, S> {

    private final T t;
    private final F f;
    private final S s;

    public Zip3Container(T t, F f, S s) {
        this.t = t;
        this.f = f;
        this.s = s;
    }

    public T getT() {
        return t;
    }

    public F getF() {
        return f;
    }

    public S getS() {
        return s;
    }
}

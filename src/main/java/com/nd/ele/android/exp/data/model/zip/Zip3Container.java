package com.nd.ele.android.exp.data.model.zip;

/** Three results fetched together (first F, then S, then T). */
public class Zip3Container<F, S, T> {

    private final F f;
    private final S s;
    private final T t;

    public Zip3Container(F f, S s, T t) {
        this.f = f;
        this.s = s;
        this.t = t;
    }

    public F getF() {
        return f;
    }

    public S getS() {
        return s;
    }

    public T getT() {
        return t;
    }
}

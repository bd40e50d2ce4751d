package com.nd.sdp.im.transmit.interceptor;

/** The options of one interception: the kind of transfer (0: sending) and who is told. */
public class InterceptOptionsBuilder {

    private int mType;
    private IInterceptorCallback mCallback;

    public InterceptOptionsBuilder type(int type) {
        mType = type;
        return this;
    }

    public InterceptOptionsBuilder callback(IInterceptorCallback callback) {
        mCallback = callback;
        return this;
    }

    public Options build() {
        return new Options(mType, mCallback);
    }

    /** The built options. */
    public static final class Options {
        final int type;
        final IInterceptorCallback callback;

        Options(int type, IInterceptorCallback callback) {
            this.type = type;
            this.callback = callback;
        }
    }
}

package com.nd.smartcan.frame.js;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lets containers put their values (data path, type ...) into each JS call's context before the
 * bridge method runs.
 */
public final class InvokeDelegate {
    private static final InvokeDelegate INSTANCE = new InvokeDelegate();

    private final List<InvokeHandler> mHandlers = new CopyOnWriteArrayList<InvokeHandler>();

    /**
     * Prepares the context of a JS call.
     */
    public interface InvokeHandler {
        void handleInvoke(INativeContext invokeContext);
    }

    private InvokeDelegate() {
    }

    public static InvokeDelegate getInstance() {
        return INSTANCE;
    }

    public void addInvokeHandler(InvokeHandler handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public void removeInvokeHandler(InvokeHandler handler) {
        mHandlers.remove(handler);
    }

    /**
     * Hands the context to every handler, in the order they were added.
     */
    public void handleInvoke(INativeContext invokeContext) {
        for (InvokeHandler handler : mHandlers) {
            handler.handleInvoke(invokeContext);
        }
    }
}

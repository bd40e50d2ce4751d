/*
 * Holds the settings for an asynchronous user load: a retry count, an auto-refresh flag and a
 * request handler. The Builder supplies the first two and offers no way to change them, so every
 * build() yields 2 retries and auto-refresh on. The handler is attached separately afterwards.
 */
package com.nd.android.weiboui;

import com.nd.android.weiboui.task.AsyncRequestHandler;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AsyncGetUserOptions {
    private int retryCount;
    private boolean autoRefresh;
    /**
     * Not filled by the Builder, so it stays null until setUserHandler is called.
     */
    private AsyncRequestHandler userHandler;

    public AsyncGetUserOptions(Builder builder) {
        this.retryCount = builder.retryCount;
        this.autoRefresh = builder.autoRefresh;

        if(Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public AsyncRequestHandler getUserHandler() {
        return userHandler;
    }

    public void setUserHandler(AsyncRequestHandler mAsyncGetUserHandler) {
        this.userHandler = mAsyncGetUserHandler;
    }

    public static class Builder {
        private int retryCount = 2;
        private boolean autoRefresh = true;

        public Builder() {
            if(Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public AsyncGetUserOptions build() {
            return new AsyncGetUserOptions(this);
        }
    }
}

package com.nd.ent.dialog;

import java.io.Serializable;

/**
 * The message and cancelability of a loading dialog, built with {@link #builder()}.
 */
public class LoadingDialogParam implements Serializable {

    private String message;
    private boolean cancelable;

    public static Builder builder() {
        return new Builder();
    }

    public String getMessage() {
        return message;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public static class Builder {
        private final LoadingDialogParam param = new LoadingDialogParam();

        public Builder setMessage(String message) {
            param.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            param.cancelable = cancelable;
            return this;
        }

        public LoadingDialogParam build() {
            return param;
        }
    }
}

package com.nd.android.coresdk.common.orm.frame.exception;

/**
 * A database operation failed.
 */
public class DbException extends Exception {

    public DbException() {
        super();
    }

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}

package com.nd.android.backpacksystem.data;

/**
 * The outcome of a backpack list load: data came (OK), nothing came (EMPTY), or the load failed
 * (ERROR, with the message to show); T names the data the load is about.
 */
public class TaskResult<T> {

    public enum Status {
        OK, EMPTY, ERROR
    }

    private final Status status;
    private final String message;

    public TaskResult(Status status) {
        this(status, null);
    }

    public TaskResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}

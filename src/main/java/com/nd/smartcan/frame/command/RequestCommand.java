package com.nd.smartcan.frame.command;

/**
 * A command that posts itself: {@code new RequestCommand<T>() { execute() ... }.post(callback)}.
 *
 * @param <T> the result type
 */
public abstract class RequestCommand<T> extends BaseCommand<T> {

    /**
     * Runs this command through {@link CommandHandler}.
     */
    public void post(CommandCallback<T> callback) {
        CommandHandler.postCommand(this, callback);
    }
}

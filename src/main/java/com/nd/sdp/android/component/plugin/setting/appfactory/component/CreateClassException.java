/*
 * Checked exception for failures in creating a component object, carrying either a message or the
 * underlying cause.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

public class CreateClassException extends Exception {
    public CreateClassException(String message) {
        super(message);
    }

    public CreateClassException(Throwable cause) {
        super(cause);
    }
}

package com.nd.hy.android.commons.bus.ann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of an object given to
 * {@link com.nd.hy.android.commons.bus.EventBus#registerAnnotatedReceiver(Object)} as the receiver
 * of the named events. The method takes no parameter or one (the event data).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReceiveEvents {
    /** The event names. */
    String[] name();
}

package com.torsavio.chatroom.impl.im.interfac;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The interface Visibility.
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Visibility {
}

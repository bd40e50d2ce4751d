/*
 * Kinds of long-press menu actions, used as factory lookup keys.
 */
package com.nd.android.im.extend.factory;

import android.support.annotation.Keep;

@Keep
public enum ChatListLongClickMenuType {
    RECALL,
    DELETE,
    FORWARD,
    MORE,
}

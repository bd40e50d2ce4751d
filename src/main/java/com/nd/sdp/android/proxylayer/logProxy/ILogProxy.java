/*
 * Logging contract with one method per level, each taking a tag and a message; Sortable lets
 * implementations be ranked.
 */
package com.nd.sdp.android.proxylayer.logProxy;

import com.nd.sdp.android.proxylayer.Sortable;

public interface ILogProxy extends Sortable {
    void d(String pTag, String pMessage);

    void i(String pTag, String pMessage);

    void w(String pTag, String pMessage);

    void e(String pTag, String pMessage);

    void v(String pTag, String pMessage);
}

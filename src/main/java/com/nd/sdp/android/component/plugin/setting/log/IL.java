/*
 * Logging contract with debug, error and warning levels, each taking a tag and a message.
 */
package com.nd.sdp.android.component.plugin.setting.log;

public interface IL {
    void d(String tag, String log);
    void e(String tag, String log);
    void w(String tag, String log);
}

/*
 * Requires only destroy; each outer interface in the presenter package here extends it.
 */
package com.nd.android.sdp.netdisk.ui.presenter.base;

public interface BaseView2 {
    void destroy();
}

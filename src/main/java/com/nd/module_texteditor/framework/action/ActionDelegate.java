/*
 * Base for action delegates; its one callback is onDestroy, for teardown.
 */
package com.nd.module_texteditor.framework.action;

/**
 * Action的代理类
 */

public interface ActionDelegate {

    void onDestroy();
}

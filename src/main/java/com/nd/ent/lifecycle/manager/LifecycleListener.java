package com.nd.ent.lifecycle.manager;

/**
 * 跟随页面（Activity）生命周期的监听。
 */
public interface LifecycleListener {

    void onStart();

    void onStop();

    void onDestroy();
}

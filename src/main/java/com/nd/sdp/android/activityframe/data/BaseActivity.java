package com.nd.sdp.android.activityframe.data;

/**
 * The activity-frame pages' base: the fullscreen video component's base activity (the page gives
 * its layout id, builds itself in afterCreate, shows messages and runs its requests off the main
 * thread through applyIoSchedulers).
 */
public abstract class BaseActivity extends com.nd.sdp.android.efv.base.BaseActivity {
}

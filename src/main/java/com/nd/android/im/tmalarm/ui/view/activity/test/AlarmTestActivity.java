package com.nd.android.im.tmalarm.ui.view.activity.test;

/**
 * TODO
 */
public class AlarmTestActivity {
}

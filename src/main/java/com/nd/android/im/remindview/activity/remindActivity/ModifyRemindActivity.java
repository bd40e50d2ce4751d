package com.nd.android.im.remindview.activity.remindActivity;

/**
 * TODO
 */
public class ModifyRemindActivity {
}

/*
 * Lets the presenter fall back to the activity's own key handling.
 */
package com.nd.apf.update.ui;

import android.view.KeyEvent;

public interface IActivityCallBack {
	boolean superOnKeyDown(int keyCode, KeyEvent event);
}

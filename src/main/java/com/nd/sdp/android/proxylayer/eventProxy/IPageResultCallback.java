/*
 * Supplies the activity and request code for a page opened for a result.
 */
package com.nd.sdp.android.proxylayer.eventProxy;

import android.app.Activity;

public interface IPageResultCallback {
	Activity getActivityContext();
	
	int getRequestCode();
}

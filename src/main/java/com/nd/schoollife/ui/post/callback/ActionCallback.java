/*
 * Declares a single no-argument callback, onAction, for implementers to run when notified.
 */
package com.nd.schoollife.ui.post.callback;

public interface ActionCallback {
	
	void onAction();
	

}

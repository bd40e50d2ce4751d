/*
 * Callback that the stepper view invokes when its input field is clicked.
 */
package com.nd.sdp.android.common.stepper.listener;

public interface OnStepperInputClickListener {
	
	public void onClick();

}

/*
 * Callback through which the stepper dialog reports the value the user confirmed.
 */
package com.nd.sdp.android.common.stepper.listener;

public interface OnStepperDialogConfimrListener {
	
	public void onConfirm(int curValue);
}

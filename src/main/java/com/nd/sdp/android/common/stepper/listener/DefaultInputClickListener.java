/*
 * Opens a dialog for typing the stepper value when the input field is clicked, and writes the
 * confirmed value back into the view. The constructor builds the dialog, passes it the view's
 * settings and registers itself as the confirm listener. onClick seeds the dialog with the current
 * input value and shows it; onConfirm sends the chosen value to the view's bounds check.
 */
package com.nd.sdp.android.common.stepper.listener;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.stepper.NdStepperDialog;
import com.nd.sdp.android.common.stepper.StepperArribute;
import com.nd.sdp.android.common.stepper.view.NdStepperView;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DefaultInputClickListener implements OnStepperInputClickListener, OnStepperDialogConfimrListener {

	private Context context;
	private NdStepperDialog dialog;
	private NdStepperView stepperView;
	
	public DefaultInputClickListener(Context context, NdStepperView stepperView) {
		this.context = context;
		this.stepperView = stepperView;
		this.dialog = new NdStepperDialog(context);
		setStepperArribute(stepperView.getStepperArribute());
		dialog.setConfimrListener(this);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public void setStepperArribute(StepperArribute arribute) {
		// The dialog gets its own attribute object, built from the view's settings: its input is
		// not clickable, ignores the Done key, does not report immediately and selects all on
		// focus.
		StepperArribute dialogAr = new StepperArribute(arribute).setCanClickInput(false).setKeyDone(false).setImmediateCallBack(false).setSelectAllOnFocus(true)
				.setInputMinWidth(context.getResources().getDimensionPixelSize(R.dimen.nd_stepper_dialog_input_minwidth));
		dialog.setStepperArribute(dialogAr);
	}
	
	@Override
	public void onClick() {
		if (!dialog.isShowing()) {
			dialog.setDefaultValue(stepperView.getCurInputValue());
			stepperView.hideInputSoft();
			dialog.show();
		}
	}

	@Override
	public void onConfirm(int curValue) {
		stepperView.inputMinJudge(curValue, false);
		stepperView.hideInputSoft();
	}

}

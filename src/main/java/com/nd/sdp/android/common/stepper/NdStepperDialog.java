/*
 * Shows a NdStepperView in a dialog with a title, a cancel button and a confirm button, and
 * reports the chosen value to a confirm listener. Settings come from a StepperArribute that the
 * dialog holds by reference. setStepperArribute can run before or after the views exist, so
 * setParams runs both there and at the end of onCreate, and it skips any view that is still null.
 * Confirm passes the stepper's current value to the listener and then dismisses the dialog. Cancel
 * only dismisses.
 */
package com.nd.sdp.android.common.stepper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.stepper.listener.OnStepperDialogConfimrListener;
import com.nd.sdp.android.common.stepper.view.NdStepperView;
import com.nd.sdp.android.common.ui.util.DisplayUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class NdStepperDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so that onCreate can measure the screen width.
     */
    private Context context;
    private LinearLayout lyContent;
    private TextView tvTitle,tvCancel,tvConfirm;
    private NdStepperView stepperView;
    private OnStepperDialogConfimrListener confimrListener;
    private StepperArribute arribute;

    public NdStepperDialog(@NonNull Context context) {
        super(context, R.style.NdStepperDialog);
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stepper);
        lyContent= (LinearLayout)findViewById(R.id.ly_context);
        tvTitle= (TextView) findViewById(R.id.tv_stepper_title);
        tvCancel= (TextView) findViewById(R.id.tv_stepper_cancel);
        tvConfirm= (TextView) findViewById(R.id.tv_stepper_confirm);
        stepperView= (NdStepperView) findViewById(R.id.ndv_dialog);

        // The content is two thirds of the screen wide; for example, a 1080-pixel screen gives
        // 720.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.getScreenWidth(context) * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        lyContent.setLayoutParams(params);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Applies an attribute that was set before the views existed.
        setParams();
    }

    /**
     * Does nothing until an attribute is set, and skips views that onCreate has not found yet.
     */
    private void setParams(){
        if(arribute!=null) {
            if(tvTitle!=null)tvTitle.setText(arribute.getDialogTitle());
            if (stepperView != null) {
                stepperView.setCanClickInput(arribute.isCanClickInput());
                stepperView.setSelectAllOnFocus(arribute.isSelectAllOnFocus());
                stepperView.setStepperValueChangeListener(arribute.getValueChangeListener());
            }
            if (stepperView != null)stepperView.setInitStep(arribute.getInitStep());
        }
    }

    @Override
    public void onClick(View v) {
        if(v==tvCancel){
            dismiss();
        }else if(v==tvConfirm){
            // The listener gets the stepper's current input value; the dialog closes whether or
            // not a listener is set.
            if(confimrListener!=null)confimrListener.onConfirm(stepperView.getCurInputValue());
            dismiss();
        }
    }

    @Override
    public void show() {
        // Dialog.show runs onCreate on the first show, so after this call the views have been
        // looked up.
        super.show();
        if(stepperView!=null){
            // The whole attribute goes to the view on every show, so changes made to it since the
            // last show reach the stepper here.
            if(arribute!=null)stepperView.apply(arribute);
            stepperView.requestInputFocus();
        }
    }

    public NdStepperDialog setConfimrListener(OnStepperDialogConfimrListener confimrListener){
        this.confimrListener=confimrListener;
        return this;
    }

    /**
     * Has no effect when no attribute is set yet. It writes into the caller's own StepperArribute,
     * and the view only sees the new value at the next setParams or show.
     */
    public NdStepperDialog setDefaultValue(int mCurValue){
        if(this.arribute!=null) {
            this.arribute.setInitStep(mCurValue);
        }
        return this;
    }

    /**
     * Stores the reference, not a copy; later changes to the same object affect this dialog.
     */
    public NdStepperDialog setStepperArribute(StepperArribute arribute){
        this.arribute=arribute;
        setParams();
        return this;
    }

}

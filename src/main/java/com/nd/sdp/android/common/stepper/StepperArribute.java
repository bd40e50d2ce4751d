/*
 * Holds the settings of a numeric stepper: range, starting value, step size, input-field look,
 * dialog title and a value-change listener. Each setter stores its value as given and returns the
 * same object, so calls can be chained. No setter checks ranges or how fields relate.
 * NdStepperDialog reads the title, click-input, select-all, listener and initial step in
 * setParams, and passes the whole object to the stepper view on show.
 */
package com.nd.sdp.android.common.stepper;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.nd.sdp.android.common.stepper.listener.OnStepperValueChangeListener;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Defaults: range 1 to 99, initial step 1, step size 1, white input text, input text size and
 * select colour -1, and immediate callback on.
 */
public class StepperArribute {
    /** 最小步数 */
    private int minStep = 1;
    /** 最大步数 */
    private int maxStep = 99;
    /** 当前步数 */
    private int initStep = 1;
    /** 步数数值是否可点击输入  */
    private boolean isCanClickInput;
    /** 是否支持设置回车点击完毕 */
    private boolean isKeyDone;
    /** 减少按钮图片 */
    private Drawable subBtnDrawable;
    /** 递增按钮图片 */
    private Drawable addBtnDrawable;
    /** 步长输入框背景 */
    private Drawable inputDrawable;
    /** 步长输入框TEXT颜色 */
    private int inputTextColor= Color.WHITE;
    /** 步长输入框TEXT大小 */
    private int inputTextSize = -1;
    /** 步长输入框光标颜色 */
    private int inputSelectColor=-1;
    /** 输入框最小宽度 */
    private int inputMinWidth;
    /**控制键盘弹起时自动选中EditText中的文本*/
    private boolean selectAllOnFocus=false;
    /** 步进值 */
    private int valueSlowStep=1;
    /** 对话框标题 */
    private String dialogTitle;
    /** 内容变化监听 */
    private OnStepperValueChangeListener valueChangeListener;
    /** 是否实时回调 */
    private boolean isImmediateCallBack=true;

    public StepperArribute(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Copies each field one by one. The Drawables and the listener are still the same objects in
     * both instances, and a null argument throws NullPointerException.
     */
    public StepperArribute(StepperArribute arribute){
        this.minStep=arribute.minStep;
        this.maxStep=arribute.maxStep;
        this.initStep=arribute.initStep;
        this.isCanClickInput=arribute.isCanClickInput;
        this.isKeyDone=arribute.isKeyDone;
        this.subBtnDrawable=arribute.subBtnDrawable;
        this.addBtnDrawable=arribute.addBtnDrawable;
        this.inputDrawable=arribute.inputDrawable;
        this.inputTextColor=arribute.inputTextColor;
        this.inputTextSize=arribute.inputTextSize;
        this.inputSelectColor=arribute.inputSelectColor;
        this.inputMinWidth=arribute.inputMinWidth;
        this.selectAllOnFocus=arribute.selectAllOnFocus;
        this.valueSlowStep=arribute.valueSlowStep;
        this.dialogTitle=arribute.dialogTitle;
        this.valueChangeListener=arribute.valueChangeListener;
        this.isImmediateCallBack=arribute.isImmediateCallBack;
    }

    /**
     * Nothing here compares the value with maxStep or initStep; any combination is stored.
     */
    public StepperArribute setMinStep(int minStep) {
        this.minStep = minStep;
        return this;
    }

    /**
     * Default is 1; the value is stored as given, including zero or negative numbers.
     */
    public StepperArribute setValueSlowStep(int valueSlowStep) {
        this.valueSlowStep = valueSlowStep;
        return this;
    }

    public StepperArribute setMaxStep(int maxStep) {
        this.maxStep = maxStep;
        return this;
    }

    /**
     * NdStepperDialog.setDefaultValue also writes this field on the instance the dialog holds.
     */
    public StepperArribute setInitStep(int initStep) {
        this.initStep = initStep;
        return this;
    }

    /**
     * Read by NdStepperDialog.setParams and pushed to the stepper view.
     */
    public StepperArribute setCanClickInput(boolean canClickInput) {
        isCanClickInput = canClickInput;
        return this;
    }

    public StepperArribute setSubBtnDrawable(Drawable subBtnDrawable) {
        this.subBtnDrawable = subBtnDrawable;
        return this;
    }

    public StepperArribute setAddBtnDrawable(Drawable addBtnDrawable) {
        this.addBtnDrawable = addBtnDrawable;
        return this;
    }

    public StepperArribute setInputDrawable(Drawable inputDrawable) {
        this.inputDrawable = inputDrawable;
        return this;
    }

    public StepperArribute setInputTextColor(int inputTextColor) {
        this.inputTextColor = inputTextColor;
        return this;
    }

    public StepperArribute setInputTextSize(int inputTextSize) {
        this.inputTextSize = inputTextSize;
        return this;
    }

    public StepperArribute setInputMinWidth(int inputMinWidth) {
        this.inputMinWidth = inputMinWidth;
        return this;
    }

    public StepperArribute setInputSelectColor(int inputSelectColor) {
        this.inputSelectColor = inputSelectColor;
        return this;
    }

    /**
     * Read by NdStepperDialog.setParams along with the click-input flag.
     */
    public StepperArribute setSelectAllOnFocus(boolean selectAllOnFocus) {
        this.selectAllOnFocus = selectAllOnFocus;
        return this;
    }

    public OnStepperValueChangeListener getValueChangeListener() {
        return valueChangeListener;
    }

    /**
     * A single listener that is shared by every copy made from this object.
     */
    public StepperArribute setValueChangeListener(OnStepperValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
        return this;
    }

    public boolean isKeyDone() {
        return isKeyDone;
    }

    public StepperArribute setKeyDone(boolean keyDone) {
        isKeyDone = keyDone;
        return this;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    /**
     * Null by default; setParams passes it to the title TextView as is.
     */
    public StepperArribute setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
        return this;
    }

    public boolean isImmediateCallBack() {
        return isImmediateCallBack;
    }

    /**
     * Default is true.
     */
    public StepperArribute setImmediateCallBack(boolean immediateCallBack) {
        isImmediateCallBack = immediateCallBack;
        return this;
    }

    /**
     * Lets a template be reused: base.newStepperArribute().setInitStep(5) gives a copy with
     * initStep 5, while base keeps 1.
     */
    public StepperArribute newStepperArribute(){
        return new StepperArribute(this);
    }

    public int getMinStep() {
        return minStep;
    }

    public int getMaxStep() {
        return maxStep;
    }

    /**
     * May have been changed through NdStepperDialog.setDefaultValue after the attribute was handed
     * over.
     */
    public int getInitStep() {
        return initStep;
    }

    public boolean isCanClickInput() {
        return isCanClickInput;
    }

    public Drawable getSubBtnDrawable() {
        return subBtnDrawable;
    }

    public Drawable getAddBtnDrawable() {
        return addBtnDrawable;
    }

    public Drawable getInputDrawable() {
        return inputDrawable;
    }

    public int getInputTextColor() {
        return inputTextColor;
    }

    public int getInputTextSize() {
        return inputTextSize;
    }

    /**
     * Returns -1 unless a setter changed it.
     */
    public int getInputSelectColor() {
        return inputSelectColor;
    }

    public int getInputMinWidth() {
        return inputMinWidth;
    }

    public boolean isSelectAllOnFocus() {
        return selectAllOnFocus;
    }

    /**
     * Returns 1 unless setValueSlowStep changed it.
     */
    public int getValueSlowStep() {
        return valueSlowStep;
    }
}

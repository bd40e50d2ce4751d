/*
 * A counter widget with a minus button, an editable number field and a plus button, kept within a
 * minimum and a maximum. Settings come from XML attributes or from a StepperArribute given to
 * apply, which copies them into fields and pushes them into the child views through initParams.
 * Pressing plus or minus posts UpdateRunnable, which steps the value by valueSlowStep and calls
 * updateUI; updateUI clamps the value, refreshes button states and text, and reposts itself while
 * the press lasts. Typed text reaches updateUI through a TextWatcher, while the Done key and the
 * default dialog send values through inputMinJudge. initStep holds the current value throughout.
 */
package com.nd.sdp.android.common.stepper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.stepper.StepperArribute;
import com.nd.sdp.android.common.stepper.listener.DefaultInputClickListener;
import com.nd.sdp.android.common.stepper.listener.OnStepperInputClickListener;
import com.nd.sdp.android.common.stepper.listener.OnStepperValueChangeListener;
import com.nd.sdp.android.common.stepper.utils.StepperConstant;
import com.nd.sdp.android.common.stepper.utils.StepperUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.WeakReference;

public class NdStepperView extends LinearLayout implements View.OnTouchListener, TextView.OnEditorActionListener {

	public static final String TAG = "NdStepperView";
	private Context context;
	private ImageView ivAdd, ivSub;
	private EditText etInput;
	private Drawable addBtnDrawable;
	private Drawable subBtnDrawable;
	private Drawable inputDrawable;

	private int minStep = 1;
	private int maxStep = 99;
	/**
	 * Despite its name, initStep is also the live current value that every step, edit and callback
	 * reads and writes.
	 */
	private int initStep = 1;
	private String dialogTitle;
	private boolean isCanClickInput = true;
	private boolean isKeyDone = true;
	/**
	 * -1 means unset: initParams and apply only use values that differ from -1.
	 */
	private int inputTextColor = -1;
	private int inputTextSize = -1;
	private int inputSelectColor = -1;
	private boolean selectAllOnFocus = true;
	private int inputMinWidth;
	private StepperArribute stepperArribute;
	private UpdateRunnable updateRunnable;
	private OnStepperValueChangeListener valueChangeListener;
	private OnStepperInputClickListener inputClickListener;
	private int valueSlowStep = 1;
	private boolean isImmediateCallBack = true;
	/**
	 * True while a button is held and stepping should go on; cleared on release and when a limit
	 * is hit, which stops updateUI from reposting.
	 */
	private boolean stepTouch = false;
	/**
	 * Direction of the last pressed button, set on ACTION_DOWN and read by getNextValue; release
	 * does not reset it.
	 */
	private int status = StepperConstant.STATUS_NORMAL;
	/**
	 * Number that the field showed before the last updateInputValue; compared with initStep to
	 * decide whether onValueChage fires.
	 */
	private int tempStep;
	/**
	 * Button enabled states recorded by updateInputValue and restored by
	 * setStepperViewEnable(true).
	 */
	private boolean tempSubEnable;
	private boolean tempAddEnable;
	/**
	 * Time of the last ACTION_DOWN, used to switch repeats to the fast interval.
	 */
	private long startTime = 0;

	/**
	 * Holds the view through a weak reference; if the view has been collected, run does nothing.
	 * Each run applies one step and leaves any repost to updateUI.
	 */
	static class UpdateRunnable implements Runnable {
		private WeakReference<NdStepperView> view;

		public UpdateRunnable(NdStepperView view) {
			this.view = new WeakReference<>(view);
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void run() {
			NdStepperView stepperView = view.get();
			if (null != stepperView) {
				int nextValue = stepperView.getNextValue();
				stepperView.updateUI(nextValue);
			}
		}
	}

	public NdStepperView(Context context) {
		super(context);
		initView(context, null);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public NdStepperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public NdStepperView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	/** 初始化 **/
	private void initView(Context context, AttributeSet attrs) {
		this.context = context;
		LayoutInflater.from(getContext()).inflate(R.layout.layout_nd_stepper_view, this, true);
		ivAdd = (ImageView) findViewById(R.id.iv_stepper_add);
		ivSub = (ImageView) findViewById(R.id.iv_stepper_sub);
		etInput = (EditText) findViewById(R.id.et_stepper_content);
		
		// Without attributes, inputMinWidth stays 0 and the field defaults above apply.
		if (attrs != null) {
			inputMinWidth = context.getResources().getDimensionPixelOffset(R.dimen.nd_stepper_view_input_minwidth);
			TypedArray typedArray = context.obtainStyledAttributes(attrs, unnamed.R.styleable.NdStepperView);
			if (null != typedArray) {
				addBtnDrawable = typedArray.getDrawable(13);
				subBtnDrawable = typedArray.getDrawable(12);
				inputDrawable = typedArray.getDrawable(14);

				minStep = typedArray.getInteger(1, minStep);
				maxStep = typedArray.getInteger(0, maxStep);
				initStep = typedArray.getInteger(2, initStep);
				valueSlowStep = typedArray.getInteger(3, valueSlowStep);
				isCanClickInput = typedArray.getBoolean(4, isCanClickInput);
				dialogTitle = typedArray.getString(5);
				selectAllOnFocus = typedArray.getBoolean(6, selectAllOnFocus);
				isKeyDone = typedArray.getBoolean(7, isKeyDone);
				inputTextColor = typedArray.getColor(8,
						context.getResources().getColor(R.color.nd_stepper_view_input_text_color));
				inputSelectColor = typedArray.getColor(11,
						context.getResources().getColor(R.color.nd_stepper_view_input_hight_color));
				inputTextSize = (int) typedArray.getDimension(9, inputTextSize);
				inputMinWidth = typedArray.getDimensionPixelSize(10, inputMinWidth);
				typedArray.recycle();
			}
		}
		// Order matters: apply, called from initBuilder, writes the first text before the
		// TextWatcher exists, so it causes no updateUI. The default click listener is built
		// afterwards and reads the finished stepperArribute in its constructor.
		initBuilder();
		initListener();
		updateRunnable = new UpdateRunnable(NdStepperView.this);
	}

	/** 辅助设置参数 **/
	private void initBuilder() {
		// valueChangeListener is still null here, so the attributes carry no listener until
		// setStepperValueChangeListener is called.
		stepperArribute = new StepperArribute()
				.setAddBtnDrawable(addBtnDrawable)
				.setSubBtnDrawable(subBtnDrawable)
				.setDialogTitle(dialogTitle)
				.setCanClickInput(isCanClickInput)
				.setKeyDone(isKeyDone)
				.setMinStep(minStep)
				.setMaxStep(maxStep)
				.setInitStep(initStep)
				.setInputDrawable(inputDrawable)
				.setSelectAllOnFocus(selectAllOnFocus)
				.setInputSelectColor(inputSelectColor)
				.setInputTextColor(inputTextColor)
				.setInputTextSize(inputTextSize)
				.setInputMinWidth(inputMinWidth)
				.setValueChangeListener(valueChangeListener)
				.setImmediateCallBack(isImmediateCallBack)
				.setValueSlowStep(valueSlowStep);
		apply(stepperArribute);
	}
	
	/** 初始化监听 **/
	private void initListener() {
		ivSub.setOnTouchListener(this);
		ivAdd.setOnTouchListener(this);
		// The built-in dialog listener is the default; setStepperInputClickListener can replace
		// it.
		inputClickListener = new DefaultInputClickListener(context, NdStepperView.this);
		etInput.addTextChangedListener(new TextWatcher() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				String result = etInput.getText().toString().trim();
				// A leading zero is removed by writing the rest back, e.g. "05" becomes "5".
				// setText re-enters this watcher with the new text, and this pass then parses "05"
				// to the same 5, which updateUI ignores.
				if (result.length() > 1 && result.substring(0, 1).equals("0")) {
					updateInputValue(result.substring(1));
				} 
				// An emptied field sets the value to 0 and disables minus, with no clamping and no
				// callbacks.
				if (TextUtils.isEmpty(result)) {
					initStep = 0;
					ivSub.setEnabled(false);
				}else {
					int step = StepperUtils.stringChangeInt(result);
					// Typed values take updateUI's input path: below the minimum the text is kept,
					// above the maximum it is replaced by the maximum, and onValueChage is not
					// fired.
					updateUI(step, true);
				}
			}
		});
	}

	/** 初始化参数 **/
	private void initParams() {
		// setInitStep runs first, so the text and button states follow the min and max that apply
		// has just set.
		setInitStep(initStep);
		if (null != addBtnDrawable) {
			ivAdd.setImageDrawable(addBtnDrawable);
		}
		if (null != subBtnDrawable) {
			ivSub.setImageDrawable(subBtnDrawable);
		}
		if (null != inputDrawable) {
			etInput.setBackground(inputDrawable);
		}
		if (inputTextSize != -1) {
			etInput.setTextSize(inputTextSize);
		}
		if (inputTextColor != -1) {
			etInput.setTextColor(inputTextColor);
		}
		if (inputSelectColor != -1) {
			etInput.setHighlightColor(inputSelectColor);
		}
		etInput.setMinWidth(inputMinWidth);
		// Re-enables the field even after setStepperViewEnable(false).
		etInput.setEnabled(true);
		setSelectAllOnFocus(selectAllOnFocus);
		valueChangeCallback(isCanClickInput);
		setCanClickInput(isCanClickInput);
	}

	/** 统一设置参数 **/
	public void apply() {
		apply(stepperArribute);
	}

	/** 统一设置参数 **/
	public void apply(StepperArribute arr) {
		// A null argument is only logged. Otherwise arr replaces the stored attributes; the
		// drawables, colors, text size, width, step and listener keep their old values when arr
		// leaves them unset (null, -1, a step below 1, a width of 0 or less).
		if (null == arr) {
			Log.w(TAG, "arribute is null");
		} else {
			stepperArribute = arr;
			// Min is set before max so the max check uses the new minimum; a negative min or a max
			// below min is logged and the old value is kept.
			setMinStep(arr.getMinStep());
			setMaxStep(arr.getMaxStep());
			initStep = arr.getInitStep();
			isCanClickInput = arr.isCanClickInput();
			isKeyDone = arr.isKeyDone();
			subBtnDrawable = arr.getSubBtnDrawable() != null ? arr.getSubBtnDrawable() : subBtnDrawable;
			addBtnDrawable = arr.getAddBtnDrawable() != null ? arr.getAddBtnDrawable() : addBtnDrawable;
			inputDrawable = arr.getInputDrawable() != null ? arr.getInputDrawable() : inputDrawable;
			inputTextColor = arr.getInputTextColor() != -1 ? arr.getInputTextColor() : inputTextColor;
			inputTextSize = arr.getInputTextSize() != -1 ? arr.getInputTextSize() : inputTextSize;
			inputSelectColor = arr.getInputSelectColor() != -1 ? arr.getInputSelectColor() : inputSelectColor;
			selectAllOnFocus = arr.isSelectAllOnFocus();
			// A step below 1 keeps the previous step, e.g. 0 leaves the default step of 1.
			valueSlowStep = arr.getValueSlowStep() < 1 ? valueSlowStep : arr.getValueSlowStep();
			inputMinWidth = arr.getInputMinWidth() > 0 ? arr.getInputMinWidth() : inputMinWidth;
			valueChangeListener = arr.getValueChangeListener() != null ? arr.getValueChangeListener() : valueChangeListener;
			isImmediateCallBack = arr.isImmediateCallBack();
			if (arr.getValueSlowStep() < 1) {
				Log.w(TAG, "步长设置不能小于1，当前设置的valueSlowStep = " + arr.getValueSlowStep());
			}
			initParams();
			setInputListenerArribute(arr);
		}
	}
	
	/** 设置弹出对话框默认参数 **/
	private void setInputListenerArribute(StepperArribute arribute) {
		// Only the built-in dialog listener receives attribute updates; a custom listener does
		// not.
		if (inputClickListener != null && inputClickListener instanceof DefaultInputClickListener) {
			((DefaultInputClickListener)inputClickListener).setStepperArribute(arribute);
		}
	}

	/** 监听加减点击 **/
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns true for every action so the button keeps receiving the rest of the gesture.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP: 
		case MotionEvent.ACTION_CANCEL:
			// The posted runnable is not removed on release, so a tap shorter than the initial
			// delay still applies one step; with stepTouch false, updateUI does not repost.
			stepTouch = false;
			if (v == ivSub) {
				ivSub.setSelected(false);
			}else if (v == ivAdd) {
				ivAdd.setSelected(false);
			}
			break;
		case MotionEvent.ACTION_DOWN:
			stepTouch = true;
			// The first repeat fires after the initial delay. Each later repeat is posted from
			// updateUI while stepTouch stays true; a pending repeat of an earlier press is dropped.
			removeCallbacks(updateRunnable);
			postDelayed(updateRunnable, StepperConstant.UPDATEDURATIONINIT);
			startTime = System.currentTimeMillis();
			if (v == ivSub) {
				ivSub.setSelected(true);
				status = StepperConstant.STATUS_SUB;
			} else if (v == ivAdd) {
				ivAdd.setSelected(true);
				status = StepperConstant.STATUS_ADD;
			}
			break;
		default:
			break;
		}
		return true;
	}

	/** 获取当前设置参数 **/
	public StepperArribute getStepperArribute() {
		return stepperArribute;
	}

	/** 设置最小值 **/
	public void setMinStep(int minStep) {
		// Zero is allowed. Only the field changes: stepperArribute and the current value are left
		// as they are.
		if (minStep < 0) {
			Log.w(TAG, "最小值设置不能小于0，当前设置的minStep = " + minStep);
		}
		if (minStep >= 0) {
			this.minStep = minStep;
		}
	}

	/** 设置输入框是否可以点击 **/
	public void setCanClickInput(boolean isCanClickInput) {
		this.isCanClickInput = isCanClickInput;
		// The old editor listener is cleared first, so switching to click mode or turning off
		// isKeyDone removes the Done handler.
		etInput.setOnEditorActionListener(null);
		if (!isCanClickInput && isKeyDone) {
			etInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
			etInput.setOnEditorActionListener(this);
		}
		// In click mode the field cannot take focus, so typing is off and clicks go to
		// inputClickListener; in typing mode clicks are not routed.
		etInput.setFocusable(!isCanClickInput);
		etInput.setOnClickListener(!isCanClickInput ? null : new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onClick(View v) {
				if (null != inputClickListener) {
					inputClickListener.onClick();
				}
			}
		});
	}

	/** 设置当前View是否可用 **/
	public void setStepperViewEnable(boolean enable) {
		// On enable, each button returns to the state recorded by the last updateInputValue, so a
		// button at its limit stays disabled.
		ivSub.setEnabled(enable?tempSubEnable:enable);
		ivAdd.setEnabled(enable?tempAddEnable:enable);
		etInput.setEnabled(enable);
		invalidate();
	}

	/** 设置点击监听 **/
	public void setStepperInputClickListener(OnStepperInputClickListener inputClickListener) {
		this.inputClickListener = inputClickListener;
	}

	/** 是否输入框选中时文本全选 **/
	public void setSelectAllOnFocus(boolean selectAllOnFocus) {
		this.selectAllOnFocus = selectAllOnFocus;
		etInput.setSelectAllOnFocus(selectAllOnFocus);
	}

	/** 设置获取焦点 **/
	public void requestInputFocus() {
		etInput.requestFocus();
		if (selectAllOnFocus) {
			etInput.selectAll();
		}
		if (null == context) {
			Log.w(TAG, "requestInputFocus context is null");
		} else {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (null != imm) {
				imm.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);
			}
		}
	}

	/** 隐藏软键盘 **/
	public void hideInputSoft() {
		if (null == context) {
			Log.w(TAG, "hideInputSoft context is null");
		} else {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (null != imm) {
				imm.hideSoftInputFromWindow(etInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/** 设置最大值 **/
	public void setMaxStep(int maxStep) {
		// Compared with the current minStep field, so set the minimum first when changing both; a
		// rejected maximum keeps the old one.
		if (maxStep < minStep) {
			Log.w(TAG, "最大值设置不能小于最小值，当前设置的maxStep = " + maxStep + ",最小值为：" + minStep);
		}
		if (maxStep >= minStep) {
			this.maxStep = maxStep;
		}
	}

	/** 设置初始值 **/
	public void setInitStep(int defaultStep) {
		// Clamping uses the range stored in stepperArribute, not the minStep and maxStep fields:
		// min 1, max 99 and 150 give 99, and plus is disabled.
		int tempStep = StepperUtils.dealInitValue(stepperArribute, defaultStep);
		this.initStep = tempStep;
		ivSub.setEnabled(this.initStep != minStep);
		ivAdd.setEnabled(this.initStep != maxStep);
		if (this.initStep == minStep && minStep >= maxStep) {// 当初始值最小值等于最大值的时候，加减号均不可点击
			ivSub.setEnabled(false);
			ivAdd.setEnabled(false);
		}
		// initStep is set before the text, so the TextWatcher's updateUI call sees no change and
		// returns.
		updateInputValue(String.valueOf(initStep));
	}

	/** 设置步值监听 **/
	public void setStepperValueChangeListener(OnStepperValueChangeListener valueChangeListener) {
		this.valueChangeListener = valueChangeListener;
		// stepperArribute is set during construction, so it is never null here.
		stepperArribute.setValueChangeListener(valueChangeListener);
		setInputListenerArribute(stepperArribute);
	}

	private void updateUI(int nextValue) {
		updateUI(nextValue, false);
	}
	
	/** 更新加减控件状态 **/
	private void updateUI(int nextValue, boolean input) {
		// An unchanged value returns at once, with no repost; this also ends the TextWatcher
		// re-entry caused when updateInputValue writes the text.
		if (nextValue == initStep) {
			return;
		}
		// At or below the minimum, a button step is clamped, ends the hold and reports onLimiMin,
		// even when it lands exactly on the minimum. Typed input is left as typed: min 1 with a
		// typed 0 keeps 0 and disables minus.
		if (nextValue <= minStep) {// 减
			ivSub.setSelected(false);
			if (!input) {
				nextValue = minStep;
				stepTouch = false;
				if (null != valueChangeListener) {
					valueChangeListener.onLimiMin(minStep);
				}
			}
		}
		// At or above the maximum the value is clamped and the hold ends. onLimitMax fires for
		// button steps, and for typed input only above the maximum: with max 99, a typed 150 shows
		// 99 and reports, while a typed 99 does not.
		if (nextValue >= maxStep) {// 加
			if ((!input) || (input && nextValue != maxStep)) {
				if (null != valueChangeListener) {
					valueChangeListener.onLimitMax(maxStep);
				}
			}
			ivAdd.setSelected(false);
			stepTouch = false;
			nextValue = maxStep;
		}
		ivAdd.setEnabled(nextValue < maxStep);
		ivSub.setEnabled(nextValue > minStep);

		initStep = nextValue;
		updateInputValue(String.valueOf(initStep));

		// Button steps report onValueChage only when isImmediateCallBack is set; typed values
		// never report here.
		valueChangeCallback((!input) && isImmediateCallBack);
		if (stepTouch) {
			
			// Repeats come every UPDATEDURATIONSLOW ms for the first STEPSPEEDCHANGEDURATION ms of
			// a hold, then every UPDATEDURATIONFAST ms: 2.5 s into a hold, the next step follows
			// after 100 ms.
			postDelayed(updateRunnable, (System.currentTimeMillis() - startTime > StepperConstant.STEPSPEEDCHANGEDURATION) ? StepperConstant.UPDATEDURATIONFAST : StepperConstant.UPDATEDURATIONSLOW);
		}
	}
	
	/** 设置输入值 **/
	private void updateInputValue(String value) {
		// The old text is parsed before setText so valueChangeCallback can compare it with
		// initStep. setText runs the TextWatcher before it returns, and the cursor then moves to
		// the end.
		tempStep = getCurInputValue();
		etInput.setText(value);
		String text = etInput.getText().toString().trim();
		etInput.setSelection(text.toString().length());
		// Read after callers have set the button states, so setStepperViewEnable(true) can restore
		// them.
		tempSubEnable = ivSub.isEnabled();
		tempAddEnable = ivAdd.isEnabled();
		
	}

	/** 值发生变化的回调 **/
	private void valueChangeCallback(boolean isConfirm) {
		valueChangeCallback(isConfirm, false);
	}

	/** 值发生变化的回调 **/
	private void valueChangeCallback(boolean isConfirm, boolean isInputChange) {
		if (isConfirm && valueChangeListener != null) {
			// isInputChange forces the report even when the number is unchanged: pressing Done on
			// a shown 5 still calls onValueChage(5).
			if (isInputChange || tempStep != initStep) {
				valueChangeListener.onValueChage(initStep);
			} else {
				Log.d(TAG, "当前值没有变化，无须返回变化监听");
			}
		}
	}
	
	/** 获取下一个值 **/
	private int getNextValue() {
		// Only applies direction and step; updateUI does the range check.
		return StepperUtils.getNextValue(status, initStep, valueSlowStep);
	}


	/** 获取当前输入值 **/
	public int getCurInputValue() {
		// Empty or non-numeric text gives 0.
		String etContent = etInput.getText().toString().trim();
		return StepperUtils.stringChangeInt(etContent);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (!isCanClickInput && isKeyDone && actionId == EditorInfo.IME_ACTION_DONE) {
			inputMinJudge(getCurInputValue(), true);
			etInput.clearFocus();
			hideInputSoft();
		}
		// Returning false leaves the action unconsumed, so the editor's own Done handling still
		// runs.
		return false;
	}
	
	/**
	 * 输入框输入值时边界判断
	 */
	public void inputMinJudge(int curValue, boolean isInput) {
		// Values at or below the minimum become the minimum, and onLimiMin fires only when the
		// value was strictly below it: with min 1, 0 gives 1 and a report, while 1 gives 1 without
		// one. The Done key passes isInput true and the dialog passes false.
		this.initStep = curValue;
		if (curValue <= minStep) {
			this.initStep = minStep;
			if (curValue != minStep) {
				if (null != valueChangeListener) {
					valueChangeListener.onLimiMin(minStep);
				}
			}
		} 
		ivSub.setEnabled(initStep > minStep);
		ivAdd.setEnabled(initStep < maxStep);
		updateInputValue(String.valueOf(initStep));
		valueChangeCallback(true, isInput);
	}
}

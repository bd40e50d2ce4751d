/*
 * Abstract JavaScript bridge holding the presenter that its subclasses call. It logs each
 * Native-to-H5 event with its data before passing it to the ModuleBaseJsBridge event mechanism.
 */
package com.nd.sdp.courseware.exercisemaster.bridge;

import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterBridge;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterPresenter;
import com.nd.sdp.courseware.exercisemaster.utils.LogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.module.bridge.module.imp.ModuleBaseJsBridge;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

public abstract class BaseExerciseMasterBridge extends ModuleBaseJsBridge implements IExerciseMasterBridge{

	private static final String TAG = "ExerciseMasterBridge";

	/**
	 * Package-private, so subclasses reach the presenter directly.
	 */
	IExerciseMasterPresenter mPresenter;


	public BaseExerciseMasterBridge(IExerciseMasterPresenter presenter) {
		mPresenter = presenter;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	@JsMethod
	public void triggerEvent(String eventName, Object eventData) {
		LogUtils.d(TAG,  "(Native => H5) eventName： "+eventName+"，eventData: "+eventData.toString());
		super.triggerEvent(eventName, eventData);
	}

	@Override
	public String getSubjectToolInfo(INativeContext nativeContext, JSONObject data) {
		// Answers every request with an empty string.
		return "";
	}
}

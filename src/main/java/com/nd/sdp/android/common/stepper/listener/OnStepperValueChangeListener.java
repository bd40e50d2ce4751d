package com.nd.sdp.android.common.stepper.listener;

/**
 * 计数器回调接口
 */
public interface OnStepperValueChangeListener {

	/**
	 * 当数值发生变化的时候会触发
	 * @param value 当前值
	 */
	public void onValueChage(int value);

	/**
	 * 当数值到达最小值的时候会触发
	 * @param value 当前最小值
	 */
	public void onLimiMin(int value);

	/**
	 * 当数值到达最大值的时候会触发
	 * @param value 当前最大值
	 */
	public void onLimitMax(int value);
}

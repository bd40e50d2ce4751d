package com.nd.sdp.android.centralsdk.dao;

import com.nd.sdp.android.centralsdk.model.ConfigResponse;

import java.util.List;

/**
 * 异步结果回调接口
 *
 */
public interface IConfigCentralResultListener {
	/**
	 * 返回请求结果成功
	 * @param list	请求的配置列表
	 */
	void onSuccess(List<ConfigResponse> list);

	/**
	 * 请求异常
	 * @param errorMsg	异常提示
	 */
	void onError(String errorMsg);
}

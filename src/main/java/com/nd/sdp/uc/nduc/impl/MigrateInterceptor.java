/*
 * Checks whether an account that signs in through WeChat needs migrating before the login chain
 * goes on. process sends open_id, third_access_token and org_name through checkWechatValid on an
 * IO thread, then reads the response on the main thread. A response whose status is false opens a
 * confirmation dialog page. If the user confirms, the open id and session id are stored in
 * MigrateGlobalData and the announcement page opens, and its result decides whether the chain
 * continues or is interrupted. Every other outcome continues the chain unchanged: another source
 * platform, a null or positive response, a declined dialog, or a failed request.
 */
package com.nd.sdp.uc.nduc.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.ActivityCallback;
import com.nd.sdp.uc.nduc.PageManager;
import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.model.migrate.MigrateWechatValidResponse;
import com.nd.sdp.uc.nduc.ui.migrate.MigrateGlobalData;
import com.nd.sdp.uc.nduc.ui.migrate.UcMigrateAnnouncementActivity;
import com.nd.sdp.uc.nduc.ui.migrate.UcMigrateDialogActivity;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 微信登录时检测账号是否需要迁移的拦截器
 */
public class MigrateInterceptor implements Interceptor {
	private static final String TAG = "BindMobileInterceptor";

	@Override
	public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
		String sourcePlat = interceptorParam.getExtras().getString("source_plat");

		// Only logins whose source_plat is exactly "weixin" are checked; any other value,
		// including a missing one, passes straight on.
		if (!"weixin".equals(sourcePlat)) {
			callback.onContinue(interceptorParam);
			return;
		}

		final String openId = interceptorParam.getExtras().getString("open_id");
		final String accessToken = interceptorParam.getExtras().getString("third_access_token");

		// The request runs on an IO thread and its result is observed on the main thread, where
		// the follow-up pages are started.
		Observable.create(new Observable.OnSubscribe<MigrateWechatValidResponse>() {
			@Override
			public void call(Subscriber<? super MigrateWechatValidResponse> subscriber) {
				MigrateWechatValidResponse response = checkWechatValid(
						openId, accessToken, interceptorParam.getExtras().getString("org_name"));
				subscriber.onNext(response);
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<MigrateWechatValidResponse>() {
					@Override
					public void call(final MigrateWechatValidResponse response) {
						// Migration is offered only for a non-null response whose status is false;
						// a null response takes the else branch and continues.
						if (response != null && !response.isStatus()) {
							// 弹窗确认拦截
							final Intent intent = new Intent();
							Resources res = interceptorParam.getContext().getResources();
							// The dialog page gets its message and button labels as Intent extras
							// under the keys Message, NegativeButtonText and PositiveButtonText.
							intent.putExtra("Message", res.getString(R.string.uc_component_migrate_dialog_message));
							intent.putExtra("NegativeButtonText", res.getString(R.string.uc_component_migrate_no));
							intent.putExtra("PositiveButtonText", res.getString(R.string.uc_component_migrate_yes));
							PageManager.getInstance().startActivity(
									interceptorParam.getContext(), UcMigrateDialogActivity.class.getName(),
									intent, new ActivityCallback() {
										@Override
										public void onActivityResult(int resultCode, Intent data) {
											if (resultCode == Activity.RESULT_OK) {
												// These static fields are set before the
												// announcement page starts, and they stay set only
												// when the user confirms.
												MigrateGlobalData.openId = openId;
												MigrateGlobalData.sessionId = response.getSessionId();

												PageManager.getInstance().startActivity(
														interceptorParam.getContext(),
														UcMigrateAnnouncementActivity.class.getName(),
														new Intent(), new ActivityCallback() {
															@Override
															public void onActivityResult(int resultCode, Intent data) {
																if (resultCode == Activity.RESULT_OK) {
																	callback.onContinue(interceptorParam);
																} else {
																	// Cancelling the announcement interrupts the chain
																	// with a null cause.
																	callback.onInterrupt(null);
																}
															}
														});
											} else {
												// Declining the migration does not block the login;
												// the chain continues as if no migration were
												// needed.
												callback.onContinue(interceptorParam);
											}
										}
									});
						} else {
							callback.onContinue(interceptorParam);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Request failures, including the IllegalArgumentException that
						// checkWechatValid throws, continue the login rather than interrupt it.
						callback.onContinue(interceptorParam);
					}
				});
	}

	/**
	 * 检测微信号是否可以转移
	 *
	 * @param openId      微信授权id
	 * @param accessToken 第三方授权token
	 * @param orgName     企业名称
	 */
	private MigrateWechatValidResponse checkWechatValid(String openId, String accessToken, String orgName) {
		// The endpoint path is appended to the configured host with no separator, so the host
		// value must end with a slash.
		String host = UcComponentUtils.getServiceProperty("UCWechatTransfer", "");
		StringBuilder builder = new StringBuilder(host);
		builder.append("v0.93/wechat_valid");

		ClientResource clientResource = new ClientResource(builder.toString());
		clientResource.addField("open_id", openId);
		clientResource.addField("third_access_token", accessToken);
		clientResource.addField("org_name", orgName);

		try {
			return clientResource.post(MigrateWechatValidResponse.class);
		} catch (ResourceException e) {
			Log.w(TAG, e);
			// The checked ResourceException is wrapped in an unchecked exception so it can leave
			// the OnSubscribe call, which RxJava routes to the error action.
			throw new IllegalArgumentException(e);
		}
	}
}

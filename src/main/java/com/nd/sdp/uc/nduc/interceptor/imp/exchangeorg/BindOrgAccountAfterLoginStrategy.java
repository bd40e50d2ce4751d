/*
 * Strategy that joins the user to the default org after login. It fetches the default org id and
 * loads that org's public info. It requests a join only when the org's person join type is 1. A
 * non-positive id or another join type becomes an IllegalArgumentException carrying a tip message.
 * Such errors are shown in a non-cancelable dialog and re-raised once confirmed, while other
 * errors pass through unchanged.
 */
package com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg;

import android.content.DialogInterface;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.uc.account.bean.Org;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 登录后自动绑定组织账号的策略
 */
class BindOrgAccountAfterLoginStrategy extends BaseSwitchModeStrategy {

	@Override
	public Observable<Object> switchOrgAccountObservable(final MldController mldController) {

		return RemoteDataHelper.getDefaultOrgIdObservable()
				.flatMap(new Func1<Long, Observable<Org>>() {
					@Override
					public Observable<Org> call(Long defaultOrgId) {
						// Example: an id of 0 or less skips the org lookup and raises the
						// no-default-org tip instead.
						return defaultOrgId > 0 ?
								RemoteDataHelper.orgPublicInfoObservable("org_id", String.valueOf(defaultOrgId))
								: Observable.error(new IllegalArgumentException(ResourceUtil.getString(R.string.nduc_without_default_org_tip)));
					}
				}).flatMap(new Func1<Org, Observable<?>>() {
					@Override
					public Observable<?> call(Org defaultOrg) {
						// A null org is handled the same as a join type other than 1.
						return defaultOrg != null && defaultOrg.getPersonJoinType() == 1 ? RemoteDataHelper.joinOrgObservable(defaultOrg.getOrgId(), 0L, null)
								: Observable.error(new IllegalArgumentException(ResourceUtil.getString(R.string.nduc_default_org_need_auth_info_org_apply_tip)));
					}
				}).onErrorResumeNext(new Func1<Throwable, Observable<?>>() {
					@Override
					public Observable<?> call(Throwable throwable) {
						// Any IllegalArgumentException, including the two raised above, has its
						// message shown to the user before the flow fails.
						if(throwable instanceof IllegalArgumentException) {
							final String message = throwable.getMessage();
							return Observable.create(new Observable.OnSubscribe<Object>() {
								@Override
								public void call(final Subscriber<? super Object> subscriber) {
									mldController.showDialog(DialogMldHandler.Builder.create().withMsg(message).setCancelable(false)
											.withTitle(R.string.nduc_tip)
											.withPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													// The flow still ends in error after confirmation,
													// now with an exception that carries no message.
													subscriber.onError(new IllegalArgumentException());
												}
											}).build());
								}
							}).subscribeOn(AndroidSchedulers.mainThread());
						} else {
							// Errors of other types are not shown and reach the subscriber
							// unchanged.
							return Observable.error(throwable);
						}

					}
				});
	}


}

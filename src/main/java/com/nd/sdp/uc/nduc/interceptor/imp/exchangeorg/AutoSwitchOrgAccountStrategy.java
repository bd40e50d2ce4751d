/*
 * Builds the observable that switches from the personal account to the org account held in the
 * dialog info. When the config flag is on, it first shows a non-cancelable tip dialog on the main
 * thread. It waits for the confirm button, then requests the token exchange on the io scheduler.
 * When the flag is off, it requests the exchange directly. Both paths take the org user id from
 * the same dialog info.
 */
package com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg;

import android.content.DialogInterface;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.SwitchOrgAccountDialogInfo;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 自动化切换账号
 */
public class AutoSwitchOrgAccountStrategy implements SwitchModeStrategy {
	private final SwitchOrgAccountDialogInfo mSwitchOrgAccountDialogInfo;

	public AutoSwitchOrgAccountStrategy(SwitchOrgAccountDialogInfo switchOrgAccountDialogInfo) {
		mSwitchOrgAccountDialogInfo = switchOrgAccountDialogInfo;
	}

	@Override
	public Observable<Object> switchOrgAccountObservable(final MldController mldController) {
		// The config flag decides whether the user sees a tip before the exchange. Without it, the
		// exchange request is the returned observable itself.
		boolean autoSwitchOrgAccountTip = ConfigPropertyHelper.openAutoSwitchOrgAccountTip();
		return autoSwitchOrgAccountTip ?
				createAutoTipObservable(mldController)
				: RemoteDataHelper.exchangeTokenOfPerson2OrgObservable(mSwitchOrgAccountDialogInfo.getOrgAccountInfo().getUserId());
	}

	private Observable<Object> createAutoTipObservable(final MldController mldController) {
		return Observable.create(new Observable.OnSubscribe<Long>() {
			@Override
			public void call(final Subscriber<? super Long> subscriber) {
				mldController.showDialog(DialogMldHandler.Builder.create()
						.withTitle(R.string.nduc_tip)
						.withSwitchOrgAccountDialogInfo(mSwitchOrgAccountDialogInfo)
						.setCancelable(false)
						.withPositiveButton(R.string.nduc_got_it, new DialogInterface.OnClickListener() {

							// Guards against repeated clicks. Only the first click emits the user
							// id and completes, so each subscription requests the exchange at most
							// once.
							private boolean hasCallback = false;

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(!hasCallback) {
									hasCallback = true;
									subscriber.onNext(mSwitchOrgAccountDialogInfo.getOrgAccountInfo().getUserId());
									subscriber.onCompleted();
								}
							}
						}).build());
			}
		}).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())
				.flatMap(new Func1<Long, Observable<?>>() {
					@Override
					public Observable<?> call(Long userId) {
						// Runs on the io scheduler chosen above, after the dialog emitted the user
						// id on the main thread.
						return RemoteDataHelper.exchangeTokenOfPerson2OrgObservable(userId);
					}
				});
	}
}

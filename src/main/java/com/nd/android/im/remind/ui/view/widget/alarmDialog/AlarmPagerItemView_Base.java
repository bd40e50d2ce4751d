/*
 * Base for one full-screen alarm page in the alarm dialog. Subclasses supply a layout, which is
 * inflated into this RelativeLayout and sized to fill its parent. setData stores the received
 * alarm and, when the current user sent it, loads the remind record on the net scheduler to fill
 * in the alarm's receivers. While attached, the view listens for blacklist changes and calls
 * finish once the alarm's sender is blacklisted. finish unregisters the alarm and, for running
 * alarms, runs their finish call off the main thread.
 */
package com.nd.android.im.remind.ui.view.widget.alarmDialog;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.blacklist.BlacklistChangedListener;
import com.nd.android.im.remind.sdk.blacklist.RemindBlacklistManager;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public abstract class AlarmPagerItemView_Base extends RelativeLayout implements BlacklistChangedListener {


	/**
	 * Alarm shown by this page; it is null until setData runs, and the blacklist callbacks return
	 * early while it is null.
	 */
	protected BaseReceiveAlarm mAlarm;

	public AlarmPagerItemView_Base(Context context) {
		super(context);
		initView();
	}


	protected abstract @LayoutRes int getLayoutId();

	protected void initView() {

		// Attaching to root makes the layout's views children of this view, so no separate root
		// needs adding.
		LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
		// Both branches end with MATCH_PARENT for width and height, whether or not layout params
		// already exist.
		LayoutParams params = (LayoutParams) getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		} else {
			params.height = LayoutParams.MATCH_PARENT;
			params.width = LayoutParams.MATCH_PARENT;
		}

		this.setLayoutParams(params);
	}

	protected void doHide() {
		AlarmDialogManager.INSTANCE.hide();
	}

	protected void finish(){
		// Unregistering runs even when mAlarm is null; only the finish call below depends on the
		// alarm.
		AlarmEventFactory.INSTANCE.unregisterAlarm(getContext(), mAlarm);
		// Only running alarms expose finish. Its result is observed on the main thread and not
		// used.
		if (mAlarm != null && mAlarm instanceof IRecvRunningAlarm) {
			((IRecvRunningAlarm) mAlarm).finish().subscribeOn(ImComExecutor.getInstance().getNetScheduler())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<Boolean>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {

						}

						@Override
						public void onNext(Boolean pBoolean) {

						}
					});
		}
	}

	public void setData(final BaseReceiveAlarm alarm, int listsize, int index) {
		this.mAlarm = alarm;
		long sender = mAlarm.getData().getSender();
		String currentUserId = UCManager.getInstance().getCurrentUserId() +"";
		// Both ids are compared as decimal text, so user id 42 matches sender 42L.
		if(currentUserId.equals(sender + "")){
			RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<RemindBean>() {
				@Override
				public void call(Subscriber<? super RemindBean> pSubscriber) {
					// The local database is tried first and HTTP only when no entity is stored. A
					// DaoException leaves the bean null, so the receivers stay unchanged.
					RemindEntity remindEntity = RemindServiceFactory.getInstance().getRemindDbService().get(alarm.getRemindID());
					RemindBean remindBean = null;
					if(remindEntity != null ){
						remindBean = RemindDataConverter.getFromEntity(remindEntity);
					}else {
						try {
							remindBean = RemindServiceFactory.getInstance().getRemindHttpService().get(alarm.getRemindID());
						} catch (DaoException pE){
							pE.printStackTrace();
						}
					}
					if(remindBean != null ){
						mAlarm.getData().setReceivers(remindBean.getReceivers());
					}
					// Completes without emitting; the receivers are written straight onto the
					// alarm's data.
					pSubscriber.onCompleted();
				}
			}).subscribeOn(ImComExecutor.getInstance().getNetScheduler()));
		}
	}

	public void _onAttachedToWindow() {
	}

	public void _onDetachedFromWindow() {
	}

	@Override
	protected void onAttachedToWindow() {

		super.onAttachedToWindow();

		// Registered on attach and removed on detach, so only attached views stay registered.
		RemindBlacklistManager.addBlacklistChangedListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {

		super.onDetachedFromWindow();

		RemindBlacklistManager.removeBlacklistChangedListener(this);
	}

	@Override
	public void onAdd(String pUid) {

		if (mAlarm == null) {
			return;
		}

		// The sender id is compared as text, ignoring case, with the uid just added.
		if (pUid != null && pUid.equalsIgnoreCase(mAlarm.getSender() + "")) {
			finish();
		}
	}

	@Override
	public void onRemove(String pUid) {

	}

	@Override
	public void onSync() {

		if (mAlarm == null) {
			return;
		}

		// No single uid is given on sync, so the sender is checked against the whole blacklist.
		if (RemindBlacklistManager.isBlacklist(getContext(), mAlarm.getSender() + "")) {
			finish();
		}
	}
}

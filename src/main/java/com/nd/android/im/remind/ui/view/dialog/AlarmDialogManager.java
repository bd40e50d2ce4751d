/*
 * Singleton that pops up incoming reminders as a floating dialog and rings and vibrates for them.
 * init registers broadcast receivers, and home-key and screen-off events are republished through
 * one subject that callers can observe. show(context, alarm) filters alarms by registered
 * business, overlay permission and sender blacklist. It then picks a dialog placement from the
 * lock and foreground state, shows the dialog and starts the bell and vibration. The bell is
 * prepared asynchronously and stopped by a timer. removeAlarm, hide and release undo these steps,
 * and release also drops the dialog and unregisters the receivers.
 */
package com.nd.android.im.remind.ui.view.dialog;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.SimpleSubscriber;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.blacklist.RemindBlacklistManager;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveRunningAlarm;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remind.ui.broadcast.AlarmHomeEventReceiver;
import com.nd.android.im.remind.ui.broadcast.AlarmScreenListener;
import com.nd.android.im.remind.ui.broadcast.AlarmScreenReceiver;
import com.nd.android.im.remind.ui.broadcast.IAlarmHomeEventListener;
import com.nd.android.im.remind.ui.utils.AlarmUiUtils;
import com.nd.android.im.remind.ui.view.dialog.creator.AlarmDialogCreator_Base;
import com.nd.android.im.remind.ui.view.dialog.creator.AlarmDialogCreator_Bottom;
import com.nd.android.im.remind.ui.view.dialog.creator.AlarmDialogCreator_Center;
import com.nd.android.im.remind.ui.view.dialog.creator.AlarmDialogCreator_Top;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 基于Dialog的Remind Manager
 */

public enum AlarmDialogManager {

	INSTANCE;

	private static final String TAG = "REMIND_BUSINESS_Dialog";

	/**
	 * One dialog holds all alarms: later alarms are added to it instead of opening a new window,
	 * and only cancel (via release) resets it to null.
	 */
	private AlarmRemindDialog mAlarmDialog;
	private MediaPlayer mAlarmBellPlayer;
	private Vibrator mAlarmVibrator;

	/**
	 * Pending asynchronous bell setup; while it is still subscribed, a new alarm does not restart
	 * the ringing.
	 */
	private Subscription mPlayerInitSub;
	/**
	 * Timer that stops the bell and vibration once the reminder duration has elapsed.
	 */
	private Subscription mPlayTimerSub;

	private AlarmHomeEventReceiver mHomeEventReceiver;
	private AlarmScreenReceiver mAlarmScreenReceiver;

	/**
	 * Emits null for each home-key (close-system-dialogs) or screen-off broadcast.
	 */
	private PublishSubject<Void> mHomeEventPublish = PublishSubject.create();

	/**
	 * Guards creation and preparation of the media player inside the setup subscription.
	 */
	private final Object mPlayerLock = new Object();

	/**
	 * Per-alarm timers keyed by alarm ID, cancelled by removeAlarm and release.
	 */
	private HashMap<String, Subscription> mTimerSubs = new HashMap<>();

	AlarmDialogManager() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 初始化，注册BroadcastReceiver
	 */
	public void init(@NonNull Context context) {
		initHomeEventReceiver(context);
		initScreenReceiver(context);
	}

	private void initHomeEventReceiver(Context context) {
		// The receiver is built once and reused, but registration is attempted on every init call.
		if (mHomeEventReceiver == null) {
			IAlarmHomeEventListener listener = new IAlarmHomeEventListener() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void onHomeEvent() {
					mHomeEventPublish.onNext(null);
				}
			};

			mHomeEventReceiver = new AlarmHomeEventReceiver();
			mHomeEventReceiver.setListener(listener);
		}

		// 动态注册
		try {
			String permission = context.getPackageName() + ".permission.ALARM_RECEIVE_BROADCAST";
			// The application context keeps the registration independent of any activity; the
			// broadcaster must hold the package-scoped permission above, and any exception is
			// ignored so init never throws here.
			context.getApplicationContext().registerReceiver(mHomeEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), permission, null);
		} catch (Exception ignored) {
		}
	}

	private void initScreenReceiver(Context context) {
		if (mAlarmScreenReceiver == null) {
			mAlarmScreenReceiver = new AlarmScreenReceiver(new AlarmScreenListener() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void onScreenOn() {
				}

				@Override
				public void onScreenOff() {
					// Screen-off goes through the same subject as the home key, so subscribers
					// cannot tell the two apart.
					mHomeEventPublish.onNext(null);
				}
			});
		}

		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			context.getApplicationContext().registerReceiver(mAlarmScreenReceiver, filter);
		} catch (Exception ignored) {
		}
	}

	/**
	 * 显示Alarm（Dialog）
	 *
	 * @param alarm
	 */
	public synchronized void show(@NonNull Context context, @NonNull BaseReceiveAlarm alarm) {

		// Exits in order for a missing biz code, an unregistered business, no overlay permission
		// and no view provider; each exit leaves the dialog and the bell untouched.
		if (TextUtils.isEmpty(alarm.getBizCode())) {
			Log.w(TAG, "show: unregistered biz code:" + alarm.getBizCode());
			return;// 未注册的BizCode
		}

		IAlarmBusiness simpleBusiness = RemindManager.getInstance().getAlarmBusiness(alarm.getBizCode());
		if (simpleBusiness == null) {
			Log.w(TAG, "show: unregistered biz code:" + alarm.getBizCode());
			return;// 未注册的BizCode
		}

		Context application = context.getApplicationContext();
		// Without overlay-window permission the dialog cannot appear, so the user gets only a
		// toast.
		if (!AlarmUiUtils.checkFloatWindowPermission(context)) {// 无Dialog权限
            showToast(context, R.string.remind_no_dialog_permission);
			return;
		}

		IAlarmBusiness alarmBusiness = RemindManager.getInstance().getAlarmBusiness(alarm.getBizCode());

		if (alarmBusiness.getViewProvider() == null) {
			Log.w(TAG, "show: unimplemented view provider:" + alarm.getBizCode() + "," + alarmBusiness.getClass().getSimpleName());
			return;
		}

		//拒绝黑名单
		long sender = alarm.getSender();
		boolean isBlack = RemindBlacklistManager.isBlacklist(context, sender + "");
        if (isBlack) { // 黑名单，不接受提醒需要结束会话提醒
            // A blacklisted sender gets no dialog; an alarm of the running kind is also finished
            // on the network scheduler, and the result is ignored.
            if (alarm instanceof ReceiveRunningAlarm) {
                ((ReceiveRunningAlarm) alarm).finish().subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                        .subscribe(new SimpleSubscriber());
            }
        }else{
            // Null when the provider has no view for the current lock, background or foreground
            // state.
            AlarmDialogCreator_Base alarmDialogCreator = getDialogCreator(context, alarmBusiness.getViewProvider());

            if (alarmDialogCreator == null) {
                Log.w(TAG, "show: dialog creator is null:" + alarm.getBizCode());
                return;// 无法创建Dialog
            }

            // The first alarm creates the dialog on the application context. When a dialog already
            // exists, a change of gravity (for example, centered before and the screen now locked,
            // which needs the bottom creator) switches its placement and window type before the
            // alarm is added.
            if (mAlarmDialog == null) {
                mAlarmDialog = alarmDialogCreator.createDialog(application, alarm);
                Log.w(TAG, "show: create new dialog");
            } else {
                if (alarmDialogCreator.getGravityType() != mAlarmDialog.getGravityType()) {// 不同类型的Dialog需要重新
                    mAlarmDialog.setDialogStatusType(alarmDialogCreator.getGravityType(), alarmDialogCreator.getWindowsType());
                }

                Log.d(TAG, "show: reset dialog :" + alarm);
                mAlarmDialog.addAlarm(alarm);//新的alarm，直接取代并弹出
            }

            // Wakes the screen and starts ringing only if the dialog really shows; otherwise
            // everything is hidden.
            this.showAndPlay(context, alarm);
        }

	}

	/**
	 * 移除Alarm
	 *
	 * @param alarm
	 */
	public void removeAlarm(@NonNull BaseReceiveAlarm alarm) {

		Log.w(TAG, "removeAlarm: " + alarm);

		if (mAlarmDialog != null) {
			// If the dialog refuses the removal, the timer and the ringing keep running.
			boolean bOK = mAlarmDialog.removeAlarm(alarm);
			if (!bOK) {
                return;
            }
		}

		// With no dialog at all, the method goes straight to cancelling this alarm's timer and the
		// ringing.
		Subscription oldTimerSub = mTimerSubs.get(alarm.getAlarmID());
		if (RxJavaUtils.isSubscribed(oldTimerSub)) {
			oldTimerSub.unsubscribe();
		}

		// Stops the ringing and vibration for every alarm, not just the removed one.
		stopAlarmRemind();
	}

	/**
	 * 隐藏Remind Dialog
	 */
	public void hide() {

		Log.w(TAG, "hide: ");

		// Sound stops first, and the dialog is dismissed but kept, so a later show(context) can
		// display it again with its alarms.
		stopAlarmRemind();
		dismiss();
	}

	/**
	 * 停止Remind 震动/响铃
	 */
	public void stopAlarmRemind() {

		Log.w(TAG, "stopAlarmRemind: ");

		// The timer is cancelled first so it cannot fire again after a manual stop.
		if (RxJavaUtils.isSubscribed(mPlayTimerSub)) {
			mPlayTimerSub.unsubscribe();
		}

		stopAlarmBell();
		stopAlarmVibrator();
	}

	/**
	 * 显示Dialog
	 *
	 * @param context
	 */
	public boolean show(@NonNull Context context) {

        try{
			// Returns true only when the dialog exists and holds at least one alarm; a dialog that
			// is already showing is left as is.
			if (mAlarmDialog != null && mAlarmDialog.getItemCount() > 0) {
				Log.w(TAG, "show: ");
				if (!mAlarmDialog.isShowing()) {
					mAlarmDialog.show();
				}

				return true;//显示成功
			}
        }catch (Exception e){
            // A failing show, such as a refused overlay window, is reported as a missing
            // permission and returns false.
            showToast(context, R.string.remind_no_dialog_permission);
		}

		return false;
	}

	public Observable<Void> getHomeEventObservable() {
		// asObservable hides the subject, so callers can listen but cannot emit.
		return mHomeEventPublish.asObservable();
	}

	/**
	 * 释放
	 *
	 * @param context
	 */
	public void release(@NonNull Context context) {

		Log.w(TAG, "release: ");

		// Order: stop sound, free the player, discard the dialog, unregister receivers, cancel
		// timers; the player and the dialog are rebuilt on the next alarm.
		stopAlarmBell();
		stopAlarmVibrator();

		if (mAlarmBellPlayer != null) {
			mAlarmBellPlayer.release();
			mAlarmBellPlayer = null;
		}

		cancel();

		// 取消监听
		if (mHomeEventReceiver != null) {
			try {
				// unregisterReceiver throws if the receiver was never registered, so the exception
				// is ignored.
				context.getApplicationContext().unregisterReceiver(mHomeEventReceiver);
			} catch (Exception ignored) {
			}
		}

		if (mAlarmScreenReceiver != null) {
			try {
				context.getApplicationContext().unregisterReceiver(mAlarmScreenReceiver);
			} catch (Exception ignored) {
			}
		}

		// 倒计时结束
		if (!ParamUtils.isMapEmpty(mTimerSubs)) {
			Collection<Subscription> subscriptions = mTimerSubs.values();
			for (Subscription subscription : subscriptions) {
				if (RxJavaUtils.isSubscribed(subscription)) {
					subscription.unsubscribe();
				}
			}
			mTimerSubs.clear();
		}
	}

	private void showAndPlay(@NonNull Context context, @NonNull BaseReceiveAlarm alarm) {

		if (this.show(context)) { // show
			AlarmUiUtils.wakeScreenOn(context.getApplicationContext());

			//响铃与震动
			this.doAlarmRemind(context, alarm);
		} else {
			this.hide();
		}
	}

	/**
	 * 查找与alarm的BizCode对应的业务
	 */
	private void doHideDialogTimerCheck(Context context, final BaseReceiveAlarm alarm) {
		RemindManager.getInstance().getAllBusinessObservable()
				.map(new Func1<List<IAlarmBusiness>, IAlarmBusiness>() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public IAlarmBusiness call(List<IAlarmBusiness> iAlarmBusinesses) {
						if (iAlarmBusinesses != null && !iAlarmBusinesses.isEmpty()) {
							for (IAlarmBusiness business : iAlarmBusinesses) {
								// Biz codes match ignoring case; the first match is emitted, or
								// null when none matches.
								if (business.getBizCode().equalsIgnoreCase(alarm.getBizCode())) {
									return business;
								}
							}
						}
						return null;
					}
				})
				.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<IAlarmBusiness>() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onNext(IAlarmBusiness business) {
					}
				});
	}

	private void doAlarmRemind(Context context, final BaseReceiveAlarm alarm) {

		doHideDialogTimerCheck(context, alarm);

		// While an earlier setup is still running, this alarm adds no new ringing or vibration.
		if (RxJavaUtils.isSubscribed(mPlayerInitSub)) {
			Log.w(TAG, "doAlarmRemind: mPlayerInitSub isSubscribed");
			return;
		}

		List<RemindType> remindTypes = alarm.getRemindType();
		// Explicit BELL or VIBRATION enables each one, and CLOCK alone enables both. For example,
		// [CLOCK] rings and vibrates, [CLOCK, BELL] only rings and [VIBRATION] only vibrates.
		final boolean bellEnabled = remindTypes.contains(RemindType.BELL) || (remindTypes.contains(RemindType.CLOCK) && remindTypes.size() == 1);
		final boolean vibrateEnabled = remindTypes.contains(RemindType.VIBRATION) || (remindTypes.contains(RemindType.CLOCK) && remindTypes.size() == 1);

		if (bellEnabled) {
			stopAlarmBell();
		}

		if (vibrateEnabled) {
			stopAlarmVibrator();
		}

		// 异步初始化Alarm
		mPlayerInitSub = Observable.create(new Observable.OnSubscribe<Integer>() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void call(Subscriber<? super Integer> subscriber) {

				// The player is created once and reset and prepared for each alarm under
				// mPlayerLock.
				if (bellEnabled) {
					synchronized (mPlayerLock) {
						if (mAlarmBellPlayer == null) {
							mAlarmBellPlayer = new MediaPlayer();
						}

						initPlayerSetting(context);
					}
				}

				// Seconds to ring: the alarm's own value, else the configured default, else 15.
				// For example, 0 with no config gives 15.
				int alarmDuration = alarm.getReminderDuration();
				if (alarmDuration == 0) {
					RemindConfig config = RemindManager.getInstance().getDefaultRemindConfig();
					if (config != null) {
						alarmDuration = config.getDefaultReminderDuration();
					}
				}

				if (alarmDuration == 0) {
					alarmDuration = 15;
				}

				subscriber.onNext(alarmDuration);
				subscriber.onCompleted();
			}
		}).compose(RxJavaUtils.<Integer>applyDefaultSchedulers())
				.subscribe(new Subscriber<Integer>() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						// If bell setup fails (the IOException is rethrown unchecked), the alarm
						// still vibrates but does not ring.
						if (vibrateEnabled) {
							doAlarmVibrator(context);
						}
					}

					@Override
					public void onNext(Integer integer) {

						// The timer starts only with the bell; vibration alone gets no timer and
						// runs until stopAlarmRemind is called.
						if (bellEnabled && mAlarmBellPlayer != null) {
							startPlayTimer(integer);
							mAlarmBellPlayer.start();
						}

						if (vibrateEnabled) {
							doAlarmVibrator(context);
						}
					}
				});
	}

	private void initPlayerSetting(Context context) {

		try {
			// fully reset
			mAlarmBellPlayer.reset();

			Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			mAlarmBellPlayer.setDataSource(context, soundUri);

			final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);

			// The stream type must be set before prepare for it to take effect.
			mAlarmBellPlayer.setAudioStreamType(AudioManager.STREAM_RING);
			mAlarmBellPlayer.prepare();
			mAlarmBellPlayer.setLooping(true);
			mAlarmBellPlayer.setVolume(ringVolume, ringVolume);
		} catch (IOException ignored) {
			ignored.printStackTrace();
			// Rethrown unchecked so that the setup Observable's onError path runs.
			throw new RuntimeException(ignored);
		}
	}

	private void doAlarmVibrator(Context context) {
		Log.w(TAG, "doAlarmVibrator: ");

		if (mAlarmVibrator == null) {
			mAlarmVibrator = (Vibrator) context.getApplicationContext().getSystemService(Service.VIBRATOR_SERVICE);
		}

		// In Vibrator's format, values alternate between wait and vibrate times in milliseconds,
		// starting with a wait; repeat index 0 loops the pattern until cancel().
		mAlarmVibrator.vibrate(new long[]{650, 800, 100, 100, 100, 100, 100, 100}, 0);
	}

	private void startPlayTimer(int alarmDuration) {

		Log.w(TAG, "startPlayTimer: ");

		// A newer alarm replaces the previous timer, so only the latest duration counts.
		if (RxJavaUtils.isSubscribed(mPlayTimerSub)) {
			mPlayTimerSub.unsubscribe();
		}

		mPlayTimerSub = Observable.timer(alarmDuration, TimeUnit.SECONDS).compose(RxJavaUtils.<Long>applyDefaultSchedulers()).subscribe(new Subscriber<Long>() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				// Also stops on error, so a failed timer does not leave the bell ringing.
				stopAlarmRemind();
			}

			@Override
			public void onNext(Long aLong) {
				stopAlarmRemind();
			}
		});
	}

	private AlarmDialogCreator_Base getDialogCreator(Context context, IViewProvider viewProvider) {
		context = context.getApplicationContext();
		AlarmDialogCreator_Base ret = null;

		// The lock check comes first: locked gives a bottom dialog, background gives a top dialog
		// and foreground gives a center dialog, each only if the provider has that view.
		if (AlarmUiUtils.isScreenLock(context)) { // 锁屏

			if (viewProvider.getPagerItemView_ScreenLocked() != null) {// 有UI实现
				ret = new AlarmDialogCreator_Bottom();
			}

		} else if (AlarmUiUtils.isAppBroughtToBackground(context)) {// 切至后台

			if (viewProvider.getPagerItemView_Background() != null) {
				ret = new AlarmDialogCreator_Top();
			}
		} else { //app running

			if (viewProvider.getPagerItemView_Running() != null) {
				ret = new AlarmDialogCreator_Center();
			}
		}

		return ret;
	}

	private void cancel() {

		Log.w(TAG, "cancel: ");

		if (mAlarmDialog != null) {
			mAlarmDialog.cancel();
			// Nulling the field forces the next show(context, alarm) to create a new dialog.
			mAlarmDialog = null;
		}
	}

	private void dismiss() {

		Log.w(TAG, "dismiss: ");

		// Only hides a visible dialog; the instance and its alarms are kept.
		if (mAlarmDialog != null && mAlarmDialog.isShowing()) {
			mAlarmDialog.dismiss();
		}
	}

	private void stopAlarmBell() {

		Log.w(TAG, "stopAlarmBell: ");

		if (RxJavaUtils.isSubscribed(mPlayerInitSub)) {
			mPlayerInitSub.unsubscribe();
		}

		// Stops only while playing; an idle player is left for reset on the next setup.
		if (mAlarmBellPlayer != null && mAlarmBellPlayer.isPlaying()) {
			mAlarmBellPlayer.stop();
		}
	}

	private void stopAlarmVibrator() {

		Log.w(TAG, "stopAlarmVibrator: ");

		if (mAlarmVibrator != null) {
			mAlarmVibrator.cancel();
		}
	}

	private void showToast(Context context, @StringRes int textId) {
		try {
			// Exceptions from the toast, such as those raised off a looper thread, are caught and
			// only printed.
			Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

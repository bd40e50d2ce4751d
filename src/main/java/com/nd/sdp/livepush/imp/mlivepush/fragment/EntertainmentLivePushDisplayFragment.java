/*
 * Shows the entertainment live-push screen and turns push-side events into dialogs that end the
 * session. Error reminders are posted onto the main thread with Rx. When the user confirms, each
 * of them pauses or stops the push through the host activity when it implements IPushMainWorker.
 * Each then calls startAccountDialog, which opens PushExit4AccountActivity and finishes the host.
 * onVideoFrameCacheNotify classes each video frame cache reading as normal, busy or trouble. It
 * keeps up to two timestamps of entries into trouble and raises a busy-network exit dialog when
 * trouble recurs or lasts too long.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.sdp.livepush.core.base.ToneUtils;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;
import com.nd.sdp.livepush.imp.mlivepush.ui.PushExit4AccountActivity;
import com.nd.sdp.livepush.imp.mlivepush.utils.PushMainDialogBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 娱乐直播推流页面
 */

public class EntertainmentLivePushDisplayFragment extends LivePushDisplayFragment {

	/**
	 * Tag passed to ApkLogger for the cache-level logs below.
	 */
	private String TAG = "EntertainmentLivePushDisplayFragment";

	//正常
	private int colorNormal;
	//网络有点堵
	private int colorBusy;
	//网络有些问题
	private int colorTrouble;
	/**
	 * Colour chosen by the latest cache reading; comparing it with colorTrouble tells a fresh
	 * entry into trouble from staying in it.
	 */
	int colorTag;
	/**
	 * Millisecond timestamps of entries into the trouble level, oldest first; the code below never
	 * lets it hold more than two.
	 */
	private ArrayList<Long> TROUBLE_LIST = new ArrayList<>();
	/**
	 * Previous cache reading, used for the jump check; it starts at 10, so a first reading of 0
	 * differs by 10 and still counts as normal.
	 */
	int lastCache = 10;

	/**
	 * ARG_SID is read back by startAccountDialog, so fragments built without this factory have no
	 * arguments for it.
	 */
	public static BaseFragment newInstance(String bid, String beginTime, long slot_time, long anchor_type, String sid) {
		BaseFragment fragment = new EntertainmentLivePushDisplayFragment();
		Bundle args = new Bundle();
		args.putString("ARG_BID", bid);
		args.putString("ARG_BEGIN_MILLIS", beginTime);
		args.putLong("ARG_SLOT", slot_time);
		args.putLong("ARG_ANTHOR_TYPE", anchor_type);
		args.putLong("ARG_ANTHOR_TYPE", anchor_type);
		args.putString("ARG_SID", sid);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.sl_mpush_fragment_live_display_4_entertainment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Until this runs all three colour fields are 0 and equal, so cache readings before view
		// creation cannot tell the levels apart.
		colorNormal = act.getResources().getColor(R.color.color20);
		colorBusy = act.getResources().getColor(R.color.color17);
		colorTrouble = act.getResources().getColor(R.color.color13);
	}

	@Override
	public void remindNoNetwork() {

		// Emitting a single item on io and observing on the main thread lets a caller on any
		// thread show the dialog; the device vibrates first.
		Observable
				.just(1)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Integer>() {
					@Override
					public void call(Integer integer) {
						ToneUtils.instance.startVibrate(act.getApplicationContext());
						PushMainDialogBuilder.showNoNetworkDialog((Context) new WeakReference<>(act).get(), new MaterialDialog.ButtonCallback() {

							@Override
							public void onPositive(MaterialDialog dialog) {
								super.onPositive(dialog);
								// isGoToSetting is set before the system Settings screen opens so
								// that it is already true when the fragment is left.
								isGoToSetting = true;
								Intent intent = new Intent(Settings.ACTION_SETTINGS);
								startActivity(intent);
							}

							@Override
							public void onNegative(MaterialDialog dialog) {
								super.onNegative(dialog);
								// Cancelling ends the host only when it implements
								// IPushMainWorker; otherwise the dialog just closes.
								if (act instanceof IPushMainWorker) {
									((IPushMainWorker) act).iFinishActivity();
								}
							}
						});
					}
				}, new Action1<Throwable>() {
					// Errors in the chain are dropped, so a failure to show the dialog gives no
					// feedback.
					@Override
					public void call(Throwable throwable) {

					}
				});
	}

	@Override
	public void remindDeviceError() {
		// timer(0) plays the same role as just(1) above, moving the dialog onto the main thread.
		Observable
				.timer(0, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						PushMainDialogBuilder.showLivePushErrorDialog(
								(Context) new WeakReference<>(act).get(),
								new PushMainDialogBuilder.IExitDialogClickListener() {
									@Override
									public void onClick() {
										// On confirm the push is paused and the account-exit
										// screen is opened, but only while the activity reference
										// is still set.
										if (act != null) {
											if (act instanceof IPushMainWorker) {
												((IPushMainWorker) act).iDisplayCallPushIsPause();
											}
											startAccountDialog();
										}
									}
								}, R.string.sl_push_error_device);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});
	}

	@Override
	public void remindLiveError() {
		// Same flow as remindDeviceError, but with the push-error message.
		Observable
				.timer(0, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						PushMainDialogBuilder.showLivePushErrorDialog(
								(Context) new WeakReference<>(act).get(),
								new PushMainDialogBuilder.IExitDialogClickListener() {
									@Override
									public void onClick() {
										if (act != null) {
											if (act instanceof IPushMainWorker) {
												((IPushMainWorker) act).iDisplayCallPushIsPause();
											}
											startAccountDialog();
										}
									}
								}, R.string.sl_push_error_push);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});
	}

	@Override
	public void remindLiveError(Throwable e) {
		// The Throwable is not used; the result matches remindLiveError().
		Observable
				.timer(0, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						PushMainDialogBuilder.showLivePushErrorDialog(
								(Context) new WeakReference<>(act).get(),
								new PushMainDialogBuilder.IExitDialogClickListener() {
									@Override
									public void onClick() {
										if (act != null) {
											if (act instanceof IPushMainWorker) {
												((IPushMainWorker) act).iDisplayCallPushIsPause();
											}
											startAccountDialog();
										}
									}
								}, R.string.sl_push_error_push);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});
	}

	@Override
	public void remindNotWifi() {
		// Unlike the other reminders, this has no thread hop, so it runs on the caller's thread,
		// and confirming stops the push instead of pausing it.
		PushMainDialogBuilder.showNotWifiDialog(
				(Context) new WeakReference<>(act).get(),
				new PushMainDialogBuilder.IExitDialogClickListener() {
					@Override
					public void onClick() {
						if (act != null) {
							if (act instanceof IPushMainWorker) {
								((IPushMainWorker) act).iInteractionCallMainStopPush();
							}
							startAccountDialog();
						}
					}
				});
	}

	@Override
	public void remindReConnectFail() {
		// Same pause-then-exit flow, with the reconnection-failed message.
		Observable
				.timer(0, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						PushMainDialogBuilder.showLivePushErrorDialog(
								(Context) new WeakReference<>(act).get(),
								new PushMainDialogBuilder.IExitDialogClickListener() {
									@Override
									public void onClick() {
										if (act != null) {
											if (act instanceof IPushMainWorker) {
												((IPushMainWorker) act).iDisplayCallPushIsPause();
											}
											startAccountDialog();
										}
									}
								}, R.string.sl_push_net_reconnection_fail_tost);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});
	}

	@Override
	public boolean isCameraLandscape() {
		// Fixed portrait camera for this screen.
		return false;
	}

	@Override
	public void toast(int res) {

	}

	@Override
	public void onSpeedNotify(float value) {
	}

	@Override
	public void onVideoFrameCacheNotify(int cache) {
		ApkLogger.get().logd(TAG, "前一次缓存帧数 = " + lastCache + " , 当前缓存帧数 = " + cache);
		// Readings of exactly 15 or 60 match no branch and leave colorTag as it was.
		if (cache < 15) {
			// A low reading counts as normal only if it did not jump 11 or more from the last one:
			// 20 to 12 differs by 8 and turns normal, 30 to 5 differs by 25 and keeps the old
			// colour.
			if (Math.abs(lastCache - cache) < 11) {
				ApkLogger.get().logd(TAG, "绿色");
				colorTag = colorNormal;
			}
		} else if (cache > 15 && cache < 60) {
			ApkLogger.get().logd(TAG, "黄色");
			colorTag = colorBusy;
		} else if (cache > 60) {
			ApkLogger.get().logd(TAG, "红色");
			// This branch runs only on the change into trouble from another level.
			if (colorTag != colorTrouble) {
				colorTag = colorTrouble;
				// The first two entries are just recorded.
				if (TROUBLE_LIST.size() < 2) {
					TROUBLE_LIST.add(System.currentTimeMillis());
				} else {
					long firstTime = TROUBLE_LIST.get(0);
					long now = System.currentTimeMillis();
					// With entries at 0 s and 20 s, a third entry at 50 s is within 60 s of the
					// oldest and shows the dialog; at 70 s the oldest is dropped, leaving [20 s,
					// 70 s].
					if ((now - firstTime) > (60 * 1000)) {
						TROUBLE_LIST.remove(0);
						TROUBLE_LIST.add(now);
					} else {
						showNetWorkBusyExitDialog();
					}
				}
			} else {
				colorTag = colorTrouble;
				// Staying in trouble with nothing recorded returns early, before lastCache is
				// updated.
				if (TROUBLE_LIST.size() == 0) {
					return;
				}
				// Compares against the newest recorded entry, not the oldest as above.
				long firstTime = TROUBLE_LIST.get(TROUBLE_LIST.size() - 1);
				long now = System.currentTimeMillis();
				// After 60 s in trouble since the last recorded entry, every further high reading
				// asks for the dialog; the guard in showNetWorkBusyExitDialog keeps it from
				// stacking.
				if ((now - firstTime) >= (60 * 1000)) {
					showNetWorkBusyExitDialog();
				}
			}
		}
		lastCache = cache;
	}

	private void showNetWorkBusyExitDialog() {
		// PushMainDialogBuilder.dialog is shared static state, so any dialog from that builder
		// still showing blocks a new one.
		if (PushMainDialogBuilder.dialog == null || !PushMainDialogBuilder.dialog.isShowing()) {
			PushMainDialogBuilder.showNetWorkBusyExitDialog((Context) new WeakReference<>(act).get(),new PushMainDialogBuilder.IExitDialogClickListener() {
				@Override
				public void onClick() {
					// In debug status the host is only finished; otherwise the push is stopped and
					// the account-exit screen opened.
					if (act instanceof IPushMainWorker && ((IPushMainWorker) act).isDebugStatus()) {
						((IPushMainWorker) act).iFinishActivity();
					} else {
						doStopPush();
						startAccountDialog();
					}
				}
			});
		}
	}

	private void startAccountDialog() {
		// getArguments() must be non-null here, as set by newInstance; bid comes from the parent
		// class.
		PushExit4AccountActivity.startThisActivity(act, bid, getArguments().getString("ARG_SID"));
		if (act instanceof IPushMainWorker) {
			((IPushMainWorker) act).iFinishActivity();
		}
	}
}

/*
 * Handles the back key with a press-twice-to-exit rule. The first qualifying back release shows a
 * quit hint and arms mBackCount, and a Timer clears it two seconds later. A second release while
 * it is still armed destroys all components through AppFactory and then kills the process.
 */
package com.nd.component.defaultBusiness;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.component.ICallForKeyCodeBack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.Timer;
import java.util.TimerTask;

public class CallForKeyCodeBackExistImp implements ICallForKeyCodeBack {

	private static final String TAG = "CallForKeyCodeBackExistImp";
	/**
	 * 0 means no pending press and 1 means a hint was shown, so the next back release exits; only
	 * these two values are ever stored.
	 */
	private volatile int mBackCount = 0;

	@Override
	public boolean callForKeyCodeBack(Activity activity, KeyEvent event) {

		boolean isConsume = true;

		// The do/while(false) lets each check break out with isConsume already set, giving a
		// single return point.
		do {

			if (null == activity || null == event) {
				isConsume = false;
				break;
			}

			// Only a first, non-repeated back release counts; other keys, key-down events and
			// auto-repeats return false so the caller handles them.
			if (!(event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_UP && event
					.getRepeatCount() == 0)) {
				isConsume = false;
				break;
			}

			if (1 == mBackCount) {
				doExitApplication();
				break;
			}

			if (mBackCount == 0) {
				String hint = activity
						.getString(R.string.maincomponent_common_quit_hint);
				Toast.makeText(activity, hint, Toast.LENGTH_LONG).show();
				mBackCount = 1;
				// a second back press within 2 seconds exits the application
				Timer t = new Timer();
				t.schedule(new TimerTask() {

					@Override
					public void run() {
						// Runs on the Timer's own thread, not the UI thread; the field is volatile
						// so the key handler sees the reset.
						mBackCount = 0;
					}
				}, 2000);
				break;
			}

			isConsume = false;

		} while (false);
		return isConsume;
	}

	public static void doExitApplication() {
		// Components are destroyed before the process is killed; if anything throws, it is only
		// logged and the process keeps running.
		try {
			LogHandler.i(TAG, "开始，执行退出语句--------------------------------");
			AppFactory.instance().onDestroy();
			LogHandler.i(TAG,
					"所有组件销毁结束，执行退出语句--------------------------------");
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		} catch (Exception e) {
			LogHandler.e(TAG, "当前退出出现异常，不影响使用" + e.getMessage());
		}
	}

}

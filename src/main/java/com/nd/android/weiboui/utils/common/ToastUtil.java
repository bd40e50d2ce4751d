/*
 * Shows short messages through one shared Toast built lazily from the application context held by
 * AppFactory, so each new message replaces the text of the same toast instead of queueing another.
 * The shorter show overloads fill in short duration, bottom gravity and a 10 dp offset, and all of
 * them end in the CharSequence version with four arguments. Resource IDs are first turned into
 * strings, and exceptions become text.
 */
package com.nd.android.weiboui.utils.common;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.Gravity;
import android.widget.Toast;

import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 用于提示用户的公共工具类
 */
@Keep
public class ToastUtil {
	/**
	 * Created on first use and reused after that; nothing in this class clears it.
	 */
	private static Toast mToast;

	public ToastUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	private static Toast createToast() {
		if (mToast != null) {
			return mToast;
		} else {
			// With no application context there is nothing to build the toast from, so null is
			// returned and the caller shows nothing.
			if (AppFactory.instance().getApplicationContext() != null) {
				mToast = Toast.makeText(AppFactory.instance().getApplicationContext(), "", Toast.LENGTH_SHORT);
				return mToast;
			} else {
				return null;
			}
		}
	}
	
	public static void show(int resID) {
		show(resID, Toast.LENGTH_SHORT, Gravity.BOTTOM, 10);
	}
	
	public static void show(CharSequence text) {
		show(text, Toast.LENGTH_SHORT, Gravity.BOTTOM, 10);
	}
	
	public static void show(int resID, int duration) {
		show(resID, duration, Gravity.BOTTOM, 10);
	}
	
	public static void show(CharSequence text, int duration) {
		show(text, duration, Gravity.BOTTOM, 10);
	}
	
	public static void show(int resID, int gravity, int offsetY) {
		show(resID, Toast.LENGTH_SHORT, gravity, offsetY);
	}
	
	public static void show(Exception e) {
		show(null, e, R.string.weibo_net_warn_no_network);
	}
	
	public static void show(Context context, Exception e) {
		show(context, e, R.string.weibo_net_warn_no_network);
	}
	
	/**
	 * Checks run in order: a DaoException with a context uses ErrMsgHelper, then any non-blank
	 * message, then the fallback id. For example, an exception whose message is "  " falls through
	 * to defaultMsgId, and a null exception with a null id shows nothing.
	 */
	public static void show(Context context, Exception e, Integer defaultMsgId) {
		if (e != null && context != null && e instanceof DaoException) {
			show(ErrMsgHelper.getDaoExceptionErrMsg(context, (DaoException)e));
		} else if (e != null && e.getMessage() != null && e.getMessage().trim().length() > 0) {
			show(e.getMessage());
		} else if (defaultMsgId != null) {
			show(defaultMsgId);
		}
	}

	public static void show(int resID, int duration, int gravity, int offsetY) {
		if (AppFactory.instance().getApplicationContext() != null) {
			String text = AppFactory.instance().getApplicationContext().getString(resID);
			show(text, duration, gravity, offsetY);
		}
	}
	
	public static void show(CharSequence text, int duration, int gravity, int offsetY) {
		// Null or empty text shows nothing.
		if (text != null && text.length() > 0) {
			Toast toast = createToast();
			if (toast != null) {
				toast.setText(text);
				toast.setDuration(duration);
				// offsetY is taken in dp and turned into pixels. For example, 10 dp at density 2.0
				// becomes 20 px. CENTER_HORIZONTAL is always OR'd into the caller's gravity.
				if (offsetY != 0) {
					offsetY = dip2px(AppFactory.instance().getApplicationContext(), offsetY);
					toast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, offsetY);
				} else {
					toast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
				toast.show();	
			}
		}
	}
	
	  private static int dip2px(Context context, float dpValue) {
		  final float scale = context.getResources().getDisplayMetrics().density;
		  // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
		  // 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
		  return (int) (dpValue * scale + 0.5f);
		}  
}

/*
 * Thin wrappers that each create a new Toast and show it at once, using either the caller's
 * context or the application context from AppFactory. There is also a builder for a PopupWindow
 * that takes focus and closes on an outside touch. Nothing is cached, so quick repeated calls
 * queue separate toasts.
 */
package com.nd.android.weiboui.utils.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 消息提示工具
 */
@Keep
public class ToastUtils {

	public ToastUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public static void displayTimeLong(Context context, String msg) {
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}
	}
	
	public static void display(Context context, String msg) {
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public static void display(Context context, int strId) {
		// Any exception, such as one from a null context or an unknown string id, is caught and
		// printed instead of reaching the caller.
		try {
			Toast.makeText(context, context.getResources().getString(strId), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public static void display(int strId) {
		try {
			Toast.makeText(AppFactory.instance().getIApfApplication().getApplicationContext(), strId, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public static void display(String msg) {
		// A null message is skipped, but an empty string still shows a blank toast.
		if (msg != null) {
			Toast.makeText(AppFactory.instance().getIApfApplication().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
		}
	}
	 
	 public static PopupWindow getPopupWindow(View contentView, int width, int height){
		 PopupWindow mPopupWindow= new PopupWindow(contentView, width, height);
         // Being focusable lets the popup receive key events, so the back key can close it.
         mPopupWindow.setTouchable(true);
         mPopupWindow.setFocusable(true);
     	// 设置该PopupWindow弹出后，点击外部可关闭该PopupWindow
         mPopupWindow.setOutsideTouchable(true);
 		// 设置该PopupWindow的背景为一个空的BitmapDrawable
         mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		return mPopupWindow;
	 }
}

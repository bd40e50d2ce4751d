/*
 * Hides or shows the soft keyboard through InputMethodManager, returning early on null arguments;
 * the token-based hide and the show run 100 ms later via a Handler.
 */
package com.nd.android.weiboui.utils.common;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils2 
{
	public static void hideKeyboard(Context context, View view) 
	{
        // A view not attached to a window has no token, so the call is skipped.
        if (context == null || view == null || view.getWindowToken() == null) 
        {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	public static void hideKeyboard(final Context context, final IBinder windowToken) 
	{
        if (context == null || windowToken == null) 
            return;
 
        // new Handler() binds to the calling thread's Looper, so these methods must be called from
        // a thread that has one, usually the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() 
        {
			@Override
			public void run() 
			{
				((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 0);
			}
        }, 100);
	}
	
	public static void showKeyboard(final Context context, final View view) 
	{
        if (context == null || view == null)
            return;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {  
            public void run()
            {  
                ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
            } 
        },100); 
	}
}

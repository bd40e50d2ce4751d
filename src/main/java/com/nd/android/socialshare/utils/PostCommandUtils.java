/*
 * Sends a Command through CommandHandler after a network check and passes its result to the
 * caller's CommandCallback. It can optionally drop the result once the host Activity is finishing.
 * When the device is offline, nothing is posted, and the callback fails at once with a localized
 * CmdException.
 */
package com.nd.android.socialshare.utils;

import android.app.Activity;

import com.nd.android.socialshare.exception.CmdException;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.command.Command;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.CommandHandler;

/**
 * Command工具类
 */
public class PostCommandUtils {

	public PostCommandUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 发送命令（检查网络）。并将命令返回结果通过回调返回，needCheckFinishing为true时，Activity未finish时才会回调。
	 * 
	 * @param activity 为null时不做任何处理
	 * @param cmd
	 * @param callback
	 * @param needCheckFinishing
	 */
	public static <T> void postCommand(final Activity activity, Command<T> cmd, final CommandCallback<T> callback, final boolean needCheckFinishing){
		// A null activity ends the call silently: the command is not posted and the callback is
		// never invoked.
		if(activity == null)
			return;
		if(NetworkUtil.isNetworkConnected(activity.getApplicationContext())) {
			if(needCheckFinishing) {
                final Activity finalActivity = activity;
                // The wrapper checks isFinishing when the result arrives, so a result that lands
                // after the Activity starts finishing never reaches callback.
                CommandHandler.postCommand(cmd, new CommandCallback<T>() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public void onSuccess(T t) {
						if(!finalActivity.isFinishing())
							callback.onSuccess(t);
					}

					@Override
					public void onFail(Exception exception) {
						if(!finalActivity.isFinishing())
							callback.onFail(exception);
					}
				});
			} else
				CommandHandler.postCommand(cmd, callback);
		} else {
			// This failure is raised synchronously on the calling thread, so callback must be
			// non-null even though no command runs.
			callback.onFail(new CmdException(activity.getString(R.string.share_network_unavailable), null, null, null));
		}
	}
}

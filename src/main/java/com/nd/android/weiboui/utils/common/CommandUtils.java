/*
 * Posts a command only when the activity is non-null and the network is available, optionally
 * suppressing callbacks once the activity is finishing.
 */
package com.nd.android.weiboui.utils.common;

import android.app.Activity;

import com.nd.smartcan.frame.command.Command;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.CommandHandler;

public class CommandUtils
{
	public static <T> void postCommandSafely(final Activity activity, Command<T> command, final CommandCallback<T> callback, boolean checkFinishing)
	{
		if (null != activity)
		{
			if (NetworkUtils2.isNetworkAvailable(activity.getApplicationContext()))
			{
				if (checkFinishing)
				{
					// The wrapper drops results that arrive after the activity has started
					// finishing.
					CommandHandler.postCommand(command,
							new CommandCallback<T>()
					{
						
						@Override
						public void onSuccess(T result)
						{
							if(!activity.isFinishing())
							{
								callback.onSuccess(result);
							}
						}
						
						@Override
						public void onFail(Exception e)
						{
							if(!activity.isFinishing())
							{
								callback.onFail(e);
							}
						}
					});
				}
				else
				{
					CommandHandler.postCommand(command, callback);
				}
			}
			else
			{
				// Without network the callback fails at once on the calling thread with a null
				// exception; a null activity leads to no callback at all.
				callback.onFail(null);
			}
		}
	}
}

/*
 * Storage entry that lets the user pick a file from the net disk component: a click opens its page
 * through AppFactory, and the listener supplies the request code and the activity that receives
 * the result.
 */
package com.nd.android.sdp.module_file_explorer.memory;

import android.app.Activity;
import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

public class NetDiskMemory implements IFMMemory {
	/**
	 * Page address of the net disk list; its query parameter asks for single selection.
	 */
	public static final String URL_CHOOSE_FILE_FROM_NETDISK = "cmp://com.nd.social.netdisk/netdisk_main?netdisk_key_file_list_activity_mode=netdisk_key_single_choice";

	public NetDiskMemory() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public int getIcon() {
		return R.drawable.file_explorer_net_disk;
	}

	@Override
	public String getLabel(final Context context) {
		return context.getString(R.string.file_explorer_net_disk);
	}

	@Override
	public void onClick(final Context context) {
		AppFactory.instance().goPageForResult(new PageUri(URL_CHOOSE_FILE_FROM_NETDISK), new ICallBackListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public int getRequestCode() {
				return 4115;
			}

			@Override
			public Activity getActivityContext() {
				return StyleUtils.contextThemeWrapperToActivity(context);
			}
			
		});
	}

}

/*
 * Lets registered IGroupSettingItemClickInterceptor implementations claim a click on a
 * group-setting action. The list is loaded and sorted once by the service loader utility when the
 * class initializes. intercept walks the list in that order, consults only interceptors whose
 * getAction equals the action string, and stops at the first one that returns true.
 */
package com.nd.android.im.extend_group;

import android.app.Activity;
import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * 群设置 点击事件拦截器
 */
@Keep
public class GroupSettingItemClickInterceptor {
    private static final String TAG = "GRPSettingItemIntercept";

	private final static List<IGroupSettingItemClickInterceptor> mInterceptorList;

	public GroupSettingItemClickInterceptor () {
		if (Boolean.FALSE){
			System.out.println(ImAppFix.class);
		}
	}


    static {
		mInterceptorList = new ArrayList<>();
		mInterceptorList.addAll(ServiceLoaderUtils.getFromServiceLoaderAndSort(IGroupSettingItemClickInterceptor.class));
    }

    /**
     * Returns false without consulting any interceptor when the action or the activity is null. A
     * true result means an interceptor handled the click, so the caller's own later handling
     * should not run.
     */
    public static boolean intercept(String pAction, Activity pActivity, long pGid, Map<String, Object> pParam) {
        boolean ret = false;
        if (pAction != null && pActivity != null) {
            for (IGroupSettingItemClickInterceptor interceptor : mInterceptorList) {
                if (pAction.equals(interceptor.getAction())) {
                    if (interceptor.intercept(pActivity, pGid, pParam)) {
                        ret = true;
                        LogProxy.i(TAG, pAction + " intercept by " + interceptor.getClass().getSimpleName());
                        break;
                    }
                }
            }
        }
        return ret;

    }
}

/*
 * Looks up a string resource through the application context from AppFactory, and returns null
 * instead of throwing when the lookup fails.
 */
package com.nd.sdp.android.ndvote.util;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 字符串工具类
 */
public class ResourceUtils {

	public ResourceUtils(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public static String getString(int resId){
		String resv = null;
		try{
			Context context = AppFactory.instance().getApplicationContext();
			resv =context.getString(resId);
		}catch(Exception e){}
		return resv;
	}
}

/*
 * Checks whether the collection component is registered with AppFactory and opens that component's
 * main page through a component URI.
 */
package com.nd.android.sdp.netdisk.sdk.extend;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 收藏夹工具类
 */
public class CollectionUtil {

	public final static String COLLECTION_COMPONENT_ID = "com.nd.social.collection";
	
	private CollectionUtil(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public static boolean isCollectionComponentAvaliable(){
		return AppFactory.instance().getComponent(COLLECTION_COMPONENT_ID) != null;
	}
	
	public static void openCollection(Context context){
		StringBuilder sb = new StringBuilder();
		sb.append("cmp://").append(COLLECTION_COMPONENT_ID).append("/collection_main_page");
		AppFactory.instance().goPage(context, sb.toString());
	}
}

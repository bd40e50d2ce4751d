/*
 * Keeps one process-wide WebP on/off switch, false until setWebpEnable changes it; the class is
 * used only through its static methods and cannot be instantiated.
 */
package com.nd.android.sdp.netdisk.sdk.constants;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class NetdiskGlobalParam {

	private static boolean sWebpEnable = false;
	
	private NetdiskGlobalParam(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public static boolean isWebpEnable(){
		return sWebpEnable;
	}
	
	public static synchronized void setWebpEnable(boolean enable){
		sWebpEnable = enable;
	}
}

/*
 * Global switch for URL conversion. enableNetworkConverter installs the DnsOptimizer singleton as
 * the NetworkOptions URL converter, or clears it, and the setting stays in place until the method
 * is called again.
 */
package com.nd.smartcan.core.restful;

import com.nd.android.smartcan.network.NetworkOptions;
import com.nd.android.smartcan.network.dns.DnsOptimizer;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * ClientResource的全局控制选项
 */
public final class ClientResourceOption {
	private static final String TAG = "ClientResourceOption";
	
	
	private ClientResourceOption() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	
	/**
	 * 设置是否启动网络优化
	 * 
	 * 通过配置接入优化参数，将原始请求域名转化为指定的可接入的域名
	 * 
	 * 需要在接入优化库支持的情况下才生效
	 *
	 * @param is_enable
	 	* true 	启动网络优化
	 	* false	不启动网络优化
	 * 
	 */
	public static void enableNetworkConverter(boolean is_enable) {
        // Passing false stores null, which leaves NetworkOptions with no converter set.
        NetworkOptions.setUrlConverter(is_enable ? DnsOptimizer.getInstance() : null);
	}
}

package com.nd.schoollife.ui.square.displayname;

import com.nd.schoollife.ui.common.util.ContentCheckUtils;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.UserInfo;

public class DisplayNameFilter implements UserAdapterHelper.DisplayNameListener{

	public DisplayNameFilter() {
		// 只保留对 ImAppFix 的引用，不会执行
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public CharSequence filter(String name, UserInfo user) {
		String dp_name = null;

		dp_name = ContentCheckUtils.limitLength(name, 8);
		return dp_name;

	}
}

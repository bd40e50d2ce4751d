/*
 * Supplies the URI for one page of users' strong-remind settings. The base URL comes from the
 * remind component's STRONG_REMIND_URL property, the offset is fixed at construction, and the page
 * size is MAX_LIMIT.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.StrongRemindListBean;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.frame.dao.RestDao;

public class StrongRemindListDao extends RestDao<StrongRemindListBean>{

	protected int mOffset;
	
	protected String mResourceUri;

	/**
	 * Static and non-final, so a change here alters the page size of every instance's URI.
	 */
	public static int MAX_LIMIT = 200;

	public StrongRemindListDao (int offset) {
		super();
		IConfigBean bean = AppFactory.instance().getConfigManager()
				.getServiceBean("com.nd.social.remindcomponent");
		if (null != bean)
        {
            this.mResourceUri = bean.getProperty("STRONG_REMIND_URL", "");
        }
		mOffset = offset;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 获取接口Uri
	 */
	@Override
	protected String getResourceUri() {
		StringBuilder builder = new StringBuilder();
		builder.append(mResourceUri);
		// Offset 200 gives ?$offset=200&$limit=200&$count=true after the settings path, with the
		// total count requested.
		String uri = String.format("/settings/strong_reminds/users?$offset=%d&$limit=%d&$count=true", mOffset, MAX_LIMIT);
		builder.append( uri);
		return builder.toString();
	}

}

/*
 * Fetches one-to-one dynamic data for a stored uid through Dynamic1to1CacheDao, passing the
 * caller's listener, parameter map and cache-only flag straight through. The command also serves
 * as the DAO's cache extra key. Cached results are therefore separated by the logged-in user from
 * GlobalSetting rather than by the target uid.
 */
package com.nd.android.reminderui.business.cmd;

import com.nd.android.reminder.dao.dynamic.Dynamic1to1CacheDao;
import com.nd.android.reminderui.GlobalSetting;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.command.RetrieveDataCommand;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

import java.util.Map;

public class GetDynamic1To1DataCmd extends RetrieveDataCommand<IDataRetrieveListener>
        implements Dynamic1to1CacheDao.CacheExtraKey{
	
	private long mUid;
	
	public GetDynamic1To1DataCmd() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public String getCacheExtraKey() {
		return String.valueOf(GlobalSetting.getUid());
	}


	@Override
	public void retrieveData(IDataRetrieveListener dataRetriveListener,
			Map<String, Object> map, boolean isCacheOnly) {
		
		// Uses whatever setmUid last stored. If setmUid was never called, the DAO is built with
		// uid 0.
		Dynamic1to1CacheDao dynamic1to1CacheDao = new Dynamic1to1CacheDao(mUid, -1L, -1L);
		dynamic1to1CacheDao.setCacheExtraKey(this);
		dynamic1to1CacheDao.get(dataRetriveListener, map, isCacheOnly);
	}


	public void setmUid(long mUid) {
		this.mUid = mUid;
	}
}

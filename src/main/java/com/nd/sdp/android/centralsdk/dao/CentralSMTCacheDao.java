/*
 * Serves the configuration list through the SMTCacheDao base class, against the merge endpoint
 * built in getUrl, with a default expiry of 60 * 60 = 3600 seconds. Both getConfigList overloads
 * build a fresh header whose __param entry carries the query string, matching the ${__param}
 * placeholder in the URL, plus a fresh client, then call the base list. The blocking overload
 * returns the list or throws DaoException. The callback overload reports through a
 * DefaultSmtDataRetrieveListener.
 */
package com.nd.sdp.android.centralsdk.dao;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.sdp.android.centralsdk.constant.CentralConstant;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.smtDao.DaoClient;
import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.facade.SMTCacheDao;

import java.util.List;

/**
 * 配置中心数据库缓存类
 *
 */
public class CentralSMTCacheDao extends SMTCacheDao<ConfigResponse> implements IConfigCentralDao {


	public CentralSMTCacheDao(@NonNull Context context, @NonNull String daoId, String serverInterfaceHash) {
		super(context, daoId, serverInterfaceHash);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected String getUrl() {
		return CentralConstant.getServerUrl() + "v2.0/configs/actions/merge?query_param=${__param}";
	}

	@Override
	public int getDefaultExpireSecond() {
		return 60 * 60;
	}

	@Override
	public List<ConfigResponse> getConfigList(String queryParam, boolean netWork) throws DaoException {
		final DaoHeader daoHeader = getDefaultDaoHeader()
				.add("__param", queryParam)
				.build();
		final DaoClient daoClient = getDaoClient();
		// The netWork flag is passed to the base list unchanged.
		return super.list(daoClient, daoHeader, null, netWork);
	}

	@Override
	public void getConfigList(IConfigCentralResultListener listener, String queryParam, boolean netWork) {
		final DaoHeader daoHeader = getDefaultDaoHeader()
				.add("__param", queryParam)
				.build();
		// A new listener per call keeps the list and error state it gathers from being shared
		// between requests.
		final DefaultSmtDataRetrieveListener retrieveListener = new DefaultSmtDataRetrieveListener(listener, netWork);
		super.list(retrieveListener, getDaoClient(), daoHeader, null, netWork);
	}


	private DaoHeader.Builder getDefaultDaoHeader() {
		return new DaoHeader.Builder();
	}
	
	private DaoClient getDaoClient() {
		return new DaoClient.Builder().build();
	}
}

/*
 * Reads one configuration entry by key: each call builds a ConfigsDao bound to that key and
 * returns its ConfigResult, so no DAO or result is kept between calls.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface.impl;

import com.nd.android.backpacksystem.sdk.dao.ConfigsDao;
import com.nd.android.backpacksystem.sdk.serviceInterface.IConfigsService;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

public class ConfigsServiceImpl implements IConfigsService {

	public ConfigsServiceImpl() {
		// never true; keeps a reference to ImAppFix
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public ConfigsDao.ConfigResult getConfig(final String pConfigKey) throws DaoException {
		ConfigsDao configsDao=new ConfigsDao(pConfigKey);
		return configsDao.getConfig();
	}

}

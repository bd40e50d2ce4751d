package com.nd.android.backpacksystem.sdk.serviceInterface;

import com.nd.android.backpacksystem.sdk.dao.ConfigsDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The backpack service's configuration values, by key.
 */
public interface IConfigsService {

    ConfigsDao.ConfigResult getConfig(String configKey) throws DaoException;
}

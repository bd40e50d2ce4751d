package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Access to organizations.
 */
public interface OrganizationDao {

    Organization get(long orgId) throws DaoException;

    long getSubNodeAmount(long orgId) throws DaoException;

    long getUserAmount(long orgId) throws DaoException;
}

package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * Access to the nodes (departments) of an organization.
 */
public interface OrgNodeDao {

    long getSubNodeAmount(long organizationId, long nodeId) throws DaoException;

    long getUserAmount(long organizationId, long nodeId) throws DaoException;

    List<OrgNode> list(long organizationId, long nodeId, int pageSize, int page) throws DaoException;

    List<OrgNode> search(String key, long organizationId, long nodeId, int pageSize, int page) throws DaoException;

    OrgNode get(long organizationId, long nodeId) throws DaoException;

    void triggerSynchronize(long organizationId) throws DaoException;

    /**
     * The ids of the node's ancestors.
     */
    List<Long> getAllParentNodes(long orgId, long nodeId) throws ResourceException;
}

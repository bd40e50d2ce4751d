package com.nd.social.trade.sdk.address.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.bean.Area;
import com.nd.social.trade.sdk.address.bean.MobileLocation;

import java.util.List;

/**
 * The area tree (province, city, county) of the address service.
 */
public interface IAreaService {

    /**
     * @param parentId the parent area's id; "0" for the top level
     * @return the areas under it
     */
    List<Area> getAreas(String parentId) throws DaoException;

    /** Where a mobile number is from (its operator and area). */
    MobileLocation getMobileLocation(String mobile) throws DaoException;
}

package com.nd.social.trade.sdk.address.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.Contants;
import com.nd.social.trade.sdk.address.bean.Area;
import com.nd.social.trade.sdk.address.bean.MobileLocation;
import com.nd.social.trade.sdk.address.bean.ItemList;
import com.nd.social.trade.sdk.address.service.IAreaService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link IAreaService} over the address service's {@code /areas} api, filtered by parent id.
 */
public class AreaService extends RestDao<Area> implements IAreaService {

    @Override
    protected String getResourceUri() {
        return AddressUris.of(Contants.API_GET_AREAS_BY_CODE1);
    }

    @Override
    public List<Area> getAreas(String parentId) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("filter", Contants.API_GET_AREAS_BY_CODE2 + (parentId == null ? "0" : parentId));
        ItemList<Area> list = get(getResourceUri() + "${filter}", param, new TypeReference<ItemList<Area>>() {
        });
        return list == null ? new ItemList<Area>().getItems() : list.getItems();
    }

    @Override
    public MobileLocation getMobileLocation(String mobile) throws DaoException {
        return get(AddressUris.of(Contants.API_GET_MOBILE_LOCATION) + mobile, null, MobileLocation.class);
    }
}

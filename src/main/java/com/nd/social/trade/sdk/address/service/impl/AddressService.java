package com.nd.social.trade.sdk.address.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.Contants;
import com.nd.social.trade.sdk.address.bean.Address;
import com.nd.social.trade.sdk.address.bean.ItemList;
import com.nd.social.trade.sdk.address.bean.ParamObj;
import com.nd.social.trade.sdk.address.service.IAddressService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link IAddressService} over the address service's REST api ({@code /address},
 * {@code /address/default}, {@code /address/{id}}).
 */
public class AddressService extends RestDao<Address> implements IAddressService {

    private static final String QUERY = "?biz_type=${biz_type}&country=${country}";

    @Override
    protected String getResourceUri() {
        return AddressUris.of(Contants.API_ADD_ADDRESS);
    }

    private static Map<String, Object> params(ParamObj paramObj) {
        Map<String, Object> param = new HashMap<>();
        String country = paramObj == null ? null : paramObj.getCountry();
        param.put("biz_type", paramObj == null || paramObj.getBizTypeVaule() == null ? "" : paramObj.getBizTypeVaule());
        param.put("country", country != null ? country : Contants.getContryValue() == null ? "" : Contants.getContryValue());
        return param;
    }

    @Override
    public Address getDefaultAddressDetail(ParamObj paramObj) throws DaoException {
        Address address = get(AddressUris.of(Contants.API_GET_DEFAULT_ADDRESS) + QUERY, params(paramObj), Address.class);
        // the service answers an empty object when the user has no default address
        return address == null || address.getId() == null ? null : address;
    }

    @Override
    public List<Address> getAddressList(ParamObj paramObj) throws DaoException {
        ItemList<Address> list = get(getResourceUri() + QUERY, params(paramObj), new TypeReference<ItemList<Address>>() {
        });
        return list == null ? new ItemList<Address>().getItems() : list.getItems();
    }

    @Override
    public Address addAddress(Address address, ParamObj paramObj) throws DaoException {
        Map<String, Object> param = params(paramObj);
        address.setBiz_type((String) param.get("biz_type"));
        address.setCountry((String) param.get("country"));
        return post(getResourceUri(), address, null, Address.class);
    }

    @Override
    public Address setDefaultAddress(String addressId, ParamObj paramObj) throws DaoException {
        Map<String, Object> param = params(paramObj);
        param.put("address_id", addressId);
        Map<String, Object> data = new HashMap<>();
        data.put("is_default", true);
        return put(getResourceUri() + "/${address_id}" + QUERY, data, param, Address.class);
    }

    @Override
    public void deleteAddress(String addressId) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("address_id", addressId);
        delete(getResourceUri() + "/${address_id}", param, String.class);
    }
}

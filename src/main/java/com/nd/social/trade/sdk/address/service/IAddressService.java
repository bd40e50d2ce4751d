package com.nd.social.trade.sdk.address.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.bean.Address;
import com.nd.social.trade.sdk.address.bean.ParamObj;

import java.util.List;

/**
 * The current user's delivery addresses on the address service. Calls block: run them off the
 * main thread.
 */
public interface IAddressService {

    /**
     * @return the default address for the business of the parameters, null when there is none
     */
    Address getDefaultAddressDetail(ParamObj paramObj) throws DaoException;

    /**
     * @return the addresses for the business of the parameters, the default one first
     */
    List<Address> getAddressList(ParamObj paramObj) throws DaoException;

    /**
     * Adds an address; the answer carries its id.
     */
    Address addAddress(Address address, ParamObj paramObj) throws DaoException;

    /**
     * Makes the address with this id the default of its business.
     */
    Address setDefaultAddress(String addressId, ParamObj paramObj) throws DaoException;

    void deleteAddress(String addressId) throws DaoException;
}

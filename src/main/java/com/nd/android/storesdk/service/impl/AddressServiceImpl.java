package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.AddressSdkManager;
import com.nd.social.trade.sdk.address.bean.Address;
import com.nd.social.trade.sdk.address.bean.ParamObj;

/**
 * The store's receipt addresses: the address manager's addresses of business type "shop".
 */
public class AddressServiceImpl {

    /** The user's default shop address; null when there is none. */
    public ReceiptAddressInfo getDefaultAddress() throws DaoException {
        ParamObj shop = new ParamObj();
        shop.setBizTypeVaule("shop");
        Address a = AddressSdkManager.getInstance().getAddressService().getDefaultAddressDetail(shop);
        if (a == null || a.getId() == null) {
            return null;
        }
        ReceiptAddressInfo info = new ReceiptAddressInfo();
        info.setId(a.getId());
        info.setConsignee(a.getConsignee());
        info.setMobile(a.getMobile());
        info.setAddress(a.getAddress());
        return info;
    }
}

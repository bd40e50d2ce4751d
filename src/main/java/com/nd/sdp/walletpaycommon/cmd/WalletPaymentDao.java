package com.nd.sdp.walletpaycommon.cmd;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * HTTP access of the wallet payment requests: the address's ${name} parts are filled from the
 * parameters (and the global arguments), the answer is parsed into the given class.
 */
public class WalletPaymentDao extends RestDao<Object> {

    @Override
    protected String getResourceUri() {
        return "";
    }

    public <R> R doGet(String url, Map<String, Object> param, Class<R> returnClass) throws DaoException {
        return get(url, param, returnClass);
    }

    public <R> R doPost(String url, Object data, Map<String, Object> param, Class<R> returnClass) throws DaoException {
        return post(url, data, param, returnClass);
    }
}

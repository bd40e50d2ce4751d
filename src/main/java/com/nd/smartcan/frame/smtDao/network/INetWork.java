/*
 * Performs a single HTTP call and returns its result; the chain supplies the timeouts, and I/O
 * failures propagate as IOException.
 */
package com.nd.smartcan.frame.smtDao.network;

import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.IDaoInterceptor;

import java.io.IOException;

interface INetWork {
	IData request(String url, String method, DaoHeader daoHead, String jsonPostBody, DaoHeader options, IDaoInterceptor.IDaoChain chain) throws IOException;

}

/*
 * Tags each request with a 'unique_key' extend-info entry, derived by DaoUtils.generateUniqueKey
 * from the request and the bind map. It then passes the tagged request down the chain and returns
 * that response unchanged.
 */
package com.nd.smartcan.frame.smtDao.preprocess;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.smtDao.DaoRequest;
import com.nd.smartcan.frame.smtDao.DaoResponse;
import com.nd.smartcan.frame.smtDao.DaoUtils;
import com.nd.smartcan.frame.smtDao.IDaoInterceptor;

public class DaoPreProcessInterceptor implements IDaoInterceptor {

	public DaoPreProcessInterceptor() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public DaoResponse intercept(IDaoChain chain) throws ResourceException {
		DaoRequest request = chain.request();

		DaoRequest newRequest = request.newBuilder().extendInfo("unique_key",
				DaoUtils.generateUniqueKey(request, DaoUtils.getBindMap())).build();

        return chain.process(newRequest);
	}
}

/*
 * Runs the rest of the DAO interceptor chain, then parses the raw response source into a Json2Std
 * object and returns a response rebuilt to carry it. When the chain yields null, the request URL
 * is logged as a warning and null is passed back to the caller.
 */
package com.nd.smartcan.frame.smtDao.dataParser;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.smtDao.DaoRequest;
import com.nd.smartcan.frame.smtDao.DaoResponse;
import com.nd.smartcan.frame.smtDao.IDaoInterceptor;

/**
 * DaoData 解析
 *
 */
public class DaoDataParserInterceptor implements IDaoInterceptor {

	public DaoDataParserInterceptor() {
		// 从不执行，仅引用 ImAppFix 类
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public DaoResponse intercept(IDaoChain chain) throws ResourceException {
		DaoRequest request = chain.request(); 
		// The URL is read before processing so the warning below can still name it when no
		// response comes back.
		String requestUrl = request.url();
		///////////////////////////////////////////////////////////
		//数据获取
		DaoResponse response = chain.process(request);
		DaoResponse dataParserResponse;
		///////////////////////////////////////////////////////////
		//Json 转换
		if(response !=  null ){
			Json2Std dataSource = new Json2Std(response.source());
			// The returned response comes from the original's builder, with only its json set
			// here.
			DaoResponse.Builder dataParserResponseBuilder  = response.newBuilder();
			dataParserResponse = dataParserResponseBuilder.json(dataSource).build();						
		}else{
			dataParserResponse = null;
			Logger.w("DaoDataParserInterceptor", "获取前一步的数据为空 url 是"+requestUrl);
		}		
		return dataParserResponse;
	}

}

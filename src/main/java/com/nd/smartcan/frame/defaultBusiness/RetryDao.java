/*
 * Gives OrmDao access to RetryBean rows, keyed by their api string and stored in the
 * smartcanRetry.db database.
 */
package com.nd.smartcan.frame.defaultBusiness;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.OrmDao;

/**
 * 针对429 Retry-After使用的 数据库底层
 * 
 * 
 */
public class RetryDao extends OrmDao<RetryBean,String> {
	
	public RetryDao(Context context) {
		super(context, "smartcanRetry.db", false);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

}

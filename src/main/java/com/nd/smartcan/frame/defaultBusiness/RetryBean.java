package com.nd.smartcan.frame.defaultBusiness;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 429 503 retry-after 存储数据库对象 key: api , key : canRetryMilliSecond 是否可以进行重试的开始毫秒数
 * 
 */

@DatabaseTable(tableName = "RetryData")
public class RetryBean {

	/**
	 * id = true makes api the primary key; a second row for the same api replaces the first
	 * instead of adding another.
	 */
	@DatabaseField(id = true, columnName = "api")
	private String api;

	/**
	 * Absolute time in milliseconds before which requests to this api are rejected locally.
	 */
	@DatabaseField(columnName = "can_retry_millisecond")
	private long can_retry_millisecond;

	public RetryBean() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * @return the api
	 */
	public String getApi() {
		return api;
	}

	/**
	 * @param api
	 *            the api to set
	 */
	public void setApi(String api) {
		this.api = api;
	}

	


	/**
	 * @return the can_retry_millisecond
	 */
	public long getCan_retry_millisecond() {
		return can_retry_millisecond;
	}

	/**
	 * @param can_retry_millisecond
	 *            the can_retry_millisecond to set
	 */
	public void setCan_retry_millisecond(long can_retry_millisecond) {
		this.can_retry_millisecond = can_retry_millisecond;
	}

}

/*
 * Pairs the expend and income parts of a monthly bill, each a BillNoDetailSumItem bound by Jackson
 * from its JSON key. It is the sum field of BillNoDetailResultInfo.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 月账单 - 收入和支出总体情况
 */
public class BillNoDetailSum {

	@JsonProperty("expend")
	private BillNoDetailSumItem expend;
	@JsonProperty("income")
	private BillNoDetailSumItem income;

	public BillNoDetailSum() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public BillNoDetailSumItem getExpend() {
		return expend;
	}

	public void setExpend(BillNoDetailSumItem expend) {
		this.expend = expend;
	}

	public BillNoDetailSumItem getIncome() {
		return income;
	}

	public void setIncome(BillNoDetailSumItem income) {
		this.income = income;
	}
}

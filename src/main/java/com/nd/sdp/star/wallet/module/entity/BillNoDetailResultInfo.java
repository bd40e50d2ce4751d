/*
 * Outer result of a day's transactions in the monthly bill, bound by Jackson. rows holds
 * BIllNoDetailNoRowsItem entries, total is an int from the JSON, channel, operate_type and
 * order_type hold BillNoDetailTypeItemBean arrays, and sum holds the income and expend parts.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 月账单每天流水内最外层的结果列表
 */
public class BillNoDetailResultInfo {

	@JsonProperty("msg")
	private String msg;
	@JsonProperty("rows")
	private BIllNoDetailNoRowsItem[] rows;
	/**
	 * A primitive int, so a missing key reads as 0; nothing here ties it to the length of rows.
	 */
	@JsonProperty("total")
	private int total;
	/**
	 * These three arrays share one element type, and each one stays null when its key is missing.
	 */
	@JsonProperty("channel")
	private BillNoDetailTypeItemBean[] channel;
	@JsonProperty("operate_type")
	private BillNoDetailTypeItemBean[] operate_type;
	@JsonProperty("order_type")
	private BillNoDetailTypeItemBean[] order_type;
	@JsonProperty("sum")
	private BillNoDetailSum sum;
	
	public BillNoDetailResultInfo() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public BIllNoDetailNoRowsItem[] getRows() {
		return rows;
	}
	
	public void setRows(BIllNoDetailNoRowsItem[] rows) {
		this.rows = rows;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public void setOperate_type(BillNoDetailTypeItemBean[] operate_type) {
		this.operate_type = operate_type;
	}
	public void setOrder_type(BillNoDetailTypeItemBean[] order_type) {
		this.order_type = order_type;
	}
	public BillNoDetailTypeItemBean[] getOperate_type() {
		return operate_type;
	}
	public BillNoDetailTypeItemBean[] getOrder_type() {
		return order_type;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public BillNoDetailTypeItemBean[] getChannel() {
		return channel;
	}

	public void setChannel(BillNoDetailTypeItemBean[] channel) {
		this.channel = channel;
	}

	public BillNoDetailSum getSum() {
		return sum;
	}

	public void setSum(BillNoDetailSum sum) {
		this.sum = sum;
	}
}

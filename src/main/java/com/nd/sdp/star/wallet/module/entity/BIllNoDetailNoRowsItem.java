/*
 * Holds one row of a bill's transaction list as Jackson binds it, with each field read from the
 * JSON key named in its @JsonProperty. It is the element type of the rows array in
 * BillNoDetailResultInfo.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 订单流水，row部分
 */
public class BIllNoDetailNoRowsItem {
	@JsonProperty("channel")
	private String channel;
	/**
	 * The JSON key is "id", while the field and its accessors use order_id; binding depends on the
	 * annotation, so changing it changes which key is read.
	 */
	@JsonProperty("id")
	private String order_id;
	/**
	 * The amount, time stamp and date and week strings are kept as text exactly as received;
	 * nothing here parses them.
	 */
	@JsonProperty("amount")
	private String amount;
	@JsonProperty("pic")
	private String pic;
	@JsonProperty("body")
	private String body;
	/**
	 * A primitive boolean, so it stays false when the key is absent.
	 */
	@JsonProperty("is_income")
	private boolean is_income;
	@JsonProperty("time_stamp")
	private String time_stamp;
	@JsonProperty("date_str")
	private String date_str;
	@JsonProperty("week_str")
	private String week_str;
	@JsonProperty("currency")
	private String currency;
	public BIllNoDetailNoRowsItem() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public boolean is_income() {
		return is_income;
	}
	public void setIs_income(boolean is_income) {
		this.is_income = is_income;
	}
	public String getTime_stamp() {
		return time_stamp;
	}
	public void setTime_stamp(String time_stamp) {
		this.time_stamp = time_stamp;
	}
	public String getDate_str() {
		return date_str;
	}
	public void setDate_str(String date_str) {
		this.date_str = date_str;
	}
	public String getWeek_str() {
		return week_str;
	}
	public void setWeek_str(String week_str) {
		this.week_str = week_str;
	}
	/**
	 * Reads the same field as is_income(), so the two getters always agree.
	 */
	public boolean isIs_income() {
		return is_income;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
}

/*
 * Holds an order's general block, with its amounts, currency, status code and display strings,
 * each bound by Jackson from the JSON key in its annotation. getWithdrawStatus folds the server's
 * status string into one of three int constants, and the result page switches on that value.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 订单流水- 基础信息 包括提现中金额，提现成功等状态
 */
public class BillNoDetailOrderItemGeneral {

	@JsonProperty("currency")
	private String currency;
	@JsonProperty("amount")
	private String amount;
	@JsonProperty("channel")
	private String channel;
	@JsonProperty("status_str")
	private String status_str;
	/**
	 * Kept as a string code; getWithdrawStatus compares it against the string constants below.
	 */
	@JsonProperty("status")
	private String status;
	/**
	 * The amounts stay strings; the result page formats them and appends cashUnit.
	 */
	@JsonProperty("cash_amount_to")
	private String cashAmountTo;//提现金额
	@JsonProperty("cash_amount_total")
	private String cashAmountTotal;//所有提现金额
	@JsonProperty("cash_unit")
	private String cashUnit;//提现货币单位
	@JsonProperty("pic")
	private String pic;
	@JsonProperty("body")
	private String body;
	@JsonProperty("title")
	private String title;
	/**
	 * A primitive boolean, so it stays false when the key is absent.
	 */
	@JsonProperty("is_income")
	private boolean is_income;
	
	/**
	 * Local codes returned by getWithdrawStatus, kept apart from the server's string codes "31",
	 * "32" and "33".
	 */
	public static final int WITHDRAW_STATUS_ING = 0;
	public static final int WITHDRAW_STATUS_SUCCESS = 1;
	public static final int WITHDRAW_STATUS_FAIL = 2;
	
	public static final String WITHDRAW_REJECT = "32";//驳回
	public static final String WITHDRAW_COMPLETE = "31";
	public static final String WITHDRAW_FAIL="33";
	
	public BillNoDetailOrderItemGeneral() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getStatus_str() {
		return status_str;
	}
	public void setStatus_str(String status_str) {
		this.status_str = status_str;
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
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public boolean is_income() {
		return is_income;
	}
	public void setIs_income(boolean is_income) {
		this.is_income = is_income;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCashAmountTo() {
		return cashAmountTo;
	}
	public void setCashAmountTo(String cashAmountTo) {
		this.cashAmountTo = cashAmountTo;
	}
	public String getCashAmountTotal() {
		return cashAmountTotal;
	}
	public void setCashAmountTotal(String cashAmountTotal) {
		this.cashAmountTotal = cashAmountTotal;
	}
	public String getCashUnit() {
		return cashUnit;
	}
	public void setCashUnit(String cashUnit) {
		this.cashUnit = cashUnit;
	}
	/**
	 * Starts at 0 and changes only on a matching code: "31" gives 1, "33" or "32" gives 2, and any
	 * other value, including a null status, stays 0. Since each constant is the receiver of
	 * equals, a null status cannot throw.
	 */
	public int getWithdrawStatus(){
		//0: 提现中，1：成功，2：失败
		int withDrawStatus = 0;
		if(WITHDRAW_COMPLETE.equals(status)){//成功
			withDrawStatus = WITHDRAW_STATUS_SUCCESS;
		}
		else if(WITHDRAW_FAIL.equals(status) ||WITHDRAW_REJECT.equals(status)){//失败
			withDrawStatus = WITHDRAW_STATUS_FAIL;
		}
		return withDrawStatus;
	}
}

/*
 * Top-level order detail that the withdraw result page receives from getOrderDetail. general
 * carries the status and amounts, and detail_items carries typed entries, one of which holds the
 * progress JSON.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 钱包订单流水
 */
public class BillNoDetailOrderItem {
	@JsonProperty("uid")
	private String uid;
	@JsonProperty("order_id")
	private String order_id;
	@JsonProperty("general")
	private BillNoDetailOrderItemGeneral general;
	@JsonProperty("time")
	private BillNoDetailOrderItemTime time;
	/**
	 * May be null or empty; the result page checks both before looping and reads only items whose
	 * type is "2".
	 */
	@JsonProperty("detail_items")
	private BillNoDetailOrderItemDetails[] detail_items;
	public BillNoDetailOrderItem() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public BillNoDetailOrderItemGeneral getGeneral() {
		return general;
	}
	public void setGeneral(BillNoDetailOrderItemGeneral general) {
		this.general = general;
	}
	public BillNoDetailOrderItemDetails[] getDetail_items() {
		return detail_items;
	}
	public void setDetail_items(BillNoDetailOrderItemDetails[] detail_items) {
		this.detail_items = detail_items;
	}
	public BillNoDetailOrderItemTime getTime() {
		return time;
	}
	public void setTime(BillNoDetailOrderItemTime time) {
		this.time = time;
	}
}

/*
 * Holds one goods line of an order (goods id, SKU id and quantity, plus optional gift receiver,
 * gift remark and addition text) as a Serializable bean. Jackson maps each field to the snake_case
 * JSON key named in its @JsonProperty.
 */
package com.nd.android.storesdk.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class OrderPostBean implements Serializable{

	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = -215452964666584689L;

	@JsonProperty("goods_id")
	private String goodsId;
	@JsonProperty("sku_id")
	private int skuId;
	@JsonProperty("quantity")
	private int quantity;

	/**
	 * The gift fields stay null unless the five-argument constructor or their setters fill them.
	 */
	@JsonProperty("gift_receiver")
	private String giftReceiver;
	@JsonProperty("gift_remark")
	private String giftRemark;
	/**
	 * No constructor sets addition, so it is null until setAddition is called.
	 */
	@JsonProperty("addition")
	private String addition;

    /**
     * Plain purchase line: the gift fields and addition are left null.
     */
    public OrderPostBean(String goodsId, int skuId, int quantity) {
		super();
		this.goodsId = goodsId;
		this.skuId = skuId;
		this.quantity = quantity;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Gift purchase line. The caller supplies receiver and remark, and addition still stays null.
	 */
	public OrderPostBean(String goodsId, int skuId, int quantity,
			String giftReceiver, String giftRemark) {
		super();
		this.goodsId = goodsId;
		this.skuId = skuId;
		this.quantity = quantity;
		this.giftReceiver = giftReceiver;
		this.giftRemark = giftRemark;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getSkuId() {
		return skuId;
	}

	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}

	public String getGiftReceiver() {
		return giftReceiver;
	}

	public void setGiftReceiver(String giftReceiver) {
		this.giftReceiver = giftReceiver;
	}

	public String getGiftRemark() {
		return giftRemark;
	}

	public void setGiftRemark(String giftRemark) {
		this.giftRemark = giftRemark;
	}

	public String getAddition() {
		return addition;
	}

	public void setAddition(String addition) {
		this.addition = addition;
	}

	
}

/*
 * Describes one purchased goods snapshot as a Jackson-mapped bean. Each private field takes the
 * JSON key named in its @JsonProperty annotation, and the get/set pairs expose the value without
 * conversion. It covers many of the keys GoodsSnapshotListItem maps, but with other Java types:
 * amounts are floats, user_id is a long and status_update_time becomes a java.util.Date. It also
 * adds sales details, namely sales_sub_type, promotion_id and a nested SalesConfig that carries
 * only a discount. Display strings and numeric amounts are stored side by side and never derived
 * from one another here.
 */
package com.nd.hy.android.elearning.paycomponent.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.Date;

/**
 * 购买列表
 */
public class GoodsSnapshotVo implements Serializable{

    @JsonProperty("order_goods_snapshot_id")
    private String orderGoodsSnapshotId;

    @JsonProperty("goods_id")
    private String goodsId;

    @JsonProperty("sku_id")
    private String skuId;

    @JsonProperty("order_id")
    private String orderId;

    @JsonProperty("project_id")
    private int projectId;

    /**
     * A long, so only whole-number ids up to Long.MAX_VALUE fit; the String id kept by
     * GoodsSnapshotListItem for the same key cannot always be stored here.
     */
    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("sku_info")
    private String skuInfo;

    @JsonProperty("amount_type")
    private String amountType;

    @JsonProperty("display_amount")
    private String displayAmount;

    /**
     * Plain int code with no values defined here; 0 when the key is absent.
     */
    @JsonProperty("sales_sub_type")
    private int salesSubType;

    @JsonProperty("promotion_id")
    private int promotionId;

    /**
     * Nested object created by Jackson from the sales_config JSON object; null when the key is
     * absent or null, so check it before calling getDiscount.
     */
    @JsonProperty("sales_config")
    private SalesConfig salesConfig;

    /**
     * Amounts in this class are floats, which hold about seven significant digits; for example
     * 1234567.89 is stored as 1234567.875, so exact cents are kept only for smaller sums.
     */
    @JsonProperty("single_promotion")
    private float singlePromotion;

    @JsonProperty("single_promotion_amount")
    private float singlePromotionAmount;

    @JsonProperty("share_combine_promotion")
    private int shareCombinePromotion;

    @JsonProperty("display_share_combine_promotion")
    private String displayShareCombinePromotion;

    @JsonProperty("display_single_promotion")
    private String displaySinglePromotion;

    @JsonProperty("display_single_promotion_amount")
    private String displaySinglePromotionAmount;

    @JsonProperty("display_settlement_amount")
    private String displaySettlementAmount;

    @JsonProperty("context_id")
    private String contextId;

    @JsonProperty("photo_url")
    private String photoUrl;

    @JsonProperty("post_type")
    private int postType;

    /**
     * Jackson builds a java.util.Date from the JSON value here, whereas GoodsSnapshotListItem
     * keeps the same key as a String.
     */
    @JsonProperty("status_update_time")
    private Date statusUpdateTime;

    @JsonProperty("status")
    private int status;

    @JsonProperty("name")
    private String name;

    /**
     * Float like the other amounts; the matching display_amount string is set separately and may
     * differ in rounding from this number.
     */
    @JsonProperty("amount")
    private float amount;

    @JsonProperty("settlement_amount")
    private float settlementAmount;

    @JsonProperty("quantity")
    private int quantity;

    /**
     * Public no-argument constructor needed by Jackson before it fills fields; the branch never
     * runs since Boolean.FALSE unboxes to false, and it only makes this file refer to ImAppFix.
     */
    public GoodsSnapshotVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setOrderGoodsSnapshotId(String orderGoodsSnapshotId) {
        this.orderGoodsSnapshotId = orderGoodsSnapshotId;
    }

    public String getOrderGoodsSnapshotId(){
        return orderGoodsSnapshotId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsId(){
        return goodsId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuId(){
        return skuId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId(){
        return orderId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getProjectId(){
        return projectId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId(){
        return userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setSkuInfo(String skuInfo) {
        this.skuInfo = skuInfo;
    }

    public String getSkuInfo(){
        return skuInfo;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getAmount(){
        return amount;
    }

    public void setDisplayAmount(String displayAmount) {
        this.displayAmount = displayAmount;
    }

    public String getDisplayAmount(){
        return displayAmount;
    }

    public void setAmountType(String amountType) {
        this.amountType = amountType;
    }

    public String getAmountType(){
        return amountType;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public int getPromotionId(){
        return promotionId;
    }

    public void setSalesSubType(int salesSubType) {
        this.salesSubType = salesSubType;
    }

    public int getSalesSubType(){
        return salesSubType;
    }

    public void setSalesConfig(SalesConfig salesConfig) {
        this.salesConfig = salesConfig;
    }

    public SalesConfig getSalesConfig(){
        return salesConfig;
    }

    public void setSinglePromotion(float singlePromotion) {
        this.singlePromotion = singlePromotion;
    }

    public float getSinglePromotion(){
        return singlePromotion;
    }

    public void setDisplaySinglePromotion(String displaySinglePromotion) {
        this.displaySinglePromotion = displaySinglePromotion;
    }

    public String getDisplaySinglePromotion(){
        return displaySinglePromotion;
    }

    public void setSinglePromotionAmount(float singlePromotionAmount) {
        this.singlePromotionAmount = singlePromotionAmount;
    }

    public float getSinglePromotionAmount(){
        return singlePromotionAmount;
    }

    public void setDisplaySinglePromotionAmount(String displaySinglePromotionAmount) {
        this.displaySinglePromotionAmount = displaySinglePromotionAmount;
    }

    public String getDisplaySinglePromotionAmount(){
        return displaySinglePromotionAmount;
    }

    public void setShareCombinePromotion(int shareCombinePromotion) {
        this.shareCombinePromotion = shareCombinePromotion;
    }

    public int getShareCombinePromotion(){
        return shareCombinePromotion;
    }

    public void setDisplayShareCombinePromotion(String displayShareCombinePromotion) {
        this.displayShareCombinePromotion = displayShareCombinePromotion;
    }

    public String getDisplayShareCombinePromotion(){
        return displayShareCombinePromotion;
    }

    public void setSettlementAmount(float settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    public float getSettlementAmount(){
        return settlementAmount;
    }

    public void setDisplaySettlementAmount(String displaySettlementAmount) {
        this.displaySettlementAmount = displaySettlementAmount;
    }

    public String getDisplaySettlementAmount(){
        return displaySettlementAmount;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity(){
        return quantity;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl(){
        return photoUrl;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getPostType(){
        return postType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus(){
        return status;
    }

    /**
     * Keeps the caller's Date object itself rather than a copy.
     */
    public void setStatusUpdateTime(Date statusUpdateTime) {
        this.statusUpdateTime = statusUpdateTime;
    }

    /**
     * Returns the stored Date itself, so changing the returned object also changes this snapshot.
     */
    public Date getStatusUpdateTime(){
        return statusUpdateTime;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getContextId(){
        return contextId;
    }


    /**
     * Holds the sales_config object with only its discount key mapped. Being a static nested
     * class, Jackson can create it without an enclosing GoodsSnapshotVo instance.
     */
    public static class SalesConfig implements Serializable{

        /**
         * Float discount with no range check; 0 when the key is missing.
         */
        @JsonProperty("discount")
        private float discount;

        /**
         * No-argument constructor for Jackson; the never-taken branch only refers to ImAppFix.
         */
        public SalesConfig() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }

        public float getDiscount(){
            return discount;
        }

    }
}

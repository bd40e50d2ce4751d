/*
 * Holds one purchased goods line of an order as a plain data object. Jackson fills each private
 * field from the snake_case JSON key named in its @JsonProperty annotation, and callers read or
 * change values through the matching get and set pairs. OrderDetailVo keeps a list of these items
 * under goods_snapshot_list, so each item arrives inside an order detail response. Most money
 * values appear twice: once as an int and once as a display string. Neither is computed from the
 * other here, so changing one never updates its partner. The nested sku_info_map and goods_extra
 * objects sit beside the flat sku_info string, and Serializable lets an item travel through Java
 * serialization.
 */
package com.nd.hy.android.elearning.paycomponent.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 购买列表item
 */
public class GoodsSnapshotListItem implements Serializable {
    /**
     * Plain int code with no values defined or checked in this class; a missing key leaves it at
     * 0, as with every int field here.
     */
    @JsonProperty("status")
    private int status;
    /**
     * user_id is a String here, while GoodsSnapshotVo maps the same key to a long, so values
     * cannot be moved between the two without conversion.
     */
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("tenant_id")
    private int tenantId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("context_id")
    private String contextId;
    @JsonProperty("amount_type")
    private String amountType;
    @JsonProperty("display_single_promotion_amount")
    private String displaySinglePromotionAmount;
    @JsonProperty("sku_id")
    private String skuId;
    @JsonProperty("order_id")
    private String orderId;
    @JsonProperty("display_settlement_amount")
    private String displaySettlementAmount;
    @JsonProperty("display_share_combine_promotion")
    private String displayShareCombinePromotion;
    /**
     * Free-form SKU text kept alongside the structured sku_info_map below; the two are set
     * independently and nothing here keeps them in agreement.
     */
    @JsonProperty("sku_info")
    private String skuInfo;
    /**
     * Money amounts in this class are ints, so only whole numbers fit; GoodsSnapshotVo maps the
     * same settlement_amount key to a float and OrderDetailVo maps it to a double.
     */
    @JsonProperty("settlement_amount")
    private int settlementAmount;
    @JsonProperty("display_amount")
    private String displayAmount;
    /**
     * Kept as the raw String from the JSON rather than a Date, unlike GoodsSnapshotVo, so any
     * parsing or time comparison falls to the caller.
     */
    @JsonProperty("status_update_time")
    private String statusUpdateTime;
    @JsonProperty("single_promotion_amount")
    private int singlePromotionAmount;
    @JsonProperty("amount")
    private int amount;
    @JsonProperty("order_goods_snapshot_id")
    private String orderGoodsSnapshotId;
    @JsonProperty("single_promotion")
    private int singlePromotion;
    @JsonProperty("photo_url")
    private String photoUrl;
    @JsonProperty("share_combine_promotion")
    private int shareCombinePromotion;
    @JsonProperty("display_single_promotion")
    private String displaySinglePromotion;
    @JsonProperty("specification")
    private String specification;
    /**
     * Unit count for this line; nothing here multiplies it into amount or settlement_amount, which
     * arrive already computed.
     */
    @JsonProperty("quantity")
    private int quantity;
    @JsonProperty("post_type")
    private int postType;
    @JsonProperty("project_id")
    private int projectId;
    @JsonProperty("goods_id")
    private String goodsId;
    /**
     * Nested object built by Jackson from the JSON object under sku_info_map; it stays null when
     * the key is absent, so callers must check it before reading its members.
     */
    @JsonProperty("sku_info_map")
    private SkuInfoMap skuInfoMap;
    /**
     * Like skuInfoMap, null whenever goods_extra is missing from the JSON.
     */
    @JsonProperty("goods_extra")
    private GoodsExtra goodsExtra;
    /**
     * Public no-argument constructor that Jackson needs in order to create the object before it
     * sets fields. The branch never runs, because Boolean.FALSE unboxes to false; its only effect
     * is that this file refers to ImAppFix and so needs that class to build.
     */
    public GoodsSnapshotListItem(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    public void setTenantId(int tenantId){
        this.tenantId = tenantId;
    }
    public int getTenantId(){
        return tenantId;
    }
    public void setSinglePromotionAmount(int singlePromotionAmount){
        this.singlePromotionAmount = singlePromotionAmount;
    }
    public int getSinglePromotionAmount(){
        return singlePromotionAmount;
    }
    public void setDisplayAmount(String displayAmount){
        this.displayAmount = displayAmount;
    }
    public String getDisplayAmount(){
        return displayAmount;
    }
    public void setDisplaySinglePromotion(String displaySinglePromotion){
        this.displaySinglePromotion = displaySinglePromotion;
    }
    public String getDisplaySinglePromotion(){
        return displaySinglePromotion;
    }
    public void setAmountType(String amountType){
        this.amountType = amountType;
    }
    public String getAmountType(){
        return amountType;
    }
    public void setProjectId(int projectId){
        this.projectId = projectId;
    }
    public int getProjectId(){
        return projectId;
    }
    public void setDisplaySettlementAmount(String displaySettlementAmount){
        this.displaySettlementAmount = displaySettlementAmount;
    }
    public String getDisplaySettlementAmount(){
        return displaySettlementAmount;
    }
    /**
     * Stores the reference as given, null included; getSkuInfoMap then returns that same object,
     * so changes made through it show in this item.
     */
    public void setSkuInfoMap(SkuInfoMap skuInfoMap){
        this.skuInfoMap = skuInfoMap;
    }
    public SkuInfoMap getSkuInfoMap(){
        return skuInfoMap;
    }
    public void setPostType(int postType){
        this.postType = postType;
    }
    public int getPostType(){
        return postType;
    }
    public void setDisplaySinglePromotionAmount(String displaySinglePromotionAmount){
        this.displaySinglePromotionAmount = displaySinglePromotionAmount;
    }
    public String getDisplaySinglePromotionAmount(){
        return displaySinglePromotionAmount;
    }
    public void setPhotoUrl(String photoUrl){
        this.photoUrl = photoUrl;
    }
    public String getPhotoUrl(){
        return photoUrl;
    }
    public void setOrderGoodsSnapshotId(String orderGoodsSnapshotId){
        this.orderGoodsSnapshotId = orderGoodsSnapshotId;
    }
    public String getOrderGoodsSnapshotId(){
        return orderGoodsSnapshotId;
    }
    public void setStatusUpdateTime(String statusUpdateTime){
        this.statusUpdateTime = statusUpdateTime;
    }
    public String getStatusUpdateTime(){
        return statusUpdateTime;
    }
    public void setAmount(int amount){
        this.amount = amount;
    }
    public int getAmount(){
        return amount;
    }
    public void setQuantity(int quantity){
        this.quantity = quantity;
    }
    public int getQuantity(){
        return quantity;
    }
    /**
     * Replaces only the flat SKU text; skuInfoMap is left untouched.
     */
    public void setSkuInfo(String skuInfo){
       this.skuInfo =skuInfo;
    }
    public String getSkuInfo(){
        return skuInfo;
    }
    public void setGoodsId(String goodsId){
        this.goodsId = goodsId;
    }
    public String getGoodsId(){
        return goodsId;
    }
    /**
     * Stores the reference as given; a null argument makes getGoodsExtra return null.
     */
    public void setGoodsExtra(GoodsExtra goodsExtra){
       this.goodsExtra = goodsExtra;
    }
    public GoodsExtra getGoodsExtra(){
        return goodsExtra;
    }
    public void setSpecification(String specification){
       this.specification = specification;
    }
    public String getSpecification(){
        return specification;
    }
    public void setSkuId(String skuId){
       this.skuId = skuId;
    }
    public String getSkuId(){
        return skuId;
    }
    public void setShareCombinePromotion(int shareCombinePromotion){
        this.shareCombinePromotion = shareCombinePromotion;
    }
    public int getShareCombinePromotion(){
        return shareCombinePromotion;
    }
    public void setDisplayShareCombinePromotion(String displayShareCombinePromotion){
        this.displayShareCombinePromotion = displayShareCombinePromotion;
    }
    public String getDisplayShareCombinePromotion(){
        return displayShareCombinePromotion;
    }
    public void setUserId(String userId){
        this.userId = userId;
    }
    public String getUserId(){
        return userId;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return name;
    }
    public void setSettlementAmount(int settlementAmount){
        this.settlementAmount = settlementAmount;
    }
    public int getSettlementAmount(){
        return settlementAmount;
    }
    public void setContextId(String contextId){
        this.contextId = contextId;
    }
    public String getContextId(){
        return contextId;
    }
    public void setOrderId(String orderId){
        this.orderId = orderId;
    }
    public String getOrderId(){
        return orderId;
    }
    public void setSinglePromotion(int singlePromotion){
        this.singlePromotion = singlePromotion;
    }
    public int getSinglePromotion(){
        return singlePromotion;
    }
    public void setStatus(int status){
        this.status = status;
    }
    public int getStatus(){
        return status;
    }

}

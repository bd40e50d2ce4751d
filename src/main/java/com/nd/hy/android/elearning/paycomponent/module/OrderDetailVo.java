/*
 * Models a full order as returned in JSON. Jackson maps each snake_case key named in @JsonProperty
 * onto a private field, including the goods_snapshot_list of GoodsSnapshotListItem and the
 * promotion_snapshot_list of PromotionSnapshotListItem. Amounts here are doubles, each paired with
 * a display string that is stored as given rather than computed from the number. Times such as
 * create_time, pay_time and expire_time stay raw Strings, so parsing and comparison are left to
 * callers. The class has no logic beyond get/set pairs.
 */
package com.nd.hy.android.elearning.paycomponent.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

public class OrderDetailVo implements Serializable{

    @JsonProperty("status")
    private int status;

    @JsonProperty("user_id")
    private String userId;

    @JsonProperty("tenant_id")
    private int tenantId;

    /**
     * order_no is kept apart from id below; both are Strings and nothing in this class ties one to
     * the other.
     */
    @JsonProperty("order_no")
    private String orderNo;

    @JsonProperty("amount_type")
    private String amountType;

    @JsonProperty("display_promotion_amount")
    private String displayPromotionAmount;

    /**
     * Null when the key is absent, and an empty list when the JSON holds []; callers need to
     * handle both cases before iterating.
     */
    @JsonProperty("promotion_snapshot_list")
    private List<PromotionSnapshotListItem> promotionSnapshotList;

    @JsonProperty("voucher")
    private String voucher;

    @JsonProperty("display_amount")
    private String displayAmount;

    /**
     * Plain int code with no values defined here; 0 when missing, as are vip_grade, pay_source and
     * status.
     */
    @JsonProperty("type")
    private int type;

    @JsonProperty("vip_grade")
    private int vipGrade;

    @JsonProperty("project_id")
    private int projectId;

    @JsonProperty("display_settlement_amount")
    private String displaySettlementAmount;

    @JsonProperty("buyer_project_id")
    private int buyerProjectId;

    @JsonProperty("client_ip")
    private String clientIp;

    @JsonProperty("pay_source")
    private int paySource;

    @JsonProperty("id")
    private String id;

    @JsonProperty("pay_channel")
    private String payChannel;

    /**
     * Amounts in this class are doubles, unlike the ints of GoodsSnapshotListItem and the floats
     * of GoodsSnapshotVo for the same keys, so moving values between them may round or truncate.
     */
    @JsonProperty("amount")
    private double amount;

    @JsonProperty("expire_time")
    private String expireTime;

    @JsonProperty("notify_time")
    private String notifyTime;

    /**
     * Stored as sent; nothing here checks that amount minus promotion_amount equals
     * settlement_amount.
     */
    @JsonProperty("promotion_amount")
    private double promotionAmount;

    /**
     * Raw String from the JSON with no format enforced, like the other time fields in this class.
     */
    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("settlement_amount")
    private double settlementAmount;

    @JsonProperty("pay_time")
    private String payTime;

    /**
     * A missing key leaves this false. The accessor uses the bean form isDeleted, while Jackson
     * reads and writes the key deleted named here.
     */
    @JsonProperty("deleted")
    private boolean deleted;

    /**
     * Same null-or-empty rule as promotionSnapshotList; each element is a GoodsSnapshotListItem
     * filled by Jackson.
     */
    @JsonProperty("goods_snapshot_list")
    private List<GoodsSnapshotListItem> goodsSnapshotList;

    /**
     * No-argument constructor Jackson calls before filling fields; the branch is never taken since
     * Boolean.FALSE unboxes to false, and it only refers to ImAppFix.
     */
    public OrderDetailVo(){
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
    public void setOrderNo(String orderNo){
        this.orderNo = orderNo;
    }
    public String getOrderNo(){
        return orderNo;
    }
    /**
     * Stores the given list itself, so later changes to that list show through
     * getPromotionSnapshotList.
     */
    public void setPromotionSnapshotList(List<PromotionSnapshotListItem> promotionSnapshotList){
        this.promotionSnapshotList = promotionSnapshotList;
    }
    public List<PromotionSnapshotListItem> getPromotionSnapshotList(){
        return promotionSnapshotList;
    }
    public void setVoucher(String voucher){
        this.voucher = voucher;
    }
    public String getVoucher(){
        return voucher;
    }
    public void setDisplayAmount(String displayAmount){
        this.displayAmount = displayAmount;
    }
    public String getDisplayAmount(){
        return displayAmount;
    }
    public void setType(int type){
        this.type = type;
    }
    public int getType(){
        return type;
    }
    public void setDisplayPromotionAmount(String displayPromotionAmount){
        this.displayPromotionAmount = displayPromotionAmount;
    }
    public String getDisplayPromotionAmount(){
        return displayPromotionAmount;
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
    public void setClientIp(String clientIp){
        this.clientIp = clientIp;
    }
    public String getClientIp(){
        return clientIp;
    }
    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return id;
    }
    public void setAmount(double amount){
        this.amount = amount;
    }
    public double getAmount(){
        return amount;
    }
    public void setNotifyTime(String notifyTime){
        this.notifyTime = notifyTime;
    }
    public String getNotifyTime(){
        return notifyTime;
    }
    public void setCreateTime(String createTime){
        this.createTime = createTime;
    }
    public String getCreateTime(){
        return createTime;
    }
    /**
     * Keeps the caller's list rather than a copy; adding to it afterwards changes this order's
     * goods.
     */
    public void setGoodsSnapshotList(List<GoodsSnapshotListItem> goodsSnapshotList){
        this.goodsSnapshotList = goodsSnapshotList;
    }
    public List<GoodsSnapshotListItem> getGoodsSnapshotList(){
        return goodsSnapshotList;
    }
    public void setVipGrade(int vipGrade){
        this.vipGrade = vipGrade;
    }
    public int getVipGrade(){
        return vipGrade;
    }
    public void setExpireTime(String expireTime){
        this.expireTime = expireTime;
    }
    public String getExpireTime(){
        return expireTime;
    }
    public void setPaySource(int paySource){
        this.paySource = paySource;
    }
    public int getPaySource(){
        return paySource;
    }
    public void setPromotionAmount(double promotionAmount){
        this.promotionAmount = promotionAmount;
    }
    public double getPromotionAmount(){
        return promotionAmount;
    }
    public void setPayTime(String payTime){
        this.payTime = payTime;
    }
    public String getPayTime(){
        return payTime;
    }
    public void setDeleted(boolean deleted){
        this.deleted = deleted;
    }
    public boolean isDeleted(){
        return deleted;
    }
    public void setUserId(String userId){
        this.userId = userId;
    }
    public String getUserId(){
        return userId;
    }
    public void setPayChannel(String payChannel){
        this.payChannel = payChannel;
    }
    public String getPayChannel(){
        return payChannel;
    }
    public void setSettlementAmount(double settlementAmount){
        this.settlementAmount = settlementAmount;
    }
    public double getSettlementAmount(){
        return settlementAmount;
    }
    public void setBuyerProjectId(int buyerProjectId){
        this.buyerProjectId = buyerProjectId;
    }
    public int getBuyerProjectId(){
        return buyerProjectId;
    }
    public void setStatus(int status){
        this.status = status;
    }
    public int getStatus(){
        return status;
    }

}

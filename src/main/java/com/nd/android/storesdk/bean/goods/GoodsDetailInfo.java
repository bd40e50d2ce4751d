package com.nd.android.storesdk.bean.goods;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.nd.android.storesdk.bean.common.SkuInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A goods's details: id, name, thumbnail, description, status; its skus (attributes, prices,
 * stock), the sale limits (sale strategy, single order limit), seckill times, how it is delivered
 * (pickup type, self-take points, virtual, recharge), cart / gift flags, ticket pack, rebate and
 * vip discount.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsDetailInfo implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("thumbnail")
    private String thumbnail;

    @JsonProperty("description")
    private String description;

    @JsonProperty("status")
    private int status;

    @JsonProperty("sale_strategy")
    private String saleStrategy;

    @JsonProperty("handle_single_limit_num")
    private int handleSingleLimitNum = -1;

    @JsonProperty("seckill_start_time")
    private long seckilStartTime;

    @JsonProperty("seckill_end_time")
    private long seckilEndTime;

    @JsonProperty("is_seckill")
    private int isSeckill;

    @JsonProperty("sku")
    private ArrayList<SkuInfo> sku = new ArrayList<>();

    @JsonProperty("cartable")
    private boolean cartable;

    @JsonProperty("is_remind_sale")
    private int isRemindSale;

    @JsonProperty("shelf_time")
    private long shelfTime;

    @JsonProperty("recharge")
    private boolean recharge;

    @JsonProperty("recharge_id")
    private String rechargeId;

    @JsonProperty("virtual")
    private boolean virtual;

    @JsonProperty("pickup_type")
    private int pickupType;

    @JsonProperty("selftakes")
    private List<String> selftakesIdList = new ArrayList<>();

    @JsonProperty("giftable")
    private boolean giftable;

    @JsonProperty("ticket_pack_id")
    private int ticketPackId;

    @JsonProperty("ticket_deduction")
    private int ticketDeduction;

    @JsonProperty("ticket_url_web")
    private String ticketUrlWeb;

    @JsonProperty("ticket_url_cmp")
    private String ticketUrlCmp;

    @JsonProperty("rebate_type")
    private String rebateType;

    @JsonProperty("rebate_amount")
    private float rebateAmount;

    @JsonProperty("vip_discount")
    private int vipDiscount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public String getSaleStrategy() {
        return saleStrategy;
    }

    public void setSaleStrategy(String saleStrategy) {
        this.saleStrategy = saleStrategy;
    }

    public int getHandleSingleLimitNum() {
        return handleSingleLimitNum;
    }

    public void setHandleSingleLimitNum(int handleSingleLimitNum) {
        this.handleSingleLimitNum = handleSingleLimitNum;
    }

    public long getSeckilStartTime() {
        return seckilStartTime;
    }

    public long getSeckilEndTime() {
        return seckilEndTime;
    }

    public int getIsSeckill() {
        return isSeckill;
    }

    public ArrayList<SkuInfo> getSku() {
        return sku;
    }

    public void setSku(ArrayList<SkuInfo> sku) {
        this.sku = sku;
    }

    public boolean isCartable() {
        return cartable;
    }

    public void setCartable(boolean cartable) {
        this.cartable = cartable;
    }

    public int getIsRemindSale() {
        return isRemindSale;
    }

    public long getShelfTime() {
        return shelfTime;
    }

    public boolean isRecharge() {
        return recharge;
    }

    public String getRechargeId() {
        return rechargeId;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    public int getPickupType() {
        return pickupType;
    }

    public void setPickupType(int pickupType) {
        this.pickupType = pickupType;
    }

    public List<String> getSelftakesIdList() {
        return selftakesIdList;
    }

    public boolean isGiftable() {
        return giftable;
    }

    public int getTicketPackId() {
        return ticketPackId;
    }

    public int getTicketDeduction() {
        return ticketDeduction;
    }

    public String getTicketUrlWeb() {
        return ticketUrlWeb;
    }

    public String getTicketUrlCmp() {
        return ticketUrlCmp;
    }

    public String getRebateType() {
        return rebateType;
    }

    public float getRebateAmount() {
        return rebateAmount;
    }

    public int getVipDiscount() {
        return vipDiscount;
    }
}

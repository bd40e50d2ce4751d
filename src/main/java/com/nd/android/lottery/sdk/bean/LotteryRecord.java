/*
 * Holds one winning record from the congratulations list as bound from JSON by Jackson: ids,
 * creation time, status, prize, rank, mail flag, delivery data, claim text, image and the prizes
 * the winner may choose from. The status field takes one of the STATUS_ constants, from 0
 * (unconfirmed) to 4 (information incomplete). deliveryInfo and deliveryInfoAward have no JSON key
 * here, while delivery keeps the raw "delivery_info" value as a string.
 */
package com.nd.android.lottery.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 恭喜列表中的数据
 */
public class LotteryRecord implements Serializable {
    private static final long serialVersionUID = 4654921666544874548L;

    /**
     * 未确认
     */
    public static final int STATUS_UNCONFIRMED = 0;

    /**
     * 待发货
     */
    public static final int STATUS_UNSEND = 1;
    /**
     * 已收货
     */
    public static final int STATUS_RECEIVED = 2;
    /** 已发货 */
    public static final int STATUS_SEND_OUT = 3;
    /** 信息不完整, 请联系领取人 */
    public static final int STATUS_INFORMATION_UNCOMPLETE = 4;
    /**
     * 唯一标识
     */
    @JsonProperty("id")
    private long mId;

    /**
     * 用户标识
     */
    @JsonProperty("uid")
    private long mUid;

    /**
     * 创始时间
     */
    @JsonProperty("create_dt")
    private long mCreateDate;

    /**
     * 状态
     */
    @JsonProperty("status")
    private int mStatus;

    /**
     * 是否使用闪币（0-否，1-是）,不用开发使用
     */
    @JsonProperty("sale")
    private int mSale;

    /**
     * 商品标识
     */
    @JsonProperty("prize_id")
    private long mPrizeId;

    /**
     * 商品名称
     */
    @JsonProperty("prize_name")
    private String mPrizeName;

    /**
     * 奖品等级
     */
    @JsonProperty("rank")
    private int mRank;

    /**
     * 邮寄状态
     */
    @JsonProperty("flag")
    private int mType;

    //发货名称,快递公司,收货地址
    private DeliveryInfo deliveryInfo;

    /**
     * Free text from the "comment" key.
     */
    @JsonProperty("comment")
    private String comment;

    /**
     * The raw "delivery_info" value is held as a String, and nothing in this class fills
     * deliveryInfo from it.
     */
    @JsonProperty("delivery_info")
    private String delivery;

    /**
     * Bound from "post_enable" and read through isPostEnable.
     */
    @JsonProperty("post_enable")
    private boolean mPostEnable;

    /**
     * The JSON key is "description", but the accessors call it the claim message.
     */
    @JsonProperty("description")
    private String mClaimMessage;

    @JsonProperty("imgfile_id")
    private String mImageId;
    /**
     * 是否需要选择商品
     */
    @JsonProperty("select_prizes")
    private List<Prize> mOptionalPrizes;

    /** 提示语 */
    @JsonProperty("select_description")
    private String mSelectDesc;
    /**
     * The turn id is an int in this class.
     */
    @JsonProperty("turn_id")
    private int mTurnId;
    @JsonProperty("cate_id")
    private long mCateId;
    /**
     * Bound from "top_up_cate".
     */
    @JsonProperty("top_up_cate")
    private long topUpCate;

    private DeliveryInfoAward deliveryInfoAward;

    public LotteryRecord() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * True only when the optional prize list is non-null and non-empty. Null or [] gives false,
     * and a single prize gives true.
     */
    public boolean needPickPrize() {
        return mOptionalPrizes != null && mOptionalPrizes.size() > 0;
    }

    public String getSelectDesc() {
        return mSelectDesc;
    }

    public void setSelectDesc(String desc) {
        mSelectDesc = desc;
    }

    public int getTurnId() {
        return mTurnId;
    }

    public void setTurnId(int turnId) {
        mTurnId = turnId;
    }

    public long getCateId() {
        return mCateId;
    }

    public void setCateId(long cateId) {
        mCateId = cateId;
    }

    public List<Prize> getOptionalPrizes() {
        return mOptionalPrizes;
    }

    public void setOptionalPrizes(List<Prize> optionalPrizes) {
        mOptionalPrizes = optionalPrizes;
    }

    public String getClaimMessage() {
        return mClaimMessage;
    }

    public void setClaimMessage(String message) {
        mClaimMessage = message;
    }

    public String getImageId() {
        return mImageId;
    }

    public void setImageId(String imageId) {
        mImageId = imageId;
    }

    public int getRank() {
        return mRank;
    }

    public void setRank(int pRank) {
        this.mRank = pRank;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String pComment) {
        this.comment = pComment;
    }

    public long getId() {
        return mId;
    }

    public void setId(long pId) {
        this.mId = pId;
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long pUid) {
        this.mUid = pUid;
    }

    public long getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(long pCreateDt) {
        this.mCreateDate = pCreateDt;
    }

    /**
     * The value is expected to be one of the STATUS_ constants declared above.
     */
    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int pStatus) {
        this.mStatus = pStatus;
    }

    public int getSale() {
        return mSale;
    }

    public void setSale(int pSale) {
        this.mSale = pSale;
    }

    public long getPrizeId() {
        return mPrizeId;
    }

    public void setPrizeId(long pPrizeId) {
        this.mPrizeId = pPrizeId;
    }

    public String getPrizeName() {
        return mPrizeName;
    }

    public void setPrizeName(String pPrizeName) {
        this.mPrizeName = pPrizeName;
    }

    /**
     * Returns the mail flag bound from the "flag" key, not a field named type.
     */
    public int getType() {
        return mType;
    }

    public void setType(int pType) {
        this.mType = pType;
    }

    /**
     * Returns the unparsed delivery_info string; getDeliveryInfo is a separate object.
     */
    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public DeliveryInfoAward getDeliveryInfoAward() {
        return deliveryInfoAward;
    }

    public void setDeliveryInfoAward(DeliveryInfoAward deliveryInfoAward) {
        this.deliveryInfoAward = deliveryInfoAward;
    }

    public boolean isPostEnable() {
        return mPostEnable;
    }

    public void setPostEnable(boolean postEnable) {
        mPostEnable = postEnable;
    }

    public long getTopUpCate() {
        return topUpCate;
    }

    public void setTopUpCate(long topUpCate) {
        this.topUpCate = topUpCate;
    }
}

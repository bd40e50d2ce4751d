/*
 * Represents one prize pool as received in JSON: its prize combinations, turn id, total prize
 * count, section, lottery type and unclaimed count. Jackson reads each annotated field by the key
 * given in its @JsonProperty, and the public no-argument constructor lets Jackson create the
 * instance.
 */
package com.nd.android.lottery.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class Jackpot {
    /**
     * 奖品组合列表
     */
    @JsonProperty("items")
    private List<PrizeComb> mItems;
    /**
     * 活动标识
     */
    @JsonProperty("turnid")
    private long mTurnId;
    /**
     * 奖品总个数
     */
    @JsonProperty("total")
    private int mTotal;
    /**
     * 期号
     */
    @JsonProperty("section")
    private int mSection;
    /**
     * 抽奖类型
     */
    @JsonProperty("lottery_type")
    private int mLotteryType;

    /**
     * 未领取数量
     */
    @JsonProperty("unclaimed_count")
    private int mUnclaimedCount;

    public Jackpot() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<PrizeComb> getItems() {
        return mItems;
    }

    public void setItems(List<PrizeComb> pItems) {
        this.mItems = pItems;
    }

    public long getTurnId() {
        return mTurnId;
    }

    public void setTurnId(long pTurnId) {
        this.mTurnId = pTurnId;
    }

    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int pTotal) {
        this.mTotal = pTotal;
    }

    public int getSection() {
        return mSection;
    }

    public void setSection(int pSection) {
        this.mSection = pSection;
    }

    public int getLotteryType() {
        return mLotteryType;
    }

    public void setLotteryType(int pLotteryType) {
        this.mLotteryType = pLotteryType;
    }

    /**
     * Reports how many prizes in this pool have not been claimed, taken from "unclaimed_count".
     */
    public int getUnclaimedCount() {
        return mUnclaimedCount;
    }

    public void setUnclaimedCount(int unclaimedCount) {
        mUnclaimedCount = unclaimedCount;
    }
}

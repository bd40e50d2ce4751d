package com.nd.android.weiboui.bean;

import com.nd.android.weibo.bean.base.MicroblogBaseType;
import com.nd.android.weibo.bean.microblog.MicroblogFoldInfo;

import java.util.List;

/**
 * A page of microblogs as the screens show them, with the paging state, the operation rights, the folds and the start time (hot list).
 */
public class MicroblogInfoExtList extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    private int count;
    private List<MicroblogInfoExt> items;
    private boolean isFinished;
    private String operRight;
    private boolean useOfficial;
    private boolean usePartition;
    private List<MicroblogFoldInfo> folds;
    private long startTime;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MicroblogInfoExt> getItems() {
        return items;
    }

    public void setItems(List<MicroblogInfoExt> items) {
        this.items = items;
    }

    public String getOperRight() {
        return operRight;
    }

    public void setOperRight(String operRight) {
        this.operRight = operRight;
    }

    public boolean isUseOfficial() {
        return useOfficial;
    }

    public void setUseOfficial(boolean useOfficial) {
        this.useOfficial = useOfficial;
    }

    public boolean isUsePartition() {
        return usePartition;
    }

    public void setUsePartition(boolean usePartition) {
        this.usePartition = usePartition;
    }

    public List<MicroblogFoldInfo> getFolds() {
        return folds;
    }

    public void setFolds(List<MicroblogFoldInfo> folds) {
        this.folds = folds;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setIsFinished(boolean finished) {
        this.isFinished = finished;
    }

    /** The largest microblog id of the page (0 when empty). */
    public long getMaxMid() {
        long max = 0;
        if (items != null) {
            for (MicroblogInfoExt item : items) {
                max = Math.max(max, item.getMid());
            }
        }
        return max;
    }
}

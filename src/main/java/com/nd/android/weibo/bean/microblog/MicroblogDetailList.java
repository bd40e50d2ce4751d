package com.nd.android.weibo.bean.microblog;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import java.util.List;

/**
 * A page of microblogs with its paging state (total count, finished), the operation rights, and the folds of the partitioned list.
 */
public class MicroblogDetailList extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("count")
    private int count;
    @JsonProperty("items")
    private List<MicroblogInfo> items;
    @JsonProperty("is_finished")
    private boolean finished;
    @JsonProperty("oper_right")
    private String operRight;
    @JsonProperty("use_official")
    private boolean useOfficial;
    @JsonProperty("use_partition")
    private boolean usePartition;
    @JsonProperty("folds")
    private List<MicroblogFoldInfo> folds;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MicroblogInfo> getItems() {
        return items;
    }

    public void setItems(List<MicroblogInfo> items) {
        this.items = items;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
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

}

package com.nd.android.weibo.bean.hot;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import java.util.List;

/**
 * A page of the hot microblog list, from its start time.
 */
public class HotMicroblogInfos extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<HotMicroblogInfo> items;
    @JsonProperty("start_time")
    private long startTime;
    @JsonProperty("is_finish")
    private boolean finish;

    public List<HotMicroblogInfo> getItems() {
        return items;
    }

    public void setItems(List<HotMicroblogInfo> items) {
        this.items = items;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

}

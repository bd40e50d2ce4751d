package com.nd.android.coresdk.message.search.history;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a history or search request: {"items":[message ...]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchHistoryMsgResult implements IHistoryMsgResult {

    @JsonProperty("items")
    private List<HistoryMsg> items = new ArrayList<>();

    @Override
    public List<HistoryMsg> getHistoryMsgs() {
        return items == null ? new ArrayList<HistoryMsg>() : items;
    }

    public void setHistoryMsgs(List<HistoryMsg> items) {
        this.items = items;
    }
}

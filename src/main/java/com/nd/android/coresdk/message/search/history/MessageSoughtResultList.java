package com.nd.android.coresdk.message.search.history;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.message.search.interfaces.ISoughtMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of search hits; also the server's answer to a message search ({"items":[...]}).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageSoughtResultList implements ISoughtResult {

    @JsonProperty("items")
    private List<SoughtMessage> items = new ArrayList<>();
    @JsonIgnore
    private long offset;

    public List<SoughtMessage> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItems(List<SoughtMessage> items) {
        this.items = items;
    }

    @Override
    public List<ISoughtMessage> getSearchedMessageList() {
        return new ArrayList<ISoughtMessage>(getItems());
    }

    @Override
    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }
}

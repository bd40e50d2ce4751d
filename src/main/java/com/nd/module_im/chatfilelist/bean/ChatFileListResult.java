package com.nd.module_im.chatfilelist.bean;

import java.util.List;

/**
 * One page of a chat file list: its items, whether more follow, and whether it was a next page
 * (added to the list) or the first (replacing it).
 */
public class ChatFileListResult {

    private List<ChatFileItem> fileItems;
    private boolean hasMore;
    private boolean loadMore;

    public List<ChatFileItem> getFileItems() {
        return fileItems;
    }

    public void setFileItems(List<ChatFileItem> fileItems) {
        this.fileItems = fileItems;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }
}

package com.nd.sdp.android.ndvote.bean;

import java.util.List;

/** One page of a paged load: the items from {@code offset}, asked {@code limit} at a time. */
public class PagingResult<T> {

    public final int offset;
    public final int limit;
    public final int total;
    public final List<T> items;

    public PagingResult(int offset, int limit, int total, List<T> items) {
        this.offset = offset;
        this.limit = limit;
        this.total = total;
        this.items = items;
    }
}

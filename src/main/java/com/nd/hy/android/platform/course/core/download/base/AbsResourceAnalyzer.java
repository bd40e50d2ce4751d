/*
 * Base class whose filter narrows a resource list in three steps that a subclass supplies.
 */
package com.nd.hy.android.platform.course.core.download.base;

import java.util.List;

/**
 * 下载资源分析类
 */
public abstract class AbsResourceAnalyzer<T> {
    /**
     * The order is fixed: quality first, then type, then size, each step receiving the previous
     * step's output.
     */
    public List<T> filter(List<T> list) {
        return filterSize(filterType(filterQuality(list)));
    }

    protected abstract List<T> filterQuality(List<T> list);

    protected abstract List<T> filterType(List<T> list);

    protected abstract List<T> filterSize(List<T> list);
}

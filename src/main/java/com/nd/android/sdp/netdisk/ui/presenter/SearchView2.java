/*
 * Declares paged search, by page and page size or by key and page, plus a result count. SearchHost
 * either replaces results through showSearchResult or extends them through appendSearchResult, and
 * it takes an end flag.
 */
package com.nd.android.sdp.netdisk.ui.presenter;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.presenter.base.BaseView2;

import java.util.List;

public interface SearchView2 extends BaseView2 {
    void searchPage(int page, int pageSize);
    void searchKeyword(String key, int page);
    int getSearchCount();

    interface SearchHost {
        void setSearchEnd(boolean end);
        void error(Throwable throwable);
        void appendSearchResult(List<NetDiskDentry> result);
        void showSearchResult(List<NetDiskDentry> result);
    }
}

package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;
import java.util.Map;

/**
 * A named list data source that components share through the data center.
 */
public interface IListDataProvider {
    String getProviderName();

    /**
     * @return the filters the provider can be found by, may be null
     */
    List<String> getProviderFilter();

    ICursor query();

    /**
     * @param whereCon conditions on the rows, may be null
     * @param page     the page, from 0
     * @param pageSize rows per page
     */
    ICursor query(Map<String, String> whereCon, int page, int pageSize);

    void addObserver(IListDataObserver observer);

    void removeObserver(IListDataObserver observer);

    void onDestroy();
}

package com.nd.smartcan.appfactory.dataProvider.outInterface;

/**
 * Told when the rows of a list data provider change.
 */
public interface IListDataObserver {
    void onChange(IListDataProvider provider);
}

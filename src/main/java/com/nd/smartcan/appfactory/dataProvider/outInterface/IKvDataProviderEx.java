package com.nd.smartcan.appfactory.dataProvider.outInterface;

/**
 * A key-value data provider that also gives objects.
 */
public interface IKvDataProviderEx extends IKvDataProvider {
    /**
     * @return the object under the key, or null
     */
    Object getObject(String objectKey, Object param);
}

package com.nd.smartcan.datalayer;

import com.nd.smartcan.datalayer.interfaces.IDataLayer;
import com.nd.smartcan.datalayer.interfaces.IDataSourceFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Default data source factory: every definition gets a plain in-memory data layer.
 */
public class DataSourceFactory implements IDataSourceFactory {

    @Override
    public IDataLayer dataSource(Map<String, Object> define) {
        return new SimpleDataLayer(define);
    }

    /**
     * Data layer that only keeps its definition and bound parameters.
     */
    static final class SimpleDataLayer implements IDataLayer {
        private final Map<String, Object> mDefine;
        private final Map<String, Object> mParams = new HashMap<String, Object>();

        SimpleDataLayer(Map<String, Object> define) {
            mDefine = define == null ? new HashMap<String, Object>() : define;
        }

        @Override
        public Map<String, Object> getDefine() {
            return mDefine;
        }

        @Override
        public void bindParam(String key, Object value) {
            mParams.put(key, value);
        }

        @Override
        public Map<String, Object> getParams() {
            return mParams;
        }
    }
}

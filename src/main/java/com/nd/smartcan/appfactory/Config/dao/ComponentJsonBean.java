package com.nd.smartcan.appfactory.Config.dao;

import java.util.List;
import java.util.Map;

/**
 * A component of app/components.json: its id, its types ("native-android", "react-android",
 * "local-h5" ...) and the object each type has in the entry.
 */
public class ComponentJsonBean {
    private final String mNamespace;
    private final String mName;
    private final List<String> mType;
    private final Map<String, Map> mExtendMaps;

    public ComponentJsonBean(String namespace, String name, List<String> type, Map<String, Map> extendMaps) {
        mNamespace = namespace;
        mName = name;
        mType = type;
        mExtendMaps = extendMaps;
    }

    public String getNamespace() {
        return mNamespace;
    }

    public String getName() {
        return mName;
    }

    public List<String> getType() {
        return mType;
    }

    /**
     * @return type name to the object of that type in the entry
     */
    public Map<String, Map> getExtendMaps() {
        return mExtendMaps;
    }
}

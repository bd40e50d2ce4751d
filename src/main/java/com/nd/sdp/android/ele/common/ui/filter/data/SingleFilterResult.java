package com.nd.sdp.android.ele.common.ui.filter.data;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user chose in one condition: the condition's key and the chosen values.
 */
public class SingleFilterResult {

    private final String mKey;
    private final List<String> mValueList;

    public SingleFilterResult(String key, List<String> valueList) {
        mKey = key;
        mValueList = valueList == null ? new ArrayList<String>() : valueList;
    }

    public String getKey() {
        return mKey;
    }

    public List<String> getValueList() {
        return mValueList;
    }
}

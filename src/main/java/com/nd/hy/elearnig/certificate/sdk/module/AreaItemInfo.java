package com.nd.hy.elearnig.certificate.sdk.module;

import com.nd.hy.elearnig.certificate.sdk.db.area.AreaInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A region as the area picker lists it: its id and name. */
public class AreaItemInfo implements Serializable {

    private final String valueId;
    private final String value;

    public AreaItemInfo(String valueId, String value) {
        this.valueId = valueId;
        this.value = value;
    }

    public static ArrayList<AreaItemInfo> convert2DataList(List<AreaInfo> areas) {
        ArrayList<AreaItemInfo> list = new ArrayList<>();
        for (int i = 0; areas != null && i < areas.size(); i++) {
            list.add(new AreaItemInfo(areas.get(i).id, areas.get(i).name));
        }
        return list;
    }

    public String getValueId() {
        return valueId;
    }

    public String getValue() {
        return value;
    }
}

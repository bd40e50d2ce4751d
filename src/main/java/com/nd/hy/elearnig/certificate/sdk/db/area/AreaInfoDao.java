package com.nd.hy.elearnig.certificate.sdk.db.area;

import java.util.ArrayList;
import java.util.List;

/** The area table the address pickers read: provinces, a province's cities, a city's districts. */
public class AreaInfoDao {

    private static final AreaInfoDao INSTANCE = new AreaInfoDao();

    private final List<AreaInfo> areas = new ArrayList<>();

    public static AreaInfoDao getInstance() {
        return INSTANCE;
    }

    /** Replaces the table's regions. */
    public synchronized void save(List<AreaInfo> list) {
        areas.clear();
        areas.addAll(list);
    }

    public synchronized boolean isEmpty() {
        return areas.isEmpty();
    }

    public List<AreaInfo> queryProvList() {
        return query(1, null);
    }

    public List<AreaInfo> queryCityList(String provinceId) {
        return query(2, provinceId);
    }

    public List<AreaInfo> queryDistList(String cityId) {
        return query(3, cityId);
    }

    private synchronized List<AreaInfo> query(int level, String parentId) {
        List<AreaInfo> found = new ArrayList<>();
        for (AreaInfo area : areas) {
            if (area.level == level && (parentId == null || parentId.equals(area.parentId))) {
                found.add(area);
            }
        }
        return found;
    }
}

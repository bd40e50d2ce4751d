/*
 * Groups items into lists keyed by a parent path string, and remembers the path last stored for
 * each parent id. The three-argument add creates lists and records paths; the two-argument add
 * only appends under a parent id already recorded, so the path form must come first for that
 * parent.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选容器，按父节点路径分组保存数据
 *
 * @param <T> 保存的数据类型
 */
public class FilterContainer<T> {
    /**
     * Path to the items filed under that path.
     */
    private Map<String, List<T>> mListMap;
    /**
     * Parent id to its path; ids of 0 or below are never stored.
     */
    private Map<Long, String> mPathMap;

    public FilterContainer() {
        mListMap = new HashMap<>();
        mPathMap = new HashMap<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 添加数据到父节点所在路径的列表中
     *
     * @param parentId 父节点Id
     * @param t        数据
     * @return true 成功
     */
    public boolean add(long parentId, T t) {
        boolean bAdd = false;
        // Example: after add(5, "a/b", x), add(5, y) appends y to the "a/b" list and returns true,
        // while add(6, z) returns false and z is not stored.
        String path = mPathMap.get(parentId);
        if (path == null) {
            //若parentId无path，表示其不存在
            bAdd = false;
        } else {
            //List一定不为空
            List<T> tList = mListMap.get(path);
            assert tList != null;
            tList.add(t);
            bAdd = true;
        }

        return bAdd;

    }

    public void add(long parentId, String parentPath, T t) {
        List<T> tList = mListMap.get(parentPath);
        if (tList == null) {
            tList = new ArrayList<>();
            tList.add(t);
            mListMap.put(parentPath, tList);
        } else {
            tList.add(t);
        }

        if (parentId > 0) {
            mPathMap.put(parentId, parentPath);
        }
    }

    public Map<String, List<T>> getListMap() {
        return mListMap;
    }
}

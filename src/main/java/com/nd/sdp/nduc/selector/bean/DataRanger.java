/*
 * Collects the ids that make up a data range, using comma-separated id paths and the root ids
 * already registered. For each path, the ids before the first known root id become parent ids, and
 * the single id right after that root becomes a new root id. Each path string is kept once, in the
 * order it was added. containId, containParentId and containRootId then test an id against those
 * lists.
 */
package com.nd.sdp.nduc.selector.bean;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据范围
 */
public class DataRanger {

    //parentNodeId
    private List<Long> mParentIdList = new ArrayList<>();

    //rootNodeId
    private List<Long> mRootIdList = new ArrayList<>();

    //idPath 以逗号分割的id路径
    private List<String> mIdPathList = new ArrayList<>();

    public DataRanger() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Duplicate ids are ignored through addIfNotExist, so each list holds an id at most once.
     */
    public void addParentId(long id) {
        addIfNotExist(mParentIdList, id);
    }

    public void addRootId(long id) {
        addIfNotExist(mRootIdList, id);
    }

    private void addIfNotExist(List<Long> list, long id) {
        if (!list.contains(id)) {
            list.add(id);
        }
    }

    /**
     * Empty or already seen paths are skipped. The path is stored before it is parsed, so a
     * segment that Long.parseLong rejects throws NumberFormatException after the string is already
     * recorded.
     */
    public void addIdPath(String idPath) {
        if (TextUtils.isEmpty(idPath) || mIdPathList.contains(idPath)) {
            return;
        }

        mIdPathList.add(idPath);

        String[] idArray = idPath.split(",");
        boolean flagContainByRootIdList = false;
        // Trace with root ids {5} and path "1,2,5,7,9": 1 and 2 become parent ids, 5 sets the
        // flag, and 7 becomes a root id before the method returns, so 9 is never read. If no id in
        // the path is a known root, every id becomes a parent id.
        for (int i = 0, len = idArray.length; i < len; i++) {
            long id = Long.parseLong(idArray[i]);
            if (flagContainByRootIdList) {
                addRootId(id);
                return;
            }
            if (containRootId(id)) {
                flagContainByRootIdList = true;
            } else {
                addParentId(id);
            }
        }

    }

    /**
     * True when the id is in either the parent list or the root list.
     */
    public boolean containId(long orgId) {
        return mParentIdList.contains(orgId) || mRootIdList.contains(orgId);
    }

    public boolean containParentId(long id) {
        return mParentIdList.contains(id);
    }

    public boolean containRootId(long id) {
        return mRootIdList.contains(id);
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller affect this range.
     */
    public List<String> getIdPathList() {
        return mIdPathList;
    }
}

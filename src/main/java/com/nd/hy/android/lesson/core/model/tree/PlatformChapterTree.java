package com.nd.hy.android.lesson.core.model.tree;

import com.nd.hy.android.lesson.core.model.PlatformCoursePk;
import com.nd.hy.android.platform.course.core.model.ExtendData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A lesson's chapter tree, with the extra data the study page and its buttons share about it (such as
 * the last studied resource); its rows, flattened in list order for the catalogue tab, and the chapters' PKs.
 */
public class PlatformChapterTree implements Serializable {

    private ExtendData exData = new ExtendData();
    private List<TreeNode> rows = new ArrayList<>();
    private List<PlatformCoursePk> coursePks = new ArrayList<>();

    public List<TreeNode> getDataForRecylerView() {
        return rows;
    }

    public List<PlatformCoursePk> getCoursePks() {
        return coursePks;
    }

    public ExtendData getExData() {
        return exData;
    }
}

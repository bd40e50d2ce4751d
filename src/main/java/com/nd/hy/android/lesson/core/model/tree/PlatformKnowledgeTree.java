package com.nd.hy.android.lesson.core.model.tree;

import com.nd.hy.android.platform.course.core.model.ExtendData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A lesson's knowledge tree, with the extra data the study page and its buttons share about it (such as
 * the last studied resource).
 */
public class PlatformKnowledgeTree implements Serializable {

    private ExtendData exData = new ExtendData();
    private List<TreeNode> rows = new ArrayList<>();

    /** Its rows (knowledge points and their resources), flattened in list order for the skills tab. */
    public List<TreeNode> getDataForRecylerView() {
        return rows;
    }

    public ExtendData getExData() {
        return exData;
    }
}

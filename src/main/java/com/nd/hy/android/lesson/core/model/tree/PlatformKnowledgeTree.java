package com.nd.hy.android.lesson.core.model.tree;

import com.nd.hy.android.lesson.data.model.CourseKnowledgeVo;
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

    /** The gateway's knowledge points, each a row at its depth followed by the points under it. */
    public PlatformKnowledgeTree(List<CourseKnowledgeVo> knowledges) {
        addRows(knowledges, 0);
    }

    private void addRows(List<CourseKnowledgeVo> knowledges, int depth) {
        if (knowledges == null) {
            return;
        }
        for (CourseKnowledgeVo knowledge : knowledges) {
            TreeNode node = new TreeNode();
            node.setText(knowledge.getTitle());
            node.depth = depth;
            rows.add(node);
            addRows(knowledge.getChildren(), depth + 1);
        }
    }

    /** Its rows (knowledge points and their resources), flattened in list order for the skills tab. */
    public List<TreeNode> getDataForRecylerView() {
        return rows;
    }

    public ExtendData getExData() {
        return exData;
    }
}

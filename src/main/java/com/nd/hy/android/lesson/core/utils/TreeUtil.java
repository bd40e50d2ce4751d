package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;

import java.util.List;

/**
 * Finds resources in a lesson catalogue's rows.
 */
public class TreeUtil {

    /** The row of the given resource in the catalogue's rows; -1 when it is not there. */
    public static int computeResourceIndex(List<TreeNode> nodes, PlatformResourceVo res) {
        if (nodes == null || res == null) {
            return -1;
        }
        for (int i = 0; i < nodes.size(); i++) {
            TreeNode node = nodes.get(i);
            if (node != null && res.equals(node.getResInfo())) {
                return i;
            }
        }
        return -1;
    }
}

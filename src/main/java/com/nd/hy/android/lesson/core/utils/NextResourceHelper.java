package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;

import java.util.List;

/**
 * The resource after the playing one in the lesson's catalogue order (the open study page's chapter
 * tree, whose rows are in catalogue order; chapter rows carry no resource and are passed over).
 */
public class NextResourceHelper {

    /** Null when there is no catalogue, the resource is not in it or it is the last one. */
    public static PlatformResourceVo findNextResource(PlatformResource current, PlatformCourseInfo courseInfo) {
        if (current == null || courseInfo == null) {
            return null;
        }
        PlatformChapterTree tree = MethodBridge.callSafe("com.nd.hy.android.platform.course.GetCatalog", null);
        if (tree == null) {
            return null;
        }
        List<TreeNode> rows = tree.getDataForRecylerView();
        boolean found = false;
        for (TreeNode row : rows) {
            PlatformResourceVo res = row == null ? null : row.getResInfo();
            if (res == null) {
                continue;
            }
            if (found) {
                return res;
            }
            found = current.getResourceId() != null && current.getResourceId().equals(res.getResourceId());
        }
        return null;
    }
}

package com.nd.hy.android.lesson.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The next resource follows the open study page's catalogue order, passing over chapter rows. */
@RunWith(RobolectricTestRunner.class)
public class NextResourceHelperTest {

    public static class StudyPage {
        final PlatformChapterTree tree = new PlatformChapterTree();

        @ExportMethod(name = "com.nd.hy.android.platform.course.GetCatalog")
        public PlatformChapterTree getCatalog() {
            return tree;
        }

        void row(String resourceId) {
            TreeNode node = new TreeNode();
            if (resourceId != null) {
                node.setResInfo(ObjectMapperWrapperUtils.readValue(
                        "{\"resource_id\":\"" + resourceId + "\"}", PlatformResourceVo.class));
            }
            tree.getDataForRecylerView().add(node);
        }
    }

    @Test
    public void nextResourceSkipsChapterRowsAndEndsAtTheLast() {
        StudyPage page = new StudyPage();
        page.row(null);
        page.row("a");
        page.row(null);
        page.row("b");
        MethodBridge.registerAnnotatedClass(page);
        try {
            PlatformCourseInfo course = new PlatformCourseInfo();
            PlatformResource current = new PlatformResource();
            current.setResourceId("a");
            assertEquals("b", NextResourceHelper.findNextResource(current, course).getResourceId());
            current.setResourceId("b");
            assertNull(NextResourceHelper.findNextResource(current, course));
        } finally {
            MethodBridge.unregisterAnnotatedClass(page);
        }
    }
}

/*
 * Flattens a tree of course catalogs into a list of display items for the download screen.
 * convertToCatalogItem walks the tree depth first. For each catalog it may emit a header item,
 * then that catalog's resources, then it recurses into child catalogs at the next level. A bit
 * mask chooses which kinds of item appear. isContainRes checks whether such a list holds at least
 * one resource item.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * Download目录工厂
 *
 */

public class DownloadCatalogUtil {

    public DownloadCatalogUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 转换为列表条目模型
     * @param catalog 目录
     * @param level
     * @param visibleFlag 位标志：1 一级目录，2 子目录，4 资源
     * @return
     */
    public static List<CatalogListItem<?>> convertToCatalogItem(PlatformCatalog catalog, int level, int visibleFlag) {
        List<CatalogListItem<?>> items;
        if (catalog == null) {
            items = new ArrayList<>();
        } else {
            items = new ArrayList<>();
            // 只有进入下一级目录时才会做一级目录的展示，根目录不展示
            if (level > 1) {
                if ((visibleFlag & 2) == 2) {
                    items.add(new CatalogListItem<>(ItemType.valueOfLevel(level), catalog, catalog.getTitle()));
                }
            } else if (level > 0 && ((visibleFlag & 1) == 1)) {
                items.add(new CatalogListItem<>(ItemType.valueOfLevel(level), catalog, catalog.getTitle()));
            }

            List<PlatformResource> resources = catalog.getResources();
            if (((visibleFlag & 4) == 4) && null != resources) {
                // Resources are gathered in a separate list first so this catalog's first and last
                // resource can be marked before merging.
                List<CatalogListItem<?>> temp = new ArrayList<>();
                for (PlatformResource resource : resources) {
                    temp.add(new CatalogListItem<>(ItemType.RESOURCE, resource, resource.getTitle()));
                }

                // With a single resource, the same item is marked both first and last child.
                if (!temp.isEmpty()) {
                    temp.get(0).setFirstChild(true);
                    temp.get(temp.size() - 1).setLastChild(true);
                }
                items.addAll(temp);
            }

            List<PlatformCatalog> catalogs = catalog.getChildren();
            if (catalogs != null) {
                for (PlatformCatalog clg : catalogs) {
                    // Child results are appended after this catalog's own resources, which keeps
                    // pre-order. Recursion depth follows the catalog nesting.
                    List<CatalogListItem<?>> temp = convertToCatalogItem(clg, level + 1, visibleFlag);
                    items.addAll(temp);
                }
            }
        }
        return items;
    }

    /**
     * Returns false for null or empty input, and true as soon as any RESOURCE item is found.
     */
    public static boolean isContainRes(List<CatalogListItem<?>> catalogList) {
        if (catalogList != null && !catalogList.isEmpty()) {
            for (CatalogListItem item : catalogList) {
                if (ItemType.RESOURCE == item.getItemType()) {
                    return true;
                }
            }
        }
        return false;
    }


}

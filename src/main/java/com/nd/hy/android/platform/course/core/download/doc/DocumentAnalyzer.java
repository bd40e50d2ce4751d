/*
 * Filters a document resource's file items for download. The type hook keeps items whose type
 * equals the type string given at construction, ignoring case. The size hook sorts the items by
 * ascending file size in place, and the quality hook returns the list unchanged.
 */
package com.nd.hy.android.platform.course.core.download.doc;

import android.util.Log;

import com.nd.hy.android.platform.course.core.download.base.AbsResourceAnalyzer;
import com.nd.hy.android.platform.course.core.model.resource.DocumentFileItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>Title:文档资源分析器</p>
 * <p>Description: 过滤得到资源列表
 * </p>
 */
public class DocumentAnalyzer extends AbsResourceAnalyzer<DocumentFileItem> {
    private static final String TAG = DocumentAnalyzer.class.getSimpleName();
    /**
     * Type string that each item's getType() is compared against; a null value matches no item,
     * since equalsIgnoreCase(null) returns false.
     */
    private String mType;

    public DocumentAnalyzer(String type) {
        mType = type;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected List<DocumentFileItem> filterQuality(List<DocumentFileItem> resources) {
        return  resources;
    }

    @Override
    protected List<DocumentFileItem> filterType(List<DocumentFileItem> resources) {
        List<DocumentFileItem> result = new ArrayList<>();
        for (DocumentFileItem fileItem : resources) {
            // Case is ignored, so an analyzer built with "pdf" also keeps an item typed "PDF".
            if(fileItem.getType().equalsIgnoreCase(mType)) {
                result.add(fileItem);
            }
        }
        Log.d(TAG, "filterType result size = " + result.size());
        return result;
    }

    /**
     * Sorts the given list itself and returns that same list, so the caller's list changes order
     * too.
     */
    @Override
    protected List<DocumentFileItem> filterSize(List<DocumentFileItem> resources) {
        // 按文件大小升序排列
        Collections.sort(resources, new Comparator<DocumentFileItem>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int compare(DocumentFileItem docFileItem, DocumentFileItem docFileItem2) {
                long compare = docFileItem.getFileSize() - docFileItem2.getFileSize();
                // The long difference is reduced to its sign rather than cast to int, because a
                // cast drops the high bits: a difference of 4294967296 bytes would become 0 and
                // rank the two items as equal.
                return compare > 0? 1 : (compare < 0? -1 : 0);
            }
        });
        return resources;
    }

}

package com.nd.hy.android.lesson.core.model.tree;

import com.nd.hy.android.platform.course.core.model.ExtendData;

import java.io.Serializable;

/**
 * A lesson's chapter tree, with the extra data the study page and its buttons share about it (such as
 * the last studied resource).
 */
public class PlatformChapterTree implements Serializable {

    private ExtendData exData = new ExtendData();

    public ExtendData getExData() {
        return exData;
    }
}

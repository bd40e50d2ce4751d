package com.nd.hy.android.elearning.mystudy.module;

/**
 * The object types of a learning list item: an open course or a training.
 */
public final class StudyTypeItem {

    public static final int TYPE_PUBLIC_COURSE = 1;
    public static final int TYPE_TRAIN = 2;

    private StudyTypeItem() {
    }
}

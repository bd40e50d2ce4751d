/*
 * Integer codes for the kinds of study tab, compared against StudyTabItem's type.
 */
package com.nd.hy.android.platform.course.core.views.common;

public interface StudyTabItemType {
    int INTRO = 0;
    int CHAPTER = 1;
    int EXAM = 2;
    int NOTE = 3;
    int QA = 4;
    int CERTIFICATE = 5;
}

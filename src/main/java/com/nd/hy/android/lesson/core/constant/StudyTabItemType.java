package com.nd.hy.android.lesson.core.constant;

/**
 * Description :  课程详情分类
 * PackageName: com.nd.hy.android.lesson.core.constant
 */

public interface StudyTabItemType {
    /** 课程简介 */
    int INTRO = 0;
    /** 课程大纲*/
    int SCREENING = 1;
    /** 章节*/
    int CHAPTER = 2;
    /** 知识点*/
    int KNOWLEDGE = 3;
    /** 笔记*/
    int NOTE = 4;
    /** 考试*/
    int EXAM = 5;
    /** 问答*/
    int QA = 6;
    /** vs*/
    int PK = 7;
    /** 证书*/
    int CERTIFICATE = 8;
    /** 关卡*/
    int BARRIER = 9;
    /** 数据分析*/
    int ANALYSIS = 10;
    /** 作业章节*/
    int EXERCISE_CHAPTER = 11;
    /** 作业知识点*/
    int EXERCISE_KNOWLEDGE = 12;
}

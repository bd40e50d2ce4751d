/*
 * Tag categories, each tied to a lowercase name string, with a lookup from that string back to its
 * constant.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum TagType {
    UNKNOW("unknow"),      // 未定义类型
    HOMEWORK("homework"),   // 作业
    SUBJECT("subject"),    // 科目
    TEACHING_METERIAL("teaching_material"),       // 教材
    CHAPTER("chapter"),   // 章节
    COURSE("course"),           // 课程
    CLOUD_CHAPTER("cloud_chapter"),     // 云章节结构(云资源章节结构)
    EXERCISE("exercise"),      // 练习
    QUESTION_TYPE("question_type"),      // 题型
    WRONG_REASON("wrong_reason");      // 错误原因

    private String name;

    TagType(String oName) {
        this.name = oName;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Does a linear, case-sensitive match on the name; unmatched or null input gives UNKNOW. For
     * example, "chapter" gives CHAPTER, but "Chapter" gives UNKNOW.
     */
    public static TagType fromName(String oName) {
        for (TagType item : values()) {
            if (item.name.equals(oName)) {
                return item;
            }
        }
        return UNKNOW;
    }

}

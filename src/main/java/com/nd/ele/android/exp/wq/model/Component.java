package com.nd.ele.android.exp.wq.model;

/**
 * 错题的来源组件；名称即错题标签的类型
 */
public enum Component {
    ONLINE_EXAM("online_exam"),
    HOMEWORK("homework"),
    COURSE("course");

    private final String mName;

    Component(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}

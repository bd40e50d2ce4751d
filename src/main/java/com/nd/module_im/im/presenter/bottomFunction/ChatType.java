/*
 * Enumerates the chat kinds a creator reports through getChatType, each constant carrying a string
 * equal to its own name.
 */
package com.nd.module_im.im.presenter.bottomFunction;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 会话类型，根据会话类型创建对应的底部扩展按钮
 */
public enum ChatType {
    P2P("P2P"),
    GroupNormal("GroupNormal"),
    GroupDepartment("GroupDepartment"),
    GroupRecommend("GroupRecommend"),
    GroupCourse("GroupCourse"),
    GroupBurn("GroupBurn"),
    PSP("PSP"),
    Agent("Agent"),
    Anonymous("Anonymous"),
    FileAssistant("FileAssistant");

    private String mValue = "";

    ChatType(String value) {
        mValue = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the string given at construction; getAdjusterByType logs it, while matching compares
     * the constants themselves.
     */
    public String getValue() {
        return this.mValue;
    }
}

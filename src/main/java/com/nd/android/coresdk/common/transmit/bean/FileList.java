/*
 * Wraps the JSON object whose "items" array Jackson turns into a list of ConversationFile, which
 * getFiles returns as stored.
 */
package com.nd.android.coresdk.common.transmit.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 会话文件列表信息实体类
 *
 * 例如：
 * {
 *   "items": [{ ... }, { ... }]
 * }
 */
public class FileList {
    /**
     * contentAs makes Jackson build each array element as a ConversationFile; if "items" is absent
     * from the JSON, the field stays null.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = ConversationFile.class)
    private List<ConversationFile> mFiles; // 会话文件列表

    public FileList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<ConversationFile> getFiles() {
        return mFiles;
    }
}

package com.nd.android.forum.bean.section;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

/**
 * A forum section (a community): its name, introduction, counters and the operations its
 * managers forbid in it (codes such as "post_add", "thread_add", "comment_add").
 */
public class ForumSectionInfo extends ForumBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String mId;

    @JsonProperty("name")
    private String mName;

    @JsonProperty("intro")
    private String mIntro;

    @JsonProperty("post_count")
    private int mPostCount;

    @JsonProperty("member_count")
    private int mMemberCount;

    @JsonProperty("forbid_oper")
    private List<String> mForbidOper;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getIntro() {
        return mIntro;
    }

    public int getPostCount() {
        return mPostCount;
    }

    public int getMemberCount() {
        return mMemberCount;
    }

    public List<String> getForbidOper() {
        return mForbidOper;
    }
}

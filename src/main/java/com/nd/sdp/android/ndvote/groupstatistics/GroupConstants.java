/*
 * Holds shared string constants: the log tag prefix, the command names of group vote messages, and
 * the id prefixes for group vote, sign-up and PK items.
 */
package com.nd.sdp.android.ndvote.groupstatistics;

import com.nd.sdp.imapp.fix.ImAppFix;

public class GroupConstants {


    // 日志标识
    public static final String LOG_TAG = "GS_";

    // 业务消息参数
    public static final String GROUP_MESSAGE_CMD_CHANGE = "ND_VOTE_GROUP_JOIN";
    public static final String GROUP_MESSAGE_CMD_CREATE = "ND_VOTE_GROUP_CREATE";
    public static final String GROUP_MESSAGE_CMD_FINISH = "ND_VOTE_GROUP_FINISH";

    public static final String GROUP_VOTE_ID_PREFIX = "nd_vote_group_vote_";
    public static final String GROUP_SIGN_UP_ID_PREFIX = "nd_vote_group_sign_up_";
    public static final String GROUP_PK_ID_PREFIX = "nd_vote_group_pk_";

    /**
     * The Boolean.FALSE branch never runs and only references ImAppFix; the class is used through
     * its static fields.
     */
    public GroupConstants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}

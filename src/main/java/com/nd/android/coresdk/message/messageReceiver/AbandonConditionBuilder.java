/*
 * Builds a SQL query that finds stored rows in the same conversation that make an incoming message
 * redundant. A row matches if it has the message's msgId, which is checked only for unread
 * messages, or if it shares the message's replaceId and has a later time. The builder returns null
 * for a null message or when neither test applies.
 */
package com.nd.android.coresdk.message.messageReceiver;

import android.text.TextUtils;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AbandonConditionBuilder {
    public AbandonConditionBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Example: an unread message with msgId 42, replaceId r1 and time 500 in conversation c gives:
     * select msgId,replaceId,time from messages where conversationId = 'c' and (msgId = 42 or
     * (replaceId = 'r1' and time > 500)).
     */
    public static String getAbandonString(IMMessage message) {
        if (message != null) {
            String condition = buildAbandonCondition(message);
            if (condition != null) {
                StringBuilder tableBuilder = new StringBuilder();
                tableBuilder.append("select ");
                tableBuilder.append("msgId").append(",")
                        .append("replaceId").append(",")
                        .append("time");
                tableBuilder.append(" from ").append("messages");
                tableBuilder.append(" where ").append("conversationId").append(" = '").append(escapeSql(message.getConversationId())).append("' and (")
                        .append(condition).append(")");
                return tableBuilder.toString();
            }
        }
        return null;
    }

    private static String buildAbandonCondition(IMMessage message) {
        String condition = null;
        // Read messages skip the msgId test, so only the replace test can match them.
        if (!message.isRead()) {
            condition = "msgId".concat(" = ").concat("" + message.getMsgId());
        }

        String replaceCondition = buildReplaceCondition(message);
        if (condition == null) {
            condition = replaceCondition;
        } else if (replaceCondition != null) {
            condition = condition.concat(" or ").concat(replaceCondition);
        }

        return condition;
    }

    /**
     * A null or empty replaceId yields null, which leaves the msgId test alone or the whole
     * condition null.
     */
    private static String buildReplaceCondition(IMMessage message) {
        String replaceId = message.getReplaceId();
        if (!TextUtils.isEmpty(replaceId)) {
            StringBuilder builder = new StringBuilder();
            builder.append("(").append("replaceId").append(" = '").append(escapeSql(replaceId))
                    .append("' and ").append("time").append(" > ").append(message.getTime()).append(")");
            return builder.toString();
        }

        return null;
    }

    // doubles single quotes so a value cannot leave its SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}

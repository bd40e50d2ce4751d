/*
 * Converts rows of the per-user group-statistics message table into GroupStatisticsDBMsg objects
 * and names that table. getDbMsg reads one cursor row by column name and rebuilds the vote item
 * list from its stored JSON through getVoteItemList. getJson does the reverse fastjson
 * serialization, which GroupStatisticsMsgDbService.save uses when writing. getTableName puts the
 * current user's uid into the table name pattern, so every read and write goes to the table of
 * whoever UserHelper reports at call time.
 */
package com.nd.sdp.android.ndvotesdk.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nd.sdp.android.ndvotesdk.UserHelper;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class GSDbUtil {
    public GSDbUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Reads the row the cursor currently points at, so the caller must have moved it onto a valid
     * row first. Columns are found by name, not position. getColumnIndexOrThrow throws if a column
     * is absent from the query's projection, so any query feeding this method must include every
     * column read here, as MSG_TABLE_COLUMN.COLUMNS does.
     */
    public static GroupStatisticsDBMsg getDbMsg(Cursor cursor) {
        String convId = cursor.getString(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.CONV_ID));
        long msgId = cursor.getLong(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.MSG_ID));
        String cmd = cursor.getString(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.CMD));
        String voteId = cursor.getString(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.VOTE_ID));
        String voteTitle = cursor.getString(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.VOTE_TITLE));
        long uid = cursor.getLong(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.UID));
        int status = cursor.getInt(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.STATUS));
        int scopeType = cursor.getInt(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.SCOPE_TYPE));
        int scopeTypeSub = cursor.getInt(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.SCOPE_TYPE_SUB));
        String scopeId = cursor.getString(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.SCOPE_ID));
        int effectiveNum = cursor.getInt(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.EFFECTIVE_NUMBER));
        int voteLimit = cursor.getInt(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.VOTE_LIMIT));
        String buttonLabel = cursor.getString(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.BUTTON_LABEL));
        int creator_join = cursor.getInt(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.CREATOR_JOIN));
        int anonymous = cursor.getInt(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.ANONYMOUS));
        int onceMax = cursor.getInt(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.ONCE_MAX));
        String voteItemsJson = cursor.getString(cursor.getColumnIndexOrThrow(GroupStatisticsConst.MSG_TABLE_COLUMN.VOTE_ITEM_JSON));
        // A NULL or empty vote_item_json value gives a null list here, not an empty one.
        List<VoteItem> voteItems = getVoteItemList(voteItemsJson);

        return new GroupStatisticsDBMsg(convId, msgId, cmd, voteId, voteTitle, uid, status, scopeType,
                scopeTypeSub, scopeId, effectiveNum, voteLimit, buttonLabel, creator_join, anonymous, onceMax, voteItems
        );
    }

    /**
     * For example, uid 1001 gives "group_statistics_msg_1001".
     */
    public static String getTableName() {
        return String.format(
                GroupStatisticsConst.TABLE_GROUP_STATISTICS_MSG, String.valueOf(UserHelper.getUid()));
    }

    /**
     * Returns null, not an empty list, for a null or "" input. Text that is not a JSON array makes
     * fastjson throw, and that exception reaches getDbMsg's caller.
     */
    public static List<VoteItem> getVoteItemList(String voteItemsJson) {
        List<VoteItem> list = null;
        if (!TextUtils.isEmpty(voteItemsJson)) {
            list = JSONObject.parseArray(voteItemsJson, VoteItem.class);
        }
        return list;
    }

    /**
     * Produces the text stored in vote_item_json, which getVoteItemList parses back into VoteItem
     * objects on read.
     */
    public static String getJson(List<VoteItem> voteItems) {
        return JSON.toJSONString(voteItems);
    }
}

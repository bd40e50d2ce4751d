/*
 * Reads and writes ConvCompleteRecord rows in the conv_msg_complete table of the default IM
 * database, and turns message deletions into checked ranges; completeMesageAndSaveDB skips fetched
 * messages inside such ranges, so deleted server messages are not stored again. Each call gets its
 * DbUtils from IMDbUtils.createDefaultIM. Database errors are logged and swallowed, so callers see
 * null or simply nothing written.
 */
package com.nd.android.coresdk.business.convMsgComplete;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 会话补全信息数据库操作类
 * 
 *
 */
public class ConvCompleteRecordDbOperator {

	public ConvCompleteRecordDbOperator() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Nullable
	public static ConvCompleteRecord getCompleteRecord(@NonNull String conversationId) {
		// Stays null if the query throws; callers then build a new record.
		ConvCompleteRecord result = null;
		DbUtils dbUtils = IMDbUtils.createDefaultIM();
		try {
			result = (ConvCompleteRecord) dbUtils.findFirst( Selector.from(ConvCompleteRecord.class)
					.where("conv_id", "=", conversationId),
					"conv_msg_complete");
		} catch (DbException e) {
			e.printStackTrace();
			IMLogger.w("ConvCompleteRecordDbOperator", "getCompleteRecord error:" + e.getMessage());
		}
		return result;
	}
	
	/**
	 * 保存会话补全区间
	 * @param record
	 */
	public static void saveCompleteRecord(@NonNull ConvCompleteRecord record) {
		DbUtils dbUtils = IMDbUtils.createDefaultIM();
		try {
			// Insert or update keyed by conv_id, storing recordJson as it stands after the last
			// addRecord.
			dbUtils.saveOrUpdate(record, "conv_msg_complete");
		} catch (DbException e) {
			e.printStackTrace();
			IMLogger.w("ConvCompleteRecordDbOperator", "saveCompleteRecord error:" + e.getMessage());
		}
	}
	
	/**
	 * 会话中有消息被删除时，保存会话补全区间
	 */
	public static void saveConvCompleteRecordsOnMessageDelete(@NonNull IMessage message){
		// Only server messages get a range: the one-id range [msgId,msgId] marks that id as
		// checked.
		if(!IMSDKMessageUtils.isLocalMessage(message)){
			addCompleteRecord(message.getConversationId(), new long[]{message.getMsgId(),message.getMsgId()});
		}
	}
	
	/**
	 * 会话消息删除（包括全部删除，以及包括大于某个值的删除）时，保存会话补全区间
	 */
	public static void saveConvCompleteRecordsOnAllMessageDelete(String conversationId){
		DbUtils dbUtils = IMDbUtils.createDefaultIM();
		Cursor cursor = null;
		try {
			//获取该会话中，最大和最小的没有被删除的msgId
			String sql = "select max(msgid) as maxmsgid,min(msgid) as minmsgid from messages where conversationId=? and status in(?,?) and msgid<? ";
			
			// Finds the smallest and largest msgid among this conversation's messages in the two
			// given statuses and below the given id limit; that whole span is then recorded as
			// checked.
			cursor = PlutoSqliteInstrumentation.rawQuery(dbUtils.getDatabase(), sql,
					new String[]{conversationId, Integer.toString(6), Integer.toString(3), "4611686016279904256"});
			if(cursor!=null){
				if(cursor.moveToFirst()){
					long maxMsgId = cursor.getLong(0);
					long minMsgId = cursor.getLong(1);
					// Both ids must be positive, which keeps a missing aggregate result or zero
					// ids out of the record.
					if(maxMsgId>0 && minMsgId>0){
						ConvCompleteRecordDbOperator.addCompleteRecord(conversationId, new long[]{minMsgId,maxMsgId});
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			IMLogger.w("ConvCompleteRecordDbOperator", "saveConvCompleteRecordsOnAllMessageDelete error:" + e.getMessage());
		} finally {
			// Closed through the same instrumentation wrapper that opened it, also after an error.
			if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
		}
	}
	
	/**
	 * 会话中有消息被删除时
	 * 根据当前已有的补全记录，增加一条新的补全区间
	 * @param conversationId
	 * @param range
	 */
	static void addCompleteRecord(String conversationId, long[] range) {
		//记录范围
		ConvCompleteRecord record = getCompleteRecord(conversationId);
		// A stored record without a conversation id is treated as absent and replaced.
		if (null == record || TextUtils.isEmpty(record.getConversationId())) {
			record = new ConvCompleteRecord();
			record.setConversationId(conversationId);
		}
		// addRecord merges the new range with the stored ranges before the save.
		record.addRecord(range);
		ConvCompleteRecordDbOperator.saveCompleteRecord(record);
	}
}

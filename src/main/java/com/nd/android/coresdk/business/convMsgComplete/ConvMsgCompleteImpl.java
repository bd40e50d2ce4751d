/*
 * Fills gaps in a conversation's local message list from cloud history, using ConvCompleteRecord
 * ranges so ids already checked are not queried again. completeConvMessage reads the caller's list
 * as newest-first by msgid and decides whether its server ids are continuous, have holes, or are
 * absent. It then either records the local span as checked or calls completeMesageAndSaveDB with a
 * start id and count. That method queries CloudMessage on a small shared pool with a timeout,
 * saves new messages to the database, appends them to the caller's list, records the covered span
 * and builds the IConvMessageResult.
 */
package com.nd.android.coresdk.business.convMsgComplete;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.business.AbstractConversationBusiness;
import com.nd.android.coresdk.business.cloudMessage.CloudMessage;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;
import com.nd.android.coresdk.p2PEntityGroup.P2PConversationInfo;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.internal.util.RxThreadFactory;
import rx.schedulers.Schedulers;

/**
 * 云端消息查漏补缺
 *
 */
@Keep
public class ConvMsgCompleteImpl extends AbstractConversationBusiness implements IConvMsgComplete {
    final static String TAG = "ConvMsgCompleteImpl";
    /**
     * Milliseconds a cloud history query may take before timeout aborts it, which also ends the
     * query loop.
     */
    final static int TIME_OUT = 3000;
    
    /**
     * Shared by all instances: two threads, an unbounded queue and a ten-second idle keep-alive
     * that the static block also applies to core threads, so the pool empties when idle.
     */
    final static ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(2, 2, 10L, TimeUnit.SECONDS,
        new LinkedBlockingQueue(), 
            new RxThreadFactory("im-convMessageComplete"));
    
    /**
     * Cloud queries subscribe on this scheduler while the calling thread blocks for the first
     * result.
     */
    final static Scheduler mScheduler = Schedulers.from(mExecutor);
    
    @NonNull
    private IIMConversation mConversation;

    static {
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public ConvMsgCompleteImpl(@NonNull IIMConversation conversation) {
        super(conversation);
        mConversation = conversation;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Natural order reversed, i.e. descending; the scans for the newest and oldest non-local
     * entries rely on this order.
     */
    protected void sortMessageList(List<IMessage> messageList) {
        Collections.sort(messageList);
        Collections.reverse(messageList);
    }
    
    /**
     * 查漏补缺
     * @param messageList 本地消息记录
     * @param startMsgId 起始的msgid
     * @param count 补缺数量
     */
    @NonNull
	private IConvMessageResult completeMesageAndSaveDB(@NonNull IIMConversation conversation, @NonNull List<IMessage> messageList, @NonNull ConvCompleteRecord record,
			long startMsgId, int count) {
    	
    	// No room to fill: returns the list unchanged, with min id 0 and finished.
    	if(count<=0) {
			IMLogger.w(TAG, "completeMesageAndSaveDB count <=0 convid:" + conversation.getConversationId());
    		return new ConMessageResultImpl(messageList, 0, true);
    	}
		long perStartMsgid = startMsgId; //查询起始id
		
		//查询云端补缺
		CloudMessage cloudMessage = conversation.getBusiness(CloudMessage.class);
		// Without the cloud business nothing can be fetched; the result is finished only if the
		// list is empty.
		if(null == cloudMessage) {
			IMLogger.w(TAG, "completeMesageAndSaveDB cloudMessage == null convid:" + conversation.getConversationId());
			return new ConMessageResultImpl(messageList, 0, messageList.isEmpty() ? true : false);
		}
		
		int queryTimes = 1;
		CloudMessage.QueryHistoryResult result = null;
		do {
			//补齐数据
			try {
				// Blocks the caller until the first emission, or throws once TIME_OUT ms pass.
				result  = cloudMessage.getHistoryMessages(perStartMsgid, count)
						.subscribeOn(mScheduler)
						.timeout(TIME_OUT, TimeUnit.MILLISECONDS)
						.toBlocking().first();
				// resultSize is the id span the response covers, not the number of messages
				// returned.
				int resultSize = (int) (result.maxMsgId - result.minMsgId + 1);
				perStartMsgid = result.minMsgId;//更新起始查询点
				
				IMLogger.i(TAG, "completeMesageAndSaveDB queryCount:" + queryTimes + ", result:" + result);
				//为了防止一直查询，打日志
				queryTimes ++;
				// Caps the walk at 100 queries; the last result is still used below.
				if (queryTimes > 100) {
					IMLogger.i(TAG, "completeMesageAndSaveDB queryCount > 100 convid:" + conversation.getConversationId() + ", startMsgid:" + perStartMsgid);
					break;
				}
				//尽量获取最多，但是不能无限制获取
				if (messageList.isEmpty() && result.messages.isEmpty() && resultSize >= count && result.minMsgId > 1) {
					// Keeps walking back only while nothing is known locally and a full window of
					// count ids above id 1 came back empty. Example: count 20 from Long.MAX_VALUE,
					// response span 981..1000 with no messages, so the next query starts at 981.
					continue;
				}
			} catch (Throwable e) {
				e.printStackTrace();
				IMLogger.w(TAG, "completeMesageAndSaveDB getHistoryMessages error convid:" + conversation.getConversationId() + ", startMsgid:" + perStartMsgid + ", error:" + e.getMessage());
				// An error or timeout stops the loop; result keeps the previous response, or null
				// if none came.
				break;
			}
			// Any pass that does not continue ends after one query.
			break;
		} while (true);
		
		if (null != result && null != result.messages && !result.messages.isEmpty()) {
			for (IMessage message : result.messages) {
				// Skips messages already listed and those inside a recorded range, such as ids
				// recorded when messages were deleted.
				if (!messageList.contains(message)) {
					long[] completeRecord = record.findCompleteRecordByMsgId(message.getMsgId());//判断该消息是否在已补全的区间内
					if (null == completeRecord) {
						((IMMessage)message).removeExt("FROM_SEARCH");
						try {
							// Only messages the database save accepts are appended to the caller's
							// list, which the result then copies.
							if(MessageDbOperator.saveMessageOnReceived((IMMessage) message)){
								messageList.add(message);
							}
						} catch (DbException e) {
							e.printStackTrace();
							IMLogger.w(TAG, "completeMesageAndSaveDB savedb error:"+e.getMessage()+",msg:"+((IMMessage) message).getDebugString());
						}
					}
				}
				
			}

			// The checked span starts as the response span and is widened by the newest and oldest
			// non-local messages of the sorted list, so local ids adjoining the fetched ones are
			// recorded too.
			long realMinMsgId = result.minMsgId;//返回结果的最小消息id,标记已查询过的最小id
			long realMaxMsgId = result.maxMsgId;//返回结果的最大消息id，标记已查询过的最大id
			if (!messageList.isEmpty()) {
				sortMessageList(messageList);
				for (int i=0; i<messageList.size(); i++) {
					IMessage message = messageList.get(i);
					if (!IMSDKMessageUtils.isLocalMessage(message)) {
						realMaxMsgId = Math.max(message.getMsgId(), result.maxMsgId);
						break;
					}
				}
				for (int i=messageList.size()-1; i >=0; i--) {
					IMessage message = messageList.get(i);
					if (!IMSDKMessageUtils.isLocalMessage(message)) {
						realMinMsgId = Math.min(message.getMsgId(), result.minMsgId);
						break;
					}
				}
			}
			//保存已经检查过的区间
			record.addRecord(new long[] {realMinMsgId, realMaxMsgId});
			ConvCompleteRecordDbOperator.saveCompleteRecord(record);
			// Finished when the list is empty or id 1 has been reached.
			return new ConMessageResultImpl(messageList, realMinMsgId, messageList.isEmpty() || realMinMsgId <= 1);
		}else {
			IMLogger.i(TAG, "completeMesageAndSaveDB result.messages.isEmpty() convid:" + conversation.getConversationId() + ", startMsgid:" + perStartMsgid);
			// With no new messages, the min id falls back to the response's min, or to the last
			// start id when no query succeeded.
			return new ConMessageResultImpl(messageList, result == null ? perStartMsgid : result.minMsgId, messageList.isEmpty() || (result == null ? perStartMsgid : result.minMsgId) <= 1 ? true : false);
		}
	}
    
    /**
     * 记录该区间消息记录查询过一次
     * @param record
     * @param messageIdList
     */
    private static void saveLocalMessageCompleteRecord(ConvCompleteRecord record, List<Long> messageIdList) {
    	//记录查询范围，保证不要重复查询（如果存在本地缓存的话）
    	if (!messageIdList.isEmpty()) {
    		// messageIdList is newest-first, so its last element is the range's min and its first
    		// the max.
    		record.addRecord(new long[]{messageIdList.get(messageIdList.size()-1), messageIdList.get(0)});
        	ConvCompleteRecordDbOperator.saveCompleteRecord(record);
		}
	}

    /**
     * 检查本地消息与云端消息缺失，如果消息有缺失补齐
     * 
     * 通过保存msgid区间的方式，记录已经查询过的区间，提高效率
     */
    @Override
	@NonNull
	public IConvMessageResult completeConvMessage(@NonNull List<IMessage> messageList, long baseMsgId, int count) {
    	// Offline: nothing is filled; finished only if the list is shorter than count.
    	if (IMCore.instance.getConnectService().getConnectionStatus()!=IMConnectionLayerStatus.Connected) {
    		return new ConMessageResultImpl(messageList, 0, messageList.size() < count);
		}
    	//查漏补缺前，先从远端获取conversationId
    	if (mConversation.getConversationId().startsWith("0_")) {//p2p 会话尝试获取远端p2p会话id
			// The remote conversation id must be known before cloud queries; without it the local
			// list is returned as in the offline case.
			P2PConversationInfo info = IMCoreApiCom.createP2pConversation(mConversation.getChatterURI());
			if (info == null || TextUtils.isEmpty(info.getConvid())) {
				return new ConMessageResultImpl(messageList, 0, messageList.size() < count);
			}else {
				((IMConversationImpl_P2P)mConversation).notifyGetConversationIdResult(info.getConvid());
			}
		}
    	
    	// Server message ids in list order, which the steps below treat as newest first.
    	List<Long> messageIdList = new ArrayList<>(); //记录本地消息中msgId
    	for (IMessage message : messageList) {
    		if(!IMSDKMessageUtils.isLocalMessage(message)){
    			messageIdList.add(message.getMsgId());
    		}
		}
		//如果列表的第一条的id比baseMsgId - 1还小
		//则手动构造一个比baseMsgId小1的id放入列表头部
		if (!messageIdList.isEmpty() && baseMsgId > 1 && baseMsgId != Long.MAX_VALUE) {
			// A base above the newest local id puts base-1 at the head, so the ids between it and
			// the newest local message count as a hole. Example: base 101 with ids [95,94] gives
			// [100,95,94].
			long startId = baseMsgId -1;
			if (startId > messageIdList.get(0)) {
				messageIdList.add(0, startId);//手动构造一条消息id			
				IMLogger.i(TAG, "completeConvMessage add startId:" + startId);
			}
		}
    	//获取补全区间
    	ConvCompleteRecord record = ConvCompleteRecordDbOperator.getCompleteRecord(mConversation.getConversationId());
    	// Same absent-record rule as addCompleteRecord.
    	if (null == record || TextUtils.isEmpty(record.getConversationId())) {
			record = new ConvCompleteRecord();
			record.setConversationId(mConversation.getConversationId());
		}
    	// No server ids and no usable base: an existing record means the list was cleared after
    	// being checked, so the result is finished; otherwise count messages are fetched from the
    	// newest.
    	if (messageIdList.isEmpty() && (baseMsgId <= 0 || baseMsgId == Long.MAX_VALUE)) {
    		//本地没有可用的消息id
    		//已有补全记录时说明消息已被清空，否则将count数量的消息全部补全回来
    		if (!record.recordsIsEmpty()) {
				IMLogger.i(TAG, "completeConvMessage has been cleared, convid:" + mConversation.getConversationId() + ", contactId:" + mConversation.getChatterURI());
				return new ConMessageResultImpl(messageList, 0, true);
			}
			IMLogger.i(TAG, "completeConvMessage messages.isEmpty() && baseMsgId <= 0, convid:" + mConversation.getConversationId() + ", contactId:" + mConversation.getChatterURI());
    		//从Long.MAX_VALUE开始往前查询
    		return completeMesageAndSaveDB(mConversation, messageList, record, Long.MAX_VALUE, count);
		}else if (messageIdList.isEmpty()){//上拉
			//baseMsgId可能会大于连续区间的最小值
			long perStartMsgid = baseMsgId - 1; //因为返回的包含下限，所以总是往前推进一个
			// Base-only older page: steps down past checked ids. Example: base 50, checked
			// [30,49], count 20: the start goes from 49 down to 29, and 50-29 = 21 > 20 ends the
			// call as finished.
			while (null != record.findCompleteRecordByMsgId(perStartMsgid) && perStartMsgid > 1) {
				perStartMsgid -= 1;
			}
			// A base of 1 or less, or more than count checked ids skipped, ends as finished with
			// min id 0.
			if(perStartMsgid < 1  || baseMsgId - perStartMsgid > count) {
				return new ConMessageResultImpl(messageList, 0, true);
			}
			return completeMesageAndSaveDB(mConversation, messageList, record, perStartMsgid, count);
		}
		
		//取出最新和最旧消息id
		long startMsgId = messageIdList.get(messageIdList.size()-1);
		long endMsgId = messageIdList.get(0);
		//时间倒叙排列，尽量查询历史记录，所以最大inex为随后保存的结果，最小index为最开始获取的结果
		boolean isContinuous = (endMsgId - startMsgId + 1) == messageIdList.size() ? true : false; //区间是否连续
		
		// Nothing to fetch when the list is continuous and either count is met or id 1 is reached;
		// the local span is recorded so it is not queried again.
		if (isContinuous && (messageList.size() >= count || startMsgId <= 1)) { //消息记录已经连续，不用补全了
			//记录查询范围，保证不要重复查询
			saveLocalMessageCompleteRecord(record, messageIdList);
			return new ConMessageResultImpl(messageList, startMsgId, startMsgId <= 1 ? true : false);
		}else { //没有获取到足够的数据或者区间不连续，那么就补全
			if (!isContinuous) {//局部补全
				//查找一个区间
				List<Long> completeList = new ArrayList<>();
				// The hole scan walks up from the oldest id, collecting ids missing locally and
				// unchecked, at most count of them, and tracks their min and max. Example: ids
				// [100,99,96,95], count 10: 97 and 98 are collected, so max is 98.
				long completeMinMsgId = 0;
				long completeMaxMsgId = 0;
				//构造一个新的区间开始累加
				for (long perId = startMsgId; perId <= endMsgId; perId ++) {
					if (!messageIdList.contains(perId)) { //该消息没有检查过
						if (null == record.findCompleteRecordByMsgId(perId)) { //并且不在已查询过的区间内
							completeMinMsgId = completeMinMsgId==0 ? perId : completeMinMsgId > perId ? perId : completeMinMsgId;
							completeMaxMsgId = completeMaxMsgId==0 ? perId : completeMaxMsgId < perId ? perId : completeMaxMsgId;
							completeList.add(perId);
						}
					}
					if (completeList.size() >= count) {//直到满足个数
						break;
					}
				}
				if (completeMaxMsgId <= 0) {
					// With no unchecked hole, the search point moves to just below the oldest
					// local id.
					completeMaxMsgId = startMsgId - 1;
				}
				//继续查看间隙，由于存在中间空洞，很有可能需要补全的数量很长，所以需要检查maxid前的count数量
				int len = messageIdList.size() + completeList.size();
				// needCount is what count still lacks after local ids and found holes; in the
				// example, 10 - (4 + 2) = 4.
				int needCount = count - len;//剩余要遍历的范围
				if (needCount > 0 && completeMaxMsgId > 1) {
					// Steps down from completeMaxMsgId, at most count+1 ids, to the first
					// unchecked id, or stops at 0 or below.
					for (int offset=0; offset<=count; offset++) {
						long perMsgId = completeMaxMsgId - offset; //最大发现一个已经查询过的id，那么就停止
						if (perMsgId <= 0) {//已经查到1，默认可以相信了
							completeMaxMsgId = perMsgId;
							break;
						}else if(null == record.findCompleteRecordByMsgId(perMsgId)){//补齐offset为止，则停止补全
							completeMaxMsgId = perMsgId;
							break;
						}
					}
				}
				//根据剩余数量决定是否补全，以及补全的区间
				boolean isFinish =  (completeMaxMsgId < 1 || (completeMaxMsgId == 1 && null != record.findCompleteRecordByMsgId(1))) ? true : false;
				// Finished when the search point fell below 1, or is id 1 and already checked;
				// otherwise a shortfall triggers a cloud fetch of the full count from that point,
				// and no shortfall records the local span.
				if (needCount > 0 && !isFinish){
					return completeMesageAndSaveDB(mConversation, messageList, record, completeMaxMsgId, count);
				}else {
					saveLocalMessageCompleteRecord(record, messageIdList);
					return new ConMessageResultImpl(messageList, startMsgId, isFinish);
				}
			}else {//完全补全 这里不可能==1了，否则就返回了
				// Continuous but short list: steps back from just below the oldest id past checked
				// ids, as in the base-only case.
				long perStartMsgid = startMsgId - 1; //因为返回的包含下限，所以总是往前推进一个
				while (null != record.findCompleteRecordByMsgId(perStartMsgid) && perStartMsgid > 1) {
					perStartMsgid -= 1;
				}
				// Done when more than count checked ids were skipped or the walk ended on a
				// checked id 1. Otherwise the fetch asks for count minus the local id count.
				// Example: ids [10,9,8], count 20, 7 unchecked: 8-7 = 1 ≤ 20, so 17 are fetched
				// starting at 7.
				if(startMsgId - perStartMsgid > count || (perStartMsgid == 1 && null != record.findCompleteRecordByMsgId(1))) {
					saveLocalMessageCompleteRecord(record, messageIdList); //保存当前
					return new ConMessageResultImpl(messageList, startMsgId, true); //全部获取完了
				}else {
					//startMsgid 不等于1 且 符合补缺
					int needCount = count - messageIdList.size(); //还需要补缺多少数量
					//按照需求补缺
					return completeMesageAndSaveDB(mConversation, messageList, record, perStartMsgid, needCount);
				}
				
			}
		}
	}
}

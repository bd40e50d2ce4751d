/*
 * Group-style conversations (the GROUP, BIG_CONV and CNF entity types) build on the base
 * conversation and keep per-conversation extras in a ConversationExtManager, mainly an "AT" list
 * of messages that mention the current user. Receiving, recalling, read-syncing and clearing
 * messages all update that list. On the send side, initMessageParam sets up @ targets, receipt QoS
 * and file uploaders. After a successful send, onMessageSend either acknowledges an @-me message
 * or asks for a receipt summary. notifyMessageBeRead turns incoming receipt summaries into
 * GroupReceiptSummary lists pushed through mReceiptSubject. Recalls of the user's own messages go
 * through the message service, while recalls of other users' messages run RecallMessageDao on a
 * background scheduler.
 */
package nd.sdp.android.im.core.im.conversation;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IUploadBody;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.upload.IUploader;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.crossprocess.operation.GroupCoreLayerOperator;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExtManager;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_At;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_Listener;
import nd.sdp.android.im.core.im.conversation.recallMessage.RecallMessageDao;
import nd.sdp.android.im.core.im.imCore.messageSender.AtMessageSender;
import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.transmit.DefaultShareUploader;
import nd.sdp.android.im.core.im.transmit.GroupUploaderFactory;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.im.conversation.GroupReceiptSummary;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_At;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Listener;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class IMConversationImpl_GRP extends IMConversationImpl {
	/**
	 * Keyed by this conversation's id and created in the constructor; holds the persisted "AT" and
	 * listener extensions used throughout the class.
	 */
	protected ConversationExtManager mExtManager;
	/**
	 * Hot subject: only subscribers attached at emission time receive a list, and
	 * notifyMessageBeRead emits at most one non-empty list per call.
	 */
	PublishSubject<List<GroupReceiptSummary>> mReceiptSubject = PublishSubject.create(); //消息已读回执
	public IMConversationImpl_GRP(ConversationBean bean)  {
		super(bean);
		// This check runs only after super(bean), because Java requires the super call first, so
		// the superclass constructor has already received the bean.
		if(bean==null)throw new IllegalArgumentException("ConversationBean is null");
		int type = bean.getEntityGroupValue();
		// Accepts any of the three group-like types and rejects everything else, even though the
		// message text names only GROUP.
		if(type!=EntityGroupType.GROUP.getValue()
				&& type!=EntityGroupType.BIG_CONV.getValue()
				&& type!=EntityGroupType.CNF.getValue()) throw new IllegalArgumentException("EntityGroupType is not GROUP");
		mExtManager = new ConversationExtManager(this.getConversationId());
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

    @Override
    public boolean onMessageReceived(IMMessage message) {
        if(message==null)return false;
		if(!TextUtils.isEmpty(message.getExtValue("LISTEN"))){
			// A message with a non-empty "LISTEN" ext value re-enables a stored listener extension
			// that is currently invalid and persists it; if no such extension exists, nothing
			// happens.
			IConversationExt_Listener extLis = (IConversationExt_Listener)mExtManager.getExtraInfo(IConversationExt_Listener.class);
			if(extLis!=null && !extLis.isValid()){
				((ConversationExt_Listener)extLis).setListener();
				mExtManager.saveOrUpdate(extLis);
			}
		}
        ISDPMessage sdpMessage = new SDPMessageImpl<>(message);
        MessageHeader_At at = sdpMessage.getHeader(MessageHeader_At.class);
        //特殊处理At消息
        if(at!=null && at.isAtMe()){
            // Only unread @-me messages are added to the AT list, so a message already marked read
            // does not raise a new mention.
            if(!message.isRead()){
                optAtMessage(message, true);
            }
        }

		return super.onMessageReceived(message);
	}

	@Override
	protected boolean subClassProcessMessageSend(IMMessage message) {
		// Group conversations add no send step of their own here; this always returns false.
		return false;
	}

	@Override
	public String getConversationId() {
		return this.mBean.getConversationId();
	}

	@Override
	public boolean recallMessage(final IMessage pMessage) {
		//如果撤回的是自己的消息，直接走发送接口，撤回的是别人的消息，就走另外的接口
		if (pMessage != null) {
			//是自己的消息
			if (IMSDKGlobalVariable.getCurrentUri().equalsIgnoreCase(pMessage.getSender())) {
				((IMMessage) pMessage).setRecallFlag(1);
				// Recall flag 1 is set on the message before it is handed to the message service.
				IMCore.instance.getMessageService().recallMessage((ISendMessage) pMessage);
			} else {
				recallOtherUserMessage(pMessage);
			}
		}
		// Always returns false, whichever path is taken; the outcome shows only through recall
		// flags and onMessageRecalled.
		return false;
	}

	/**
	 * 撤回别人消息的异常处理
	 */
	private void recallOtherUserException(IMessage pMessage, Throwable pE){
		//撤回失败
		if (pE instanceof DaoException) {
			DaoException e = (DaoException) pE;
			// A DaoException whose extra error code is "IMG/PERMISSION_DENIED" sets flag 7; any
			// other code, or a non-Dao throwable, sets flag 3.
			if (e.getExtraErrorInfo().getCode().equalsIgnoreCase("IMG/PERMISSION_DENIED")) {//撤回别人的消息，权限不足
				((IMMessage) pMessage).setRecallFlag(7);
			} else {
				((IMMessage) pMessage).setRecallFlag(3);
			}
		} else {
			((IMMessage) pMessage).setRecallFlag(3);
		}
		// This is reached from the Observable's call(), so it runs on the background scheduler,
		// not the main thread.
		onMessageRecalled((IMMessage) pMessage);
	}

	/**
	 * 撤回别人消息
	 */
	private void recallOtherUserMessage(final IMessage pMessage) {
		// The recall runs on ImComExecutor's background scheduler and is observed on the main
		// thread. The observer ignores every outcome, so failure is reported only through
		// recallOtherUserException.
		Observable.create(new Observable.OnSubscribe<Boolean>() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void call(Subscriber<? super Boolean> pSubscriber) {
				try {
					String groupID = getChatterURI();
					// The time is passed as a decimal string, e.g. time 12345 becomes "12345".
					String msgTime = "" + pMessage.getTime();
					long msgID = pMessage.getMsgId();
					RecallMessageDao recallMessageDao = new RecallMessageDao(groupID, msgTime, msgID);
					// On success nothing calls onMessageRecalled here; only the failure path
					// updates the message's recall flag.
					recallMessageDao.recall();
					pSubscriber.onNext(true);
					pSubscriber.onCompleted();
				} catch (DaoException pE) {
					pE.printStackTrace();
					recallOtherUserException(pMessage, pE);
					pSubscriber.onError(pE);
				}
			}
		}).subscribeOn(ImComExecutor.getInstance().getBackScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(Boolean pBoolean) {

			}
		});
	}

	@Override
	public void onMessageRecalled(IMMessage message) {
		ISDPMessage sdpMessage = new SDPMessageImpl<>(message);
		MessageHeader_At at = sdpMessage.getHeader(MessageHeader_At.class);
		//特殊处理At消息
		if(at!=null && at.isAtMe()){
			optAtMessage(message,false);
		}
		commonProcessOnMessageRecalled(message);
	}

	@Override
	public boolean deleteAllMessages(){
		// Clearing all messages also deletes the whole AT extension, so no stale mentions remain.
		IConversationExt extAt = mExtManager.getExtraInfoByKey("AT");
		if(extAt!=null)mExtManager.delete(extAt);
		
		return commonProcessOnDeleteAllMessages();
	}

	@Override
	public IMessage getConversationLastMessage() {
		IMessage result;
		// Works as a lazy cache: when nothing is cached, the latest message is read from the
		// database and passed to resetLastMsg; otherwise the cached value is returned.
		if (mLastMessage.get() == null) {
			result = MessageDbOperator.getLatestMessage(getConversationId());
			resetLastMsg((IMMessage) result);
		} else {
			result = mLastMessage.get();
		}
		return result;
	}

	@Override
	public void syncReadMessage(long msgId) {
		super.syncReadMessage(msgId);
		//处理ext@
		ConversationExt_At extAt = (ConversationExt_At)mExtManager.getExtraInfoByKey("AT");
		// Runs after the base read sync. The AT extension is written back only when removeByMsgId
		// reports that it removed something.
		if(extAt!=null && extAt.isValid()){
			boolean isUpdated = extAt.removeByMsgId(msgId);
			if(isUpdated)mExtManager.saveOrUpdate(extAt);
		}
	}

    private boolean isBurnMsgGroup(){
        // The chatter URI is parsed as the group id; a group that is not known locally counts as
        // not burn-after-reading.
        Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(StringUtils.getLong(getChatterURI()));
        if(group==null)return false;

		return group.getMsgPolicy() == GroupMsgPolicy.Burn;
    }

	/**
	 * 通知消息已读回执
	 * @param arrReceiptSummary
     */
	public void notifyMessageBeRead(List<ReceiptSummary> arrReceiptSummary){
		// A null or empty list returns at once and nothing is emitted.
		if(ArrayUtils.isEmpty(arrReceiptSummary))return;

		List<GroupReceiptSummary> receiptInfoList = new ArrayList<>();
		for(ReceiptSummary summary : arrReceiptSummary){
			long msgId = summary.getConvMsgId();
			IMMessage msg = MessageDbOperator.getMessageByMsgId(getConversationId(), msgId);
			// A summary is kept only if the message exists locally, was sent by this user, and has
			// QoS flag 4, the flag initMessageParam sets for messages with @ uids. Example: a
			// summary for msgId 42 with 3 unread stores ext "receipt"="3" on the message and adds
			// GroupReceiptSummary{42, 3}.
			if (msg == null || !msg.isFromSelf()||msg.getQosFlag() != 4) continue;
			int unReadSum = summary.getUnreadNum();
			msg.addExtValue("receipt", unReadSum + "", true);
			GroupReceiptSummary info = new GroupReceiptSummary();
			info.msgId = msgId;
			info.unreadCount = unReadSum;
			receiptInfoList.add(info);
		}
		if (!ArrayUtils.isEmpty(receiptInfoList))mReceiptSubject.onNext(receiptInfoList);
	}

    @Override
    protected void initMessageParam(@NonNull IMMessage message) {
        super.initMessageParam(message);
        
        ISDPMessage sdpMessage = new SDPMessageImpl(message);
        //BurnMsg
        if(message.isSaveDb()){
            message.setQosFlag(0);
        }
        //At
        MessageHeader_At at = sdpMessage.getHeader(MessageHeader_At.class);
        if(at!=null){
            // The uids are always passed to the config, but only a non-empty array switches QoS to
            // 4 and installs an AtMessageSender on the body.
            message.getConfig().at(at.getAtUids());
            if (at.getAtUids() != null && at.getAtUids().length > 0) {
                //增加@用户的回执
                message.setQosFlag(4);
                ((BaseBody) message.getBody()).setSender(new AtMessageSender());
            }
        }

        //文件上传
        IMessageBody body = message.getBody();
        if (body instanceof IUploadBody) {
            ContentType type = ContentType.getTypeByString(body.getContentType());
            // Only FILE content gets an uploader here; other upload bodies keep whatever uploader
            // they already have.
            if (type == ContentType.FILE) {
                IUploader uploader = null;
                Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(StringUtils.getLong(getChatterURI()));
				//从本地获取group信息，然后通过管理类获取uploader。
                if (group != null) {
                    uploader = GroupUploaderFactory.getUploader(group);
                }
                // When the group is unknown locally or the factory returns nothing, a
                // DefaultShareUploader keyed by the conversation id is used, with its gid set to
                // the chatter URI.
                if (uploader == null) {
                    uploader = new DefaultShareUploader(getConversationId());
					//处理默认的上传器的gid参数。
					((DefaultShareUploader) uploader).setGid(getChatterURI());
                }
                IUploadBody upBody = (IUploadBody) body;
                upBody.setUploader(uploader);
            }
        }

    }

    @Override
	public void onMessageSend(IMMessage message){
		super.onMessageSend(message);

		// Runs only for successful sends that carry an @ header. If the header mentions me, the
		// message is marked read and marked delivered with (msgId, sender); otherwise a receipt
		// summary is requested for that single msgId.
		if(message.getStatus()== MessageStatus.SEND_SUCCESS.getValue()){
			ISDPMessage sdpMessage = new SDPMessageImpl(message);
			MessageHeader_At at = sdpMessage.getHeader(MessageHeader_At.class);
			if(at!=null) {
				if(at.isAtMe()){
					//发一个标记已读
					IMCore.instance.getMessageService().markMessageRead(message);
					//再发一个标记已送达给发送方
					List<ConvMsgInfo> list = new ArrayList<>();
					ConvMsgInfo convMsgInfo = new ConvMsgInfo(message.getMsgId(), message.getSender());
					list.add(convMsgInfo);
					GroupCoreLayerOperator.markDeliveredConvMessage(getConversationId(), list);
				}else{
					//获取消息回执概要
					GroupCoreLayerOperator.getConvMsgReceiptSummary(getConversationId()
						, new long[]{message.getMsgId()});
				}
			}
		}
	}

    @Override
    public String getEntityGroupId() {
        // The entity group id comes from the bean's contact id, not from the conversation id.
        return mBean.getContactId();
    }

    @Override
    public boolean deleteMessage(IMessage message) {
        return commonProcessOnDeleteMessage(message);
    }

	@Override
	protected List<IMMessage> getEarlierMessages(long time, int count) {
		// For burn-after-reading groups, time and count are ignored and every unread message after
		// the read cursor is returned.
		if (isBurnMsgGroup()) {
			return MessageDbOperator.getAllUnreadMessage(mBean.getConversationId(), mBean.getReadCursor());
		}
		return super.getEarlierMessages(time, count);
	}

	/**
	 * 对Conversation中AtMe信息的处理
	 * 当前会话的会话扩展中，维护一个AtMe信息列表，并对其作持久化处理
	 * @param iMessage 消息实体
	 * @param bAdd true: 添加AtMe，false: 删除AtMe
	 */
	private void optAtMessage(IMMessage iMessage,boolean bAdd){
		//维护ext@
		ConversationExt_At extAt = (ConversationExt_At)mExtManager.getExtraInfo(IConversationExt_At.class);
		// Without an AT extension nothing is tracked. Otherwise the message is translated to its
		// SDK form, added or removed, and the extension is persisted.
		if(extAt!=null){
            if(bAdd)extAt.addAtMessage(MessageTransfer.translate(iMessage));
            else extAt.removeAtMsg(MessageTransfer.translate(iMessage));
			mExtManager.saveOrUpdate(extAt);
		}
	}
}

/*
 * Message model carried between processes as a Parcelable and mapped to JSON through Gson
 * SerializedName keys. It can be built empty, copied from any IMessage, or rebuilt from a Parcel;
 * writeToParcel and the Parcel constructor must list the same fields in the same order. The extra
 * field holds JSON object text that addExtraMsg grows one key at a time, and messageType and
 * concreteMsgType hold the operation and concrete types set through setTypeInfo.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseSdpMessage implements Parcelable, IMessage {

	@SerializedName("send_content")
	@Expose
	private String sendContent = "";
	@SerializedName("msg_id")
	@Expose
	private long msgId = 0L;
	@SerializedName("time")
	@Expose
	private long time = 0L;
	@SerializedName("conv_id")
	@Expose
	private String conversationId = "";
	@SerializedName("seq")
	@Expose
	private int seq = 0;
	@SerializedName("inbox_msg_id")
	@Expose
	private long inboxMsgId = 0L;
	@SerializedName("resend")
	@Expose
	private int resend = 0;
	@SerializedName("qos_flag")
	@Expose
	private int qosFlag = 0;
	@SerializedName("local_msg_id")
	@Expose
	private String localMsgId = "";
	@SerializedName("content_type")
	@Expose
	private String contentType = "";
	@SerializedName("need_feedback")
	@Expose
	private boolean needFeedback = false;
	@SerializedName("msg_seq")
	@Expose
	private long msgSeq = 0L;
	@SerializedName("flag")
	@Expose
	private int flag = 0;
	@SerializedName("conv_type")
	@Expose
	private int conversationType = 0;
	@SerializedName("extra")
	@Expose
	private String extra = "";
	/**
	 * Starts as an empty list; the copy constructor and setPrivateReceivers replace it with
	 * whatever list they receive, which may be null.
	 */
	@SerializedName("exactReceivers")
	@Expose
	private List<String> privateReceivers = new ArrayList<>();
	@SerializedName("attrs")
	@Expose
	private String attrs = "";
	/**
	 * Unlike the fields above, these two carry no Gson annotations; they are written to the Parcel
	 * after privateReceivers.
	 */
	private int messageType = 0;
	private int concreteMsgType = 0;

	public BaseSdpMessage() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 构造函数
	 *
	 * @param message 构造参数
	 */
	public BaseSdpMessage(IMessage message) {
		if (message == null) {
			throw new IllegalArgumentException("null message");
		}
		// Every IMessage getter except getAttrs is copied; extra, attrs, messageType and
		// concreteMsgType keep their initial values.
		sendContent = message.getSendContent();
		msgId = message.getMsgId();
		time = message.getTime();
		conversationId = message.getConversationId();
		seq = message.getSeq();
		inboxMsgId = message.getInboxMsgId();
		resend = message.getResend();
		qosFlag = message.getQosFlag();
		localMsgId = message.getLocalMsgID();
		contentType = message.getContentType();
		needFeedback = message.isNeedFeedback();
		msgSeq = message.getMsgSeq();
		flag = message.getFlag();
		conversationType = message.getConversationType();
		privateReceivers = message.getPrivateReceivers();
	}

	/**
	 * 设置Extra消息
	 * @param key 消息标记
	 * @param value 消息内容
	 */
	public void addExtraMsg(String key, String value) {
		// A null key or value leaves extra unchanged.
		if (key != null && value != null) {
			try {
				JSONObject extraJSon;
				// Empty or null extra starts a new object; otherwise the stored text is parsed so
				// earlier keys survive, and put replaces a key already present. Example: from
				// empty, adding (a, 1) then (b, 2) leaves an object holding both a and b.
				if(TextUtils.isEmpty(extra)){
					extraJSon = new JSONObject();
				}
				else {
					extraJSon = new JSONObject(extra);
				}
				extraJSon.put(key, value);
				extra = extraJSon.toString();
			} catch (JSONException e) {
				// Reached when extra holds text that is not a JSON object: the trace is printed
				// and extra keeps its old text.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取Extra消息
	 * @return json格式的字符串
	 */
	public String getExtraMsg() {
		return extra;
	}

	/**
	 * 设置消息控制类型和具体消息类型
	 * @param operationType 操作类型
	 * @param concreteType 具体消息类型
	 */
	public void setTypeInfo(int operationType, int concreteType) {
		// setOperationType stores into messageType, which getMessageType returns.
		setOperationType(operationType);
		setConcreteMsgType(concreteType);
	}

	@Override
	public String getSendContent() {
		return sendContent;
	}

	@Override
	public long getMsgId() {
		return msgId;
	}

	@Override
	public long getTime() {
		return time;
	}

	@Override
	public String getConversationId() {
		return conversationId;
	}

	@Override
	public int getSeq() {
		return seq;
	}

	@Override
	public long getInboxMsgId() {
		return inboxMsgId;
	}

	@Override
	public int getResend() {
		return resend;
	}

	@Override
	public void setResendAndSave(int resend) {
		this.resend = resend;
	}

	@Override
	public int getQosFlag() {
		return qosFlag;
	}

	@Override
	public String getLocalMsgID() {
		return localMsgId;
	}

	@Override
	public String getContentType() {
		return contentType;
	}

	@Override
	public boolean isNeedFeedback() {
		return needFeedback;
	}

	@Override
	public long getMsgSeq() {
		return msgSeq;
	}

	@Override
	public int getConversationType() {
		return conversationType;
	}

	@Override
	public int getFlag() {
		return flag;
	}

	/**
	 *
	 * @param privateReceivers 接受者id
	 */
	public void setPrivateReceivers(List<String> privateReceivers) {
		this.privateReceivers = privateReceivers;
	}

	@Override
	public List<String> getPrivateReceivers() {
		return privateReceivers;
	}

	@Override
	public String getAttrs() {
		return attrs;
	}

	/**
	 * 获取消息控制类型
	 * @return 消息控制类型
	 */
	public int getMessageType() {
		return messageType;
	}

	/**
	 * 设置消息控制类型
	 * @param messageType 消息控制类型
	 *
	 */
	public void setOperationType(int messageType) {
		this.messageType = messageType;
	}

	/**
	 * 获取具体消息类型
	 * @return 消息类型
	 */
	public int getConcreteMsgType() {
		return concreteMsgType;
	}

	/**
	 * 设置具体消息类型
	 * @param concreteMsgType 消息类型
	 */
	public void setConcreteMsgType(int concreteMsgType) {
		this.concreteMsgType = concreteMsgType;
	}

	@Override
	public String toString() {
		// The seq: label prints msgSeq, not the deprecated seq field; sendContent, attrs and the
		// receivers are left out.
		return "msgid:" + msgId + " time:" + time + " seq:" + msgSeq + " convid:" + conversationId + " inboxid:" + inboxMsgId
			+ " localmsgid:" + localMsgId + " contenttype:" + contentType + " extra:" + extra;
	}

	public String getSingleLineContent(){
		// Only CRLF pairs are removed, so a\r\nb becomes ab while a lone \n stays.
		return sendContent.replace("\r\n", "");
	}

	@Override
	public int describeContents() {
		// Zero, as no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the Parcel constructor exactly, because a Parcel reads values by
		// position with no field names; a new field has to go at the same place in both.
		dest.writeString(sendContent);
		dest.writeLong(msgId);
		dest.writeLong(time);
		dest.writeString(conversationId);
		dest.writeInt(seq);
		dest.writeLong(inboxMsgId);
		dest.writeInt(resend);
		dest.writeInt(qosFlag);
		dest.writeString(localMsgId);
		dest.writeString(contentType);
		// The boolean travels as one byte, 1 for true and 0 for false.
		dest.writeByte(needFeedback ? (byte) 1 : (byte) 0);
		dest.writeLong(msgSeq);
		dest.writeInt(flag);
		dest.writeInt(conversationType);
		dest.writeString(extra);
		dest.writeStringList(privateReceivers);
		dest.writeInt(messageType);
		dest.writeInt(concreteMsgType);
		dest.writeString(attrs);
	}


	protected BaseSdpMessage(Parcel in) {
		sendContent = in.readString();
		msgId = in.readLong();
		time = in.readLong();
		conversationId = in.readString();
		seq = in.readInt();
		inboxMsgId = in.readLong();
		resend = in.readInt();
		qosFlag = in.readInt();
		localMsgId = in.readString();
		contentType = in.readString();
		// Any nonzero byte reads back as true.
		needFeedback = in.readByte() != 0;
		msgSeq = in.readLong();
		flag = in.readInt();
		conversationType = in.readInt();
		extra = in.readString();
		// createStringArrayList pairs with writeStringList above and gives null when a null list
		// was written.
		privateReceivers = in.createStringArrayList();
		messageType = in.readInt();
		concreteMsgType = in.readInt();
		attrs = in.readString();
	}

	/**
	 * The Parcelable framework uses this to rebuild messages from a Parcel and to create typed
	 * arrays.
	 */
	public static final Creator<BaseSdpMessage> CREATOR = new Creator<BaseSdpMessage>() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public BaseSdpMessage createFromParcel(Parcel in) {
			return new BaseSdpMessage(in);
		}

		@Override
		public BaseSdpMessage[] newArray(int size) {
			return new BaseSdpMessage[size];
		}
	};
}

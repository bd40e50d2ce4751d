package com.nd.schoollife.ui.square.bean;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.UserInfo;

import java.util.Date;

public class MessageAtMe {

	private long   	irtId;
	
	private long   	uid;
	
	private UserInfo   	user;
	
	private Date   			opTime;
	
	private String   	objectId;
	
	private String   	objectType;
	
	private ForumPostInfo   	postInfo;
	
	private ForumThreadInfo  threadInfo;
	
	private CmtIrtComment   	comment;

	public MessageAtMe() {
		// 只保留对 ImAppFix 的引用，不会执行
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public long 			getIrtId() {
		return irtId;
	}
	
	public void 		setIrtId(long irtId) {
		this.irtId = irtId;
	}
	
	public long 			getUid() {
		return uid;
	}
	
	public void 		setUid(long uid) {
		this.uid = uid;
	}
	
	public UserInfo 		getUser() {
		return user;
	}
	
	public void 		setUser(UserInfo user) {
		this.user = user;
	}
	
	public Date 			getOpTime() {
		return opTime;
	}
	
	public void 		setOpTime(Date opTime) {
		this.opTime = opTime;
	}
	
	public String 		getObjectId() {
		return objectId;
	}
	
	public void 		setObjectId(String objectId) {
		this.objectId = objectId;
	}
	
	public String 		getObjectType() {
		return objectType;
	}
	
	public void 		setObjectType(String objectType) {
		this.objectType = objectType;
	}
	
	public ForumPostInfo 		getPostInfo() {
		return postInfo;
	}
	
	public void 		setPostInfo(ForumPostInfo postInfo) {
		this.postInfo = postInfo;
	}
	
	public ForumThreadInfo 		getThreadInfo() {
		return threadInfo;
	}
	
	public void 		setThreadInfo(ForumThreadInfo threadInfo) {
		this.threadInfo = threadInfo;
	}
	
	public CmtIrtComment 		getComment() {
		return comment;
	}
	
	public void 		setComment(CmtIrtComment comment) {
		this.comment = comment;
	}
	
}

/*
 * Extends the comment-service comment with the data the microblog UI needs around it: the owning
 * microblog, the author, a timestamp, nested sub-comments, an object counter, post parameters and
 * pre-built styled text. A plain comment becomes this type by creating an empty instance and
 * calling copyFromSuper; the extra fields are then filled through their setters. The
 * SpannableString fields and the translation info are transient, so they are lost whenever the
 * object goes through Java serialization and must be built again before display.
 */
package com.nd.android.weiboui.bean;

import android.text.SpannableString;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

/**
 * MicroblogCommentExt.java
 *
 * <p>Description: 微博评论扩展类</p>
 */
public class MicroblogCommentExt extends CmtIrtComment {
    private static final long serialVersionUID = 1L;

    private long mIrtId;

    private MicroblogInfoExt mMicroblogInfo;

    private long mTimestamp;

    private MicroblogUser mUser;
    private ArrayList<MicroblogCommentExt> subCommentExt;
    /**
     * Bound both to JSON key oc and to the ORMLite column comment_object_count.
     * DataType.SERIALIZABLE stores the counter there as serialized bytes, so CmtIrtObjectCounter
     * must remain Serializable.
     */
    @JsonProperty("oc")
    @DatabaseField(columnName = "comment_object_count", dataType = DataType.SERIALIZABLE)
    private CmtIrtObjectCounter mObjectCount;

    private PostParam mPostParam;

    /**
     * Styled text cached for display. This class never builds these values; callers set them and
     * read them back through the getters.
     */
    private transient SpannableString mOnlyAtSmileyResolvedContent;
    private transient SpannableString mContentSS;
    private transient SpannableString mSourceToSS;
    private transient SpannableString mContentWithUserSS;
    
    
    private transient MicroblogTranInfo microblogTranInfo;
    
    /**
     * A second instance of this type, kept alongside the base objectInfo. copyFromSuper does not
     * fill it.
     */
    private MicroblogCommentExt objectInfoExt;
    
    public MicroblogCommentExt() {
		super();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

    public long getIrtId() {
        return mIrtId;
    }

    public void setIrtId(long mIrtId) {
        this.mIrtId = mIrtId;
    }

    public MicroblogInfoExt getMicroblogInfoExt() {
        return mMicroblogInfo;
    }

    public void setMicroblogInfoExt(MicroblogInfoExt microblogInfo) {
        this.mMicroblogInfo = microblogInfo;
    }

    /**
     * Separate from the base op time. copyFromSuper copies the op time but leaves this value
     * untouched, so it stays 0 unless it is set.
     */
    public long getLTimestamp() {
        return mTimestamp;
    }

    public void setLTimestamp(long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

    public MicroblogUser getUser() {
        return mUser;
    }

    public void setUser(MicroblogUser mUser) {
        this.mUser = mUser;
    }

    public SpannableString getOnlyAtSmileyResolvedContent() {
        return mOnlyAtSmileyResolvedContent;
    }

    public void setOnlyAtSmileyResolvedContent(SpannableString onlyAtSmileyResolvedContent) {
        this.mOnlyAtSmileyResolvedContent = onlyAtSmileyResolvedContent;
    }
    
    public SpannableString getContentSS() {
        return mContentSS;
    }

    public void setContentSS(SpannableString contentSS) {
        this.mContentSS = contentSS;
    }

    public SpannableString getSourceToSS() {
        return mSourceToSS;
    }

    public void setSourceToSS(SpannableString sourceToSS) {
        this.mSourceToSS = sourceToSS;
    }

    public SpannableString getContentWithUserSS(){
        return mContentWithUserSS;
    }
    public void setContentWithUserSS(SpannableString mContentWithUserSS) {
		this.mContentWithUserSS = mContentWithUserSS;
	}
    
    public PostParam getPostParam() {
        return mPostParam;
    }

    public void setPostParam(PostParam postParam) {
        this.mPostParam = postParam;
    }

	public CmtIrtObjectCounter getObjectCount() {
		return mObjectCount;
	}

	public void setObjectCount(CmtIrtObjectCounter mObjectCount) {
		this.mObjectCount = mObjectCount;
	}

	public MicroblogTranInfo getMicroblogTranInfo() {
		return microblogTranInfo;
	}

	public void setMicroblogTranInfo(MicroblogTranInfo microblogTranInfo) {
		this.microblogTranInfo = microblogTranInfo;
	}

	public ArrayList<MicroblogCommentExt> getSubCommentExt() {
		return subCommentExt;
	}

	public void setSubCommentExt(ArrayList<MicroblogCommentExt> subCommentExt) {
		this.subCommentExt = subCommentExt;
	}

	public MicroblogCommentExt getObjectInfoExt() {
		return objectInfoExt;
	}

	public void setObjectInfoExt(MicroblogCommentExt objectInfoExt) {
		this.objectInfoExt = objectInfoExt;
	}
	
	/**
	 * Copies the base comment's properties one by one into this instance and does nothing when
	 * given null. Subclass fields such as the user, microblog info and transient text keep their
	 * current values. The objects returned by the source's getters are handed straight to the
	 * setters, and this method makes no copy of lists such as sub-comments or at-infos.
	 */
	public void copyFromSuper(CmtIrtComment comment){
		 if (comment != null){
			 setBizType(comment.getBizType());
			 setObjectType(comment.getObjectType());
			 setObjectId(comment.getObjectId());
			 setObjectUid(comment.getObjectUid());
			 setParentObjectType(comment.getParentObjectType());
			 setParentObjectId(comment.getParentObjectId());
			 setParentObjectUid(comment.getParentObjectUid());
			 setId(comment.getId());
			 setCmtId(comment.getCmtId());
			 setUid(comment.getUid());
			 setOpTime(comment.getOpTime());
			 setContent(comment.getContent());
			 setClientType(comment.getClientType());
			 setGeo(comment.getGeo());
			 setAddition(comment.getAddition());
			 setDisplayName(comment.getDisplayName());
			 setScopeId(comment.getScopeId());
			 setScopeType(comment.getScopeType());
			 setObjectInfo(comment.getObjectInfo());
			 setSubCmt(comment.getSubCmt());
			 setSubCmtCount(comment.getSubCmtCount());
             setAtInfos(comment.getAtInfos());
		 }
	}
}

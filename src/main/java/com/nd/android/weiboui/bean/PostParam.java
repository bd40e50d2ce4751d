package com.nd.android.weiboui.bean;

import com.nd.android.cmtirt.bean.comment.CmtIrtAtInfo;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import com.nd.android.weibo.bean.user.MicroblogScope;

import java.util.ArrayList;
import java.util.List;

/**
 * What is being posted (a microblog, a forward or a comment), kept with the local draft until it is sent: text, scope, attachments (pictures, audio, video, vote), layout, place, who may or may not read it, the comment replied to and the users mentioned, and the sending state.
 */
public class PostParam extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    private int postType;
    private String content;
    private MicroblogScope scope;
    private ArrayList<AttachInfo> localImgPathList;
    private AttachInfo audioInfo;
    private AttachInfo videoInfo;
    private String voteInfo;
    private String voteDraftId;
    private String layoutId;
    private String layoutUri;
    private LayoutInfo layoutInfo;
    private GeoInfo geoInfo;
    private String additionJson;
    private int publishType;
    private List<Long> permitUids;
    private List<Long> forbidtUids;
    private String microblogId;
    private long microblogUserId;
    private String microblogCacheId;
    private String commentId;
    private long commentUserId;
    private ArrayList<CmtIrtAtInfo> cmtIrtAtList;
    private boolean composeMore;
    private String bizContextId;
    private long localCreateAt;
    private boolean isFailToSend;
    private boolean isNeedCommentBroadcast;
    private boolean isNeedForwardBroadcast;

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MicroblogScope getScope() {
        return scope;
    }

    public void setScope(MicroblogScope scope) {
        this.scope = scope;
    }

    public ArrayList<AttachInfo> getLocalImgPathList() {
        return localImgPathList;
    }

    public void setLocalImgPathList(ArrayList<AttachInfo> localImgPathList) {
        this.localImgPathList = localImgPathList;
    }

    public AttachInfo getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(AttachInfo audioInfo) {
        this.audioInfo = audioInfo;
    }

    public AttachInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(AttachInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getVoteInfo() {
        return voteInfo;
    }

    public void setVoteInfo(String voteInfo) {
        this.voteInfo = voteInfo;
    }

    public String getVoteDraftId() {
        return voteDraftId;
    }

    public void setVoteDraftId(String voteDraftId) {
        this.voteDraftId = voteDraftId;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public String getLayoutUri() {
        return layoutUri;
    }

    public void setLayoutUri(String layoutUri) {
        this.layoutUri = layoutUri;
    }

    public LayoutInfo getLayoutInfo() {
        return layoutInfo;
    }

    public void setLayoutInfo(LayoutInfo layoutInfo) {
        this.layoutInfo = layoutInfo;
    }

    public GeoInfo getGeoInfo() {
        return geoInfo;
    }

    public void setGeoInfo(GeoInfo geoInfo) {
        this.geoInfo = geoInfo;
    }

    public String getAdditionJson() {
        return additionJson;
    }

    public void setAdditionJson(String additionJson) {
        this.additionJson = additionJson;
    }

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public List<Long> getPermitUids() {
        return permitUids;
    }

    public void setPermitUids(List<Long> permitUids) {
        this.permitUids = permitUids;
    }

    public List<Long> getForbidtUids() {
        return forbidtUids;
    }

    public void setForbidtUids(List<Long> forbidtUids) {
        this.forbidtUids = forbidtUids;
    }

    public String getMicroblogId() {
        return microblogId;
    }

    public void setMicroblogId(String microblogId) {
        this.microblogId = microblogId;
    }

    public long getMicroblogUserId() {
        return microblogUserId;
    }

    public void setMicroblogUserId(long microblogUserId) {
        this.microblogUserId = microblogUserId;
    }

    public String getMicroblogCacheId() {
        return microblogCacheId;
    }

    public void setMicroblogCacheId(String microblogCacheId) {
        this.microblogCacheId = microblogCacheId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public long getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(long commentUserId) {
        this.commentUserId = commentUserId;
    }

    public ArrayList<CmtIrtAtInfo> getCmtIrtAtList() {
        return cmtIrtAtList;
    }

    public void setCmtIrtAtList(ArrayList<CmtIrtAtInfo> cmtIrtAtList) {
        this.cmtIrtAtList = cmtIrtAtList;
    }

    public boolean isComposeMore() {
        return composeMore;
    }

    public void setComposeMore(boolean composeMore) {
        this.composeMore = composeMore;
    }

    public String getBizContextId() {
        return bizContextId;
    }

    public void setBizContextId(String bizContextId) {
        this.bizContextId = bizContextId;
    }

    public long getLocalCreateAt() {
        return localCreateAt;
    }

    public void setLocalCreateAt(long localCreateAt) {
        this.localCreateAt = localCreateAt;
    }

    public boolean isFailToSend() {
        return isFailToSend;
    }

    public void setIsFailToSend(boolean isFailToSend) {
        this.isFailToSend = isFailToSend;
    }

    public boolean isNeedCommentBroadcast() {
        return isNeedCommentBroadcast;
    }

    public void setIsNeedCommentBroadcast(boolean isNeedCommentBroadcast) {
        this.isNeedCommentBroadcast = isNeedCommentBroadcast;
    }

    public boolean isNeedForwardBroadcast() {
        return isNeedForwardBroadcast;
    }

    public void setIsNeedForwardBroadcast(boolean isNeedForwardBroadcast) {
        this.isNeedForwardBroadcast = isNeedForwardBroadcast;
    }

}

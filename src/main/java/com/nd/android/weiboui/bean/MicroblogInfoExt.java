package com.nd.android.weiboui.bean;

import android.text.SpannableString;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weibo.bean.microblog.MicroBlogCipher;
import com.nd.android.weibo.bean.microblog.MicroblogFoldInfo;
import com.nd.android.weibo.bean.microblog.MicroblogInfo;
import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weibo.bean.user.MicroblogScope;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A microblog as the weibo screens show it: the service's microblog plus what the app adds (author, parsed pictures, attachments and layout, counters, favourite, comments, scope shown in, draft post parameters and display state).
 */
@DatabaseTable(tableName = MicroblogInfoExt.TABLE_NAME)
public class MicroblogInfoExt extends MicroblogInfo implements Cloneable {

    /** The table of the app's microblog cache (lists shown and drafts). */
    public static final String TABLE_NAME = "tb_weibo_info";

    private static final long serialVersionUID = 1L;

    @DatabaseField(columnName = "weibo_user", dataType = DataType.SERIALIZABLE)
    private MicroblogUser user;
    @DatabaseField(columnName = "long_timestamp")
    private long lTimestamp;
    private String mDisplayName;
    @DatabaseField(columnName = "weibo_images", dataType = DataType.SERIALIZABLE)
    private ArrayList<MicroblogImage> microblogImages;
    @JsonIgnore
    private SpannableString contentSS;
    private AttachInfo audioInfo;
    private AttachInfo videoInfo;
    @JsonIgnore
    private Object voteInfo;
    private String voteJsonStr;
    @DatabaseField(columnName = "layout_id")
    private String layoutId;
    @DatabaseField(columnName = "layout_uri")
    private String layoutUri;
    private LayoutInfo layoutInfo;
    private SharedLinkInfo sharedLinkInfo;
    @DatabaseField(columnName = "weibo_object_count", dataType = DataType.SERIALIZABLE)
    /** Empty (comments allowed) until the counter service's counts are filled in. */
    private CmtIrtObjectCounter objectCount = new CmtIrtObjectCounter();
    private FavoriteInfo favoriteInfo;
    private MicroblogCommentExtList commentExtList;
    private List<MicroblogTranInfo> microblogTranInfos;
    private MicroblogInfoExt microblogRootExt;
    private MicroblogScopeTypeInfoExt microblogScopeTypeInfoExt;
    private MicroblogScope currentScope;
    @DatabaseField(columnName = "scope_name")
    private String scopeName;
    @DatabaseField(columnName = "weibo_request_from")
    private int requestFrom;
    private MicroblogFoldInfo fold;
    private MicroBlogCipher decriptedCipher;
    private MicroblogVisibility microblogVisibility;
    @DatabaseField(columnName = "weibo_post_param", dataType = DataType.SERIALIZABLE)
    private PostParam postParam;
    private RewardInfo rewardInfo;
    private TopicData topicData;
    private long irtId;
    @DatabaseField(columnName = "weibo_cur_uid")
    private long curUid;
    @DatabaseField(columnName = "weibo_biz_contextid")
    private String bixContextId;
    /** The virtual org the microblog was written in (the cache's rows are kept per org). */
    @DatabaseField(columnName = "weibo_vorg_id")
    private String vorgId;
    private boolean pullBlack;
    private boolean eyeChecked;
    private boolean deblocked;
    private boolean showTran;
    private boolean usePartition;

    public MicroblogUser getUser() {
        return user;
    }

    public void setUser(MicroblogUser user) {
        this.user = user;
    }

    public long getLTimestamp() {
        return lTimestamp;
    }

    public void setLTimestamp(long lTimestamp) {
        this.lTimestamp = lTimestamp;
    }

    public String getmDisplayName() {
        return mDisplayName;
    }

    public void setmDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    public ArrayList<MicroblogImage> getMicroblogImages() {
        return microblogImages;
    }

    public void setMicroblogImages(ArrayList<MicroblogImage> microblogImages) {
        this.microblogImages = microblogImages;
    }

    @JsonIgnore
    public SpannableString getContentSS() {
        return contentSS;
    }

    @JsonIgnore
    public void setContentSS(SpannableString contentSS) {
        this.contentSS = contentSS;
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

    @JsonIgnore
    public Object getVoteInfo() {
        return voteInfo;
    }

    @JsonIgnore
    public void setVoteInfo(Object voteInfo) {
        this.voteInfo = voteInfo;
    }

    public String getVoteJsonStr() {
        return voteJsonStr;
    }

    public void setVoteJsonStr(String voteJsonStr) {
        this.voteJsonStr = voteJsonStr;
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

    public SharedLinkInfo getSharedLinkInfo() {
        return sharedLinkInfo;
    }

    public void setSharedLinkInfo(SharedLinkInfo sharedLinkInfo) {
        this.sharedLinkInfo = sharedLinkInfo;
    }

    public CmtIrtObjectCounter getObjectCount() {
        return objectCount;
    }

    public void setObjectCount(CmtIrtObjectCounter objectCount) {
        this.objectCount = objectCount;
    }

    public FavoriteInfo getFavoriteInfo() {
        return favoriteInfo;
    }

    public void setFavoriteInfo(FavoriteInfo favoriteInfo) {
        this.favoriteInfo = favoriteInfo;
    }

    public MicroblogCommentExtList getCommentExtList() {
        return commentExtList;
    }

    public void setCommentExtList(MicroblogCommentExtList commentExtList) {
        this.commentExtList = commentExtList;
    }

    public List<MicroblogTranInfo> getMicroblogTranInfos() {
        return microblogTranInfos;
    }

    public void setMicroblogTranInfos(List<MicroblogTranInfo> microblogTranInfos) {
        this.microblogTranInfos = microblogTranInfos;
    }

    public MicroblogInfoExt getMicroblogRootExt() {
        return microblogRootExt;
    }

    public void setMicroblogRootExt(MicroblogInfoExt microblogRootExt) {
        this.microblogRootExt = microblogRootExt;
    }

    public MicroblogScopeTypeInfoExt getMicroblogScopeTypeInfoExt() {
        return microblogScopeTypeInfoExt;
    }

    public void setMicroblogScopeTypeInfoExt(MicroblogScopeTypeInfoExt microblogScopeTypeInfoExt) {
        this.microblogScopeTypeInfoExt = microblogScopeTypeInfoExt;
    }

    public MicroblogScope getCurrentScope() {
        return currentScope;
    }

    public void setCurrentScope(MicroblogScope currentScope) {
        this.currentScope = currentScope;
    }

    public String getScopeName() {
        return scopeName;
    }

    public void setScopeName(String scopeName) {
        this.scopeName = scopeName;
    }

    public int getRequestFrom() {
        return requestFrom;
    }

    public void setRequestFrom(int requestFrom) {
        this.requestFrom = requestFrom;
    }

    public MicroblogFoldInfo getFold() {
        return fold;
    }

    public void setFold(MicroblogFoldInfo fold) {
        this.fold = fold;
    }

    public MicroBlogCipher getDecriptedCipher() {
        return decriptedCipher;
    }

    public void setDecriptedCipher(MicroBlogCipher decriptedCipher) {
        this.decriptedCipher = decriptedCipher;
    }

    public MicroblogVisibility getMicroblogVisibility() {
        return microblogVisibility;
    }

    public void setMicroblogVisibility(MicroblogVisibility microblogVisibility) {
        this.microblogVisibility = microblogVisibility;
    }

    public PostParam getPostParam() {
        return postParam;
    }

    public void setPostParam(PostParam postParam) {
        this.postParam = postParam;
    }

    public RewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(RewardInfo rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public TopicData getTopicData() {
        return topicData;
    }

    public void setTopicData(TopicData topicData) {
        this.topicData = topicData;
    }

    public long getIrtId() {
        return irtId;
    }

    public void setIrtId(long irtId) {
        this.irtId = irtId;
    }

    public long getCurUid() {
        return curUid;
    }

    public void setCurUid(long curUid) {
        this.curUid = curUid;
    }

    public String getBixContextId() {
        return bixContextId;
    }

    public void setBixContextId(String bixContextId) {
        this.bixContextId = bixContextId;
    }

    public String getVorgId() {
        return vorgId;
    }

    public void setVorgId(String vorgId) {
        this.vorgId = vorgId;
    }

    /** A copy of the microblog (its fields; the beans it holds are shared). */
    @Override
    public MicroblogInfoExt clone() {
        try {
            return (MicroblogInfoExt) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public boolean isPullBlack() {
        return pullBlack;
    }

    public void setPullBlack(boolean pullBlack) {
        this.pullBlack = pullBlack;
    }

    public boolean isEyeChecked() {
        return eyeChecked;
    }

    public void setEyeChecked(boolean eyeChecked) {
        this.eyeChecked = eyeChecked;
    }

    public boolean isDeblocked() {
        return deblocked;
    }

    public void setDeblocked(boolean deblocked) {
        this.deblocked = deblocked;
    }

    public boolean isShowTran() {
        return showTran;
    }

    public void setShowTran(boolean showTran) {
        this.showTran = showTran;
    }

    public boolean isUsePartition() {
        return usePartition;
    }

    public void setUsePartition(boolean usePartition) {
        this.usePartition = usePartition;
    }

    /** Copies every field of the service's microblog into this one. */
    public void copyFromSuper(MicroblogInfo info) {
        for (Field field : MicroblogInfo.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            try {
                field.set(this, field.get(info));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The scope the microblog was posted in. */
    public MicroblogScope createMicroblogScope() {
        MicroblogScope scope = new MicroblogScope();
        scope.scopeType = getScopeType();
        scope.scopeId = getScopeId();
        scope.branch = requestFrom;
        return scope;
    }

    /** Whether the microblog was posted in a circle (scope type other than public and unit). */
    public boolean isCircleScope() {
        return getScopeType() != null && !MicroblogScope.SCOPE_TYPE_PUBLIC.equals(getScopeType())
                && !MicroblogScope.SCOPE_TYPE_UNIT.equals(getScopeType());
    }

    /** The rewards given for the microblog. */
    public static class RewardInfo implements java.io.Serializable {

        private static final long serialVersionUID = 1L;

        private List<MyAward> myAwardeds;

        public List<MyAward> getMyAwardeds() {
            return myAwardeds;
        }

        public void setMyAwardeds(List<MyAward> myAwardeds) {
            this.myAwardeds = myAwardeds;
        }
    }

    /** The topic the microblog was posted to. */
    public static class TopicData implements java.io.Serializable {

        private static final long serialVersionUID = 1L;

        private long topicId;
        private String topicTitle;

        public long getTopicId() {
            return topicId;
        }

        public String getTopicTitle() {
            return topicTitle;
        }
    }

    /** The state of a microblog (its status): shown, deleted by its author or an admin, blocked. */
    public enum MicroblogState {
        NORMAL(0), AUTHOR_DELETE(1), ADMIN_DELETE(2), SYSTEM_SHIELD(3), CHECK_PENDING(4);

        private final int mState;

        MicroblogState(int state) {
            mState = state;
        }

        public int getState() {
            return mState;
        }

        /** The state of the status value, or null. */
        public static MicroblogState getState(int state) {
            for (MicroblogState s : values()) {
                if (s.mState == state) {
                    return s;
                }
            }
            return null;
        }
    }
}

package com.nd.android.weibo.bean.microblog;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import com.nd.android.weibo.bean.microblog.attach.MicroblogGeographyInfo;

import java.util.Date;

/**
 * A microblog (weibo post) as the weibo service keeps it: text, attachments (images, audio, video, vote), scope,
 * counters and the forwarded root post. Its fields are also the columns of the app's microblog cache
 * table (see MicroblogInfoExt).
 */
public class MicroblogInfo extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    @DatabaseField(id = true, columnName = "id")
    private String id;
    @JsonProperty("mid")
    @DatabaseField(columnName = "mid")
    private long mid;
    @JsonProperty("uid")
    @DatabaseField(columnName = "uid")
    private long uid;
    @JsonProperty("content")
    @DatabaseField(columnName = "content")
    private String content;
    @JsonProperty("category")
    @DatabaseField(columnName = "category")
    private String category;
    @JsonProperty("addition")
    @DatabaseField(columnName = "addition")
    private String addition;
    @JsonProperty("article")
    @DatabaseField(columnName = "article")
    private String article;
    @JsonProperty("audio_id")
    @DatabaseField(columnName = "audio_id")
    private String audioId;
    @JsonProperty("video_id")
    @DatabaseField(columnName = "video_id")
    private String videoId;
    @JsonProperty("vote_id")
    @DatabaseField(columnName = "vote_id")
    private String voteId;
    @JsonProperty("image")
    @DatabaseField(columnName = "image")
    private String image;
    @JsonProperty("created_at")
    @DatabaseField(columnName = "created_at")
    private Date createdAt;
    @JsonProperty("source")
    @DatabaseField(columnName = "source")
    private String source;
    @JsonProperty("scope_type")
    @DatabaseField(columnName = "scope_type")
    private String scopeType;
    @JsonProperty("scope_id")
    @DatabaseField(columnName = "scope_id")
    private String scopeId;
    @JsonProperty("scope_extend")
    @DatabaseField(columnName = "scope_extend")
    private String scopeExtend;
    @JsonProperty("visibility")
    @DatabaseField(columnName = "visibility")
    private String visibility;
    @JsonProperty("status")
    @DatabaseField(columnName = "status")
    private int status;
    @JsonProperty("root_status")
    @DatabaseField(columnName = "root_status")
    private int rootStatus;
    @JsonProperty("retweet_num")
    @DatabaseField(columnName = "retweet_num")
    private int retweetNum;
    @JsonProperty("glance_num")
    @DatabaseField(columnName = "glance_num")
    private int glanceNum;
    @JsonProperty("microblog_root")
    @DatabaseField(columnName = "microblog_root", dataType = DataType.SERIALIZABLE)
    private MicroblogInfo microblogRoot;
    @JsonProperty("microblog_cipher")
    @DatabaseField(columnName = "microblog_cipher")
    private String microBlogCipher;
    @JsonProperty("org_id")
    @DatabaseField(columnName = "org_id")
    private String orgId;
    @JsonProperty("publish_type")
    @DatabaseField(columnName = "publish_type")
    private int publishType;
    @JsonProperty("web_show_url")
    @DatabaseField(columnName = "web_show_url")
    private String webShowUrl;
    @JsonProperty("geo")
    @DatabaseField(columnName = "geo", dataType = DataType.SERIALIZABLE)
    private MicroblogGeographyInfo geo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getScopeType() {
        return scopeType;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public String getScopeExtend() {
        return scopeExtend;
    }

    public void setScopeExtend(String scopeExtend) {
        this.scopeExtend = scopeExtend;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRootStatus() {
        return rootStatus;
    }

    public void setRootStatus(int rootStatus) {
        this.rootStatus = rootStatus;
    }

    public int getRetweetNum() {
        return retweetNum;
    }

    public void setRetweetNum(int retweetNum) {
        this.retweetNum = retweetNum;
    }

    public int getGlanceNum() {
        return glanceNum;
    }

    public void setGlanceNum(int glanceNum) {
        this.glanceNum = glanceNum;
    }

    public MicroblogInfo getMicroblogRoot() {
        return microblogRoot;
    }

    public void setMicroblogRoot(MicroblogInfo microblogRoot) {
        this.microblogRoot = microblogRoot;
    }

    public String getMicroBlogCipher() {
        return microBlogCipher;
    }

    public void setMicroBlogCipher(String microBlogCipher) {
        this.microBlogCipher = microBlogCipher;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public String getWebShowUrl() {
        return webShowUrl;
    }

    public void setWebShowUrl(String webShowUrl) {
        this.webShowUrl = webShowUrl;
    }

    public MicroblogGeographyInfo getGeo() {
        return geo;
    }

    public void setGeo(MicroblogGeographyInfo geo) {
        this.geo = geo;
    }

}

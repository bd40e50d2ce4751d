package com.nd.android.weiboui.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.android.weibo.bean.microblog.MicroBlogCipher;
import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.utils.common.WbCsUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An attachment of a microblog as the screens show it: a picture (type 0), an audio (1) or a video
 * (2); its uri is a content service dentry id (posted) or a local path (draft). It carries the
 * sizes and the secret (hidden part) state of a secret microblog.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttachInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;

    /** 0 picture, 1 audio, 2 video; other values are the caller's own view types. */
    public int type;
    /** Audio and video length (seconds). */
    public int duration;
    public long size;
    public int width;
    public int height;
    /** The video's first picture (dentry id or local path). */
    public String videoThumbUri;
    /** The picture's file extension (".gif" ...). */
    public String imageExt;

    private String uri;
    private int index;
    private boolean origin;
    private boolean needSecretCover;
    private boolean secretVisible;
    private boolean unlock;
    private boolean deblocked;
    private String audioOrVideoLocalStorageUri;
    private MicroblogVisibility microblogVisibility;

    public AttachInfo() {
    }

    public AttachInfo(int type) {
        this.type = type;
    }

    public AttachInfo(int type, String uri) {
        this.type = type;
        this.uri = uri;
    }

    public AttachInfo(int type, String uri, String imageExt) {
        this(type, uri);
        this.imageExt = imageExt;
    }

    /** The microblog's pictures (the draft's local pictures when it is not posted yet). */
    public static List<AttachInfo> generateAttchInfoList(MicroblogInfoExt microblog) {
        List<AttachInfo> list = new ArrayList<>();
        if (microblog == null) {
            return list;
        }
        if (microblog.getMicroblogImages() != null) {
            for (MicroblogImage image : microblog.getMicroblogImages()) {
                AttachInfo info = new AttachInfo(TYPE_IMAGE, image.getId(), image.getImageExt());
                info.width = image.getImageWidth();
                info.height = image.getImageHeight();
                info.setOrigin(image.isOriginal());
                info.setIndex(list.size());
                list.add(info);
            }
        } else if (microblog.getPostParam() != null && microblog.getPostParam().getLocalImgPathList() != null) {
            for (AttachInfo local : microblog.getPostParam().getLocalImgPathList()) {
                AttachInfo info = new AttachInfo(TYPE_IMAGE, local.getUri());
                info.setIndex(list.size());
                list.add(info);
            }
        }
        return list;
    }

    /** The microblog's audio and video (the draft's when it is not posted yet). */
    public static List<AttachInfo> generateAVattchInfoList(MicroblogInfoExt microblog) {
        List<AttachInfo> list = new ArrayList<>();
        if (microblog == null) {
            return list;
        }
        PostParam param = microblog.getPostParam();
        AttachInfo audio = microblog.getAudioInfo() != null || param == null ? microblog.getAudioInfo()
                : param.getAudioInfo();
        AttachInfo video = microblog.getVideoInfo() != null || param == null ? microblog.getVideoInfo()
                : param.getVideoInfo();
        if (audio != null) {
            list.add(audio);
        }
        if (video != null) {
            list.add(video);
        }
        return list;
    }

    /** The opened hidden part of a secret microblog, or null. */
    public static MicroBlogCipher getMicroBlogCipher(MicroblogInfoExt microblog) {
        return microblog == null ? null : microblog.getDecriptedCipher();
    }

    /** Whether the microblog's audio belongs to its hidden part. */
    public static boolean isAudioHidden(MicroblogInfoExt microblog) {
        MicroBlogCipher cipher = getMicroBlogCipher(microblog);
        return cipher != null && !TextUtils.isEmpty(cipher.getAudioId());
    }

    /** Whether the microblog's video belongs to its hidden part. */
    public static boolean isVideoHidden(MicroblogInfoExt microblog) {
        MicroBlogCipher cipher = getMicroBlogCipher(microblog);
        return cipher != null && !TextUtils.isEmpty(cipher.getVcrId());
    }

    /**
     * Whether the picture stands in for a hidden one: the microblog has an opened hidden part whose
     * picture list does not hold it.
     */
    public static boolean isFakeImage(MicroblogInfoExt microblog, String imageId) {
        MicroBlogCipher cipher = getMicroBlogCipher(microblog);
        if (cipher == null || TextUtils.isEmpty(cipher.getImageList()) || TextUtils.isEmpty(imageId)) {
            return false;
        }
        return !Arrays.asList(cipher.getImageList().split(",")).contains(imageId);
    }

    private boolean isLocal() {
        return uri != null && (uri.startsWith("/") || uri.contains("://"));
    }

    private String url(String id, WbCsUtils.ImageSize size) {
        if (id == null || id.startsWith("/") || id.contains("://")) {
            return id;
        }
        return WbCsUtils.getDownloadUrl(id, size);
    }

    /** The picture's thumbnail address (240 wide). */
    @JsonIgnore
    public String getImageThumbUrl() {
        return url(uri, WbCsUtils.ImageSize.SIZE_240);
    }

    /** The picture's thumbnail address, as a JPEG (a gif's first picture). */
    @JsonIgnore
    public String getImageThumbUrlWithJpg() {
        String url = getImageThumbUrl();
        return isLocal() || TextUtils.isEmpty(url) ? url : url + (url.contains("?") ? "&" : "?") + "ext=jpg";
    }

    /** The picture's large address (960 wide; a gif in full to keep it moving). */
    @JsonIgnore
    public String getImageOriginal() {
        return url(uri, ".gif".equalsIgnoreCase(imageExt) ? WbCsUtils.ImageSize.SIZE_ORIGINAL
                : WbCsUtils.ImageSize.SIZE_960);
    }

    /**
     * The picture not cut to a thumbnail: the original file when that is preferred and the picture
     * was posted as original, else the large one.
     */
    @JsonIgnore
    public String getImageNoSize(boolean preferOriginal) {
        return preferOriginal && origin ? url(uri, WbCsUtils.ImageSize.SIZE_ORIGINAL) : getImageOriginal();
    }

    /** The video's first picture at full size. */
    @JsonIgnore
    public String getVideoImageOriginal() {
        return url(videoThumbUri, WbCsUtils.ImageSize.SIZE_ORIGINAL);
    }

    /** The video's first picture as a thumbnail. */
    @JsonIgnore
    public String getVideoImageThumbUrl() {
        return url(videoThumbUri, WbCsUtils.ImageSize.SIZE_240);
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isOrigin() {
        return origin;
    }

    public void setOrigin(boolean origin) {
        this.origin = origin;
    }

    public boolean isNeedSecretCover() {
        return needSecretCover;
    }

    public void setNeedSecretCover(boolean needSecretCover) {
        this.needSecretCover = needSecretCover;
    }

    public boolean isSecretVisible() {
        return secretVisible;
    }

    public void setSecretVisible(boolean secretVisible) {
        this.secretVisible = secretVisible;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public boolean isDeblocked() {
        return deblocked;
    }

    public void setDeblocked(boolean deblocked) {
        this.deblocked = deblocked;
    }

    public String getAudioOrVideoLocalStorageUri() {
        return audioOrVideoLocalStorageUri;
    }

    public void setAudioOrVideoLocalStorageUri(String audioOrVideoLocalStorageUri) {
        this.audioOrVideoLocalStorageUri = audioOrVideoLocalStorageUri;
    }

    public MicroblogVisibility getMicroblogVisibility() {
        return microblogVisibility;
    }

    public void setMicroblogVisibility(MicroblogVisibility microblogVisibility) {
        this.microblogVisibility = microblogVisibility;
    }
}

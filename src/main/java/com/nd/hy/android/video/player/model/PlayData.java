/*
 * Carries what a host hands to the video player: the videos, an optional document, an exercise and
 * subtitles, plus display defaults (the plugin config file, FitFill scaling, Standard quality,
 * mini screen off), a start position and a debug flag. The class is Serializable, but the fragment
 * manager and frame layout are transient, so both come back null on a deserialized copy and have
 * to be set again where the copy is used. The frame layout is also held through a weak reference,
 * so this object does not keep the view from being collected. The message type marks whether the
 * data travels as a CMP with a callback or as a plain event.
 */
package com.nd.hy.android.video.player.model;

import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Subtitle;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.sdp.ele.android.video.exercise.mode.VideoExercise;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The data model that communicate the component and the player
 * <p/>
 */
public class PlayData implements Serializable {

    private List<Video> mVideos;
    private Document mDocument;
    private VideoExercise mVideoExercise;
    private List<Subtitle> mSubtitles;

    /* 定制化层面的配置 */
    private String mPluginConfig = "plt_vd_doc_and_exercise.xml";
    private String mCoverUrl;
    private String mTitle = "";

    /* 播放层面的配置 */
    private ScaleType mScaleType = ScaleType.FitFill;
    private Quality mQuality = Quality.Standard;
    // 迷你模式
    private boolean mMiniScreen = false;

    /* 其它 */
    private String mVideoUrl;
    private long startPos;
    private boolean debug;

    /**
     * Transient, so it is not written on serialization and is null after a round trip.
     */
    private transient FragmentManager mFragmentManager;
    /**
     * Transient and weak: it is lost on serialization, and it can also clear once the layout has
     * no other strong references.
     */
    private transient WeakReference<FrameLayout> mFrameLayout;
    /**
     * Unlike the two view handles above, this int is serialized, so it survives a round trip.
     */
    private int mContainerId;

    /**
     * Stays null until setMessageType is called.
     */
    private MessageType mMessageType;

    /**
     * Always returns true because no field is checked, so even a PlayData with no videos passes.
     */
    public boolean isValid() {
        return true;
    }

    public List<Video> getVideos() {
        return mVideos;
    }

    public void setVideos(List<Video> videos) {
        mVideos = videos;
    }

    public Document getDocument() {
        return mDocument;
    }

    public void setDocument(Document document) {
        mDocument = document;
    }

    public VideoExercise getVideoExercise() {
        return mVideoExercise;
    }

    public void setVideoExercise(VideoExercise videoExercise) {
        mVideoExercise = videoExercise;
    }

    public List<Subtitle> getSubtitles() {
        return mSubtitles;
    }

    public void setSubtitles(List<Subtitle> subtitles) {
        mSubtitles = subtitles;
    }

    public int getContainerId() {
        return mContainerId;
    }

    public void setContainerId(int containerId) {
        mContainerId = containerId;
    }

    /**
     * Returns the mini-screen flag, which is false unless setMiniScreen(true) was called.
     */
    public boolean enableMiniScreen() {
        return this.mMiniScreen;
    }

    public void setMiniScreen(boolean miniScreen) {
        this.mMiniScreen = miniScreen;
    }

    public String getPluginConfig() {
        return mPluginConfig;
    }

    public void setPluginConfig(String pluginConfig) {
        mPluginConfig = pluginConfig;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public ScaleType getScaleType() {
        return mScaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
    }

    public Quality getQuality() {
        return mQuality;
    }

    public void setQuality(Quality quality) {
        mQuality = quality;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    public long getStartPos() {
        return startPos;
    }

    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /**
     * Returns null both when no layout was ever set and when the weak reference has been cleared,
     * so callers must check the result.
     */
    public FrameLayout getFrameLayout() {
        return mFrameLayout != null ? mFrameLayout.get() : null;
    }

    /**
     * A null argument is wrapped too, which gives a reference whose get() returns null.
     */
    public void setFrameLayout(FrameLayout frameLayout) {
        this.mFrameLayout = new WeakReference<>(frameLayout);
    }

    public MessageType getMessageType() {
        return mMessageType;
    }

    public void setMessageType(MessageType messageType) {
        mMessageType = messageType;
    }
}

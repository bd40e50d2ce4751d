/*
 * Holds the settings for the course study screen, built through the nested Builder. The Builder
 * starts from defaults, and build copies its values into a new configuration. During that copy,
 * the offline video and reader paths fall back to their online paths when left null. The expander
 * path falls back to its default file at read time when it is empty. After building, only the
 * non-Wi-Fi study flag can still be changed.
 */
package com.nd.hy.android.platform.course.core.views;

import android.support.annotation.IntDef;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 课件学习配置
 */
public class CourseStudyConfiguration implements Serializable {
    /**
     * These default plugin file names seed the Builder. Only the expander name is also applied
     * again by its getter when the stored path is empty.
     */
    public static final String         EXPANDER_DEFAULT_PLUGIN  = "hy_cs_expand.xml";
    public static final String VIDEO_DEFAULT_PLUGIN             = "plt_vd_doc_and_exercise.xml";
    public static final String READER_DEFAULT_PLUGIN = "hy_rd_configuration.xml";
    /**
     * The full-screen values are single bits: video 1, doc 2, exercise 4. FULLSCREEN_ALL is 7,
     * which equals 1|2|4, the union of the three.
     */
    public static final int FULLSCREEN_NONE     = 0x0000;
    public static final int FULLSCREEN_VIDEO    = 0x0001;
    public static final int FULLSCREEN_DOC      = 0x0002;
    public static final int FULLSCREEN_EXERCISE = 0x0004;
    public static final int FULLSCREEN_ALL      = 0x0007;
    /**
     * 默认返回按钮icon
     */
    public static final int DEFAULT_BACK_ICON = -1;

    /**
     * Because of SOURCE retention, this annotation is checked only by lint and not at runtime. It
     * lists exact values without flag mode, so lint expects one of the five constants rather than
     * a combination such as 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef( value = {FULLSCREEN_NONE, FULLSCREEN_VIDEO, FULLSCREEN_DOC, FULLSCREEN_EXERCISE, FULLSCREEN_ALL} )
    public @interface FullScreenType {
    }

    /**
     * 课程学习扩展件配置文件路径
     */
    private String mExpanderPluginPath  = null;
    /**
     * 视频学习扩展件配置文件路径
     */
    private String mVideoPluginPath     = null;
    /**
     * 视频学习离线扩展件配置文件路径
     */
    private String mVideoOfflinePluginPath = null;
    /**
     * 阅读器学习扩展件配置文件路径
     */
    private String mReaderPluginPath    = null;
    /**
     * 阅读器学习离线扩展件配置文件路径
     */
    private String mReaderOfflinePluginPath = null;
    /**
     * 是否允许非Wifi网络下学习
     */
    private boolean mEnableStudyOnNonWifi    = false;
    /**
     * Tab默认加载的Tab索引
     */
    private int     mDefaultTabIndex         = 0;
    /**
     * Tab默认选中的Tab id
     */
    private int     mDefaultSelectedTabId    = 0;
    /**
     * 学习页面StudyActivity样式
     */
    private int     mStudyActivityStyle      = 0;
    /**
     * CollapsingToolbarLayout 高度
     */
    private int     mCollapsingToolbarHeight = 0;
    /**
     * 启动StudyActivty的flag
     */
    private int     mIntentFlags             = 0;

    /**
     * 阅读器支持创建时适配宽度
     */
    private boolean         mEnableReaderFitWidth    = false;
    /**
     * 设置播放器缩放模式
     */
    private ScaleType       mScaleTypePlayer         = ScaleType.FitOriginal;
    /**
     * 加载Fragment缓存个数，默认1
     */
    private int             mOffscreenPageLimit      = 1;
    /**
     * 设置是否支持单一资源
     */
    private boolean         mEnableSingleResource    = false;
    /**
     * 设置部分视图为全屏
     */
    private int mFullScreenType = FULLSCREEN_NONE;
    /**
     * 定制有别于app默认设置的工具栏返回图标
     */
    private int mCustomBackIcon = DEFAULT_BACK_ICON;
    /**
     * 定制练习部分fragment
     */
    private Class<? extends Fragment> mExercisePlayer = null;


    /**
     * The constructor is protected, so callers get an instance through Builder.build or through a
     * subclass. Fallbacks are resolved here, once, so later changes to the Builder do not affect
     * this object.
     */
    protected CourseStudyConfiguration(Builder builder) {
        mExpanderPluginPath = builder.mExpanderPluginPath;
        mVideoPluginPath = builder.mVideoPluginPath;
        // A null offline path means the online path is reused. For example, with
        // setVideoPluginPath("a.xml") and no offline path set, both video getters return "a.xml".
        if (builder.mVideoOfflinePluginPath == null) {
            mVideoOfflinePluginPath = mVideoPluginPath;
        } else {
            mVideoOfflinePluginPath = builder.mVideoOfflinePluginPath;
        }
        mReaderPluginPath = builder.mReaderPluginPath;
        // This is the same fallback as for video: a null reader offline path takes the reader
        // online path.
        if (builder.mReaderOfflinePluginPath == null) {
            mReaderOfflinePluginPath = mReaderPluginPath;
        } else {
            mReaderOfflinePluginPath = builder.mReaderOfflinePluginPath;
        }
        // The Builder stores this flag as a Boolean. If setEnableStudyOnNonWifi(null) was called,
        // unboxing it here makes build throw a NullPointerException.
        mEnableStudyOnNonWifi = builder.mEnableStudyOnNonWifi;
        mDefaultTabIndex = builder.mDefaultTabIndex;
        mDefaultSelectedTabId = builder.mDefaultSelectedTabId;
        mStudyActivityStyle = builder.mStudyActivityStyle;
        mCollapsingToolbarHeight = builder.mCollapsingToolbarHeight;
        mIntentFlags = builder.mIntentFlags;
        // This is a Boolean unboxing like the Wi-Fi flag, so a null set through
        // setEnableReaderFitWidth makes build throw.
        mEnableReaderFitWidth = builder.mEnableReaderFitWidth;
        mScaleTypePlayer = builder.mScaleTypePlayer;
        mOffscreenPageLimit = builder.mOffscreenPageLimit;
        mEnableSingleResource = builder.mEnableSingleResource;
        mFullScreenType = builder.mFullScreenType;
        mCustomBackIcon = builder.mCustomBackIcon;
        mExercisePlayer = builder.mExercisePlayer;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Both null and the empty string map to EXPANDER_DEFAULT_PLUGIN. So even
     * setExpanderPluginPath(null) still yields the default file.
     */
    public String getExpanderPluginPath() {
        return TextUtils.isEmpty(mExpanderPluginPath) ? EXPANDER_DEFAULT_PLUGIN : mExpanderPluginPath;
    }

    /**
     * Unlike the expander path, this getter has no read-time fallback. It returns null if null was
     * passed to setVideoPluginPath.
     */
    public String getVideoPluginPath() {
        return mVideoPluginPath;
    }

    /**
     * Returns the value resolved in the constructor, which is either the explicit offline path or
     * the online path copied at build time.
     */
    public String getVideoOfflinePluginPath() {
        return mVideoOfflinePluginPath;
    }

    public String getReaderPluginPath() {
        return mReaderPluginPath;
    }

    public String getReaderOfflinePluginPath() {
        return mReaderOfflinePluginPath;
    }

    public boolean isEnableStudyOnNonWifi() {
        return mEnableStudyOnNonWifi;
    }

    /**
     * This is the only setter on the built configuration, so this flag can change after build
     * while the other values stay as built.
     */
    public void setEnableStudyOnNonWifi(boolean enableStudyOnNonWifi) {
        this.mEnableStudyOnNonWifi = enableStudyOnNonWifi;
    }

    public int getDefaultTabIndex() {
        return mDefaultTabIndex;
    }

    public int getDefaultSelectedTabId() {
        return mDefaultSelectedTabId;
    }

    public int getStudyActivityStyle() {
        return mStudyActivityStyle;
    }

    public int getCollapsingToolbarHeight() {
        return mCollapsingToolbarHeight;
    }

    public ScaleType getScaleTypePlayer() {
        return mScaleTypePlayer;
    }

    public int getIntentFlags() {
        return mIntentFlags;
    }

    public boolean isEnableReaderFitWidth() {
        return mEnableReaderFitWidth;
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    public boolean isEnableSingleResource() {
        return mEnableSingleResource;
    }

    /**
     * The value is whatever was passed to setFullScreenType; the getter applies no masking or
     * validation.
     */
    public  @FullScreenType int getFullScreenType(){
        return mFullScreenType;
    }

    public int getCustomBackIcon() {
        return mCustomBackIcon;
    }

    /**
     * Returns null unless setExercisePlayer was given a Fragment class.
     */
    public Class<? extends Fragment> getExercisePlayer() {
        return mExercisePlayer;
    }

    /**
     * 课程设置构建器
     */
    public static class Builder {
        /**
         * The online video and reader paths start at their default files. The offline paths start
         * at null so that build applies the fallback to the online paths.
         */
        private String mExpanderPluginPath  = EXPANDER_DEFAULT_PLUGIN;
        private String mVideoPluginPath     = VIDEO_DEFAULT_PLUGIN;
        private String mVideoOfflinePluginPath     = null;
        private String mReaderPluginPath    = READER_DEFAULT_PLUGIN;
        private String mReaderOfflinePluginPath = null;
        /**
         * These two flags are boxed Boolean values, unlike the primitive boolean in the built
         * configuration, so they can hold null.
         */
        private Boolean mEnableStudyOnNonWifi    = false;
        private int     mDefaultTabIndex         = 0;
        private int     mDefaultSelectedTabId    = 0;
        private int     mStudyActivityStyle      = 0;
        private int     mCollapsingToolbarHeight = 0;
        private int     mIntentFlags             = 0;
        private Boolean mEnableReaderFitWidth    = false;
        private ScaleType mScaleTypePlayer         = ScaleType.FitOriginal;
        private int       mOffscreenPageLimit      = 1;
        private boolean   mEnableSingleResource    = false;
        private int mFullScreenType = FULLSCREEN_NONE;
        private int mCustomBackIcon = DEFAULT_BACK_ICON;
        private Class<? extends Fragment> mExercisePlayer = null;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Each call returns a new configuration. The same Builder can be reused, and later setter
         * calls do not affect configurations already built.
         */
        public CourseStudyConfiguration build() {
            return new CourseStudyConfiguration(this);
        }

        public CourseStudyConfiguration.Builder setExpanderPluginPath(String expanderPluginPath) {
            this.mExpanderPluginPath = expanderPluginPath;
            return this;
        }

        /**
         * This setter and the other three plugin-path setters return void, so they cannot be
         * chained like the remaining setters.
         */
        public void setVideoPluginPath(String videoPluginPath) {
            this.mVideoPluginPath = videoPluginPath;
        }

        /**
         * Leaving this null, or setting it back to null, makes build reuse the online video path.
         */
        public void setVideoOfflinePluginPath(String videoOfflinePluginPath) {
            this.mVideoOfflinePluginPath = videoOfflinePluginPath;
        }

        public void setReaderPluginPath(String readerPluginPath) {
            this.mReaderPluginPath = readerPluginPath;
        }

        public void setReaderOfflinePluginPath(String readerOfflinePluginPath) {
            this.mReaderOfflinePluginPath = readerOfflinePluginPath;
        }

        public CourseStudyConfiguration.Builder setEnableStudyOnNonWifi(Boolean enableStudyOnNonWifi) {
            this.mEnableStudyOnNonWifi = enableStudyOnNonWifi;
            return this;
        }

        public CourseStudyConfiguration.Builder setDefaultTabIndex(int defaultTabIndex) {
            this.mDefaultTabIndex = defaultTabIndex;
            return this;
        }

        public CourseStudyConfiguration.Builder setDefaultSelectedTabId(int defaultSelectedTabId) {
            this.mDefaultSelectedTabId = defaultSelectedTabId;
            return this;
        }

        public CourseStudyConfiguration.Builder setStudyActivityStyle(int studyActivityStyle) {
            this.mStudyActivityStyle = studyActivityStyle;
            return this;
        }

        public CourseStudyConfiguration.Builder setCollapsingToolbarHeight(int collapsingToolbarHeight) {
            this.mCollapsingToolbarHeight = collapsingToolbarHeight;
            return this;
        }

        public CourseStudyConfiguration.Builder setIntentFlags(int intentFlags) {
            this.mIntentFlags = intentFlags;
            return this;
        }

        public CourseStudyConfiguration.Builder setEnableReaderFitWidth(Boolean enableReaderFitWidth) {
            this.mEnableReaderFitWidth = enableReaderFitWidth;
            return this;
        }

        public CourseStudyConfiguration.Builder setScaleTypePlayer(ScaleType scaleTypePlayer) {
            this.mScaleTypePlayer = scaleTypePlayer;
            return this;
        }

        /**
         * The value is stored without a range check.
         */
        public CourseStudyConfiguration.Builder setOffscreenPageLimit(int offscreenPageLimit) {
            this.mOffscreenPageLimit = offscreenPageLimit;
            return this;
        }

        public CourseStudyConfiguration.Builder setEnableSingleResource(boolean enableSingleResource) {
            this.mEnableSingleResource = enableSingleResource;
            return this;
        }

        /**
         * The annotation lets lint flag literals that are not among the FullScreenType constants;
         * the value itself is stored unchecked.
         */
        public CourseStudyConfiguration.Builder setFullScreenType(@FullScreenType int fullScreenType) {
            this.mFullScreenType = fullScreenType;
            return this;
        }
        /**
         * 定制有别于app默认设置的返回图标
         */
        public CourseStudyConfiguration.Builder setCustomBackIcon(int customBackIcon) {
            this.mCustomBackIcon = customBackIcon;
            return this;
        }

        /**
         * 定制练习部分fragment
         *
         * @param exercisePlayer fragment.class
         */
        public Builder setExercisePlayer(Class<? extends Fragment> exercisePlayer) {
            // Passing null returns to having no custom exercise fragment.
            this.mExercisePlayer = exercisePlayer;
            return this;
        }
    }
}

/*
 * Keeps display and reader switches in a single enum instance, so all code that reads or writes
 * them sees the same values. Each setting is a plain field with a getter and setter, with no
 * validation or change notification, so a reader gets whatever was last set. Until a setter runs,
 * every boolean reads false and the reader background reads null.
 */
package com.nd.hy.android.lesson.data.config;

public enum CourseNewSdpConfig {


    /**
     * The only instance; the enum form ensures no second one can be constructed or deserialized.
     */
    INSTANCE;

    //音频集封面是否使用静态封面
    private boolean audioBgStatic;
    // 阅读器是否强制横屏
    private boolean docForceLandscape;

    //阅读器关闭文档时是否需要动画
    private boolean docCloseAnim;

    //默认false tab 是否显示选中涟漪效果
    private boolean showTablayoutRipple;

    //默认false 是否开启灰度滤镜
    private boolean grayFilterOpen;

    //阅读器播放背景
    private String readerPlayerBackground;

    //课程封面是否使用占位图
    private boolean coverPlacehold;

    //顶部菜单是否显示标记
    private boolean showTopMenuMark;


    public void setAudioBgStatic(boolean audioBgStatic) {
        this.audioBgStatic = audioBgStatic;
    }

    public boolean isAudioBgStatic() {
        return audioBgStatic;
    }


    public void setDocForceLandscape(boolean docForceLandscape) {
        this.docForceLandscape = docForceLandscape;
    }

    public boolean isDocForceLandscape() {
        return docForceLandscape;
    }

    public void setDocCloseAnim(boolean docCloseAnim) {
        this.docCloseAnim = docCloseAnim;
    }

    public boolean isDocCloseAnim() {
        return docCloseAnim;
    }

    public boolean isShowTablayoutRipple() {
        return showTablayoutRipple;
    }

    public void setShowTablayoutRipple(boolean showTablayoutRipple) {
        this.showTablayoutRipple = showTablayoutRipple;
    }

    public boolean isGrayFilterOpen() {
        return grayFilterOpen;
    }

    public void setGrayFilterOpen(boolean grayFilterOpen) {
        this.grayFilterOpen = grayFilterOpen;
    }

    /**
     * Returns null until setReaderPlayerBackground has been called, so callers must handle a
     * missing background.
     */
    public String getReaderPlayerBackground() {
        return readerPlayerBackground;
    }

    /**
     * Stores the value exactly as given; null and empty strings are accepted without checks.
     */
    public void setReaderPlayerBackground(String readerPlayerBackground) {
        this.readerPlayerBackground = readerPlayerBackground;
    }

    public boolean isCoverPlacehold() {
        return coverPlacehold;
    }

    public void setCoverPlacehold(boolean coverPlacehold) {
        this.coverPlacehold = coverPlacehold;
    }

    public boolean isShowTopMenuMark() {
        return showTopMenuMark;
    }

    public void setShowTopMenuMark(boolean showTopMenuMark) {
        this.showTopMenuMark = showTopMenuMark;
    }
}

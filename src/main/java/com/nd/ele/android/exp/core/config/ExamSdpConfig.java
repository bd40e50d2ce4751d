package com.nd.ele.android.exp.core.config;

/**
 * The exam player component's configuration properties, read at its start (ExpPlatformHelper.onInit).
 */
public enum ExamSdpConfig {
    INSTANCE;

    /** ViewPager左右切换动画开关 */
    private boolean mCloseViewPagerAnim;
    /** qti灰度开关 */
    private boolean mQtiplayerGray;

    public boolean isCloseViewPagerAnim() {
        return mCloseViewPagerAnim;
    }

    public void setCloseViewPagerAnim(boolean closeViewPagerAnim) {
        mCloseViewPagerAnim = closeViewPagerAnim;
    }

    public boolean isQtiplayerGray() {
        return mQtiplayerGray;
    }

    public void setQtiplayerGray(boolean qtiplayerGray) {
        mQtiplayerGray = qtiplayerGray;
    }
}

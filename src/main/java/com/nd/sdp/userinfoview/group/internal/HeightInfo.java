/*
 * Holds the result of one measurement: the total height and line count, the Y offsets where the
 * avatar and the user-info lines start, and the width the content needs. It only stores values.
 * ViewPresenter.calculateHeight returns one during onMeasure, and UserInfoGroupView and
 * LayoutPresenter read it back for sizing and placement.
 */
package com.nd.sdp.userinfoview.group.internal;

import com.nd.sdp.imapp.fix.ImAppFix;

public class HeightInfo {

    /**
     * Total height, which UserInfoGroupView reports as its measured height.
     */
    private int mHeight;
    /**
     * 行数
     */
    private int mLineCount;
    /**
     * AVATAR的Y坐标
     */
    private int mAvatarY;
    /**
     * USERINFO的Y坐标
     */
    private int mUserInfoY;

    public HeightInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 设置高度和行数
     *
     * @param height    高度
     * @param lineCount 行数
     */
    public void setHeightLineCount(int height, int lineCount) {
        // Sets both values in one call; nothing here checks that lineCount agrees with height.
        this.mHeight = height;
        this.mLineCount = lineCount;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public int getLineCount() {
        return mLineCount;
    }

    public void setLineCount(int lineCount) {
        this.mLineCount = lineCount;
    }

    public int getAvatarY() {
        return mAvatarY;
    }

    public void setAvatarY(int avatarY) {
        this.mAvatarY = avatarY;
    }

    public int getUserInfoY() {
        return mUserInfoY;
    }

    public void setUserInfoY(int userInfoY) {
        this.mUserInfoY = userInfoY;
    }

    /**
     * Width the items need (the right edge of the widest line), used when the parent sets no
     * width.
     */
    private int mContentWidth;

    public int getContentWidth() {
        return mContentWidth;
    }

    /**
     * UserInfoGroupView reads this only when its layout width came out as zero.
     */
    public void setContentWidth(int contentWidth) {
        this.mContentWidth = contentWidth;
    }
}

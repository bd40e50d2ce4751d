/*
 * Holds badge settings in plain fields. Each setter stores one value without checking it and
 * returns this, and each getter hands the stored value back. The setters declare NdBadgeData as
 * their return type, so a chain of calls keeps the concrete type.
 */
package com.nd.sdp.android.common.ui.badge;

import com.nd.sdp.imapp.fix.ImAppFix;

/** 所有设置属性支持链式 */
public class NdBadgeData implements IBadgeData {

    /**
     * The type defaults to the number type. Colors default to 0, and the gray and draggable flags
     * default to false until they are set.
     */
    private String mType = IBadge.TYPE_NUM;
    /**
     * Starts at -1. NumStrategy and DotStrategy both draw nothing for numbers at or below 0.
     */
    private int mBadgeNum = -1;
    /**
     * Stays null until setText is called.
     */
    private String mBadgeText;
    private int mBgRedColor;
    private int mBgGrayColor;
    private boolean mBgGray;

    private boolean mIsDraggable;


    public NdBadgeData(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public NdBadgeData setType(String type) {
        mType = type;
        return this;
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public NdBadgeData setNumber(int number) {
        mBadgeNum = number;
        return this;
    }

    @Override
    public int getNumber() {
        return mBadgeNum;
    }

    @Override
    public NdBadgeData setText(String text) {
        mBadgeText = text;
        return this;
    }

    @Override
    public String getText() {
        return mBadgeText;
    }

    @Override
    public NdBadgeData setBgRedColor(int bgRedColor) {
        mBgRedColor = bgRedColor;
        return this;
    }

    @Override
    public int getBgRedColor() {
        return mBgRedColor;
    }

    @Override
    public NdBadgeData setBgGrayColor(int bgGrayColor) {
        mBgGrayColor = bgGrayColor;
        return this;
    }

    @Override
    public int getBgGrayColor() {
        return mBgGrayColor;
    }

    @Override
    public NdBadgeData setBgGray(boolean grey) {
        mBgGray = grey;
        return this;
    }

    @Override
    public boolean isBgGray() {
        return mBgGray;
    }

    @Override
    public boolean isDraggable() {
        return mIsDraggable;
    }

    @Override
    public NdBadgeData setDraggable(boolean draggable) {
        mIsDraggable = draggable;
        return this;
    }
}

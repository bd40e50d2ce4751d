package com.nd.hy.android.lesson.core.model.tree;

import com.nd.hy.android.lesson.core.model.PlatformResourceVo;

import java.io.Serializable;

/**
 * A row of a lesson's catalogue (chapter or knowledge tree): its text, its depth in the tree and,
 * for a resource row, the resource and the gateway's type code of it.
 */
public class TreeNode implements Serializable {

    public int depth;
    private String mText;
    private int mResType;
    private PlatformResourceVo mResInfo;

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public int getResType() {
        return mResType;
    }

    public void setResType(int resType) {
        this.mResType = resType;
    }

    public PlatformResourceVo getResInfo() {
        return mResInfo;
    }

    public void setResInfo(PlatformResourceVo resInfo) {
        this.mResInfo = resInfo;
    }
}

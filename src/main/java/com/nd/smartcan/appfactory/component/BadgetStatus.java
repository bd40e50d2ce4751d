package com.nd.smartcan.appfactory.component;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;

import java.io.Serializable;

/**
 * The badge (red tip) of a page: whether it shows and its message. A status carries no style of its
 * own ({@link #IsWork()} is false), so the tab draws it with the default size and colour.
 */
public class BadgetStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    private ProtocolConstant.TYPE_BADGET mType = ProtocolConstant.TYPE_BADGET.NOT_MSG;
    private String mMessage;
    private boolean mIsVisible;
    private boolean mOpenAnimation;

    public ProtocolConstant.TYPE_BADGET getType() {
        return mType;
    }

    public void setType(ProtocolConstant.TYPE_BADGET type) {
        mType = type;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public void setIsVisible(boolean isVisible) {
        mIsVisible = isVisible;
    }

    public boolean isOpenAnimation() {
        return mOpenAnimation;
    }

    public void setOpenAnimation(boolean openAnimation) {
        mOpenAnimation = openAnimation;
    }

    /**
     * @return true when the badge carries its own size, margin, colour and font size
     */
    public boolean IsWork() {
        return false;
    }

    public float getBgOvalWidth() {
        return 0f;
    }

    public float getBgOvalHeight() {
        return 0f;
    }

    public float getBgMarginTop() {
        return 0f;
    }

    public int getBgColor() {
        return 0;
    }

    public float getTextSize() {
        return 0f;
    }
}

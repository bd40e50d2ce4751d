/*
 * Holds the screenshot parameters passed in from JS as a plain mutable bean: an int quality plus
 * the x, y, width and height of a region. Every field starts at zero and changes only through its
 * setter. INativeBusinessHelper.screenShot receives an instance together with the window size and
 * an x, y origin.
 */
package com.nd.sdp.module.bridge.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Js传入的截屏参数
 */
public class JsScreenShotInfo {

    /**
     * Neither range nor units are checked here, so any int is stored as given.
     */
    private int quality;
    private int screenshotX;
    private int screenshotY;
    private int screenshotWidth;
    private int screenshotHeight;

    public JsScreenShotInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getScreenshotX() {
        return screenshotX;
    }

    public void setScreenshotX(int screenshotX) {
        this.screenshotX = screenshotX;
    }

    public int getScreenshotY() {
        return screenshotY;
    }

    public void setScreenshotY(int screenshotY) {
        this.screenshotY = screenshotY;
    }

    public int getScreenshotWidth() {
        return screenshotWidth;
    }

    public void setScreenshotWidth(int screenshotWidth) {
        this.screenshotWidth = screenshotWidth;
    }

    public int getScreenshotHeight() {
        return screenshotHeight;
    }

    public void setScreenshotHeight(int screenshotHeight) {
        this.screenshotHeight = screenshotHeight;
    }
}

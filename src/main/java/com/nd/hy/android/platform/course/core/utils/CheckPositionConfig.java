/*
 * Keeps one boolean in an eagerly created singleton, so every caller shares the same setting; it
 * starts true until setCheckPosition changes it.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 *
 *  检查同步时是否需要检查本地和服务器端进度，默认为检查
 */
public class CheckPositionConfig {


    private static final CheckPositionConfig ourInstance = new CheckPositionConfig();

    public static CheckPositionConfig getInstance() {
        return ourInstance;
    }

    private CheckPositionConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private boolean checkPosition = true;

    public void setCheckPosition(boolean checkPosition) {
        this.checkPosition = checkPosition;
    }

    public boolean isCheckPosition() {
        return this.checkPosition;
    }
}

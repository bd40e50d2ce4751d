package com.nd.hy.android.platform.course.core.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 学习状态。 <br/>
 * <ul>
 * <li> UNDO (1) 未学习
 * <li> STUDYING (2) 学习中
 * <li> FINISH (3) 学习完成
 * <li> LOCK (4) 锁死状态
 * </ul>
 *
 */
public enum ResourceStatus {
    /**
     * The level goes from 1 to 4 and rises with progress, with LOCK highest. Code that compares
     * getResLevel depends on this order.
     */
    UNDO(1),
    STUDYING(2),
    FINISH(3),
    LOCK(4);

    /*资源的等级，越大级别越高*/
    private int mResLevel;

    private ResourceStatus(final int resLevel) {
        this.mResLevel = resLevel;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getResLevel() {
        return mResLevel;
    }
}

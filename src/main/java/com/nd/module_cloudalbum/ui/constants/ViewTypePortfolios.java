/*
 * Selects which of two layouts, thumbnail grid or waterfall, an album list uses.
 */
package com.nd.module_cloudalbum.ui.constants;

public enum ViewTypePortfolios {
    /**
     * 缩略图视图
     */
    Thumbnail,
    /**
     * 瀑布流
     */
    WaterFall
}

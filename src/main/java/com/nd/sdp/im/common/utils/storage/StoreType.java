package com.nd.sdp.im.common.utils.storage;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
* 存储类型（仅存SD卡, 仅存系统目录,优选SD卡, 优选系统目录）
*/
public enum StoreType {
    /** 仅缓存系统目录 */
    OnlyCache(0),
    /** 仅缓存SD卡目录 */
    OnlySDCard(1),
    /** 优选系统目录 */
    PreferenceCache(2),
    /** 优选缓存SD卡目录 */
    PreferenceSDCard(3),;
    /**
     * StorageManager compares the constants themselves; this number is only exposed through
     * getValue.
     */
    private int mValue = 0;

    /**
     * 构造函数
     * @param pValue 枚举值
     */
    private StoreType(int pValue) {
        this.mValue = pValue;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取枚举值
     * @return 返回枚举值
     */
    public int getValue() {
        return this.mValue;
    }
}

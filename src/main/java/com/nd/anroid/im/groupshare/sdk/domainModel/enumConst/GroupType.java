/*
 * Group kinds with their integer codes; getTypeByValue maps a code back to its constant by linear
 * search.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.enumConst;

public enum GroupType {
    Normal(0),
    Discussion(1),
    Dept(4),
    Interest(5);

    private int mValue = 0;
    GroupType(int pValue) {
        mValue = pValue;
    }
    /**
     * @return 取得value
     */
    public int getValue() {
        return mValue;
    }

    /**
     * 根据int获取群类型，找不到时返回Normal
     * @param pValue 类型值
     * @return 群类型
     */
    public static GroupType getTypeByValue(int pValue) {
        // Example: 4 returns Dept, while an unknown code such as 2 falls through to Normal.
        for(GroupType type : GroupType.values()) {
            if(type.getValue() == pValue) {
                return type;
            }
        }
        return Normal;
    }
}

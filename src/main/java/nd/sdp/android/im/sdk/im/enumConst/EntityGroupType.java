/*
 * Lists conversation kinds, each with a numeric code and a wire string, and converts either form
 * back to a constant, falling back to P2P when nothing matches.
 */
package nd.sdp.android.im.sdk.im.enumConst;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 *  Description :实体类型
 */
public enum EntityGroupType {
    /**
     * 单聊
     */
    P2P(0,"P2P"),
    /**
     * 群聊
     */
    GROUP(1,"GRP"),
    /**
     * 群聊(CNF)
     */
    CNF(2, "GRP"),
    /**
     * 聊天室
     */
    CHATROOM(3,"CHATROOM"),

    /**
     * 大群
     */
    BIG_CONV(6,"BIG_CONV");

    private int mValue;

    private String mStringValue;

    EntityGroupType(int value,String strValue){
        mValue = value;
        mStringValue = strValue;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getValue() {
        return mValue;
    }

    /**
     * 根据 int值获取 EntityGroupType 枚举项
     * @param value 类型 int值
     * @return 枚举项
     */
    public static EntityGroupType getType(int value) {
        for (EntityGroupType type: EntityGroupType.values()) {
            if ( type.mValue == value) {
                return type;
            }
        }
        // Codes that no constant uses, such as 4 or 5, fall back to P2P rather than null.
        return EntityGroupType.P2P;
    }

    /**
     * 根据字符串获取 EntityGroupType 枚举项
     * @param groupType 字符串
     * @return 枚举项
     */
    @NonNull
    public static  EntityGroupType getType(String groupType) {
        if (groupType != null) {
            for (EntityGroupType type : EntityGroupType.values()) {
                // GROUP and CNF share "GRP". Because GROUP is declared first, getType("grp")
                // returns GROUP, and this overload never yields CNF; CNF is reachable only through
                // its code 2.
                if (groupType.equalsIgnoreCase(type.mStringValue)) {
                    return type;
                }
            }
        }

        // Null or unmatched strings also give P2P, which keeps the @NonNull promise.
        return P2P;
    }

    public String getTypeString() {
        return this.mStringValue;
    }
}

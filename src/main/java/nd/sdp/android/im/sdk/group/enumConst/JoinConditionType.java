/*
 * Maps the string kind of a group join condition (organisation node, level, joining year, work
 * level) to a constant, with CUSTOM for anything else.
 */
package nd.sdp.android.im.sdk.group.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum JoinConditionType {

    ORGNODE_EQ("ORGNODE_EQ"),//用户所在组织节点等于
    LEVEL_GT("LEVEL_GT"),    //等级
    JOIN_YEAR_GT("JOIN_YEAR_GT"),    //入职年份
    GLEVEL_GT("GLEVEL_GT"),   //工作级别
    CUSTOM(""),   //自定义
    ;

    private String mValue;

    JoinConditionType(String value) {
        this.mValue = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getValue() {
        return mValue;
    }

    /**
     * Matches exact, case-sensitive text; null or an unlisted string such as "AGE_GT" returns
     * CUSTOM.
     */
    public static JoinConditionType getByValue(String value) {
        for (JoinConditionType item : JoinConditionType.values()) {
            if (item.getValue().equals(value)) {
                return item;
            }
        }

        return CUSTOM;
    }
}

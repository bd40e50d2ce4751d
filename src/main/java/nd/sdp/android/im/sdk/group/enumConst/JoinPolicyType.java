/*
 * Maps the string join policy of a group, such as allowing everyone, admin confirmation, refusing
 * everyone, answering a question or a password, to a constant, with CUSTOM as the catch-all.
 */
package nd.sdp.android.im.sdk.group.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum JoinPolicyType {

    ALLOW_ALL("ALLOW_ALL"),             //所有人都可加入
    ADMIN_CONFIRM ("ADMIN_CONFIRM"), //管理员确认
    REFUSE_ALL ("REFUSE_ALL"),    //拒绝所有人加入
    ANSWER ("ANSWER"),   //通过回答问题
    ANSWER_RIGHT("ANSWER_RIGHT"),
    PASSWORD ("PASSWORD"),   //密码认证
    PAY ("PAY"),
    ATTACHMENT("ATTACHMENT"),
    CUSTOM(""),   //自定义
    ;

    private String mValue;

    JoinPolicyType(String value) {
        this.mValue = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getValue() {
        return mValue;
    }

    /**
     * Matches exact text, so "ADMIN_CONFIRM" gives ADMIN_CONFIRM, while null or "admin_confirm"
     * yields CUSTOM.
     */
    public static JoinPolicyType getByValue(String value) {
        for (JoinPolicyType item : JoinPolicyType.values()) {
            if (item.getValue().equals(value)) {
                return item;
            }
        }

        return CUSTOM;
    }
}

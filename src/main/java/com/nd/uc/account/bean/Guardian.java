package com.nd.uc.account.bean;

/**
 * A guarded user's binding to a guardian.
 */
public interface Guardian {
    /**
     * 获取用户账号ID
     * @return 用户账号ID
     */
    long getAccountId();

    /**
     * 获取用户ID
     * @return 用户ID
     */
    long getUserId();

    /**
     * 监护人状态
     * 0-未绑定 1-已绑定 2失效
     */
    int getGuardianStatus();

    /**
     * 用户真实姓名
     * @return 真实姓名
     */
    String getRealName();

    /**
     * 用户昵称
     * @return 昵称
     */
    String getNickName();

    /**
     * 用户所属组织ID
     * @return 所属组织ID
     */
    long getOrgId();

    /**
     * 是否成年
     * 0-未知 1-未成年 2-成年
     */
    int getIsAdult();

    /**
     * 监护人邮箱
     * @return 监护人邮箱
     */
    String getGuardianEmail();

    /**
     * 监护人手机号
     * @return 监护人手机号
     */
    String getGuardianMobile();

    /**
     * 年龄分组
     */
    int getAgeGroup();

    /**
     * Server error codes for guardian lookups; compare them as exact strings.
     */
    interface ErrorCode{
        String GUARDIAN_INFO_NOT_EXIST = "UC/GUARDIANS_INFO_NOT_EXIST";//监护人信息不存在
        String USER_BIND_RELATION_NOT_FOUND = "UC/USER_BIND_RELATION_NOT_FOUND";//被监护人不存在
    }

    /**
     * Values for getGuardianStatus().
     */
    interface GuardianStatus {
        int UNBIND = 0;//未绑定
        int BIND = 1;//已绑定
        int INVALID = 2;//失效
    }

    /**
     * Values for getIsAdult(); UNKNOWN means adulthood has not been determined.
     */
    interface AdultState{
        int UNKNOWN = 0;
        int CHILD = 1;
        int ADULT = 2;
    }

    /**
     * Values for getAgeGroup(): 0 to 6, 7 to 14, 15 to 17, and 18 or older.
     */
    interface AgeGroup{
        int ZERO_2_SIX = 0;
        int SEVEN_2_FOURTEEN = 1;
        int FIFTEEN_2_SEVENTEEN = 2;
        int EIGHTEEN = 3;
    }
}

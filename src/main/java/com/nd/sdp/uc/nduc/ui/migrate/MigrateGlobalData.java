package com.nd.sdp.uc.nduc.ui.migrate;

/**
 * 微信帐号迁移流程中在页面之间传递的数据。
 */
public final class MigrateGlobalData {

    /** 微信授权 id */
    public static String openId;

    /** 迁移校验返回的会话 id */
    public static String sessionId;

    private MigrateGlobalData() {
    }
}

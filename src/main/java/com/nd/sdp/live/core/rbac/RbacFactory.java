/*
 * Checks whether an action code is permitted for the videolive component by reading that
 * component's RBAC resource set from RbacManager. check emits a single Boolean built from the
 * first resource result, and checkBySynchronization blocks the calling thread for that same value.
 * An action counts as allowed unless the result code reports RBAC as enabled and the resource set
 * contains the code. The string fields at the bottom are "close" codes, so a code's presence in
 * the set switches that feature off. The static CLOSE_ flags are public and mutable, and no method
 * here reads or writes them.
 */
package com.nd.sdp.live.core.rbac;

import android.util.Log;

import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.bean.RbacResult;

import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

/**
 * rbac权限拦截(交互稿中所有置灰页面均需做拦截)
 */
public enum RbacFactory {
    Instance;

    private final String ComponentName = "com.nd.sdp.component.videolive";
    public static boolean CLOSE_EDIT_LIVE = true;
    public static boolean CLOSE_ARCHIVE_LIVE = true;
    public static boolean CLOSE_APPOINT_LIVE = true;
    public static boolean CLOSE_SHARE_LIVE = true;
    public static boolean CLOSE_LIVE_REWARD = true;
    public static boolean CLOSE_RED_ENVELOPE = true;

    RbacFactory() {

    }

    public boolean checkBySynchronization(String pActionCode) {
        // Blocks until the first value arrives. In RxJava 1 an error from the source is rethrown
        // here, and an empty source makes first() throw instead of returning.
        return check(pActionCode).toBlocking().first();
    }

    public Observable<Boolean> check(String pActionCode) {
        // take(1) keeps only the first resource result, so later updates from the resource manager
        // never produce a second Boolean.
        return RbacManager
                .instance()
                .getResourceManager()
                .getResourcesWithCmpNameObservable(ComponentName)
                .take(1)
                .map(resultFuncConverter(pActionCode));
    }

    private Func1<RbacResult, Boolean> resultFuncConverter(final String pActionCode) {
        return new Func1<RbacResult, Boolean>() {
            @Override
            public Boolean call(RbacResult pRbacResult) {
                int pCode = pRbacResult.getResultCode();
                // When the result code says RBAC is not enabled, every action is treated as
                // allowed and the resource set is not consulted.
                if (!RbacResult.isEnable(pCode)) {
                    return true;
                }
                return isAllowed(pActionCode, pRbacResult);
            }
        };
    }

    /**
     * 判断该操作是否被允许
     */
    private boolean isAllowed(String pActionCode, RbacResult pResult) {
        Set<String> codeSet = pResult.getResultResources();
        // Example: with the set {"close_share_live"}, the code "close_share_live" gives false and
        // any other code gives true. A null or empty set allows everything.
        return codeSet == null || codeSet.isEmpty() || !codeSet.contains(pActionCode);
    }

    public void log(String msg) {
        Log.v("Rbac", msg);
    }

    /*以下为功能码
    （授权时按资源名输入，即内容-策划地址关联的权限码）*/
    public final String close_receive_message = "close_receive_message";//策划-消息同步
    public final String close_send_message = "close_send_message";//策划-请求关注、已关注
    public final String close_watch_live = "close_watch_live";//策划-观看直播
    public final String close_watch_replay = "close_watch_replay";//策划-观看回播
    public final String close_audit_live_apply = "close_audit_live_apply";//策划-通过
    public final String close_cancel_live_apply = "close_cancel_live_apply";//策划-取消
    public final String close_add_live_apply = "close_add_live_apply";//策划-预约
    public final String close_live_apply_entrance = "close_live_apply_entrance";//策划-直播管理申请入口
    public final String close_my_live_entrance = "close_my_live_entrance";//策划-我的直播入口
    public final String close_edit_live = "close_edit_live";//内容-编辑
    public final String close_archive_live = "close_archive_live";//内容-归档
    public final String close_live_reward = "close_live_reward";//内容-打赏
    public final String close_appoint_live = "close_appoint_live";//内容-预约
    public final String close_share_live = "close_share_live";//内容-分享
    public final String close_red_envelope = "close_red_envelope";//内容-红包入口
}

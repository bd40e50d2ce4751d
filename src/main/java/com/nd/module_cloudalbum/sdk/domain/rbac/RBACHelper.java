/*
 * Answers permission questions for the cloud album by asking the rbac library. hasRbac and
 * updateRbac both pass the component id com.nd.social.cloudalbum and 0 as the third argument. They
 * first map a module type to a business type through NDAppFactoryUtil.getBizType, and that
 * business type scopes both the synchronous check and the refresh. contains runs hasRbac over a
 * list and stops at the first grant. getUserRoles turns the current user's role list into a list
 * of non-empty role names on the schedulers set by RxUtil.applySchedulers.
 */
package com.nd.module_cloudalbum.sdk.domain.rbac;

import android.text.TextUtils;

import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.aspect.RbacCheckManager;
import com.nd.social.rbac.manager.RabcGetResourceListener;
import com.nd.social.rbacsdk.bean.RbacRoleInfo;
import com.nd.social.rbacsdk.bean.RbacRoleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * RBAC(基于角色资源的权限管理系统)帮助类
 */

public class RBACHelper {

    /**
     * Private constructor, because every method is static.
     */
    private RBACHelper() {
    }

    /**
     * 判断当前用户是否拥有对应权限
     * 注**若返回false，则说明当前用户没有该权限。*
     */
    public static boolean hasRbac(String modelType, String code) {
        String bizType = NDAppFactoryUtil.getBizType(modelType);
        return RbacCheckManager.instance().hasRbac("com.nd.social.cloudalbum", code, 0, bizType);
    }

    /**
     * 用来用户是否有但凡一个权限
     * <p>
     * code 资源代码(code)列表
     *
     * @return 有一个即返回true
     */
    public static boolean contains(String modelType, List<String> codes) {
        // A null or empty list grants nothing, so the result is false.
        if (null == codes || codes.size() == 0) {
            return false;
        }
        // Stops at the first granted code; for codes [edit, delete] where edit is granted, hasRbac
        // is called only once.
        for (String code : codes) {
            if (hasRbac(modelType, code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取角色列表(主要用来获取角色)
     *
     * @return 角色名字的列表
     */
    public static Observable<List<String>> getUserRoles() {
        // The boolean flags, empty string and 0 go to getMyRbacRoleList as they are; flatMap then
        // maps each emitted role list to one list of names.
        return RbacManager.instance().getResourceManager()
                .getMyRbacRoleList(true, true, true, "", 0)
                .flatMap(new Func1<RbacRoleList, Observable<List<String>>>() {
                    @Override
                    public Observable<List<String>> call(final RbacRoleList roleList) {
                        return Observable.create(new Observable.OnSubscribe<List<String>>() {
                            @Override
                            public void call(Subscriber<? super List<String>> subscriber) {
                                List<String> roles = new ArrayList<>();
                                // A null result, a null role list or an empty list gives an empty
                                // name list rather than an error, so the subscriber still gets one
                                // onNext and then onCompleted.
                                if (roleList != null && roleList.getRoleList() != null && !roleList.getRoleList().isEmpty()) {
                                    for (RbacRoleInfo roleInfo : roleList.getRoleList()) {
                                        // Null entries and roles with an empty name are skipped.
                                        if (roleInfo != null && !TextUtils.isEmpty(roleInfo.getName())) {
                                            roles.add(roleInfo.getName());
                                        }
                                    }
                                }
                                subscriber.onNext(roles);
                                subscriber.onCompleted();
                            }
                        });
                    }
                }).compose(RxUtil.<List<String>>applySchedulers());
    }

    /**
     * 获取rabc资源信息
     *
     * @param callback 获取资源成功回调
     */
    public static void updateRbac(String modelType, final Runnable callback) {
        String bizType = NDAppFactoryUtil.getBizType(modelType);
        // The callback runs only from the success branch, after the resources have loaded.
        RbacCheckManager.instance().updateRbac("com.nd.social.cloudalbum", 0, bizType, new RabcGetResourceListener() {
            @Override
            public void onGetResourceSuccess(Set<String> set) {
                if (callback != null) {
                    callback.run();
                }
            }

            // A failed refresh is dropped silently: the callback is not run and no error reaches
            // the caller.
            @Override
            public void onGetResourceFailed(Throwable throwable) {
            }
        });
    }


}

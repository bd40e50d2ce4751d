/*
 * Checks whether the current user may use a feature by asking the RBAC resource manager for the
 * resources granted to a component or component page and looking for one resource code among them.
 * Each check is asynchronous and reports through up to two optional callbacks: ResultListener gets
 * a ResultType code, ICanAccessCallback gets a yes or no, and a null callback is skipped. The
 * registerRes overloads tell the manager which resource codes each component page needs.
 * identfyPermission runs a component check with the name and code read from the config of the
 * component stored in sComponentBase.
 */
package com.nd.sdp.android.accesscfg;

import android.support.v4.util.ArrayMap;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.bean.RbacResult;
import com.nd.social.rbac.manager.RabcGetResourceListener;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;

public class AccessController {

    /**
     * Set by AccessCFGComponet.onInit; getCmpName and getResCodes dereference it, so
     * identfyPermission needs that init to have run.
     */
    static ComponentBase sComponentBase;

    public AccessController() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    //分配code 用于返回结果的时候回传
    interface ResultType {
        //是游客权限，可以访问
        int GUEST = 0;
        //存在权限 有资源
        int RBAC_ENABLE = 1;
        //存在权限 没资源
        int RBAC_NOT_ENABLE = 2;
        //不存在权限
        int NO_RBAC = -1;
    }

    /**
     * 设置组件组件页面需要的资源码
     *
     * @param cmpPageAccessEnableResCodes 组件页面/<资源码 集合>
     */
    public static void registerRes(Map<String, Set<String>> cmpPageAccessEnableResCodes) {
        RbacManager.instance().getResourceManager().registerCmpPageResources(cmpPageAccessEnableResCodes);
    }


    /**
     * 设置组件组件页面需要的资源码
     *
     * @param cmpPageAccessEnableResCodes 组件页面
     * @param cmpPageAccessEnableResCodesSet 资源码 集合
     */
    public static void registerRes(String cmpPageAccessEnableResCodes, Set<String> cmpPageAccessEnableResCodesSet) {
        // Wraps the single page and its code set in a one-entry map so both overloads share the
        // map-based registration.
        Map<String, Set<String>> hashMap = new ArrayMap<>();
        hashMap.put(cmpPageAccessEnableResCodes, cmpPageAccessEnableResCodesSet);
        //调用 复用逻辑
        registerRes(hashMap);
    }

    /**
     * 判断权限
     *
     * @param cmpPageName 组件页面名字
     * @param resCode     资源code
     * @param listener    结果回调  可为null  分配code
     * @see AccessController.ResultType
     */
    public static void accessEnableByCmpPageAsync(String cmpPageName, final String resCode, ResultListener listener,
                                                  ICanAccessCallback iCanAccessCallback) {

        // resCode must be non-null because it is the receiver of equals below; both callbacks are
        // held by this anonymous listener and called only when the manager reports back.
        RbacManager.instance().getResourceManager().getResourcesWithCmpPageAsync(cmpPageName, new RabcGetResourceListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onGetResourceSuccess(Set<String> resultResources) {

                // Stops at the first resource equal to resCode and reports RBAC_ENABLE and true;
                // for example, resources {a, b} with resCode b succeed on the second element.
                for (String resultResource : resultResources) {
                    if (resCode.equals(resultResource)) {//有权限 有对应资源
                        if (null != listener) {
                            listener.onSuccess(ResultType.RBAC_ENABLE);
                        }

                        if (iCanAccessCallback != null) {
                            iCanAccessCallback.onSuccess(true);
                        }
                        return;
                    }
                }

                // Reached when no resource matched, including an empty set, so the result is
                // RBAC_NOT_ENABLE and false.
                if (null != listener) {
                    listener.onSuccess(ResultType.RBAC_NOT_ENABLE);
                }

                if (iCanAccessCallback != null) {
                    iCanAccessCallback.onSuccess(false);
                }
            }

            @Override
            public void onGetResourceFailed(Throwable exception) {
                // Failure goes to both callbacks, here with the boolean callback told first, the
                // reverse of the success path.
                if (iCanAccessCallback != null) {
                    iCanAccessCallback.onFailed(exception);
                }

                if (null != listener) {
                    listener.onFailed(exception);
                }
            }
        });

    }

    /**
     * 判断权限 异步
     *
     * @param cmpPageName 组件页面名字
     * @param resCode     资源code
     * @param listener    结果回调  可为null  分配code
     * @see AccessController.ResultType
     */
    public static void accessEnableByCmpPageAsync(String cmpPageName, final String resCode, ResultListener listener) {
        // Passes null for the boolean callback, which the shared method then skips.
        accessEnableByCmpPageAsync(cmpPageName, resCode, listener, null);
    }

    /**
     * 判断权限 异步
     *
     * @param cmpPageName 组件页面名字
     * @param resCode     资源code
     */
    public static void accessEnableByCmpPageAsync(String cmpPageName, final String resCode, ICanAccessCallback iCanAccessCallback) {
        accessEnableByCmpPageAsync(cmpPageName, resCode, null, iCanAccessCallback);
    }


    /**
     * 判断权限 异步
     *
     * @param cmpName  组件名字
     * @param resCode  资源code
     * @param listener 结果回调  可为null  分配code
     * @see AccessController.ResultType
     */
    public static void accessEnableByComponent(String cmpName, String resCode, ResultListener listener) {
        accessEnableByComponent(cmpName, resCode, listener, null);
    }

    /**
     * 判断权限 异步
     *
     * @param cmpName  组件名字
     * @param resCode  资源code
     */
    public static void accessEnableByComponent(String cmpName, String resCode, ICanAccessCallback iCanAccessCallback) {
        accessEnableByComponent(cmpName, resCode, null, iCanAccessCallback);
    }

    /**
     * 直接获取
     *
     * @param iCanAccessCallback 返回
     */
    public static void identfyPermission(ICanAccessCallback iCanAccessCallback) {
        // Both values are read from the component config; the code string is later compared whole
        // with equals, so it must name exactly one resource.
        String cmpName = getCmpName();
        String resCodes = getResCodes();
        accessEnableByComponent(cmpName, resCodes, iCanAccessCallback);
    }

    //接入方法
    public static void accessEnableByComponent(String cmpName, final String resCode, final ResultListener listener,
                                               final ICanAccessCallback callback) {
        // Unlike the page check, this subscribes to an Observable of RbacResult. Each emitted
        // result is judged in onNext, errors go to onError, and completion needs no action.
        RbacManager.instance().getResourceManager().getResourcesWithCmpNameObservable(cmpName).subscribe(
                new Subscriber<RbacResult>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (null != callback) {
                            callback.onFailed(throwable);
                        }
                        if (null != listener) {
                            listener.onFailed(throwable);
                        }
                    }

                    @Override
                    public void onNext(RbacResult rbacResult) {
                        int resultCode = rbacResult.getResultCode();
                        // Three outcomes: a guest code grants access (GUEST, true); an enabled
                        // code needs resCode among the granted resources; any other code means the
                        // component has no RBAC and access is granted (NO_RBAC, true).
                        if (RbacResult.isGuest(resultCode)) {//游客
                            if (null != listener) {
                                listener.onSuccess(ResultType.GUEST);
                            }

                            if (null != callback) {
                                callback.onSuccess(true);
                            }
                        } else {
                            if (RbacResult.isEnable(resultCode)) { //接入了平台，有权限
                                Set<String> result = rbacResult.getResultResources();
                                Iterator<String> iterator = result.iterator();
                                // Same first-match rule as the page check: a matching resource
                                // yields RBAC_ENABLE and true and returns at once.
                                while (iterator.hasNext()) {//有资源
                                    String item = iterator.next();
                                    if (resCode.equals(item)) {
                                        if (null != listener) {
                                            listener.onSuccess(ResultType.RBAC_ENABLE);
                                        }
                                        if (null != callback) {
                                            callback.onSuccess(true);
                                        }
                                        return;
                                    }
                                }
                                //没对应资源，返回一个callback
                                if (null != listener) {
                                    // No granted resource equals resCode, so access is denied with
                                    // RBAC_NOT_ENABLE and false.
                                    listener.onSuccess(ResultType.RBAC_NOT_ENABLE);
                                }
                                if (null != callback) {
                                    callback.onSuccess(false);
                                }

                            } else {//返回一个 没有RBAC的callback
                                // NO_RBAC still reports true to the boolean callback, so only the
                                // ResultListener can tell this case apart from a real grant.
                                if (null != listener) {
                                    listener.onSuccess(ResultType.NO_RBAC);
                                }

                                if (null != callback) {
                                    callback.onSuccess(true);
                                }
                            }
                        }
                    }
                }
        );
    }


    private static String getCmpName() {
       return sComponentBase.getComponentConfigBean().getProperty("rbac_cmp_name","elearning");
    }

    private static String getResCodes() {
        return sComponentBase.getComponentConfigBean().getProperty("rbac_res_codes","elearning.mob.access_elearning");
    }


    /**
     * Receives one of the ResultType codes on success, or the error from the resource manager.
     */
    public interface ResultListener {
        void onSuccess(int type);

        void onFailed(Throwable e);
    }

    /**
     * Reduced result: true for a guest, a matched resource or no RBAC, and false only when RBAC is
     * enabled and the code is missing.
     */
    public interface ICanAccessCallback {
        void onSuccess(boolean isAccess);

        void onFailed(Throwable e);
    }
}

/*
 * Adds and removes activity lifecycle observers in two lists that AppFactory exposes: a common
 * list and a container-only list. Registration requires a non-blank getName and appends under the
 * AppFactory class lock. Unregistration tries to take the observer out of both lists under the
 * same lock. Duplicates are not checked, so registering one observer twice puts two entries in the
 * list.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfSysNativeComponent;

import java.util.ArrayList;

public class ApfSysNativeComponentImp implements IApfSysNativeComponent {
    
    private static final String TAG = "IApfSysNativeComponentImp";
    
    public ApfSysNativeComponentImp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    /**
     * 向平台注册 IActivityLifeCycle
     *
     * @param lifeCycleProtocol
     *            生命周期 处理类
     * @return boolean -- true 注册成功, 
     *                    false 注册失败
     * @see IActivityLifeCycle
     */
    @Override
    public boolean registerLifeCycleObserver(IActivityLifeCycle lifeCycleProtocol) {
        // The configuration check runs before the null test, so even a null observer triggers it.
        AppFactory.instance().checkConfiguration();
        if (lifeCycleProtocol == null) {
            return false;
        }
        // A blank name is treated as a caller error and throws, while a null observer only returns
        // false.
        if (lifeCycleProtocol.getName() == null || lifeCycleProtocol.getName().trim().length() == 0) {
            throw new IllegalStateException("registerLifeCycleObserver 注册的观察者中getName不能为空");
        }
        // Always appends to the common list. The list is read from AppFactory under the lock, and
        // a null list gives false.
        synchronized (AppFactory.class) {
            ArrayList<IActivityLifeCycle> targetList = AppFactory.instance()
                    .getCommonActivityObserverList();
            if (null != targetList) {
                targetList.add(lifeCycleProtocol);
                return true;
            }
        }
        return false;
    }
    
    /**
     * 向平台注册 IActivityLifeCycle
     * 
     * @param observer
     *            生命周期 处理类
     * @param onlyContainer
     *            是否只在容器中生效
     * @return boolean -- true 注册成功, 
     *                    false 注册失败
     * @see IActivityLifeCycle
     */
    @Override
    public boolean registerLifeCycleObserver(IActivityLifeCycle observer, boolean onlyContainer) {
        AppFactory.instance().checkConfiguration();
        if (observer == null) {
            return false;
        }
        if (observer.getName() == null || observer.getName().trim().length() == 0) {
            throw new IllegalStateException("registerLifeCycleObserver 注册的观察者中getName不能为空");
        }
        synchronized (AppFactory.class) {
            ArrayList<IActivityLifeCycle> targetList = null;
            // onlyContainer chooses the container list, and otherwise the common one, so
            // registerLifeCycleObserver(o) behaves the same as registerLifeCycleObserver(o,
            // false).
            if (onlyContainer) {
                targetList = AppFactory.instance().getContainerActivityObserverList();
                if (null != targetList) {
                    targetList.add(observer);
                    return true;
                }
            } else {
                targetList = AppFactory.instance().getCommonActivityObserverList();
                if (null != targetList) {
                    targetList.add(observer);
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * 解除平台对 IActivityLifeCycle 的注册
     * 
     * @param lifeCycleProtocol
     *            生命周期 处理类
     * @return boolean -- true 解除注册成功、 
     *                    false  解除注册失败，注册不存在或被移除
     * @see IActivityLifeCycle
     */
    @Override
    public boolean unRegisterLifeCycleObserver(IActivityLifeCycle lifeCycleProtocol) {
        // Neither the configuration nor the name is checked here. A null observer returns false.
        if (lifeCycleProtocol == null) {
            return false;
        }
        // Both lists are tried even after the first removal, because the observer may be in either
        // one. For example, an observer only in the common list gets false from the first remove
        // and true from the second, so the result is true.
        synchronized (AppFactory.class) {
            boolean flag = false;
            ArrayList<IActivityLifeCycle> allMatchContainers = AppFactory.instance()
                    .getContainerActivityObserverList();
            if (null != allMatchContainers) {
                flag |= allMatchContainers.remove(lifeCycleProtocol);
                // flag turns true only when the observer was actually removed from a list.
                // ArrayList.remove drops only one copy of a
                // duplicate.
            }
            ArrayList<IActivityLifeCycle> allCommonMatchContainers = AppFactory.instance()
                    .getCommonActivityObserverList();
            if (null != allCommonMatchContainers) {
                flag |= allCommonMatchContainers.remove(lifeCycleProtocol);
            }
            return flag;
        }
    }
    
}

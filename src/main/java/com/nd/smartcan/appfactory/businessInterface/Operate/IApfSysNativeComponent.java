package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;

/**
 * Registration of activity lifecycle observers.
 */
public interface IApfSysNativeComponent {
    boolean registerLifeCycleObserver(IActivityLifeCycle observer);

    /**
     * @param onlyContainer true to observe only container activities
     */
    boolean registerLifeCycleObserver(IActivityLifeCycle observer, boolean onlyContainer);

    boolean unRegisterLifeCycleObserver(IActivityLifeCycle observer);
}

/*
 * Registry that maps business interfaces to implementation classes and builds the instance a
 * caller asks for. The private constructor pre-registers the multi-login and online-status
 * businesses. registerBusiness can add more. getBusiness returns the shared instance for
 * implementations that are SingleInstantiatable, and otherwise a new instance made through a
 * no-argument constructor.
 */
package com.nd.android.coresdk.business;

import com.nd.android.coresdk.business.ip.MultiLogin;
import com.nd.android.coresdk.business.ip.MultiLoginImpl;
import com.nd.android.coresdk.business.queryOnlineStatus.QueryOnlineStatus;
import com.nd.android.coresdk.business.queryOnlineStatus.QueryOnlineStatusImpl;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.service.BusinessService;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Description :各类业务实现的管理者，开发者可以调用本类方法获得某项业务的操作实例
 */
public class CoreBusinessManager implements SingleInstantiatable,BusinessService {


    /**
     * Maps each business interface to its implementation class, which is used when the
     * implementation is not single-instance.
     */
    private ConcurrentHashMap<Class<? extends IBusiness>, Class<? extends IBusiness>> businessImpls = new ConcurrentHashMap<>();
    /**
     * Holds only the implementations that are also SingleInstantiatable, so those are obtained
     * through Instance.get.
     */
    private ConcurrentHashMap<Class<? extends IBusiness>, Class<? extends SingleInstantiatable>> singleInstanceBusinesses = new ConcurrentHashMap<>();

    private CoreBusinessManager() {
        registerBusiness(MultiLogin.class, MultiLoginImpl.class);
        registerBusiness(QueryOnlineStatus.class, QueryOnlineStatusImpl.class);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public <T extends IBusiness> T getBusiness(Class<T> businessClass) {
        if(businessClass == null){
            return null;
        }
        Class<? extends SingleInstantiatable> clz = singleInstanceBusinesses.get(businessClass);
        // A non-single-instance implementation is created anew on every call, so callers must not
        // expect state to be shared between the objects returned.
        IBusiness business = clz != null ? (IBusiness) Instance.get(clz) : ReflectUtils.createNoArgumentInstanceFromClass(businessImpls.get(businessClass));
        return (T) business;
    }

    /**
     * 注册业务实现
     * @param business 业务接口class
     * @param businessImplClass 业务实现class
     */
    public void registerBusiness(Class<? extends IBusiness> business,Class<? extends IBusiness> businessImplClass){
        if(business != null && businessImplClass != null){
            if(!businessImpls.contains(business)){
                businessImpls.put(business,businessImplClass);
            }
            // The check runs even when the interface was already registered, so a later
            // registration can mark the interface as single-instance.
            if(SingleInstantiatable.class.isAssignableFrom(businessImplClass)){
                singleInstanceBusinesses.put(business, (Class<? extends SingleInstantiatable>) businessImplClass);
            }
        }
    }

}

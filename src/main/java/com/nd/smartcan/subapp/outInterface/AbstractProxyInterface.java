/*
 * Base for the resource protocol that gives default answers for four of its methods, so a subclass
 * has to supply only the rest plus getBusinessControl. goPageForResult and initialize do nothing,
 * isUrlResolvable answers false for every URI, and getEventCenterManager gives null, each unless a
 * subclass overrides it.
 */
package com.nd.smartcan.subapp.outInterface;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.event.IEventCenterManager;
import com.nd.smartcan.subapp.innerInterface.IBusinessControl;

import java.util.Map;

/**
 * 该类和子应用解耦。该类方便应用更新ProxyInterface接口时候，通过重写AbstractProxyInterface涉及到的接口。针对用户实现动态加载接口类
 * 针对接口作用，参见 ProxyInterface
 * 若ProxyInterface接口有修改,则需要手动修改该接口的属性
 */
public abstract class AbstractProxyInterface implements IResourceProtocol{

    public AbstractProxyInterface() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Empty here; ProxyInterfaceImp overrides it to forward the request to its business control.
     */
    @Override
        public void goPageForResult(PageUri page, ICallBackListener callBackListener) {
    }

    @Override
        public void initialize(Map<String, Object> configMap) {
    }

    @Override
        public boolean isUrlResolvable(PageUri pageUri) {
        return false;
    }

    @Override
        public IEventCenterManager getEventCenterManager() {
        return null;
    }

    //重写接口-获取BusinessControl 接口
    public abstract IBusinessControl getBusinessControl(Context context);
}
